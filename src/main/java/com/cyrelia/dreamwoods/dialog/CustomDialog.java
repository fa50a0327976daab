/*
 * Builds a dialog from one layout resource. The Builder gathers the activity, a size in dp or px,
 * gravity, cancel on touch outside and a full-screen flag. The constructor inflates the layout,
 * sets it as content and writes size and gravity to the window attributes once, so changing the
 * Builder afterwards does not affect a dialog already built.
 */
package com.cyrelia.dreamwoods.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cyrelia.dreamwoods.R;
import com.cyrelia.dreamwoods.util.DisplayUtils;

/**
 * Dialog showing one layout, sized and placed by its Builder. A size of 0 (unset) wraps the
 * content; full screen makes the width match the screen.
 */
public class CustomDialog extends Dialog {

    private View dialogView;

    public CustomDialog(Builder builder) {
        super(builder.activity, R.style.CustomDialog);
        // The layout is inflated with a null parent, so the root's layout_width and layout_height
        // are not applied; the window size set below decides the size.
        dialogView = LayoutInflater.from(builder.activity).inflate(builder.layoutRes, null);
        setContentView(dialogView);
        setCanceledOnTouchOutside(builder.cancelTouchout);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = builder.gravity;
        if (builder.fullScreen) {
            // Clearing the decor padding lets MATCH_PARENT reach the screen edges; otherwise the
            // default padding would leave a margin at the sides.
            window.getDecorView().setPadding(0, 0, 0, 0);
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            params.width = builder.widthPx > 0 ? builder.widthPx : WindowManager.LayoutParams.WRAP_CONTENT;
        }
        // Height has no full-screen case: it is the set height or WRAP_CONTENT even when
        // fullScreen is on.
        params.height = builder.heightPx > 0 ? builder.heightPx : WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public View getDialogView() {
        return dialogView;
    }

    public static class Builder {
        private Activity activity;
        private int widthPx;
        private int heightPx;
        private int gravity = Gravity.CENTER;
        private boolean cancelTouchout = true;
        private boolean fullScreen;
        /**
         * Must be set with view before build because the constructor inflates it; the default of 0
         * names no layout.
         */
        private int layoutRes;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setWidthDP(int width) {
            // The value is converted to pixels at once; a later setWidthPX call replaces it, and
            // the last call wins.
            widthPx = DisplayUtils.dp2px(activity, width);
            return this;
        }

        public Builder setHeightDP(int height) {
            heightPx = DisplayUtils.dp2px(activity, height);
            return this;
        }

        public Builder setWidthPX(int width) {
            widthPx = width;
            return this;
        }

        public Builder setDialogPosition(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder cancelTouchout(boolean cancel) {
            cancelTouchout = cancel;
            return this;
        }

        public Builder setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }

        public Builder view(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public CustomDialog build() {
            return new CustomDialog(this);
        }
    }
}
