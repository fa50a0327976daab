/*
 * Returns raw android.os.Build fields unchanged: the OS release string, the brand and the model.
 */
package com.cyrelia.dreamwoods.util;

import android.os.Build;

/**
 * Device and OS facts.
 */
public class SystemUtil {

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }
}
