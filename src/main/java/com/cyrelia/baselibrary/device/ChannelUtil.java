package com.cyrelia.baselibrary.device;

import android.content.Context;

import com.meituan.android.walle.WalleChannelReader;

/**
 * Distribution channel of the installed package.
 */
public class ChannelUtil {

    /** The Walle channel written into the APK, or "android" when there is none. */
    public static String getChannel(Context context) {
        String channel = WalleChannelReader.getChannel(context);
        return channel != null ? channel : "android";
    }

    /** Sub channel; none is used, so always "". */
    public static String getSubChannel(Context context) {
        return "";
    }
}
