/*
 * Converts between the screen's pixel and density-independent sizes using the resources'
 * DisplayMetrics, read afresh on each call.
 */
package com.cyrelia.dreamwoods.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes in dp and px.
 */
public class DisplayUtils {

    /**
     * Divides pixels by density and truncates; for example, 1080 px at density 2.75 gives 392 dp
     * (392.7 rounded down).
     */
    public static int getScreenWidthDP(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) (dm.widthPixels / dm.density);
    }

    public static int getScreenHeightDP(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) (dm.heightPixels / dm.density);
    }

    /**
     * Screen height in px.
     */
    public static float getScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Screen width in px.
     */
    public static float getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest pixel; for example, 3
     * dp at density 1.5 is 4.5, plus 0.5 gives 5.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
