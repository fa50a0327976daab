/*
 * Builds a WeChat image message from a bitmap, attaches a small JPEG thumbnail, and hands the
 * request to the WeChat SDK. It does this through an API object created for the app id held in
 * WXLogin.
 */
package com.cyrelia.dreamwoods.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.cyrelia.thirdpartylibrary.wx.WXLogin;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * Shares to WeChat.
 */
public class WXUtil {

    private static final int THUMB_SIZE = 150;

    /**
     * Shares bitmap as a plain image: scene 0 to a chat, anything else to the timeline. Returns
     * whether the request was handed to WeChat.
     */
    public static boolean sharePureImage(Context context, Bitmap bitmap, int scene) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // The thumbnail is scaled to 150×150 whatever the bitmap's aspect ratio, then compressed
        // as JPEG at quality 80 into thumbData.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 80, out);
        msg.thumbData = out.toByteArray();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Prefixing the current time in milliseconds gives each request its own transaction tag.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        // A new API object is created on every call; the third argument is the SDK's
        // signature-check flag.
        IWXAPI api = WXAPIFactory.createWXAPI(context, WXLogin.WX_APPID, true);
        return api.sendReq(req);
    }
}
