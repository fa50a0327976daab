package com.cyrelia.baselibrary.util;

import android.view.Gravity;
import android.widget.Toast;

import com.cyrelia.baselibrary.BaseApplication;

/**
 * Toasts on the application context.
 */
public class ToastUtil {

    public static void toast(String msg) {
        Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    /** A long toast in the middle of the screen. */
    public static void showLongToastCenter(String msg) {
        Toast toast = Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
