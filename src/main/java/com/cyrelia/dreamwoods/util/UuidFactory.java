package com.cyrelia.dreamwoods.util;

import android.content.Context;

/**
 * The app's device id: the base library's stable device id.
 */
public class UuidFactory {

    public static String getDeviceId(Context context) {
        return com.cyrelia.baselibrary.device.UuidFactory.getIMEI(context);
    }
}
