// Stand-in for the ad SDK's TTAdManager: creates ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Entry point of the ad service.
 */
public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /**
     * The stand-in needs no permissions.
     */
    public void requestPermissionIfNecessary(Context context) {
    }
}
