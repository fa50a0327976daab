// Stand-in for Walle's WalleChannelReader: the distribution channel written into the APK.
package com.meituan.android.walle;

import android.content.Context;

/**
 * Reads the channel of the installed APK. Builds of this project write no channel into their APK,
 * so there is never one to find and the answer is always null ("no channel").
 */
public class WalleChannelReader {

    public static String getChannel(Context context) {
        return null;
    }
}
