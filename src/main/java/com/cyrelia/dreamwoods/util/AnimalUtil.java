/*
 * Fades a view with a view AlphaAnimation and changes its visibility at the matching end of the
 * fade, so it leaves or enters the layout only when fully faded.
 */
package com.cyrelia.dreamwoods.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Fades a view in or out.
 */
public class AnimalUtil {

    public enum AnimationState {
        STATE_SHOW,
        STATE_HIDDEN
    }

    /**
     * STATE_SHOW makes the view visible and fades it in; STATE_HIDDEN fades it out and then hides
     * it (GONE).
     */
    public static void showAndHiddenAnimation(final View view, AnimationState state, long duration) {
        final boolean show = state == AnimationState.STATE_SHOW;
        AlphaAnimation animation = show ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        animation.setDuration(duration);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE is set only here, so the fade-out stays on screen for its whole duration
                // instead of vanishing at once.
                if (!show) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        if (show) {
            // The view is made visible before the animation starts, because a GONE or INVISIBLE
            // view would not draw the fade-in.
            view.setVisibility(View.VISIBLE);
        }
        view.startAnimation(animation);
    }
}
