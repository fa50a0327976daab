package com.cyrelia.dreamwoods;

import android.app.Activity;

import com.cyrelia.baselibrary.BaseApplication;
import com.cyrelia.dreamwoods.util.KalleUtils;
import com.cyrelia.thirdpartylibrary.wx.WXLogin;

/**
 * The application. Sets up the base library, WeChat and the HTTP client before any screen runs.
 */
public class App extends BaseApplication {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        WXLogin.init(this);
        KalleUtils.initKalle(this);
    }

    /**
     * The activity last resumed, or null when none is alive.
     */
    public Activity getCurrentActivity() {
        return getApplicationBean().getActivity();
    }
}
