/*
 * Moves a bitmap snapshot of one view in a straight line until it is centred on another view. The
 * Builder collects the activity and both views. startAnim takes the snapshot, puts an ImageView of
 * it on the window's decor view, and moves it with a 0-to-1 ValueAnimator over 800 ms. The
 * animator callbacks read the listener field, report begin and end, and remove the copy when it
 * ends.
 */
package com.cyrelia.dreamwoods;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyrelia.baselibrary.util.BitmapUtil;

/**
 * Flies a copy of the start view to the end view over the activity's window, then removes the
 * copy. The listener is read when the flight ends, so it may be set after startAnim.
 */
public class AnimManager {

    private static final long DURATION = 800;

    private Activity activity;
    private View startView;
    private View endView;
    /**
     * Set apart from the Builder; when it is null no callbacks are made.
     */
    private AnimListener listener;

    private AnimManager(Builder builder) {
        activity = builder.activity;
        startView = builder.startView;
        endView = builder.endView;
    }

    public void setOnAnimListener(AnimListener listener) {
        this.listener = listener;
    }

    public void startAnim() {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int[] start = new int[2];
        int[] end = new int[2];
        // Both corners are read once, when startAnim is called, so if either view moves during the
        // flight the path does not follow it.
        startView.getLocationInWindow(start);
        endView.getLocationInWindow(end);

        Bitmap bitmap = BitmapUtil.View2Bitmap(startView);
        final ImageView flyView = new ImageView(activity);
        flyView.setImageBitmap(bitmap);
        // The copy is sized to the bitmap in pixels and sits at the decor's top-left corner; only
        // its translation moves it after that.
        decor.addView(flyView, new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));

        // Window coordinates equal decor coordinates; the copy ends centred on the end view.
        final float startX = start[0];
        final float startY = start[1];
        // Example: for an end view 100 px wide at x 300 and a copy 40 px wide, endX = 300 + (100 -
        // 40) / 2 = 330.
        final float endX = end[0] + (endView.getWidth() - bitmap.getWidth()) / 2f;
        final float endY = end[1] + (endView.getHeight() - bitmap.getHeight()) / 2f;
        // The copy is placed at the start before the animator runs, so it is not drawn at 0,0
        // first.
        flyView.setTranslationX(startX);
        flyView.setTranslationY(startY);

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                // Position is linear in f. With startX 10, endX 330 and f = 0.5, the copy is at
                // 170.
                flyView.setTranslationX(startX + (endX - startX) * f);
                flyView.setTranslationY(startY + (endY - startY) * f);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.setAnimBegin(AnimManager.this);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The copy is removed before setAnimEnd is called, so the listener sees the decor
                // without it.
                decor.removeView(flyView);
                if (listener != null) {
                    listener.setAnimEnd(AnimManager.this);
                }
            }
        });
        animator.start();
    }

    public interface AnimListener {
        void setAnimBegin(AnimManager animManager);

        void setAnimEnd(AnimManager animManager);
    }

    public static class Builder {
        private Activity activity;
        private View startView;
        private View endView;

        public Builder with(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder startView(View startView) {
            this.startView = startView;
            return this;
        }

        public Builder endView(View endView) {
            this.endView = endView;
            return this;
        }

        public AnimManager build() {
            return new AnimManager(this);
        }
    }
}
