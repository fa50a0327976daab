package com.cyrelia.dreamwoods.util;

import android.os.SystemClock;

/**
 * Guards buttons against double taps.
 */
public class FastClickUtil {

    private static final long MIN_CLICK_DELAY_TIME = 500;
    /** Time of the last accepted click; -1 before the first. */
    private static long lastClickTime = -1;

    /**
     * True when called again within 500 ms of the last accepted click. A clock that went back
     * (a restarted test clock) counts as a new click.
     */
    public static boolean isFastDoubleClick() {
        long now = SystemClock.uptimeMillis();
        if (lastClickTime >= 0 && now >= lastClickTime && now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
