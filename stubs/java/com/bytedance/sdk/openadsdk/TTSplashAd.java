// Stand-in for the ad SDK's TTSplashAd: a placeholder "AD" view that shows, counts down and times over.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A loaded splash ad. Once its view is on screen and a listener is set, it reports onAdShow and,
 * after a 3 s countdown, onAdTimeOver.
 */
public class TTSplashAd {
    private static final int COUNTDOWN_MS = 3000;
    private final FrameLayout view;
    private AdInteractionListener listener;
    private boolean shown;

    TTSplashAd(Context context) {
        view = new FrameLayout(context);
        view.setBackgroundColor(Color.rgb(66, 59, 166));
        TextView label = new TextView(context);
        label.setText("AD");
        label.setTextColor(Color.WHITE);
        view.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                show();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
        if (view.isAttachedToWindow()) {
            show();
        }
    }

    public int getInteractionType() {
        return 2;
    }

    /**
     * Nothing is downloaded by this ad.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /**
     * Reports the show once, then the time-over after the countdown.
     */
    private void show() {
        if (listener == null || shown) {
            return;
        }
        shown = true;
        final AdInteractionListener current = listener;
        current.onAdShow(view, getInteractionType());
        new Handler(Looper.getMainLooper()).postDelayed(current::onAdTimeOver, COUNTDOWN_MS);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
