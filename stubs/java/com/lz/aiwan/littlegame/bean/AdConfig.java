// Stand-in for the mini-game SDK's AdConfig: ad ids and player details handed to the SDK.
package com.lz.aiwan.littlegame.bean;

/**
 * Ad placement ids and player details for the mini-game SDK. The stand-in only keeps them.
 */
public class AdConfig {
    private String ttRewardVideo_h_code;
    private String ttRewardVideo_v_code;
    private String ttFullVideo_h_code;
    private String ttFullVideo_v_code;
    private String ttNativeCode;
    private String ttSplashCode;
    private String ttLoadingNativeCode;
    private String ttGameEndFeedAdId;
    private String gdtBannerCode;
    private boolean hideFinishGameDialog;
    private String userid;
    private String headUrl;
    private String nickName;

    public void setTtRewardVideo_h_code(String code) {
        ttRewardVideo_h_code = code;
    }

    public void setTtRewardVideo_v_code(String code) {
        ttRewardVideo_v_code = code;
    }

    public void setTtFullVideo_h_code(String code) {
        ttFullVideo_h_code = code;
    }

    public void setTtFullVideo_v_code(String code) {
        ttFullVideo_v_code = code;
    }

    public void setTtNativeCode(String code) {
        ttNativeCode = code;
    }

    public void setTtSplashCode(String code) {
        ttSplashCode = code;
    }

    public void setTtLoadingNativeCode(String code) {
        ttLoadingNativeCode = code;
    }

    public void setTtGameEndFeedAdId(String id) {
        ttGameEndFeedAdId = id;
    }

    public void setGdtBannerCode(String code) {
        gdtBannerCode = code;
    }

    public void setBooleanhideFnishGameDialog(boolean hide) {
        hideFinishGameDialog = hide;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
