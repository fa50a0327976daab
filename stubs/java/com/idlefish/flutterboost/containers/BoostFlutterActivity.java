// Stand-in for FlutterBoost's BoostFlutterActivity: an Activity that names the Flutter page it stands for.
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Container for one Flutter page, opened with the page url in the intent extra "url" and its
 * parameters in "params". Without a Flutter engine, the page is shown as its url in a TextView.
 * Subclasses set their own content.
 */
public class BoostFlutterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getClass() == BoostFlutterActivity.class) {
            TextView page = new TextView(this);
            page.setText(getIntent().getStringExtra("url"));
            setContentView(page);
        }
    }

    /**
     * Starts building the intent that opens a Flutter page in this container.
     */
    public static NewEngineIntentBuilder withNewEngine() {
        return new NewEngineIntentBuilder();
    }

    /**
     * Builds the intent for one page: url and params go into the extras.
     */
    public static class NewEngineIntentBuilder {
        private String url;
        private Map<?, ?> params;

        public NewEngineIntentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public NewEngineIntentBuilder params(Map<?, ?> params) {
            this.params = params;
            return this;
        }

        public Intent build(Context context) {
            Intent intent = new Intent(context, BoostFlutterActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("params", params == null ? new HashMap<Object, Object>() : new HashMap<Object, Object>(params));
            return intent;
        }
    }
}
