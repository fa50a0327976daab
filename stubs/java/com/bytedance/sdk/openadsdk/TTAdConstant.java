// Stand-in for the ad SDK's TTAdConstant: the interaction type the app compares with and the video orientation.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
    public static final int VERTICAL = 1;
}
