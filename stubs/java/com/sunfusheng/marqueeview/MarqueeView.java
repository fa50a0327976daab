// Stand-in for the MarqueeView widget: a TextView showing a list of lines one after another.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each item of a list in turn, switching every 3 seconds and starting over after the last.
 */
public class MarqueeView extends TextView {
    private static final int INTERVAL_MS = 3000;
    private List<String> items;
    private int position;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            position = (position + 1) % items.size();
            setText(items.get(position));
            postDelayed(this, INTERVAL_MS);
        }
    };

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startWithList(List<String> list) {
        removeCallbacks(next);
        items = list;
        position = 0;
        setText(list.isEmpty() ? "" : list.get(0));
        if (list.size() > 1) {
            postDelayed(next, INTERVAL_MS);
        }
    }
}
