/*
 * Shows an optional splash ad from the ad SDK, then routes to the login screen or the main screen.
 * onCreate reads an ad slot id from shared preferences. An empty id navigates at once; otherwise
 * loadSplashAd requests an ad with a 3000 ms timeout. Error, timeout, skip, countdown end and a
 * missing ad view each lead to goToMainActivity. onStop sets mForceGoMain, so the next onResume
 * also navigates; this covers the user coming back after the ad opened another screen.
 * goToMainActivity picks LoginActivity when the stored token is empty and MainActivity otherwise,
 * and finishes the splash in both cases.
 */
package com.cyrelia.dreamwoods.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.lz.aiwan.littlegame.utils.TTAdManagerHolder;
import com.cyrelia.baselibrary.util.SPUtils;
import com.cyrelia.dreamwoods.Constants;
import com.cyrelia.dreamwoods.R;

import io.flutter.app.FlutterActivity;

public class SplashActivity extends FlutterActivity {
    private static final String TAG = "SplashActivity";
    private FrameLayout mSplashContainer;
    //开屏广告加载超时时间
    private static final int AD_TIME_OUT = 3000;
    private boolean mIsExpress = false; //是否请求模板广告
    private TTAdNative mTTAdNative;
    /**
     * False until the first onStop and never cleared afterwards, so every later onResume sends the
     * user on to the next screen.
     */
    private boolean mForceGoMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mSplashContainer = findViewById(R.id.splash_container);
        //创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);

        // Reads the launch intent's extras before the ad decision; a null intent leaves the
        // defaults untouched.
        getExtraInfo();

        // A missing preference falls back to "", and an empty id skips the ad request entirely.
        String splashPositionId = (String) SPUtils.get(Constants.DREAMFORESTOPENSCREENADVERTISING,"");
        if (!TextUtils.isEmpty(splashPositionId)) {
            loadSplashAd(splashPositionId);
        } else {
            goToMainActivity();
        }
    }

    /**
     * Only the "is_express" extra is stored, into mIsExpress, defaulting to false when absent.
     */
    private void getExtraInfo() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        intent.getStringExtra("splash_rit");

        //是否请求模版广告
        mIsExpress = intent.getBooleanExtra("is_express", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the ad's landing page (or any screen over the splash): move on at once.
        if (mForceGoMain) {
            goToMainActivity();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop runs whenever another activity fully covers the splash, for example a landing
        // page opened by tapping the ad.
        mForceGoMain = true;

    }

    private void loadSplashAd(String codeId) {
        // Builds the request from the stored slot id, with deep links allowed and a 1080 by 1920
        // image size; the listener below receives the result.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        //step5:请求广告
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                // The SDK's message is logged and toasted, and then the user moves on without an
                // ad.
                Log.d(TAG, String.valueOf(s));
                showToast(s);
                goToMainActivity();
            }

            @Override
            public void onTimeout() {
                showToast("开屏广告加载超时");
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d(TAG, "开屏广告请求成功");
                // A null ad returns before any navigation; nothing is shown and no listener is
                // attached.
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The ad view is attached only when the view and container exist and the activity
                // is not finishing; otherwise the app navigates at once but still registers the
                // listeners below.
                if (view != null && mSplashContainer != null && !SplashActivity.this.isFinishing()) {
                    // Clears any earlier content so the container holds exactly one ad view.
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                } else {
                    goToMainActivity();
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    // A click only toasts; leaving the splash after a click depends on the onStop
                    // and onResume pair.
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG, "onAdClicked");
                        showToast("开屏广告点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG, "onAdShow");
                        showToast("开屏广告展示");
                    }

                    // Skipping the ad and the ad's own countdown ending both navigate on.
                    @Override
                    public void onAdSkip() {
                        Log.d(TAG, "onAdSkip");
                        showToast("开屏广告跳过");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG, "onAdTimeOver");
                        showToast("开屏广告倒计时结束");
                        goToMainActivity();
                    }
                });
                //（可选）下载类广告设置下载监听器
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    // The download listener is attached only when the ad's interaction type is a
                    // download.
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // Progress callbacks repeat during a download, so this flag limits the
                        // "downloading" toast to the first progress event of this ad.
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName,
                                                     String appName) {
                            if (!hasShow) {
                                showToast("下载中...");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName,
                                                     String appName) {
                            showToast("下载暂停...");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName,
                                                     String appName) {
                            showToast("下载失败...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            showToast("下载完成...");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            showToast("安装完成...");
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 101 is inspected. A result other than PERMISSION_GRANTED means denied.
        // The loop stops at the first denied permission for which the system still offers a
        // rationale.
        if (requestCode == 101) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED && ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    return;
                }
            }
        }
    }

    /**
     * Chooses the next screen from the stored token: for an empty or missing token it opens
     * LoginActivity with the extra type set to "splash"; for any other value it opens
     * MainActivity.
     */
    private void goToMainActivity() {
        if (SPUtils.get(Constants.TOKEN_SP,"").equals("")){
            Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
            intent.putExtra("type","splash");
            startActivity(intent);
            // Finishing removes the splash from the back stack, so Back from the next screen does
            // not return here.
            finish();
        }else{
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Short toast using this activity as the context; each ad event above shows one.
     */
    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
