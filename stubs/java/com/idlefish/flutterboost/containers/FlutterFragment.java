// Stand-in for FlutterBoost's FlutterFragment: a Fragment that names the Flutter page it stands for.
package com.idlefish.flutterboost.containers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Fragment for one Flutter page. Without a Flutter engine, the page is shown as its url in a
 * TextView. The url is kept in the fragment arguments under "url".
 */
public class FlutterFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView page = new TextView(inflater.getContext());
        page.setText(getUrl());
        return page;
    }

    public String getUrl() {
        return getArguments() == null ? null : getArguments().getString("url");
    }

    /**
     * Builds a FlutterFragment for one page url.
     */
    public static class NewEngineFragmentBuilder {
        private String url;

        public NewEngineFragmentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public FlutterFragment build() {
            Bundle args = new Bundle();
            args.putString("url", url);
            FlutterFragment fragment = new FlutterFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
