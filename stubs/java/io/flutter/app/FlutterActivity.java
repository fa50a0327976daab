// Stand-in for the Flutter engine's v1 io.flutter.app.FlutterActivity: a plain Activity, no engine.
package io.flutter.app;

import android.app.Activity;

/**
 * Host activity for Flutter content. Here it is an ordinary Activity; subclasses set their own
 * content view.
 */
public class FlutterActivity extends Activity {
}
