/*
 * Holds the ad app id and the code ids that TTAd passes to AdSlot.Builder.setCodeId; TTAd uses
 * FULLVIDEO_V_CODE and REWARDVIDEO_H_CODE. The fields are public static and not final, so an
 * assignment at runtime changes the ids used by later loads.
 */
package com.cyrelia.dreamwoods.ttad;

public class TTConstants {
    public static String APP_ID ="YOUR_PANGLE_APP_ID";
    public static   String SPLASHCODE="887336772";
    public static   String FEEDID="945276484";//信息流
    public static   String BANNERSMALL="945271315";//小banner
    public static   String BANNERBIG="945276322";//大banner
    public static   String FULLVIDEO_V_CODE="945241265";//全屏视频竖屏
    public static   String FULLVIDEO_H_CODE="945190408";//全屏视频横屏
    public static   String REWARDVIDEO_H_CODE="945190398";//激励视频横屏
    public static   String REWARDVIDEO_V_CODE="945241238";//激励视频竖屏
    public static   String GAMEENDFEEDADID="945190379";//游戏结束信息流
    public static   String LOADINGNATIVECODE="945190383";
    public static   String NATIVECODE="945190383";//信息流
}
