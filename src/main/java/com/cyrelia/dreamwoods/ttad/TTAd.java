/*
 * Bridges Flutter method-channel calls to an ad SDK and a little-game SDK. The full-screen and
 * reward video methods build a vertical AdSlot, get an ad loader from the shared
 * TTAdManagerHolder, and once an ad loads they register an interaction listener and show the ad at
 * once. Variants that take a MethodChannel.Result answer Flutter with Gson-serialised AdResultBean
 * JSON as soon as loading succeeds or fails; variants that take LoadCallBack report only when the
 * video completes. The static lastTimeStamps field is shared state: the reward variant that takes
 * an ad code reads it to keep a 15-second gap and writes it on completion, video error or skip.
 * setUpGame launches the LzLittleGame singleton with user details from Flutter, and playGame and
 * getGameList then call into that same singleton.
 */
package com.cyrelia.dreamwoods.ttad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.lz.aiwan.littlegame.bean.AdConfig;
import com.lz.aiwan.littlegame.bean.GameModel;
import com.lz.aiwan.littlegame.bean.IGameListCallback;
import com.lz.aiwan.littlegame.utils.LzLittleGame;
import com.lz.aiwan.littlegame.utils.TTAdManagerHolder;
import com.cyrelia.baselibrary.util.SPUtils;
import com.cyrelia.baselibrary.util.ToastUtil;
import com.cyrelia.dreamwoods.activity.FlutterRootActivity;
import com.cyrelia.dreamwoods.bean.AdResultBean;
import com.cyrelia.dreamwoods.bean.EventMessage;
import com.cyrelia.dreamwoods.bean.EventParams;

import io.flutter.Log;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TTAd {
    /**
     * Loads a full-screen video with the fixed code FULLVIDEO_V_CODE and answers result from
     * whichever load callback the SDK fires. Success is reported once the ad is loaded, before it
     * is shown, so nothing that happens during playback reaches Flutter through result.
     */
    public static   void showFullScreenVideo(Activity context, MethodChannel.Result result){
        // The Activity itself is passed to createAdNative here, while both reward variants pass
        // the application context.
        TTAdManagerHolder.get().createAdNative(context).loadFullScreenVideoAd(new AdSlot.Builder()
                .setCodeId(TTConstants.FULLVIDEO_V_CODE)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(TTAdConstant.VERTICAL)//必填参数，期望视频的播放方向
                .build(), new TTAdNative.FullScreenVideoAdListener(){
            // The SDK's error code and message are dropped; Flutter gets only the fixed failure
            // text with success false.
            @Override
            public void onError(int code, String message) {
                AdResultBean adResultBean=new AdResultBean();
                adResultBean.setMessage("广告加载失败");
                adResultBean.setSuccess(false);
                Gson gson=new Gson();
                result.success(gson.toJson(adResultBean));
            }

            //视频广告素材加载到内存的回调
            @Override
            public void onFullScreenVideoCached() {

            }

            // Answers result first and only then wires the listener and shows the ad, so Flutter's
            // call returns while the video is still about to play.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                AdResultBean adResultBean=new AdResultBean();
                adResultBean.setMessage("广告成功");
                adResultBean.setSuccess(true);
                Gson gson=new Gson();
                result.success(gson.toJson(adResultBean));
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        EventParams params = new EventParams();
                        params.setCode(1001);
                        params.setName("onAdShow");
                        HashMap<String, Object> map = new HashMap<>();
                        params.setData(map);
                        EventMessage message = new EventMessage();
                        message.setUrl("wb://event/ad/FullScreenVideo");
                        message.setParams(params);
                        Log.d("eventSend>>>>>>", new Gson().toJsonTree(message).getAsJsonObject().toString());
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        EventParams params = new EventParams();
                        params.setCode(1002);
                        params.setName("onAdVideoBarClick");
                        HashMap<String, Object> map = new HashMap<>();
                        params.setData(map);
                        EventMessage message = new EventMessage();
                        message.setUrl("wb://event/ad/FullScreenVideo");
                        message.setParams(params);
                        Gson eventSend = new Gson();
                        Log.d("eventSend>>>>>>", eventSend.toJson(message));
                    }

                    @Override
                    public void onAdClose() {
                        EventParams params = new EventParams();
                        params.setCode(1003);
                        params.setName("onAdClose");
                        HashMap<String, Object> map = new HashMap<>();
                        params.setData(map);
                        EventMessage message = new EventMessage();
                        message.setUrl("wb://event/ad/FullScreenVideo");
                        message.setParams(params);
                        Gson eventSend = new Gson();
                        Log.d("eventSend>>>>>>", eventSend.toJson(message));
                    }

                    @Override
                    public void onVideoComplete() {
                        EventParams params = new EventParams();
                        params.setCode(1004);
                        params.setName("onVideoComplete");
                        HashMap<String, Object> map = new HashMap<>();
                        params.setData(map);
                        EventMessage message = new EventMessage();
                        message.setUrl("wb://event/ad/FullScreenVideo");
                        message.setParams(params);
                    }

                    @Override
                    public void onSkippedVideo() {
                        EventParams params = new EventParams();
                        params.setCode(1005);
                        params.setName("onSkippedVideo");
                        HashMap<String, Object> map = new HashMap<>();
                        params.setData(map);
                        EventMessage message = new EventMessage();
                        message.setUrl("wb://event/ad/FullScreenVideo");
                        message.setParams(params);
                        Gson eventSend = new Gson();
                        Log.d("eventSend>>>>>>", eventSend.toJson(message));
                    }
                });
                ad.showFullScreenVideoAd(context);
            }

        });

    }
    /**
     * Single callback used by the LoadCallBack overloads; success() is called only from
     * onVideoComplete, never on load, load error, close or skip.
     */
    public interface LoadCallBack{
        public void  success();
    }
    /**
     * Same slot and listeners as the Result overload, but the AdResultBean built in onError and
     * onFullScreenVideoAdLoad is not delivered anywhere. The caller hears back only through
     * call.success() when the video plays to the end; a load error, a skip or a close before
     * completion leaves call uncalled.
     */
    public  static void showFullScreenVideo(Activity context,LoadCallBack call){
        TTAdManagerHolder.get().createAdNative(context).loadFullScreenVideoAd(new AdSlot.Builder()
                .setCodeId(TTConstants.FULLVIDEO_V_CODE)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(TTAdConstant.VERTICAL)//必填参数，期望视频的播放方向
                .build(), new TTAdNative.FullScreenVideoAdListener(){
            @Override
            public void onError(int code, String message) {
                AdResultBean adResultBean=new AdResultBean();
                adResultBean.setMessage("广告加载失败");
                adResultBean.setSuccess(false);
            }

            //视频广告素材加载到内存的回调
            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                AdResultBean adResultBean=new AdResultBean();
                adResultBean.setMessage("广告成功");
                adResultBean.setSuccess(true);
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        EventParams params = new EventParams();
                        params.setCode(1001);
                        params.setName("onAdShow");
                        HashMap<String, Object> map = new HashMap<>();
                        params.setData(map);
                        EventMessage message = new EventMessage();
                        message.setUrl("wb://event/ad/FullScreenVideo");
                        message.setParams(params);
                        Log.d("eventSend>>>>>>", new Gson().toJsonTree(message).getAsJsonObject().toString());
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        EventParams params = new EventParams();
                        params.setCode(1002);
                        params.setName("onAdVideoBarClick");
                        HashMap<String, Object> map = new HashMap<>();
                        params.setData(map);
                        EventMessage message = new EventMessage();
                        message.setUrl("wb://event/ad/FullScreenVideo");
                        message.setParams(params);
                        Gson eventSend = new Gson();
                        Log.d("eventSend>>>>>>", eventSend.toJson(message));
                    }

                    @Override
                    public void onAdClose() {
                        EventParams params = new EventParams();
                        params.setCode(1003);
                        params.setName("onAdClose");
                        HashMap<String, Object> map = new HashMap<>();
                        params.setData(map);
                        EventMessage message = new EventMessage();
                        message.setUrl("wb://event/ad/FullScreenVideo");
                        message.setParams(params);
                        Gson eventSend = new Gson();
                        Log.d("eventSend>>>>>>", eventSend.toJson(message));
                    }

                    @Override
                    public void onVideoComplete() {
                        EventParams params = new EventParams();
                        params.setCode(1004);
                        params.setName("onVideoComplete");
                        HashMap<String, Object> map = new HashMap<>();
                        params.setData(map);
                        EventMessage message = new EventMessage();
                        message.setUrl("wb://event/ad/FullScreenVideo");
                        message.setParams(params);
                        // The only place this overload reports to the caller, after the video has
                        // finished playing.
                        call.success();
                    }

                    @Override
                    public void onSkippedVideo() {
                        EventParams params = new EventParams();
                        params.setCode(1005);
                        params.setName("onSkippedVideo");
                        HashMap<String, Object> map = new HashMap<>();
                        params.setData(map);
                        EventMessage message = new EventMessage();
                        message.setUrl("wb://event/ad/FullScreenVideo");
                        message.setParams(params);
                        Gson eventSend = new Gson();
                        Log.d("eventSend>>>>>>", eventSend.toJson(message));
                    }
                });
                ad.showFullScreenVideoAd(context);
            }

        });

    }

    /**
     * Loads a reward video with the fixed code REWARDVIDEO_H_CODE and answers result from the load
     * callbacks in the same way as the full-screen Result overload. This variant neither reads nor
     * writes lastTimeStamps, so it is not held to the 15-second gap.
     */
    public static void  showRewardAD(Activity context,MethodChannel.Result result){
        // The loader is created from the application context; the Activity is still needed later
        // for showRewardVideoAd.
        TTAdManagerHolder.get().createAdNative(context.getApplicationContext()).loadRewardVideoAd(new AdSlot.Builder()
                .setCodeId(TTConstants.REWARDVIDEO_H_CODE)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080,1920)
                .setOrientation(TTAdConstant.VERTICAL)//设置期望视频播放的方向
               .build(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                AdResultBean adResultBean=new AdResultBean();
                adResultBean.setMessage("广告加载失败");
                adResultBean.setSuccess(false);
                Log.d(">>>>>>","广告加载失败");
                Gson gson=new Gson();
                // The SDK's code and message are dropped; Flutter receives success false with a
                // fixed message.
                result.success(gson.toJson(adResultBean));
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                AdResultBean adResultBean=new AdResultBean();
                adResultBean.setMessage("广告加载成功");
                adResultBean.setSuccess(true);
                Log.d(">>>>>>","广告加载完毕");
                Gson gson=new Gson();
                // Result is answered at load time, so a later onVideoError or skip is never
                // reported to Flutter.
                result.success(gson.toJson(adResultBean));
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        EventParams params = new EventParams();
                        params.setCode(2001);
                        params.setName("onAdShow");
                        HashMap<String,Object> map=new HashMap<>();
                        params.setData(map);
                        EventMessage message= new EventMessage();
                        message.setUrl("wb://event/ad/Reward");
                        message.setParams(params);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        EventParams params = new EventParams();
                        params.setCode(2002);
                        params.setName("onAdVideoBarClick");
                        HashMap<String,Object> map=new HashMap<>();
                        params.setData(map);
                        EventMessage message= new EventMessage();
                        message.setUrl("wb://event/ad/Reward");
                        message.setParams(params);
                    }

                    @Override
                    public void onAdClose() {
                        EventParams params = new EventParams();
                        params.setCode(2003);
                        params.setName("onAdClose");
                        HashMap<String,Object> map=new HashMap<>();
                        params.setData(map);
                        EventMessage message= new EventMessage();
                        message.setUrl("wb://event/ad/Reward");
                        message.setParams(params);
                        Gson eventSend=new Gson();
                        Log.d("eventSend>>>>>>", eventSend.toJson(message));
                    }

                    @Override
                    public void onVideoComplete() {
                        EventParams params = new EventParams();
                        params.setCode(2004);
                        params.setName("onVideoComplete");
                        HashMap<String,Object> map=new HashMap<>();
                        params.setData(map);
                        EventMessage message= new EventMessage();
                        message.setUrl("wb://event/ad/Reward");
                        message.setParams(params);
                        Gson eventSend=new Gson();
                        Log.d("eventSend>>>>>>", eventSend.toJson(message));
                    }

                    @Override
                    public void onVideoError() {
                        EventParams params = new EventParams();
                        params.setCode(2005);
                        params.setName("onVideoError");
                        HashMap<String,Object> map=new HashMap<>();
                        params.setData(map);
                        EventMessage message= new EventMessage();
                        message.setUrl("wb://event/ad/Reward");
                        message.setParams(params);
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        EventParams params = new EventParams();
                        params.setCode(2006);
                        params.setName("onRewardVerify");
                        HashMap<String,Object> map=new HashMap<>();
                        params.setData(map);
                        EventMessage message= new EventMessage();
                        message.setUrl("wb://event/ad/Reward");
                        message.setParams(params);
                    }

                    @Override
                    public void onSkippedVideo() {
                        EventParams params = new EventParams();
                        params.setCode(2007);
                        params.setName("onSkippedVideo");
                        HashMap<String,Object> map=new HashMap<>();
                        params.setData(map);
                        EventMessage message= new EventMessage();
                        message.setUrl("wb://event/ad/Reward");
                        message.setParams(params);
                        Gson eventSend=new Gson();
                        Log.d("eventSend>>>>>>", eventSend.toJson(message));
                    }
                });
                ad.showRewardVideoAd(context);
            }
        });

    }

    /**
     * Reward video whose code id is read from SPUtils under the key adCode, with a 15-second gap
     * between plays kept through lastTimeStamps. callBack.success() runs only when the video
     * completes; a throttled call, a load error, a skip or a close without completion never calls
     * it.
     */
    public static void  showRewardAD(Activity context,String adCode,LoadCallBack callBack){
            //15秒内不能重复观看
            long currentTimeMillis = System.currentTimeMillis();
            // lastTimeStamps starts at 0, so the first call always passes. Example: if the last
            // completion was 6200 ms ago, the wait is 15000 − 6200 = 8800 ms, and integer division
            // by 1000 shows 8 s; the method then returns without loading anything.
            if ((currentTimeMillis - lastTimeStamps) < 1000 *15) {
                ToastUtil.showLongToastCenter("不能频繁观看视频，请于"+ (1000 * 15 - (currentTimeMillis - lastTimeStamps)) / 1000 + "s后重试~");
                return;
            }
        TTAdManager ttAdManager = TTAdManagerHolder.get();
            // A missing key yields the default "", and String.valueOf turns any non-string stored
            // value into its text; either way the result is passed unchecked as the slot's code
            // id.
            String codeId=String.valueOf(SPUtils.get(adCode,""));
        Log.d("CODE_ID",codeId+">>>>>");
        TTAdNative ttAdNative = ttAdManager.createAdNative(context.getApplicationContext());
        ttAdNative.loadRewardVideoAd(new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080,1920)
                .setOrientation(TTAdConstant.VERTICAL)//设置期望视频播放的方向
                .build(), new TTAdNative.RewardVideoAdListener() {
            // lastTimeStamps is not updated on load failure, so the user may retry at once;
            // callBack is not called.
            @Override
            public void onError(int code, String message) {
                AdResultBean adResultBean=new AdResultBean();
                adResultBean.setMessage("广告加载失败");
                adResultBean.setSuccess(false);
                Log.d(">>>>>>","广告加载失败");
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                AdResultBean adResultBean=new AdResultBean();
                adResultBean.setMessage("广告加载成功");
                adResultBean.setSuccess(true);
                Log.d(">>>>>>","广告加载完毕");
                // Same event codes and URL as the Result reward overload; in addition, completion,
                // video error and skip restart the 15-second gap, while show, click and close
                // leave it alone.
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        EventParams params = new EventParams();
                        params.setCode(2001);
                        params.setName("onAdShow");
                        HashMap<String,Object> map=new HashMap<>();
                        params.setData(map);
                        EventMessage message= new EventMessage();
                        message.setUrl("wb://event/ad/Reward");
                        message.setParams(params);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        EventParams params = new EventParams();
                        params.setCode(2002);
                        params.setName("onAdVideoBarClick");
                        HashMap<String,Object> map=new HashMap<>();
                        params.setData(map);
                        EventMessage message= new EventMessage();
                        message.setUrl("wb://event/ad/Reward");
                        message.setParams(params);
                    }

                    @Override
                    public void onAdClose() {
                        EventParams params = new EventParams();
                        params.setCode(2003);
                        params.setName("onAdClose");
                        HashMap<String,Object> map=new HashMap<>();
                        params.setData(map);
                        EventMessage message= new EventMessage();
                        message.setUrl("wb://event/ad/Reward");
                        message.setParams(params);
                        Gson eventSend=new Gson();
                        Log.d("eventSend>>>>>>", eventSend.toJson(message));
                    }

                    @Override
                    public void onVideoComplete() {
                        EventParams params = new EventParams();
                        params.setCode(2004);
                        params.setName("onVideoComplete");
                        HashMap<String,Object> map=new HashMap<>();
                        params.setData(map);
                        EventMessage message= new EventMessage();
                        message.setUrl("wb://event/ad/Reward");
                        message.setParams(params);
                        Gson eventSend=new Gson();
                        Log.d("eventSend>>>>>>", eventSend.toJson(message));
                        // The timestamp is set before callBack.success(), so the gap is already
                        // running when the caller's code executes.
                        lastTimeStamps = System.currentTimeMillis();
                        callBack.success();
                    }

                    @Override
                    public void onVideoError() {
                        // A playback error also counts as a watch for the gap, so the user must
                        // wait 15 s before trying again.
                        lastTimeStamps = System.currentTimeMillis();
                        EventParams params = new EventParams();
                        params.setCode(2005);
                        params.setName("onVideoError");
                        HashMap<String,Object> map=new HashMap<>();
                        params.setData(map);
                        EventMessage message= new EventMessage();
                        message.setUrl("wb://event/ad/Reward");
                        message.setParams(params);
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        EventParams params = new EventParams();
                        params.setCode(2006);
                        params.setName("onRewardVerify");
                        HashMap<String,Object> map=new HashMap<>();
                        params.setData(map);
                        EventMessage message= new EventMessage();
                        message.setUrl("wb://event/ad/Reward");
                        message.setParams(params);
                    }

                    @Override
                    public void onSkippedVideo() {
                        // Skipping counts as a watch too, restarting the 15-second gap even though
                        // callBack is not called.
                        lastTimeStamps = System.currentTimeMillis();
                        EventParams params = new EventParams();
                        params.setCode(2007);
                        params.setName("onSkippedVideo");
                        HashMap<String,Object> map=new HashMap<>();
                        params.setData(map);
                        EventMessage message= new EventMessage();
                        message.setUrl("wb://event/ad/Reward");
                        message.setParams(params);
                        Gson eventSend=new Gson();
                        Log.d("eventSend>>>>>>", eventSend.toJson(message));
                    }
                });
                ad.showRewardVideoAd(context);
            }

        });

    }

    public static void showSplashAd(Activity context) {

    }

    /**
     * Epoch milliseconds of the last completion, video error or skip in the coded showRewardAD; 0
     * until one happens. It is static, so the gap applies across every Activity in the process.
     */
    public  static  long lastTimeStamps;
    /**
     * arguments must be a Map with String values under uid, headUrl and nickName, or the casts throw
     * ClassCastException. A missing key passes null into the config.
     */
    public static void setUpGame(Activity context, Object arguments, MethodChannel.Result result,AdConfig adConfig) {
        // Raw Map cast: a non-Map argument throws ClassCastException before the SDK is touched or
        // result is answered.
        Map args=(Map) arguments;
        adConfig.setUserid((String) args.get("uid"));
        adConfig.setHeadUrl((String) args.get("headUrl"));
        adConfig.setNickName((String) args.get("nickName"));
        // Fixed to false whatever Flutter passes.
        adConfig.setBooleanhideFnishGameDialog(false);
        // The config fields are filled before the launch so that the SDK is started with the user
        // id, head URL and nickname.
        LzLittleGame.getInstance().LaunchLGSDK(context, "YOUR_APP_ID", "YOUR_APP_KEY", adConfig);
        // The values returned by these three getters are discarded.
        LzLittleGame.getInstance().getAdConfig();
        LzLittleGame.getInstance().getAppkey();
        LzLittleGame.getInstance().getAppid();
        // A FlutterRootActivity receives the game play callbacks; any other activity gets none.
        LzLittleGame.getInstance().setGamePlayCallback(context instanceof FlutterRootActivity ? (FlutterRootActivity) context : null);
        // Flutter is told initialisation succeeded whenever the launch call returns without
        // throwing; nothing from the SDK is checked.
        AdResultBean adResultBean=new AdResultBean();
        adResultBean.setSuccess(true);
        adResultBean.setMessage("初始化成功");
        Gson gson=new Gson();
        result.success( gson.toJson(adResultBean));
    }

    /**
     * Opens a game by id and answers no MethodChannel result, so Flutter gets no reply from this
     * call.
     */
    public static void playGame(Activity context, Object arguments) {
        Map args=(Map) arguments;
        // arguments must be a Map whose gid value is a String.
        LzLittleGame.getInstance().openGameByGid(context,(String) args.get("gid"));
    }

    /**
     * Requests the game list for a type and answers result from the SDK's list callback.
     */
    public static void getGameList(Activity context, Object arguments, MethodChannel.Result result) {
        Map args=(Map) arguments;
        // String concatenation turns any value into text: an integer 3 becomes "3", and a missing
        // type becomes "null".
        LzLittleGame.getInstance().getGameListData(context, "" + args.get("type"), new IGameListCallback() {
            @Override
            public void onGameListCallBack(int code, List<GameModel> list, String msg) {
                Map data =new HashMap();
                Gson gson=new Gson();
                data.put("success",true);
                data.put("message","获取游戏列表成功");
                data.put("data",list);
                String json=gson.toJson(data);
                Log.d("result:>>>>>", json);
                 // replaceAll works on the whole JSON text, keys and values alike, so
                 // {"bigicon":"a"} becomes {"bigIcon":"a"}, and any game text that contains
                 // bigicon or playcnt is rewritten too.
                 json = json.replaceAll("bigicon", "bigIcon");
                 json =  json.replaceAll("playcnt", "playCnt");
                result.success(json);
            }
        });

    }
}
