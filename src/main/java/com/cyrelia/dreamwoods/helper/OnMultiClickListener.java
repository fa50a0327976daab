/*
 * Base click listener that forwards a click to onMultiClick only if at least 1000 ms have passed
 * since the last forwarded click. lastClickTime is static, so every instance shares this one gap.
 */
package com.cyrelia.dreamwoods.helper;

import android.view.View;

public abstract class OnMultiClickListener implements View.OnClickListener {
    //最近一次点击的时间
    private static long lastClickTime;
    //两次点击间隔不能少于1000ms
    private static final int MIN_CLICK_DELAY_TIME = 1000;

    public abstract void onMultiClick(View v);

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onMultiClick(v);
        }
    }
}
