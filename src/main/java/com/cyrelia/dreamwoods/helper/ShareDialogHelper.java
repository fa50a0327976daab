/*
 * Fetches share data from the server and shows it in a full-width dialog at the bottom of the
 * screen. showShareDialog posts a JSON body with Kalle. On success it builds a CustomDialog from
 * dialog_share, fills the name, QR code and avatar views, then wires two share buttons. Both
 * buttons render the ll_share_dialog view to a bitmap and pass it to WXUtil.sharePureImage; they
 * differ only in the last argument, 0 or 1.
 */
package com.cyrelia.dreamwoods.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyrelia.baselibrary.http.JsonRequestBody;
import com.cyrelia.baselibrary.util.BitmapUtil;
import com.cyrelia.dreamwoods.Constants;
import com.cyrelia.dreamwoods.R;
import com.cyrelia.dreamwoods.bean.ShareBean;
import com.cyrelia.dreamwoods.dialog.CustomDialog;
import com.cyrelia.dreamwoods.util.WXUtil;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class ShareDialogHelper {


    /**
     * The request is asynchronous and the dialog is built in the callback, so activity must still
     * be usable when the response arrives. Only the success value from response.succeed() is used;
     * a failed request shows nothing.
     */
    public static void showShareDialog(Activity activity) {
        Kalle.post(Constants.GAIN_SHARE_DATA).
                body(new JsonRequestBody().getRequestBody()).perform(new SimpleCallback<ShareBean>() {
            @Override
            public void onResponse(SimpleResponse<ShareBean, String> response) {
                //成功
                if (response.isSucceed()) {
                    ShareBean shareBean = response.succeed();
                    DisplayMetrics dm = activity.getResources().getDisplayMetrics();
                    // Width is the screen width in pixels from the display metrics, while height
                    // is given as 600 in dp. The dialog therefore spans the full screen width at
                    // any density.
                    CustomDialog shareDialog = new CustomDialog.Builder(activity).setWidthPX(dm.widthPixels).setHeightDP(600)
                            .setFullScreen(true).setDialogPosition(Gravity.BOTTOM)
                            .view(R.layout.dialog_share).build();
                    TextView tv_name = shareDialog.getDialogView().findViewById(R.id.tv_name);
                    ImageView iv_qrcode = shareDialog.getDialogView().findViewById(R.id.iv_qrcode);
                    ImageView iv_avatar = shareDialog.getDialogView().findViewById(R.id.iv_avatar);
                    // Glide loads these images asynchronously, so the dialog can appear before the
                    // QR code and avatar have arrived.
                    Glide.with(activity).load(shareBean.getShareQrCode()).into(iv_qrcode);
                    Glide.with(activity).load(shareBean.getHeadPicture()).into(iv_avatar);
                    // The nickname is appended to a fixed greeting prefix.
                    tv_name.setText("HI,我是"+shareBean.getNickname());
                    shareDialog.show();

                    shareDialog.getDialogView().findViewById(R.id.ll_share_wx).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The bitmap is captured at click time. It contains only what has
                            // loaded by then, so a click before Glide finishes shares an image
                            // without the QR code or avatar.
                            Bitmap bitmap = BitmapUtil.View2Bitmap(shareDialog.getDialogView().findViewById(R.id.ll_share_dialog));

                            WXUtil.sharePureImage(activity, bitmap, 0);
                            // After sharing, only this first button clears focus on the dialog
                            // view; the timeline button below does not.
                            shareDialog.getDialogView().clearFocus();


                        }
                    });
                    shareDialog.getDialogView().findViewById(R.id.ll_share_wx_timeline).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bitmap bitmap = BitmapUtil.View2Bitmap(shareDialog.getDialogView().findViewById(R.id.ll_share_dialog));

                            // Same bitmap capture as the first button, passed with 1 instead of 0.
                            WXUtil.sharePureImage(activity, bitmap, 1);

                        }
                    });
                }

            }
        });


    }
}
