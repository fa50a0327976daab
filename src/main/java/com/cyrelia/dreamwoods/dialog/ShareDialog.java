/*
 * Bottom sheet that shows a share card filled from a ShareBean (nickname, invite code, QR code and
 * a circle-cropped avatar loaded with Glide) and lets the user share a snapshot of it. Each share
 * button renders the fl_wrap view to a Bitmap, hands it to WXUtil with a scene value, fires the
 * reward requests and dismisses. doShareGainTimes and doTaskShareGainWater each check the bean
 * themselves, so the caller decides which rewards apply through getFrom and isTaskShare.
 */
package com.cyrelia.dreamwoods.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.cyrelia.baselibrary.http.JsonRequestBody;
import com.cyrelia.baselibrary.util.BitmapUtil;
import com.cyrelia.baselibrary.util.ToastUtil;
import com.cyrelia.dreamwoods.Constants;
import com.cyrelia.dreamwoods.R;
import com.cyrelia.dreamwoods.bean.ShareBean;
import com.cyrelia.dreamwoods.bean.SignResult;
import com.cyrelia.dreamwoods.util.WXUtil;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.Map;

public class ShareDialog extends Dialog {
    /**
     * Kept so setViewLocation can cast it to Activity for display metrics; a context that is not
     * an Activity throws ClassCastException there.
     */
    private Context mContext;


    private String mTitle;
    private String mText;
    private String mImgurl;
    private String mWeburl;
    ImageView iv_qrcode;
    ImageView iv_avatar;


    public void setSharedInfo(String title, String text, String imgurl, String weburl) {
        mTitle = title;
        mText = text;
        mImgurl = imgurl;
        mWeburl = weburl;

    }


    private LinearLayout ll_share_wx, ll_copy_link;


    public void goneWX() {
        if (ll_share_wx != null) {
            ll_share_wx.setVisibility(View.GONE);
        }

    }

    public void goneTimeLine() {
        if (ll_share_wx_timeline != null) {
            ll_share_wx_timeline.setVisibility(View.GONE);
        }

    }


    public void goneCopy() {
        if (ll_copy_link != null) {
            ll_copy_link.setVisibility(View.GONE);
        }

    }


    TextView tv_title;
    TextView tv_name;
    TextView tv_share_text;
    TextView tv_code;

    /**
     * setContentView must run before every findViewById below, or the lookups return null.
     */
    public ShareDialog(Context context, ShareBean shareBean) {
        super(context, R.style.shareBottomDialogStyle);
        mContext = context;
        setContentView(R.layout.dialog_share);

        ll_share_wx = findViewById(R.id.ll_share_wx);


        tv_name = findViewById(R.id.tv_name);

        iv_qrcode = findViewById(R.id.iv_qrcode);
        iv_avatar = findViewById(R.id.iv_avatar);

        tv_share_text = findViewById(R.id.tv_share_text);


        tv_code = findViewById(R.id.tv_code);

        // INVISIBLE rather than GONE keeps the tip's space in the layout, so the card does not
        // shift when the tip is hidden.
        tv_new_tips = findViewById(R.id.iv_new_tips);

        tv_new_tips.setVisibility(shareBean.isShowNewInventTips() ? View.VISIBLE : View.INVISIBLE);

        // Glide loads asynchronously, so a share tapped before loading finishes can snapshot the
        // card without its QR code or avatar.
        Glide.with(context)
                .load(shareBean.getShareQrCode())
                .into(iv_qrcode);
        Glide.with(context).load(shareBean.getHeadPicture())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(iv_avatar);


        ll_share_wx_timeline = findViewById(R.id.ll_share_wx_timeline);

        tv_name.setText("HI,我是" + shareBean.getNickname());
        // Appending "" turns the invite code into a String, so setText(CharSequence) is chosen and
        // not the resource-id overload setText(int), if the code is numeric.
        tv_code.setText(shareBean.getInviteCode() + "");


        setViewLocation();

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.ll_share_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // View2Bitmap renders fl_wrap as it is on screen; the reward requests go out right
                // after the image is handed over, without waiting for any share result.
                Bitmap bitmap = BitmapUtil.View2Bitmap(findViewById(R.id.fl_wrap));
                WXUtil.sharePureImage(context, bitmap, 0);
                // Both reward calls return without a request unless the bean matches, so calling
                // them on every share is expected.
                doShareGainTimes(shareBean);
                doTaskShareGainWater(shareBean);
                // The dialog is dismissed while the requests are still in flight; their callbacks
                // touch none of its views.
                dismiss();
            }
        });

        findViewById(R.id.ll_share_wx_timeline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = BitmapUtil.View2Bitmap(findViewById(R.id.fl_wrap));
                // Same sequence as the ll_share_wx button, but passes 1 instead of 0 as the scene
                // argument.
                WXUtil.sharePureImage(context, bitmap, 1);
                doShareGainTimes(shareBean);
                doTaskShareGainWater(shareBean);
                dismiss();
            }
        });

    }

    /**
     * Acts only when getFrom equals "sign": it posts type=share to GET_SIGNNUMBER and, only if
     * that succeeds, posts supplementSignDay = getSignIndex to SUPPLEMENT_SIGN. Because the second
     * request is chained in the first callback, a failed first request means no supplement
     * request; the second response is not read.
     */
    public void doShareGainTimes(ShareBean shareBean) {
        if (TextUtils.equals("sign", shareBean.getFrom())) {

            JsonRequestBody jsonRequestBody = new JsonRequestBody();
            jsonRequestBody.params("type", "share");
            Kalle.post(Constants.GET_SIGNNUMBER)
                    .body(jsonRequestBody.getRequestBody())
                    .perform(new SimpleCallback<Map>() {
                        @Override
                        public void onResponse(SimpleResponse<Map, String> response) {
                            if (response.isSucceed()) {
                                JsonRequestBody jsonRequestBody = new JsonRequestBody();
                                jsonRequestBody.params("supplementSignDay", shareBean.getSignIndex());
                                Kalle.post(Constants.SUPPLEMENT_SIGN)
                                        .body(jsonRequestBody.getRequestBody())
                                        .perform(new SimpleCallback<SignResult>() {
                                            @Override
                                            public void onResponse(SimpleResponse<SignResult, String> response) {
                                            }
                                        });
                            }
                        }
                    });


        }

    }

    /**
     * When isTaskShare is true, posts a JSON body with no params to SHARE_TASK_NOTIFY; the
     * response is read but nothing depends on it.
     */
    public void doTaskShareGainWater(ShareBean shareBean) {

        if (shareBean.isTaskShare()) {
            JsonRequestBody jsonRequestBody = new JsonRequestBody();
            Kalle.post(Constants.SHARE_TASK_NOTIFY)
                    .body(jsonRequestBody.getRequestBody())
                    .perform(new SimpleCallback<Map>() {
                        @Override
                        public void onResponse(SimpleResponse<Map, String> response) {

                            response.isSucceed();

                        }
                    });

        }

    }


    /**
     * Sends the same type=share request as doShareGainTimes, but only when getFrom equals
     * "turnpan"; on success it toasts the response map followed by ">>>>".
     */
    public void doShare(ShareBean shareBean) {
        if (TextUtils.equals("turnpan", shareBean.getFrom())) {

            JsonRequestBody jsonRequestBody = new JsonRequestBody();
            jsonRequestBody.params("type", "share");
            Kalle.post(Constants.GET_SIGNNUMBER)
                    .body(jsonRequestBody.getRequestBody())
                    .perform(new SimpleCallback<Map>() {
                        @Override
                        public void onResponse(SimpleResponse<Map, String> response) {
                            if (response.isSucceed()) {
                                ToastUtil.toast(response.succeed().toString() + ">>>>");
                            }
                        }
                    });


        }

    }

    /**
     * Stretches the window to full width with content height and sets its y offset to the full
     * display height, for example 2340 px on a display 2340 pixels tall; where that lands depends
     * on the gravity given by shareBottomDialogStyle.
     */
    private void setViewLocation() {

        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int displayHeight = metrics.heightPixels;
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.x = 0;
        p.y = displayHeight;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // getAttributes returns the window's own params object, so the edits above apply even
        // before show; this call also relays them to an attached window.
        onWindowAttributesChanged(p);


    }

    TextView tv_new_tips;
    private static IWXAPI wxapi;
    private LinearLayout ll_share_wx_timeline;
}
