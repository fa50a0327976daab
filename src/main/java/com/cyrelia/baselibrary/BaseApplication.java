package com.cyrelia.baselibrary;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Base application: keeps the singleton, the activity last resumed and whether the app is in
 * the foreground (number of started activities, counted from app start; the app comes back to the
 * foreground when that number rises from 0 after having dropped to 0).
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    private final ApplicationBean applicationBean = new ApplicationBean();
    private int startedCount;
    /** True once the app went to the background; onFront is for coming back from there. */
    private boolean wentBack;
    private OnAppStatusListener appStatusListener;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
                if (startedCount == 1 && wentBack && appStatusListener != null) {
                    appStatusListener.onFront();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                applicationBean.activity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
                wentBack |= startedCount == 0;
                if (startedCount == 0 && appStatusListener != null) {
                    appStatusListener.onBack();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (applicationBean.activity == activity) {
                    applicationBean.activity = null;
                }
            }
        });
    }

    public ApplicationBean getApplicationBean() {
        return applicationBean;
    }

    /**
     * Sets the listener told when the app goes to the background (no started activity left)
     * and comes back to the foreground. A later call replaces the listener.
     */
    public void getAppBackFrontStatus(OnAppStatusListener listener) {
        appStatusListener = listener;
    }

    /** App-wide state. */
    public static class ApplicationBean {

        private Activity activity;

        /** The activity last resumed, or null once it was destroyed. */
        public Activity getActivity() {
            return activity;
        }
    }

    public interface OnAppStatusListener {

        void onFront();

        void onBack();
    }
}
