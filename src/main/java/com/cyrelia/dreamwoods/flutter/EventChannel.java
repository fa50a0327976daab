/*
 * Routes method calls from the Flutter side to native Android actions. initEventChannel stores the
 * activity in a static field, builds two ad configurations and registers a plugin callback that
 * passes each incoming MethodCall, with both configurations, to onNormalChannel. onNormalChannel
 * switches on the method string. Ad and game calls go to TTAd, utility calls answer with a
 * MethodResultBean serialized to a JSON string by Gson, and navigation calls start an activity and
 * finish the stored one. initEventChannel has to run before any call arrives, because most
 * branches use mContext.
 */
package com.cyrelia.dreamwoods.flutter;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.lz.aiwan.littlegame.bean.AdConfig;
import com.lz.aiwan.littlegame.utils.TTAdManagerHolder;
import com.meituan.android.walle.WalleChannelReader;
import com.cyrelia.baselibrary.BaseApplication;
import com.cyrelia.baselibrary.device.ChannelUtil;
import com.cyrelia.baselibrary.http.JsonRequestBody;
import com.cyrelia.baselibrary.util.SPUtils;
import com.cyrelia.dreamwoods.App;
import com.cyrelia.dreamwoods.Constants;
import com.cyrelia.dreamwoods.activity.LoginActivity;
import com.cyrelia.dreamwoods.activity.MainActivity;
import com.cyrelia.dreamwoods.bean.MethodResultBean;
import com.cyrelia.dreamwoods.bean.ShareBean;
import com.cyrelia.dreamwoods.dialog.ShareDialog;
import com.cyrelia.dreamwoods.ttad.TTAd;
import com.cyrelia.dreamwoods.ttad.TTConstants;
import com.cyrelia.dreamwoods.util.CacheUtil;
import com.cyrelia.dreamwoods.util.SystemUtil;
import com.cyrelia.dreamwoods.util.UuidFactory;
import com.cyrelia.dreamwoods.util.VersionUtil;
import com.xiyawl.wbmessagechannel.IMethodCallback;
import com.xiyawl.wbmessagechannel.WbMessageChannelPlugin;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import io.flutter.Log;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class EventChannel {
    /**
     * Holds the activity passed to the latest initEventChannel call. It is null until then, and
     * most switch branches read it to get a context or to finish it.
     */
    static Activity mContext;


    public static void initEventChannel(Activity context) {
        mContext = context;
        // Ad unit codes are filled from TTConstants. The registered callback below captures this
        // object, so every dispatched call receives this same instance.
        final AdConfig adConfig = new AdConfig();
        adConfig.setTtRewardVideo_h_code(TTConstants.REWARDVIDEO_H_CODE);
        adConfig.setTtRewardVideo_v_code(TTConstants.REWARDVIDEO_V_CODE);
        adConfig.setTtFullVideo_h_code(TTConstants.FULLVIDEO_H_CODE);
        adConfig.setTtFullVideo_v_code(TTConstants.FULLVIDEO_V_CODE);
        adConfig.setTtNativeCode(TTConstants.NATIVECODE);
        adConfig.setTtSplashCode(TTConstants.SPLASHCODE);
        adConfig.setTtLoadingNativeCode(TTConstants.LOADINGNATIVECODE);
        adConfig.setTtGameEndFeedAdId(TTConstants.GAMEENDFEEDADID);

        // A second configuration with its own codes, which also sets a GDT banner code that the
        // first one lacks. It is the configuration handed to TTAd.setUpGame.
        final AdConfig ddzAdConfig = new AdConfig();
        ddzAdConfig.setTtRewardVideo_h_code("YOUR_DDZ_REWARD_VIDEO_H_CODE");
        ddzAdConfig.setTtRewardVideo_v_code("YOUR_DDZ_REWARD_VIDEO_V_CODE");
        ddzAdConfig.setTtFullVideo_h_code("YOUR_DDZ_FULL_VIDEO_H_CODE");
        ddzAdConfig.setTtFullVideo_v_code("YOUR_DDZ_FULL_VIDEO_V_CODE");
        ddzAdConfig.setTtNativeCode("YOUR_DDZ_NATIVE_CODE");
        ddzAdConfig.setTtSplashCode("YOUR_DDZ_SPLASH_CODE");
        ddzAdConfig.setGdtBannerCode("YOUR_DDZ_GDT_BANNER_CODE");
        ddzAdConfig.setTtGameEndFeedAdId("YOUR_DDZ_GAME_END_FEED_AD_ID");





        // The anonymous callback captures both final configs. Any later change made to them, such
        // as the setBooleanhideFnishGameDialog call below, is seen by all calls dispatched
        // afterwards.
        WbMessageChannelPlugin.setOnMethodCallBack(new IMethodCallback() {
            @Override
            public void onCall(final MethodCall call, final MethodChannel.Result result) {
                onNormalChannel(result, call, adConfig, ddzAdConfig);
            }
        });

//隐藏小游戏结束页的关闭对话框
        adConfig.setBooleanhideFnishGameDialog(false);
        //6.0动态权限
        TTAdManagerHolder.get().requestPermissionIfNecessary(mContext);

    }

    /**
     * Dispatches on the exact call.method string. Utility branches reply synchronously through
     * result.success. Navigation branches, showShareDialog and the default case do not call result
     * in this method.
     */
    public static void onNormalChannel(MethodChannel.Result result, MethodCall call, AdConfig adConfig, AdConfig ddzAdConfig) {
        switch (call.method) {
            case "xy://channel/ad/showFullScreenVideo":
                // Uses the application's current activity instead of mContext, so the video is
                // shown over whichever activity App reports at call time.
                TTAd.showFullScreenVideo(App.getInstance().getCurrentActivity(), result);
                break;
            case "xy://channel/util/storeAuth":
                //判断本地授权标记是否存在
                String storeAuth = (String) SPUtils.get(Constants.STORE_AUTH, "");
                // The map is attached to the bean before it is filled. Because the bean holds a
                // reference to this same map, the status put below still appears in the JSON.
                Map<String, Object> dataStore = new HashMap<>();
                MethodResultBean resultBeanStore = new MethodResultBean();
                resultBeanStore.data = dataStore;
                //存在
                if (!"".equals(storeAuth) && !"0".equals(storeAuth)) {
                    dataStore.put("status", "1");
                } else { //不存在
                    dataStore.put("status", "0");

                }
                // The reply is a JSON string rather than a map, so the Flutter side must decode
                // it. The same holds for every branch that replies.
                result.success(new Gson().toJson(resultBeanStore));
                break;
            case "xy://channel/ad/showRewardedVideo":
                //查看激励视频广告
                TTAd.showRewardAD(mContext,result);
                break;
            case "xy://channel/game/setup":
                // Game setup receives ddzAdConfig, not adConfig.
                TTAd.setUpGame(mContext, call.arguments, result,ddzAdConfig);
                break;
            case "xy://channel/game/play":
                //启动小游戏对应的Activity
                TTAd.playGame(mContext, call.arguments);
                break;
            case "xy://channel/game/list":
                //游戏广告列表
                TTAd.getGameList(mContext, call.arguments, result);
                break;
            case "xy://channel/util/getCacheSize": //获取缓存

                MethodResultBean resultBeanCacheSize = new MethodResultBean();


                //提示信息
                resultBeanCacheSize.setMessage("");
                //true 成功  false 失败
                resultBeanCacheSize.setSuccess(true);

                Map<String, Object> dataCacheSize = new HashMap<>();
                // The "size" value is whatever CacheUtil.getTotalCacheSize returns for mContext.
                dataCacheSize.put("size", CacheUtil.getTotalCacheSize(mContext));


                resultBeanCacheSize.setData(dataCacheSize);
                Gson gsonCacheSize = new Gson();
                // The bean is serialized twice, once for the log and once for the reply. Both
                // calls produce the same JSON.
                Log.d("methodChannel:", gsonCacheSize.toJson(resultBeanCacheSize));

                result.success(gsonCacheSize.toJson(resultBeanCacheSize));
                break;
            case "xy://channel/util/clearCache": //清除缓存
                // The cache is cleared first, and the reply is built only after clearAllCache
                // returns.
                CacheUtil.clearAllCache(mContext);

                MethodResultBean resultBeanCache = new MethodResultBean();


                //提示信息
                resultBeanCache.setMessage("");
                //true 成功  false 失败
                resultBeanCache.setSuccess(true);

                result.success(new Gson().toJson(resultBeanCache));
                break;
            case "wb://channel/util/getVersion": //获取版本号
                MethodResultBean resultBeanVersion = new MethodResultBean();
                resultBeanVersion.setMessage("获取版本号成功");
                resultBeanVersion.setSuccess(true);
                Map<String, Object> dataV = new HashMap<>();
                dataV.put("version", VersionUtil.getVersionName(mContext));
                resultBeanVersion.setData(dataV);
                Gson gsonV = new Gson();
                Log.d("methodChannel:", gsonV.toJson(resultBeanVersion));

                result.success(gsonV.toJson(resultBeanVersion));
                break;
            case "xy://channel/action/userSignOut": //退出登录
                //退出登录，清楚token，返回登录界面
                Intent startActivityIntent = new Intent();
                // The token is removed before navigation, so LoginActivity starts with no stored
                // token. CLEAR_TOP removes any activities above an existing LoginActivity in the
                // task.
                SPUtils.remove(Constants.TOKEN_SP);
                startActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityIntent.setClass(mContext, LoginActivity.class);
                mContext.startActivity(startActivityIntent);
                mContext.finish();
                break;
            case "xy://channel/util/showShareDialog": //分享
                // The post is asynchronous. On success the dialog is shown on the activity that
                // BaseApplication holds at response time, not on mContext. On failure nothing is
                // shown.
                Kalle.post(Constants.GAIN_SHARE_DATA).body(new JsonRequestBody().getRequestBody()).perform(new SimpleCallback<ShareBean>() {
                    @Override
                    public void onResponse(SimpleResponse<ShareBean, String> response) {
                        //成功
                        if (response.isSucceed()) {
                            ShareBean shareBean  = response.succeed();
                            new ShareDialog(BaseApplication.getInstance().getApplicationBean().getActivity(),shareBean).show();
                        }
                    }
                });

                break;
            case "xy://channel/action/backHomeShowTree": //收获提现失败，返回首页显示提醒
                Intent backHomeIntent = new Intent();
                backHomeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                backHomeIntent.setClass(mContext, MainActivity.class);
                // Fixed extras are attached to the intent. CLEAR_TOP brings an existing
                // MainActivity to the top, and mContext is then finished.
                backHomeIntent.putExtra("from","showTree");
                backHomeIntent.putExtra("amount","0.3");
                mContext.startActivity(backHomeIntent);
                mContext.finish();
                break;
            case "xy://channel/util/appChannel": //获取当前渠道号
                MethodResultBean resultBeanAppChannel = new MethodResultBean();
                resultBeanAppChannel.setMessage("获取渠道成功");
                resultBeanAppChannel.setSuccess(true);
                Map<String, Object> dataAC = new HashMap<>();
                String channel = WalleChannelReader.getChannel(App.getInstance());
                // When Walle finds no channel the reply uses "android"; for example, a null
                // channel is sent as {"channel":"android"}.
                dataAC.put("channel", channel == null ? "android" : channel);
                resultBeanAppChannel.setData(dataAC);
                Gson gsonAC = new Gson();
                Log.d("methodChannel:", gsonAC.toJson(resultBeanAppChannel));

                result.success(gsonAC.toJson(resultBeanAppChannel));
                break;
            case "xy://channel/util/appInfo": //获取设备信息

                MethodResultBean resultBeanAI = new MethodResultBean();
                resultBeanAI.setMessage("获取设备信息成功");
                resultBeanAI.setSuccess(true);

                // The channel fields here come from ChannelUtil, not from the Walle value used by
                // appChannel. "token" is "" when none is stored.
                Map<String, Object> dataAI = new HashMap<>();
                WalleChannelReader.getChannel(App.getInstance());
                dataAI.put("deviceId", UuidFactory.getDeviceId(App.getInstance()));
                dataAI.put("versionName", VersionUtil.getVersionName(mContext));
                dataAI.put("channel", ChannelUtil.getChannel(mContext));
                dataAI.put("channelSub", ChannelUtil.getSubChannel(mContext));
                dataAI.put("osVersion", SystemUtil.getSystemVersion());
                dataAI.put("osBranch", SystemUtil.getDeviceBrand() + "-" + SystemUtil.getSystemModel());
                dataAI.put("token", SPUtils.get(Constants.TOKEN_SP, ""));
                resultBeanAI.setData(dataAI);
                result.success(new Gson().toJson(resultBeanAI));
                break;
            // Unknown method names are ignored, and result is never answered.
            default:
                break;
        }
    }


}
