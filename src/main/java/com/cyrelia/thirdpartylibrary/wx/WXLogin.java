/*
 * Starts a WeChat login and routes its outcome back to the caller. init must run once before use:
 * it builds the shared API object and the singleton that WXEntryActivity reaches through
 * getInstance. doLogin stores the callback and sends an authorization request. The reply later
 * arrives in WXEntryActivity, which calls onResp to fire the stored callback once.
 */
package com.cyrelia.thirdpartylibrary.wx;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cyrelia.thirdpartylibrary.bean.WXLoginResult;

/**
 * 微信登录
 */
public class WXLogin {
    public static String WX_APPID = "YOUR_WX_APPID";

    private static WXLogin mWXLogin;
    private static IWXAPI mWxApi;
    private static onLoginCallBack mCallback;

    public WXLogin(Context context) {
        // IWXAPI 是第三方app和微信通信的openApi接口
        mWxApi = WXAPIFactory.createWXAPI(context, WX_APPID, true);
    }

    /**
     * 初始化
     */
    public static void init(Context context) {
        // Later calls are ignored, so the API object built from the first context stays in use.
        if (mWXLogin == null) {
            mWXLogin = new WXLogin(context);
        }
    }

    /**
     * 获取单例对象
     */
    public static WXLogin getInstance() {
        return mWXLogin;
    }

    public void onResp(boolean isSuccess, WXLoginResult loginResult) {
        // With no stored callback, or one already used, the reply is dropped.
        if (mCallback == null) {
            return;
        }
        if (isSuccess) {
            mCallback.onSuccess(loginResult);
        } else {
            mCallback.onError();
        }
        // Clearing it makes each callback given to doLogin fire at most once.
        mCallback = null;
    }

    /**
     * 发起登录
     */
    public static void doLogin(Activity activity, onLoginCallBack callBack) {
        mCallback = callBack;
        if (mWxApi != null && mWxApi.isWXAppInstalled()) {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_fth";
            //请求后跳转到WXEntryActivity
            mWxApi.sendReq(req);
        } else {
            Toast.makeText(activity, "您还没有安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    public interface onLoginCallBack {
        void onSuccess(WXLoginResult result);

        void onError();
    }
}
