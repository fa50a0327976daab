/*
 * A launch screen that shows a splash ad, hands over to Flutter, and answers calls from a Flutter
 * method channel. onCreate builds two AdConfig objects: one from TTConstants and one with fixed
 * codes that game setup uses. It then registers a WbMessageChannelPlugin callback that routes
 * every call to onNormalChannel and calls initAd. initAd loads the splash ad, and every ending
 * path (skip, time over, error, timeout) goes through goToMainActivity. That method opens the
 * Flutter splash route and finishes; finish also shuts down the LzLittleGame SDK. onNormalChannel
 * switches on the method name and answers most calls with a MethodResultBean serialised by Gson.
 */
package com.cyrelia.dreamwoods.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.google.gson.Gson;
import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.lz.aiwan.littlegame.bean.AdConfig;
import com.lz.aiwan.littlegame.bean.IGamePlayCallback;
import com.lz.aiwan.littlegame.utils.LzLittleGame;
import com.lz.aiwan.littlegame.utils.TTAdManagerHolder;
import com.meituan.android.walle.WalleChannelReader;
import com.umeng.analytics.MobclickAgent;
import com.cyrelia.baselibrary.device.ChannelUtil;
import com.cyrelia.baselibrary.util.SPUtils;
import com.cyrelia.dreamwoods.App;
import com.cyrelia.dreamwoods.Constants;
import com.cyrelia.dreamwoods.R;
import com.cyrelia.dreamwoods.bean.MethodResultBean;
import com.cyrelia.dreamwoods.ttad.TTAd;
import com.cyrelia.dreamwoods.ttad.TTConstants;
import com.cyrelia.dreamwoods.util.CacheUtil;
import com.cyrelia.dreamwoods.util.PageRouter;
import com.cyrelia.dreamwoods.util.SystemUtil;
import com.cyrelia.dreamwoods.util.UuidFactory;
import com.cyrelia.dreamwoods.util.VersionUtil;
import com.xiyawl.wbmessagechannel.IMethodCallback;
import com.xiyawl.wbmessagechannel.WbMessageChannelPlugin;

import io.flutter.Log;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class FlutterRootActivity extends BoostFlutterActivity implements IGamePlayCallback {


    /**
     * Passed to loadSplashAd as its timeout; when it runs out, onTimeout hands over to Flutter.
     */
    private static final int AD_TIME_OUT = 3000;
    FrameLayout mSplashContainer;
    private TTAdNative mTTAdNative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mSplashContainer = findViewById(R.id.splash_container);
        // Must be created before initAd, which uses it to load the splash.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        AdConfig adConfig = new AdConfig();
        adConfig.setTtRewardVideo_h_code(TTConstants.REWARDVIDEO_H_CODE);
        adConfig.setTtRewardVideo_v_code(TTConstants.REWARDVIDEO_V_CODE);
        adConfig.setTtFullVideo_h_code(TTConstants.FULLVIDEO_H_CODE);
        adConfig.setTtFullVideo_v_code(TTConstants.FULLVIDEO_V_CODE);
        adConfig.setTtNativeCode(TTConstants.NATIVECODE);
        adConfig.setTtSplashCode(TTConstants.SPLASHCODE);
        adConfig.setTtLoadingNativeCode(TTConstants.LOADINGNATIVECODE);
        adConfig.setTtGameEndFeedAdId(TTConstants.GAMEENDFEEDADID);
        //斗地主广告配置
        AdConfig ddzAdConfig = new AdConfig();
        // These fixed codes, not TTConstants, are what the game setup call receives.
        ddzAdConfig.setTtRewardVideo_h_code("945190398");
        ddzAdConfig.setTtRewardVideo_v_code("945190391");
        ddzAdConfig.setTtFullVideo_h_code("945190408");
        ddzAdConfig.setTtFullVideo_v_code("945190387");
        ddzAdConfig.setTtNativeCode("945190383");
        ddzAdConfig.setTtSplashCode("887326534");
        ddzAdConfig.setGdtBannerCode("945190381");
        ddzAdConfig.setTtGameEndFeedAdId("945190379");
        ddzAdConfig.setBooleanhideFnishGameDialog(false);
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        // Registered before the ad loads, so Flutter calls can be served at once. The callback
        // captures both configs and this activity, which serves as the Context for the utility
        // calls in onNormalChannel.
        WbMessageChannelPlugin.setOnMethodCallBack(new IMethodCallback() {
            @Override
            public void onCall(MethodCall call, MethodChannel.Result result) {
                onNormalChannel(result, call, adConfig, ddzAdConfig);

            }

        });
        initAd();
    }


    /**
     * A method name not listed here gets no reply at all. The play, share-dialog and sign-out
     * cases also never call result, so callers on the Flutter side must not wait for an answer to
     * them.
     */
    public   void onNormalChannel(MethodChannel.Result result, MethodCall methodCall, AdConfig adConfig, AdConfig ddzAdConfig) {
        String method = methodCall.method;
        switch (method) {

            case "xy://channel/util/appInfo":
                MethodResultBean resultBeanAI = new MethodResultBean();
                resultBeanAI.setMessage("获取设备信息成功");
                resultBeanAI.setSuccess(true);
                Map<String, String> dataAI = new HashMap<String, String>();
                // The channel is read with WalleChannelReader; when it returns null, "android" is
                // reported instead.
                String channel = WalleChannelReader.getChannel(getApplicationContext());

                dataAI.put("deviceId", UuidFactory.getDeviceId(this));
                dataAI.put("versionName", VersionUtil.getVersionName(this));
                dataAI.put("channel", channel != null ? channel : "android");
                dataAI.put("channelSub", ChannelUtil.getSubChannel(getApplicationContext()));
                dataAI.put("osVersion", SystemUtil.getSystemVersion());
                dataAI.put("osBranch", SystemUtil.getDeviceBrand() + "-" + SystemUtil.getSystemModel());
                // When no one is logged in, the stored default gives an empty token string rather
                // than a missing key.
                dataAI.put("token", (String) SPUtils.get(Constants.TOKEN_SP, ""));
                resultBeanAI.setData(dataAI);
                // The reply is a JSON string, not a map, so the Flutter side has to decode it.
                result.success(new Gson().toJson(resultBeanAI));
                break;
            case "xy://channel/util/getCacheSize":
                MethodResultBean resultBeanCacheSize = new MethodResultBean();
                resultBeanCacheSize.setMessage("");
                resultBeanCacheSize.setSuccess(true);
                Map<String, String> dataCacheSize = new HashMap<String, String>();
                dataCacheSize.put("size", CacheUtil.getTotalCacheSize(this));
                resultBeanCacheSize.setData(dataCacheSize);
                Gson gsonCacheSize = new Gson();
                Log.d("methodChannel:", gsonCacheSize.toJson(resultBeanCacheSize));
                result.success(gsonCacheSize.toJson(resultBeanCacheSize));
                break;
            case "xy://channel/game/setup":
                // Setup is the only game call that receives ddzAdConfig, and it gets result so it
                // can answer itself.
                TTAd.setUpGame(FlutterRootActivity.this, methodCall.arguments, result, ddzAdConfig);
                break;
            case "xy://channel/game/play":
                TTAd.playGame(FlutterRootActivity.this, methodCall.arguments);
                break;
            case "xy://channel/game/list":
                TTAd.getGameList(FlutterRootActivity.this, methodCall.arguments, result);
                break;
            case "xy://channel/ad/showFullScreenVideo":
                // Ads and dialogs use the current foreground activity from App rather than this
                // activity, which finishes once the splash is over while this callback stays set.
                TTAd.showFullScreenVideo(App.getInstance().getCurrentActivity(), result);
                break;
            case "xy://channel/ad/showRewardedVideo":
                TTAd.showRewardAD(App.getInstance().getCurrentActivity(), result);
                break;
            case "xy://channel/util/showShareDialog":
                HomeDialogHelper.showShareDialog(App.getInstance().getCurrentActivity());
                break;
            case "xy://channel/util/clearCache":
                // The cache is cleared before the reply, and success is always reported as true.
                CacheUtil.clearAllCache(this);
                MethodResultBean resultBeanCache = new MethodResultBean();
                resultBeanCache.setMessage("");
                resultBeanCache.setSuccess(true);
                result.success(new Gson().toJson(resultBeanCache));
                break;
            case "wb://channel/util/getVersion":
                MethodResultBean resultBeanVersion = new MethodResultBean();
                resultBeanVersion.setMessage("获取版本号成功");
                resultBeanVersion.setSuccess(true);
                Map<String, String> dataV = new HashMap<String, String>();
                dataV.put("version", VersionUtil.getVersionName(this));
                resultBeanVersion.setData(dataV);
                Gson gsonV = new Gson();
                Log.d("methodChannel:", gsonV.toJson(resultBeanVersion));
                result.success(gsonV.toJson(resultBeanVersion));
                break;
            case "xy://channel/util/appChannel":
                MethodResultBean resultBeanAppChannel = new MethodResultBean();
                resultBeanAppChannel.setMessage("获取渠道成功");
                resultBeanAppChannel.setSuccess(true);
                Map<String, String> dataAC = new HashMap<String, String>();
                String appChannel = WalleChannelReader.getChannel(getApplicationContext());
                dataAC.put("channel", appChannel != null ? appChannel : "android");
                resultBeanAppChannel.setData(dataAC);
                Gson gsonAC = new Gson();
                Log.d("methodChannel:", gsonAC.toJson(resultBeanAppChannel));
                result.success(gsonAC.toJson(resultBeanAppChannel));
                break;
            case "xy://channel/action/userSignOut":
                Intent intent = new Intent();
                // The token is removed before the login screen opens, so a later appInfo call
                // reports an empty token. CLEAR_TOP drops any activities above an existing
                // LoginActivity in the task.
                SPUtils.remove(Constants.TOKEN_SP);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(FlutterRootActivity.this, LoginActivity.class);
                startActivity(intent);
                break;

        }
    }

    @Override
    public void gamePlayTimeCallback(String s, String s1, String s2, int i) {
        // Both game callbacks only log their first argument.
        Log.d("XXX>>>>>", s);
    }

    @Override
    public void gameClickCallback(String s, String s1) {
        Log.d("XXX>>>>>", s);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request 101, the loop returns at the first denied permission whose rationale should
        // be shown. Either way, nothing further happens.
        if (requestCode == 101) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    //判断是否需要 再次询问权限
                    boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                    if (showRequestPermission) {
                        return;
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking needs onResume and onPause paired, as here and below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Skip, time-over, load error and load timeout all land here. The haveGoHome guard opens the
     * Flutter splash page at most once per guard cycle. Finishing also runs the LzLittleGame
     * teardown in finish().
     */
    public void goToMainActivity() {
        if (haveGoHome) {
            return;
        }
        haveGoHome = true;
        // An empty map is passed as the route's parameters.
        PageRouter.openPageByUrl(FlutterRootActivity.this, "xy://flutter/splash", new HashMap());
        this.finish();
    }
    /**
     * Set on the first hand-off and cleared again in onAdShow.
     */
    boolean haveGoHome=false;
    public void initAd(){
        // The slot uses the splash code with deep-link support and asks for 1080×1920 images.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(TTConstants.SPLASHCODE)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {

            @Override
            public void onError(int code, String message) {
                goToMainActivity();
            }

            @Override
            public void onTimeout() {
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                //获取SplashView
                View view = ad.getSplashView();
                // The ad view is attached only while the activity is alive; if a timeout has
                // already handed off and finished it, the view is dropped, but the listeners below
                // are still set.
                if (view != null && mSplashContainer != null && !FlutterRootActivity.this.isFinishing()) {
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                }

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        // Clearing the guard when the ad shows lets the later skip or time-over
                        // callback hand off even if the guard had been set earlier.
                        haveGoHome=false;
                    }

                    @Override
                    public void onAdSkip() {
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        goToMainActivity();
                    }
                });
                // Download tracking is attached only to ads whose interaction type is download;
                // hasShow flips to true on the first progress callback.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
            }
        },AD_TIME_OUT);
    }

    @Override
    public void finish() {
        // Because every exit, including goToMainActivity, goes through here, the mini-game SDK is
        // shut down whenever this activity finishes.
        super.finish();
        LzLittleGame.getInstance().onSdkDestory();
    }


}
