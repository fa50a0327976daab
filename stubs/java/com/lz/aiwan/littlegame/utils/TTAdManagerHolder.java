// Stand-in for the mini-game SDK's TTAdManagerHolder: the one shared ad manager.
package com.lz.aiwan.littlegame.utils;

import com.bytedance.sdk.openadsdk.TTAdManager;

public class TTAdManagerHolder {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager get() {
        return MANAGER;
    }
}
