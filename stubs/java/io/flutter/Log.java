// Stand-in for the Flutter engine's io.flutter.Log: logs through android.util.Log.
package io.flutter;

/**
 * Debug logging used by the app's channel code.
 */
public final class Log {

    private Log() {
    }

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
