// Stand-in for the CountdownView widget: a TextView counting down as HH:mm:ss.
package cn.iwgang.countdownview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows the time left as HH:mm:ss, ticking once a second, and tells its listener at zero.
 */
public class CountdownView extends TextView {
    private long remainMillis;
    private OnCountdownEndListener onCountdownEndListener;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remainMillis = Math.max(0, remainMillis - 1000);
            update();
        }
    };

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts (or restarts) counting down from millis.
     */
    public void start(long millis) {
        removeCallbacks(tick);
        remainMillis = millis;
        update();
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        onCountdownEndListener = listener;
    }

    private void update() {
        long seconds = (remainMillis + 999) / 1000;
        setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        if (remainMillis > 0) {
            postDelayed(tick, 1000);
        } else if (onCountdownEndListener != null) {
            onCountdownEndListener.onEnd(this);
        }
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }
}
