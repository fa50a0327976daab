/*
 * Consent dialog: its text holds two tappable spans that open pages in WebViewActivity, the agree
 * button stores consent under Constants.AGREEMENT and notifies an optional OnAgreeListener, and
 * the exit control finishes the host Activity. Touching outside does not close it, and show forces
 * a centred, wrap-content window.
 */
package com.cyrelia.dreamwoods.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrelia.baselibrary.util.SPUtils;
import com.cyrelia.dreamwoods.Constants;
import com.cyrelia.dreamwoods.OnAgreeListener;
import com.cyrelia.dreamwoods.R;
import com.cyrelia.dreamwoods.activity.WebViewActivity;

public class limitsDialog extends Dialog {

    private Button csbAgree;
    private Button csbUnagree;

    private OnAgreeListener listener;
    /**
     * Assigned only by the one-argument constructor, after setData has wired the listeners; the
     * spans and exit button read it only when tapped, by which time it is set.
     */
    private Context context;
    public limitsDialog(Context context) {
        this(context, R.style.CommonBottomDialogStyle);
        this.context = context;
    }

    /**
     * setData runs inside the constructor, so every view is wired before show is called.
     */
    public limitsDialog(Context context, int themeResId) {
        super(context, themeResId);


        setContentView(R.layout.dialog_limits);
        setCanceledOnTouchOutside(false);
        setData();

    }

    public void setData() {
        TextView tvContent = findViewById(R.id.tv_content);
        SpannableString spannableString = new SpannableString( "       您好，在您使用梦幻森林应用前，请您认真阅读并了解《用户协议》和《隐私政策》了解我们的产品功能，点击“同意”即表示已阅读并同意全部条款》\n");

        // Offsets are character indices into the literal, end exclusive: after the seven leading
        // spaces, 31 to 37 covers the first bracketed title and 38 to 44 the second, so any edit
        // to the text before them must shift these numbers.
        spannableString.setSpan(new UserClick(), 31, 37, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new PrivacyClick(), 38, 44, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置为可点击的，默认下不可点击
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(spannableString);
        findViewById(R.id.btn_agreen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Consent is saved before the dialog closes; then the host, if it listens, is told.
                SPUtils.put(Constants.AGREEMENT, "1");
                dismiss();
                if (listener != null) {
                    listener.onAgree();
                }

            }
        });

        // Finishes the host Activity directly, without dismissing the dialog first; the cast fails
        // for a context that is not an Activity.
        findViewById(R.id.tv_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = (Activity)context;
                activity.finish();
            }
        });

    }


    public void setOnAgreeListener(OnAgreeListener listener) {
        this.listener = listener;
    }

    /**
     * Layout is set after super.show so it overrides the theme's size once the window exists:
     * centred, wrap-content in both directions, with 10 px horizontal padding on the decor view.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(10,0,10, 0);
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Delegates unchanged to Dialog.
     */
    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    /**
     * Span for the first bracketed title: keeps the inherited link colour but drops the underline,
     * and on tap opens WebViewActivity with the agreement page in the "url" extra.
     */
    class UserClick extends ClickableSpan{

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick( @NonNull View view) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url","https://page.docs-host.example/mhsl/mhsl-useragreement.html");
            context.startActivity(intent);
        }
    }
    /**
     * Same as UserClick for the second bracketed title, passing the privacy page in the "url"
     * extra.
     */
    class PrivacyClick extends ClickableSpan{

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick( @NonNull View view) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url","https://page.docs-host.example/mhsl/mhsl-privacy.html");
            context.startActivity(intent);
        }
    }


}
