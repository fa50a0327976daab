/*
 * Drives the home screen of a tree-watering game: it loads the home state from the server, draws
 * water drops, the sapling's growth, badges and counters, and answers taps by posting Kalle
 * requests and showing result dialogs built with CustomDialog. onCreate binds the views, runs the
 * entry flows chosen by the "from" intent extra, and hooks foreground and background events.
 * onResume and most successful actions call initData, which replaces mHomeBean and redraws the
 * screen from it. Fields such as welcomeBackType, welcomeFlag and wateringDoubleType carry state
 * from a dialog, through a rewarded-ad callback, to the request that follows. Request callbacks
 * write to views directly, so initView must have bound them before any response arrives.
 */
package com.cyrelia.dreamwoods.activity;

import android.animation.Animator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.gyf.immersionbar.ImmersionBar;
import com.cyrelia.baselibrary.BaseApplication;
import com.cyrelia.baselibrary.device.UuidFactory;
import com.cyrelia.baselibrary.http.JsonRequestBody;
import com.cyrelia.baselibrary.util.EncryptUtils;
import com.cyrelia.baselibrary.util.SPUtils;
import com.cyrelia.baselibrary.util.ToastUtil;
import com.cyrelia.dreamwoods.AnimManager;
import com.cyrelia.dreamwoods.Constants;
import com.cyrelia.dreamwoods.R;
import com.cyrelia.dreamwoods.bean.FantasyBean;
import com.cyrelia.dreamwoods.bean.HomeBean;
import com.cyrelia.dreamwoods.bean.InitAppBean;
import com.cyrelia.dreamwoods.bean.WaterResult;
import com.cyrelia.dreamwoods.bean.WaterWinning;
import com.cyrelia.dreamwoods.dialog.CustomDialog;
import com.cyrelia.dreamwoods.flutter.EventChannel;
import com.cyrelia.dreamwoods.ttad.TTAd;
import com.cyrelia.dreamwoods.util.AnimalUtil;
import com.cyrelia.dreamwoods.util.DisplayUtils;
import com.cyrelia.dreamwoods.util.FastClickUtil;
import com.cyrelia.dreamwoods.util.PageRouter;
import com.cyrelia.dreamwoods.view.MyHtmlTagHandler;
import com.cyrelia.dreamwoods.view.WaterView;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own click listener: initView registers this activity on the home buttons, and
 * onClick dispatches on the tapped view's id.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Bound in initView to the same view id as iv_home_tree; through this field Glide loads the
     * sapling picture, and through the other field the tree gets its shake animation.
     */
    ImageView ivHomeTree;
    ImageView ivWatering;
    ProgressBar progressBar;
    ImageView iv;
    TextView tvCount;
    TextView tvProcess;
    CountdownView countdownView;
    /**
     * Visible only while the home data reports isIsChecked; initData resets it on every successful
     * refresh.
     */
    TextView red_point;
    TextView task_red_point;
    /**
     * Driven by the stored share date, not by the server: showShareRedPoint shows it and
     * updateShareRedPoint hides it.
     */
    TextView share_red_point;
    TextView tv_dream_amounts_ball;
    /**
     * Receives at most 8 unclaimed drops from initData and reports taps on them through the
     * grab-coin listener that initData installs.
     */
    WaterView waterView;
    TextView tv_fantasy;
    LinearLayout ll_doc_wrap;
    TextView tv_doc;
    LottieAnimationView animationView;
    /**
     * Holds the latest watering reward dialog so the listeners built later in showWatering can
     * dismiss it; each watering that reaches a reward replaces the reference.
     */
    CustomDialog wateringGainResult;
    ImageView iv_home_turntable;
    RelativeLayout rv_turntable;
    ImageView iv_home_tree;
    TextView turntable_red_point;
    /**
     * Hides the watering text bubble 5.5 s after a watering; showWatering cancels a pending timer
     * before it schedules a new one.
     */
    Timer docTimer;
    /**
     * Last successful home-data response. It stays null until the first HOME_DATA request
     * succeeds, which is why the click handlers test it before they read the user or the sapling.
     */
    HomeBean mHomeBean;
    private TTAdNative mTTAdNative;
    TextView time_gain_red_point;
    ImageView iv_home_achievement;
    /**
     * Intent extra read in onCreate: "guide" and "showTree" pick the first-run dialogs, and
     * "guide" also keeps onIntoApp from opening the invite dialog.
     */
    String from;
    boolean isShowBackDialog = false;

    /**
     * Sent as "type" by onWelcomeBackGain: "1" for the plain claim made when a welcome-back dialog
     * is dismissed, "2" after the welcome-back rewarded ad has played.
     */
    String welcomeBackType = "1";
    /**
     * Reset to "0" before each watering request and sent with it as doubleType; showWatering sets
     * it to "1" just before it builds a reward dialog.
     */
    String wateringDoubleType = "0";
    Boolean animationEndFlag = false;
    String waterId = "";
    /**
     * Local copy of the user's fantasy value. Each home-data response resets it, and the end of a
     * drop's animation adds that drop's value, so the label rises before the server total is
     * loaded again.
     */
    int fantasyCount = 0;
    /**
     * Number of drops on screen, at most 8. Each successful claim subtracts one, and reaching 0
     * starts a full reload with new drop views; e.g. with 3 drops, the third successful claim
     * brings it to 0 and calls initData(true).
     */
    int totalFantasyAmount = 0;
    boolean refreshWaterView = true;
    String authStatus = "-1";
    int signWatchVideoRemainTimes = 0;

    /**
     * Set to 1 when the welcome-back ad reward succeeds, so the dismiss listener that runs next
     * skips the 20g claim; onIntoApp puts it back to 0 on each successful response.
     */
    int welcomeFlag = 0;

    /**
     * The order of steps matters: initView binds the views before checkAuth, initData and the
     * other requests are sent, because their callbacks write to those views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // May be null when the activity is started without the extra; every comparison puts the
        // literal first, so null simply matches no flow.
        from = getIntent().getStringExtra("from");

        EventChannel.initEventChannel(this);

        Log.d("LoginClasss>>>>>>",
                LoginActivity.class.getName() + ">>>>> Log.d(\"imei>>>>>>\",EncryptUtils.encoderByMd5(UuidFactory.getIMEI(this)));");
        Log.d("imei>>>>>>", EncryptUtils.encoderByMd5(UuidFactory.getIMEI(this)));
        initView();
        checkAuth();
        // checkAuth runs the guide flow; showGuide is left only "showTree" to handle.
        if ("showTree".equals(from)) {
            showGuide();
        }
        // initData(true) builds the drop views as well; Android calls onResume after onCreate, and
        // onResume calls initData(true) again, so a fresh start sends the home request twice.
        initData(true);
        getFantasyList();
        onIntoApp();
        // Decides the share badge from the stored day alone, with no request.
        showShareRedPoint();

        //回到前台时重新请求进入app接口，弹出回归弹框
        BaseApplication.getInstance().getAppBackFrontStatus(new BaseApplication.OnAppStatusListener() {
            @Override
            public void onFront() {
                onIntoApp();
            }

            @Override
            public void onBack() {
                // Going to the background only notifies the server with a BACK_APP request that
                // has no parameters; the response changes nothing on this screen.
                JsonRequestBody jsonRequestBody = new JsonRequestBody();
                Kalle.post(Constants.BACK_APP).body(jsonRequestBody.getRequestBody()).perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        response.isSucceed();
                    }
                });
            }
        });
    }

    /**
     * Posts INTO_APP and, on success, may open the invite dialog, stores the channel switch status
     * and the ad codes, then picks one of three welcome-back dialogs from isHelpedComeIn and
     * receiveState. A failed response changes nothing, and the method runs again on each return to
     * the foreground, so the dialogs can show again.
     */
    public void onIntoApp() {
        JsonRequestBody jsonRequestBody = new JsonRequestBody();
        Kalle.post(Constants.INTO_APP).body(jsonRequestBody.getRequestBody()).perform(new SimpleCallback<InitAppBean>() {
            @Override
            public void onResponse(SimpleResponse<InitAppBean, String> response) {
                if (response.isSucceed()) {
                    // Reset before any dialog is built, so a reward flag left from an earlier
                    // welcome-back round cannot suppress this round's dismiss claim.
                    welcomeFlag = 0;
                    InitAppBean initAppBean = response.succeed();
                    // remindStatus 1 opens the invite dialog, except on the guide entry.
                    if (initAppBean.getRemindStatus() == 1) {
                        if (!"guide".equals(from)) {
                            showInventDialog();
                        }
                    }
                    // Stored as text such as "1" or "0"; checkAuth compares it with "1", and
                    // initData writes it again on each refresh.
                    SPUtils.put(Constants.STORE_AUTH, "" + initAppBean.getChannelConfig().getChannelSwitchStatus());

                    // Copies the code of each known ad key into preferences under that same key
                    // constant; keys not listed are skipped, and if a key appears twice the later
                    // code wins. The same constants are later passed to TTAd.showRewardAD.
                    for (int i = 0; i < initAppBean.getAdvConfigList().size(); i++) {

                        if (initAppBean.getAdvConfigList().get(i).getAdvKey().equals(Constants.DREAMFORESTOPENSCREENADVERTISING)) {
                            SPUtils.put(Constants.DREAMFORESTOPENSCREENADVERTISING, initAppBean.getAdvConfigList().get(i).getAdvCode());
                        } else if (initAppBean.getAdvConfigList().get(i).getAdvKey().equals(Constants.POPUPAD1DREAMLANDPOPUPAD1)) {
                            SPUtils.put(Constants.POPUPAD1DREAMLANDPOPUPAD1, initAppBean.getAdvConfigList().get(i).getAdvCode());
                        } else if (initAppBean.getAdvConfigList().get(i).getAdvKey().equals(Constants.POPUPAD2DREAMLANDPOPUPAD2)) {
                            SPUtils.put(Constants.POPUPAD2DREAMLANDPOPUPAD2, initAppBean.getAdvConfigList().get(i).getAdvCode());
                        } else if (initAppBean.getAdvConfigList().get(i).getAdvKey().equals(Constants.WATERINGDOUBLEREDPORTRAITFORESTOFDREAMSWATERINGDOUBLEINCENTIVEVIDEO)) {
                            SPUtils.put(Constants.WATERINGDOUBLEREDPORTRAITFORESTOFDREAMSWATERINGDOUBLEINCENTIVEVIDEO, initAppBean.getAdvConfigList().get(i).getAdvCode());
                        } else if (initAppBean.getAdvConfigList().get(i).getAdvKey().equals(Constants.SUPPLEMENTARYMOTIVATIONALVIDEOPORTRAITFORESTOFDREAMSSUPPLEMENTARYMOTIVATIONALVIDEO)) {
                            SPUtils.put(Constants.SUPPLEMENTARYMOTIVATIONALVIDEOPORTRAITFORESTOFDREAMSSUPPLEMENTARYMOTIVATIONALVIDEO, initAppBean.getAdvConfigList().get(i).getAdvCode());
                        } else if (initAppBean.getAdvConfigList().get(i).getAdvKey().equals(Constants.TURNTABLENUMBEREXCITATIONVIDEOPORTRAITFORESTOFDREAMSTURNTABLEEXCITATIONVIDEO)) {
                            SPUtils.put(Constants.TURNTABLENUMBEREXCITATIONVIDEOPORTRAITFORESTOFDREAMSTURNTABLEEXCITATIONVIDEO, initAppBean.getAdvConfigList().get(i).getAdvCode());
                        } else if (initAppBean.getAdvConfigList().get(i).getAdvKey().equals(Constants.WELCOMEBACKTOINSPIRATIONVIDEOPORTRAITFORESTOFDREAMSRETURNTODROPLETINSPIRATIONVIDEO)) {
                            SPUtils.put(Constants.WELCOMEBACKTOINSPIRATIONVIDEOPORTRAITFORESTOFDREAMSRETURNTODROPLETINSPIRATIONVIDEO, initAppBean.getAdvConfigList().get(i).getAdvCode());
                        } else if (initAppBean.getAdvConfigList().get(i).getAdvKey().equals(Constants.HOURLYINCENTIVEVIDEOPORTRAITFORESTOFDREAMSHOURLYINCENTIVEVIDEO)) {
                            SPUtils.put(Constants.HOURLYINCENTIVEVIDEOPORTRAITFORESTOFDREAMSHOURLYINCENTIVEVIDEO, initAppBean.getAdvConfigList().get(i).getAdvCode());
                        } else if (initAppBean.getAdvConfigList().get(i).getAdvKey().equals(Constants.MISSIONCENTERMOTIVATIONVIDEOPORTRAITFORESTOFDREAMSMISSIONCENTERMOTIVATIONVIDEO)) {
                            SPUtils.put(Constants.MISSIONCENTERMOTIVATIONVIDEOPORTRAITFORESTOFDREAMSMISSIONCENTERMOTIVATIONVIDEO, initAppBean.getAdvConfigList().get(i).getAdvCode());
                        }
                    }
                    // isHelpedComeIn 0 with receiveState 1 gets the normal dialog; a nonzero
                    // isHelpedComeIn gets the helped dialog when receiveState is 1 and the helpup
                    // dialog otherwise; isHelpedComeIn 0 with any other receiveState shows no
                    // dialog.
                    if (initAppBean.getIsHelpedComeIn() == 0) {
                        if (initAppBean.getReceiveState() == 1) {
                            final CustomDialog welcomebackNormalDialog = new CustomDialog.Builder(MainActivity.this).setWidthDP(300)
                                    .setHeightDP(440).setDialogPosition(Gravity.CENTER).
                                            view(R.layout.dialog_welcomeback_normal).build();
                            // The close button shows a 20g toast; the claim itself is made by the
                            // dismiss listener that follows.
                            welcomebackNormalDialog.getDialogView().findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    welcomebackNormalDialog.dismiss();
                                    ToastUtil.toast("恭喜获取20g");
                                }
                            });
                            // The plain 20g claim is made here, on dismiss, whatever closed the
                            // dialog; only welcomeFlag 1, set by the ad path, skips it.
                            welcomebackNormalDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    if (welcomeFlag != 1) {
                                        welcomeBackType = "1";
                                        onWelcomeBackGain(20);
                                    }
                                }
                            });
                            Button btnconfirm = welcomebackNormalDialog.getDialogView().findViewById(R.id.confirm);
                            btnconfirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The confirm button plays the welcome-back rewarded ad;
                                    // nothing is claimed unless the ad reports success.
                                    TTAd.showRewardAD(MainActivity.this, Constants.WELCOMEBACKTOINSPIRATIONVIDEOPORTRAITFORESTOFDREAMSRETURNTODROPLETINSPIRATIONVIDEO, new TTAd.LoadCallBack() {
                                        @Override
                                        public void success() {
                                            // welcomeFlag is set before dismiss() so the dismiss
                                            // listener sees 1 and skips the plain claim, and
                                            // welcomeBackType is set to "2" before
                                            // onWelcomeBackGain reads it. Doing either after its
                                            // call would send the plain claim or the wrong type.
                                            welcomeFlag = 1;
                                            welcomeBackType = "2";
                                            welcomebackNormalDialog.dismiss();
                                            onWelcomeBackGain(40);
                                        }
                                    });
                                }
                            });

                            //获取观看广告的次数
                            JsonRequestBody jsonRequestBody = new JsonRequestBody();
                            // Fills the remaining-views text once the count arrives; when
                            // surplusTime is 0 only the confirm button's label changes.
                            Kalle.post(Constants.GAIN_CAN_WATCH_COUNT).body(jsonRequestBody.getRequestBody()).perform(new SimpleCallback<Map>() {
                                @Override
                                public void onResponse(SimpleResponse<Map, String> response) {
                                    if (response.isSucceed()) {
                                        TextView textView = welcomebackNormalDialog.getDialogView().findViewById(R.id.tv_left);
                                        Map map = response.succeed();
                                        textView.setText(map.get("text") + "");
                                        if ((int) map.get("surplusTime") == 0) {
                                            btnconfirm.setText("确定");
                                        }
                                    }
                                }
                            });
                            // The dialog opens right after its listeners are set and the count
                            // request is sent, so the count text can arrive while it is already
                            // visible.
                            welcomebackNormalDialog.show();
                        }
                    } else {
                        if (initAppBean.getReceiveState() == 1) {
                            // For a user who came in through a friend's help: the server's water
                            // value appears twice, as the gram label and inside the HTML message,
                            // where it is set in red small type.
                            final CustomDialog welcomebackDialog = new CustomDialog.Builder(MainActivity.this).setWidthDP(300).setHeightDP(500).setDialogPosition(Gravity.CENTER).view(R.layout.dialog_welcomeback).build();
                            TextView tvWatering = welcomebackDialog.getDialogView().findViewById(R.id.tv_watering);
                            TextView tvWelcome = welcomebackDialog.getDialogView().findViewById(R.id.tv_welcomeback);
                            TextView tvLeft = welcomebackDialog.getDialogView().findViewById(R.id.tv_left);
                            tvWatering.setText(initAppBean.getWaterValue() + "g");
                            tvWelcome.setText(Html.fromHtml("帮好友助力成功，赠送您<font color='#FF0000'><small>"+ initAppBean.getWaterValue() +"</small></font>g水滴别忘了您的小树在等您浇水，还有现金红包在等你呦～" ));
                            // getVideoLeftCount writes the remaining-views text into tvLeft when
                            // its own request succeeds.
                            getVideoLeftCount(tvLeft);
                            welcomebackDialog.show();
                            JsonRequestBody jsonRequestBody = new JsonRequestBody();
                            Kalle.post(Constants.GAIN_CAN_WATCH_COUNT).body(jsonRequestBody.getRequestBody()).perform(new SimpleCallback<Map>() {
                                @Override
                                public void onResponse(SimpleResponse<Map, String> response) {
                                    Map map = response.succeed();
                                }
                            });
                            // Same rule as the normal dialog: unless the ad reward has set
                            // welcomeFlag, closing this dialog claims the plain 20g reward with
                            // type "1".
                            welcomebackDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    if (welcomeFlag != 1) {
                                        welcomeBackType = "1";
                                        onWelcomeBackGain(20);
                                    }
                                }
                            });
                            welcomebackDialog.getDialogView().findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TTAd.showRewardAD(MainActivity.this, Constants.WELCOMEBACKTOINSPIRATIONVIDEOPORTRAITFORESTOFDREAMSRETURNTODROPLETINSPIRATIONVIDEO, new TTAd.LoadCallBack() {
                                        @Override
                                        public void success() {
                                            // The type is set before the claim and the flag before
                                            // dismiss, for the same reasons as in the normal
                                            // dialog; moving dismiss() earlier would let the
                                            // listener send the plain claim as well.
                                            welcomeBackType = "2";
                                            welcomeFlag = 1;
                                            welcomebackDialog.dismiss();
                                            onWelcomeBackGain(40);
                                        }
                                    });
                                }
                            });
                        } else {
                            // Shown when the user was helped in but receiveState is not 1; it only
                            // has a close button and makes no claim.
                            CustomDialog helpupWelcomeDialog = new CustomDialog.Builder(MainActivity.this)
                                    .setWidthDP(300).setHeightDP(440).setDialogPosition(Gravity.CENTER).
                                            view(R.layout.dialog_welcomeback_helpup_untime).build();
                            helpupWelcomeDialog.show();
                            helpupWelcomeDialog.getDialogView().findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    helpupWelcomeDialog.dismiss();
                                }
                            });
                        }

                    }
                }
            }
        });
    }

    /**
     * amount 20：20g奖励，40：40g奖励
     *
     * @param amount
     */
    public void onWelcomeBackGain(int amount) {
        JsonRequestBody jsonRequestBody = new JsonRequestBody();
        // The server is told which reward to grant by welcomeBackType ("1" or "2"), not by
        // amount. Callers must set that field before calling. The amount parameter only picks what
        // is shown: 20 gives a toast, anything else gives a dialog.
        jsonRequestBody.params("type", welcomeBackType);
        Kalle.post(Constants.WELCOME_BACK_GAIN).body(jsonRequestBody.getRequestBody()).perform(new SimpleCallback<InitAppBean>() {
            @Override
            public void onResponse(SimpleResponse<InitAppBean, String> response) {
                // A granted claim of 20 only gives a toast. Any other amount opens a dialog showing
                // that amount in grams. A failed claim shows neither.
                if (response.isSucceed()) {
                    if (amount == 20) {
                        ToastUtil.toast("恭喜获得20g水滴");
                    } else {
                        final CustomDialog customDialog = new CustomDialog.Builder(MainActivity.this).setWidthDP(322).setHeightDP(427).setDialogPosition(Gravity.CENTER).
                                view(R.layout.dialog_trun_gain_water).build();
                        customDialog.show();
                        TextView value = customDialog.getDialogView().findViewById(R.id.tv_watering);
                        value.setText(amount + "g");
                        customDialog.show();
                        customDialog.getDialogView().findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                customDialog.dismiss();
                            }
                        });
                        customDialog.getDialogView().findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                customDialog.dismiss();
                            }
                        });

                    }
                }
                // Runs whether or not the claim succeeded and keeps the current drop views, so the
                // water count and badges catch up with the server either way.
                initData(false);
            }
        });
    }


    /**
     * Delegates to HomeDialogHelper with this activity as the context.
     */
    public void showInventDialog() {
        HomeDialogHelper.showInventDialog(this);
    }

    /**
     * Acts only on the guide entry: it requests the new-user award, then shows the tree dialog,
     * with its tips row when the channel switch status is 1. A stored "1" shows it at once; an
     * empty or other stored value is checked again through INTO_APP, which stores the fresh status
     * first. If that request fails, no tree dialog appears.
     */
    public void checkAuth() {
        if ("guide".equals(from)) {
            JsonRequestBody jsonRequestBody = new JsonRequestBody();
            // The award response is not read here; only the request is sent.
            Kalle.post(Constants.GAIN_NEW_AWARD).body(jsonRequestBody.getRequestBody()).perform(new SimpleCallback<String>() {
                @Override
                public void onResponse(SimpleResponse<String, String> response) {
                }
            });

            // STORE_AUTH holds the channel switch status as text; the default is returned when
            // nothing has been stored yet.
            String auth = (String) SPUtils.get(Constants.STORE_AUTH, "");
            if ("".equals(auth)) {
                JsonRequestBody jsonRequestBody_auth = new JsonRequestBody();
                Kalle.post(Constants.INTO_APP).body(jsonRequestBody_auth.getRequestBody()).perform(new SimpleCallback<InitAppBean>() {
                    @Override
                    public void onResponse(SimpleResponse<InitAppBean, String> response) {
                        if (response.isSucceed()) {

                            InitAppBean initAppBean = response.succeed();

                            SPUtils.put(Constants.STORE_AUTH, "" + initAppBean.getChannelConfig().getChannelSwitchStatus());

                            if (1 == initAppBean.getChannelConfig().getChannelSwitchStatus()) {
                                showTree(true);
                            } else {
                                showTree(false);
                            }
                        }
                    }
                });

            } else if ("1".equals(auth)) {

                showTree(true);
            } else {
                JsonRequestBody jsonRequestBody_auth = new JsonRequestBody();
                Kalle.post(Constants.INTO_APP).body(jsonRequestBody_auth.getRequestBody()).perform(new SimpleCallback<InitAppBean>() {
                    @Override
                    public void onResponse(SimpleResponse<InitAppBean, String> response) {
                        if (response.isSucceed()) {

                            InitAppBean initAppBean = response.succeed();

                            SPUtils.put(Constants.STORE_AUTH, "" + initAppBean.getChannelConfig().getChannelSwitchStatus());

                            if (1 == initAppBean.getChannelConfig().getChannelSwitchStatus()) {
                                showTree(true);
                            } else {
                                showTree(false);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds the screen-wide guide tree dialog; auth reveals its tips row. Closing it opens the
     * 60g gift dialog at once, while the sapling button opens the Flutter store page and asks
     * showNewWaterDialog to open the same gift dialog one second later.
     */
    public void showTree(boolean auth) {
        final CustomDialog treeDialog = new CustomDialog.Builder(MainActivity.this)
                .setWidthDP(DisplayUtils.getScreenWidthDP(this)).setHeightDP(420).setDialogPosition(Gravity.CENTER).
                        view(R.layout.activity_guide_tree).build();
        treeDialog.getDialogView().findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                treeDialog.dismiss();
                showGainWaterDialog();
            }
        });
        if (auth) {
            LinearLayout showTips = treeDialog.getDialogView().findViewById(R.id.ll_show_tips);
            showTips.setVisibility(View.VISIBLE);
        }
        treeDialog.getDialogView().findViewById(R.id.btn_spaling).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                treeDialog.dismiss();
                PageRouter.openPageByUrl(MainActivity.this, "xy://flutter/store", null);
                showNewWaterDialog();

            }
        });
        treeDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Two first-run flows. For "guide" it requests the new-user award amount and shows a withdraw
     * dialog whose button opens the Flutter "authentic" page and then a tree dialog; for
     * "showTree" it shows the tree dialog directly. Any other value of from does nothing.
     */
    public void showGuide() {
        if ("guide".equals(from)) {
            JsonRequestBody jsonRequestBody = new JsonRequestBody();
            Kalle.post(Constants.GAIN_NEW_AWARD).body(jsonRequestBody.getRequestBody()).perform(new SimpleCallback<String>() {
                @Override
                public void onResponse(SimpleResponse<String, String> response) {
                    // A failed award request shows nothing, so the withdraw dialog and the tree
                    // dialog after it do not appear.
                    if (response.isSucceed()) {
                        String number = response.succeed();
                        // Route parameters for the Flutter page: the entry source and the awarded
                        // amount, passed on exactly as the server returned it.
                        Map<String, String> maps = new HashMap<String, String>();
                        maps.put("from", "guide");
                        maps.put("amount", number);
                        CustomDialog guideWithdrawDialog = new CustomDialog.Builder(MainActivity.this)
                                .setWidthDP(290).setHeightDP(290).setDialogPosition(Gravity.CENTER).
                                        view(R.layout.activity_guide_money).build();

                        guideWithdrawDialog.getDialogView().findViewById(R.id.btn_withdraw).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PageRouter.openPageByUrl(MainActivity.this, "xy://flutter/authentic", maps);
                                guideWithdrawDialog.dismiss();
                                // Unlike the dialog in showTree, this tree dialog is 290dp wide,
                                // has no close handler and opens no gift dialog after the store
                                // page.
                                CustomDialog treeDialog = new CustomDialog.Builder(MainActivity.this)
                                        .setWidthDP(290).setHeightDP(400).setDialogPosition(Gravity.CENTER).
                                                view(R.layout.activity_guide_tree).build();
                                treeDialog.getDialogView().findViewById(R.id.btn_spaling).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        PageRouter.openPageByUrl(MainActivity.this, "xy://flutter/store", null);
                                    }
                                });
                                treeDialog.show();
                            }
                        });
                        guideWithdrawDialog.show();
                    }
                }
            });
        } else if ("showTree".equals(from)) {
            // Same 290dp tree dialog as in the guide flow; its sapling button only opens the store
            // page.
            CustomDialog treeDialog = new CustomDialog.Builder(MainActivity.this)
                    .setWidthDP(290).setHeightDP(400).setDialogPosition(Gravity.CENTER).
                            view(R.layout.activity_guide_tree).build();
            treeDialog.getDialogView().findViewById(R.id.btn_spaling).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageRouter.openPageByUrl(MainActivity.this, "xy://flutter/store", null);
                }
            });
            treeDialog.show();
        }
    }

    /**
     * 刷新看广告领取水滴,领取水滴的次数
     *
     * @param textView
     */
    public void getVideoLeftCount(final TextView textView) {
        if (textView != null) {
            JsonRequestBody jsonRequestBody = new JsonRequestBody();
            Kalle.post(Constants.GAIN_CAN_WATCH_COUNT).body(jsonRequestBody.getRequestBody()).perform(new SimpleCallback<Map>() {
                @Override
                public void onResponse(SimpleResponse<Map, String> response) {
                    if (response.isSucceed()) {
                        Map map = response.succeed();
                        textView.setText(map.get("text") + "");
                    }
                }
            });
        }
    }

    public void getFantasyList() {
        JsonRequestBody jsonRequestBody = new JsonRequestBody();
        Kalle.post(Constants.GAIN_FANTASY_LIST).body(jsonRequestBody.getRequestBody()).perform(new SimpleCallback<List<FantasyBean>>() {
            @Override
            public void onResponse(SimpleResponse<List<FantasyBean>, String> response) {
                if (response.isSucceed()) {
                    List<FantasyBean> list = response.succeed();
                }
            }
        });
    }

    /**
     * Reloads the home state from HOME_DATA and redraws the screen from it: drops, badges,
     * channel-gated buttons, sapling progress, the free-water countdown and the water count.
     * refreshWater false keeps the current drop views while everything else still updates. A
     * failed response leaves both the screen and mHomeBean as they were.
     */
    public void initData(boolean refreshWater) {

        // This request body is captured by the drop listener below, and each drop claim sets its
        // "time" param on this same object before posting.
        JsonRequestBody jsonRequestBody = new JsonRequestBody();
        Kalle.post(Constants.HOME_DATA).body(jsonRequestBody.getRequestBody()).perform(new SimpleCallback<HomeBean>() {
            @Override
            public void onResponse(SimpleResponse<HomeBean, String> response) {

                if (response.isSucceed()) {

                    mHomeBean = response.succeed();

                    List<HomeBean.UnaccalimedModelsBean> basketinfo = mHomeBean.getUnaccalimedModels();
                    // Shows at most the first 8 drops; e.g. 11 unclaimed gives 8 views and a
                    // totalFantasyAmount of 8, and the others cannot appear before a later reload.
                    if (basketinfo.size() > 8) {
                        basketinfo = basketinfo.subList(0, 8);
                    }

                    totalFantasyAmount = basketinfo.size();
                    fantasyCount = mHomeBean.getUser().getFantasyValue();
                    if (refreshWater)
                        waterView.setWaters(basketinfo);

                    // The turntable badge shows only for turntableState 1.
                    turntable_red_point.setVisibility(mHomeBean.getTurntableState() == 1?View.VISIBLE:View.GONE);

                    // Channel switch 0 hides the achievement and turntable entries and any other
                    // value shows them; the status is also stored for checkAuth.
                    SPUtils.put(Constants.STORE_AUTH, "" + mHomeBean.getChannelConfig().getChannelSwitchStatus());
                    if (mHomeBean.getChannelConfig().getChannelSwitchStatus() == 0) {
                        iv_home_achievement.setVisibility(View.GONE);
                        iv_home_turntable.setVisibility(View.GONE);
                        rv_turntable.setVisibility(View.GONE);
                    } else {
                        iv_home_achievement.setVisibility(View.VISIBLE);
                        iv_home_turntable.setVisibility(View.VISIBLE);
                        rv_turntable.setVisibility(View.VISIBLE);
                    }

                    red_point.setVisibility(mHomeBean.isIsChecked() ? View.VISIBLE : View.GONE);

                    //首页 任务中心按钮红点
                    task_red_point.setVisibility(mHomeBean.isIsDayTaskFinish() ? View.VISIBLE : View.GONE);

                    // Installed again on each successful refresh. A tap hides the drop at once,
                    // starts an AnimManager animation from the drop view to the fantasy label, and
                    // claims the drop on the server.
                    waterView.setGrabCoinListener(new WaterView.OnCoinClickListener() {
                        @Override
                        public void onClick(HomeBean.UnaccalimedModelsBean bean, View view) {
                            //抓取梦幻币
                            view.setVisibility(View.GONE);

                            AnimManager manager = new AnimManager.Builder().with(MainActivity.this)
                                    .startView(view)
                                    .endView(tv_fantasy)
                                    .build();
                            manager.startAnim();
                            // When the animation ends the drop's value is added locally; e.g. a
                            // label at 120 and a drop worth 5 shows 125 before any reload.
                            manager.setOnAnimListener(new AnimManager.AnimListener() {
                                @Override
                                public void setAnimBegin(AnimManager animManager) {
                                }

                                @Override
                                public void setAnimEnd(AnimManager animManager) {
                                    fantasyCount = fantasyCount +bean.getValue();
                                    tv_fantasy.setText(fantasyCount + "");
                                }
                            });

                            // The server identifies the drop by its unclaimed time; there is no
                            // drop id in the request.
                            jsonRequestBody.params("time", bean.getUnaccalimedTime());
                            Kalle.post(Constants.GAIN_DREAM_AMOUNT).body(jsonRequestBody.getRequestBody()).perform(new SimpleCallback<WaterResult>() {
                                @Override
                                public void onResponse(SimpleResponse<WaterResult, String> response) {
                                    if (response.isSucceed()) {

                                        // Only successful claims count down, so after a failed
                                        // claim the count stays above 0 and no automatic reload
                                        // follows.
                                        totalFantasyAmount--;
                                        if (totalFantasyAmount == 0) {
                                            initData(true);
                                        }
                                    }
                                }
                            });
                        }
                    });

                    // Shows the server total; a drop animation that ends later adds to
                    // fantasyCount, which this response has just reset.
                    tv_fantasy.setText(mHomeBean.getUser().getFantasyValue() + "");

                    // With a sapling, the tree, bar and text are shown and the bar takes the
                    // percentage cut to an int. Channel 0 builds the text locally from 100 minus
                    // the current percentage, e.g. 65 leaves 35; any other status uses the
                    // server's text.
                    if (mHomeBean != null && mHomeBean.getSaplingDetail() != null) {
                        progressBar.setVisibility(View.VISIBLE);
                        ivHomeTree.setVisibility(View.VISIBLE);
                        tvProcess.setVisibility(View.VISIBLE);
                        Glide.with(MainActivity.this).load(mHomeBean.getSaplingDetail().getSaplingPic()).into(ivHomeTree);
                        progressBar.setProgress((int) mHomeBean.getSaplingDetail().getNowPercentage100());
                        tvProcess.setText(mHomeBean.getChannelConfig().getChannelSwitchStatus() == 0 ? "再浇水" + (100 - mHomeBean.getSaplingDetail().getNowPercentage100()) + "%即可获得神秘大礼包" : mHomeBean.getSaplingDetail().getText());

                    } else {
                        // Without a sapling the bar drops to 0, the tree image is hidden but keeps
                        // its space, and the text points the user to the store.
                        progressBar.setProgress(0);
                        ivHomeTree.setVisibility(View.INVISIBLE);
                        tvProcess.setText("去到商城选一棵树种上吧");
                    }

                    //倒计时
                    if (mHomeBean != null && mHomeBean.getWaterTime() != 0) {
                        countdownView.setVisibility(View.VISIBLE);
                        time_gain_red_point.setVisibility(View.GONE);
                        countdownView.start(mHomeBean.getWaterTime() * 1000);//毫秒
                        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                            @Override
                            public void onEnd(CountdownView cv) {
                                initData(false);
                            }
                        });
                    } else {
                        countdownView.setVisibility(View.GONE);
                        time_gain_red_point.setVisibility(View.VISIBLE);
                    }

                    // The water count in grams; onClick lowers this label by 20 before the
                    // watering response arrives, and this line writes the server value back on the
                    // next refresh.
                    if (mHomeBean != null && mHomeBean.getUser() != null)
                        tvCount.setText(mHomeBean.getUser().getWaterValue() + "g");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Binds every view the callbacks use and registers this activity as their click listener; it
     * must run before any request is sent, because the callbacks use these fields without null
     * checks.
     */
    public void initView() {

        // Sets light status-bar icons through ImmersionBar.
        ImmersionBar.with(this).statusBarDarkFont(false).init();

        findViewById(R.id.fl_watering).setOnClickListener(this);
        iv_home_turntable = findViewById(R.id.iv_home_turntable);
        iv_home_turntable.setOnClickListener(this);
        findViewById(R.id.iv_home_invent).setOnClickListener(this);
        findViewById(R.id.iv_home_sapling).setOnClickListener(this);
        iv_home_tree = findViewById(R.id.iv_home_tree);
        iv_home_tree.setOnClickListener(this);
        rv_turntable = findViewById(R.id.rv_turntable);
        findViewById(R.id.iv_home_usercenter).setOnClickListener(this);
        findViewById(R.id.iv_home_ranking).setOnClickListener(this);
        findViewById(R.id.iv_home_helpup).setOnClickListener(this);
        findViewById(R.id.iv_taskcenter).setOnClickListener(this);
        findViewById(R.id.iv_home_signin).setOnClickListener(this);
        findViewById(R.id.iv_home_welfare).setOnClickListener(this);
        findViewById(R.id.iv_home_howtoplay).setOnClickListener(this);
        animationView = findViewById(R.id.lottie_watering);
        turntable_red_point = findViewById(R.id.turntable_red_point);
        iv_home_achievement = findViewById(R.id.iv_home_achievement);
        time_gain_red_point = findViewById(R.id.time_gain_red_point);
        iv_home_achievement.setOnClickListener(this);
        red_point = findViewById(R.id.red_point);
        task_red_point = findViewById(R.id.task_red_point);
        share_red_point = findViewById(R.id.share_red_point);
        waterView = findViewById(R.id.wv_frame);
        ll_doc_wrap = findViewById(R.id.ll_doc_wrap);
        tv_doc = findViewById(R.id.tv_doc);
        tv_fantasy = findViewById(R.id.tv_fantasy);
        tvCount = findViewById(R.id.tv_count);
        // Same view id as iv_home_tree above, so both fields hold the same view and its click
        // listener is set twice to this activity.
        ivHomeTree = findViewById(R.id.iv_home_tree);
        countdownView = findViewById(R.id.tv_remain_time);
        ivHomeTree.setOnClickListener(this);
        ivWatering = findViewById(R.id.iv_watering);
        ivWatering.setOnClickListener(this);
        progressBar = findViewById(R.id.pb_tree);
        tvProcess = findViewById(R.id.tv_process);
        findViewById(R.id.fl_dream_wrap).setOnClickListener(this);
        findViewById(R.id.iv_home_gain).setOnClickListener(this);
    }

    /**
     * Plays the tree animation resource with its duration forced to 50 ms; setFillBefore keeps the
     * starting transformation applied until the animation begins.
     */
    private void treeAnimation(ImageView mImageView) {

        Animation mAnimation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.tree_animation);

        mAnimation.setFillBefore(true);
        mAnimation.setDuration(50);

        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mImageView.startAnimation(mAnimation);
    }

    /**
     * Runs one watering sequence: it plays the Lottie watering animation with a text bubble, fades
     * the bubble out after 5.5 s, and 2 s after the start shows the outcome. A finished tree opens
     * the lucky wheel, type -1 shows nothing, and types 1 water, 2 fantasy value and 3 red packet
     * open a reward dialog. times and timeText matter only for type 3: times 0 makes the confirm
     * button a plain close, and any other count offers an ad that doubles the packet.
     */
    public void showWatering(WaterResult waterResult, int times, String timeText) {
        animationEndFlag = true;
        // The bubble shows a random line of text supplied by the watering result.
        tv_doc.setText(waterResult.getWateringRewardModel().getRandomTxt());
        // Loads the watering.json asset with its images from the images/ folder and plays it once
        // at 0.7 speed.
        animationView.setAnimation("watering.json");
        animationView.loop(false);
        animationView.setImageAssetsFolder("images/");
        animationView.setSpeed(0.7f);
        animationView.setVisibility(View.VISIBLE);
        animationView.playAnimation();


        ll_doc_wrap.setVisibility(View.VISIBLE);

        // Cancels the bubble timer of an earlier watering so that it cannot fade out this
        // watering's bubble early.
        if (docTimer != null) {
            docTimer.cancel();
        }
        docTimer = new Timer();
        TimerTask docTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // TimerTask runs on the timer's background thread, so the 500 ms fade-out
                        // is posted to the UI thread; cancelling the timer afterwards ends that
                        // thread.
                        AnimalUtil.showAndHiddenAnimation(ll_doc_wrap, AnimalUtil.AnimationState.STATE_HIDDEN, 500);
                        docTimer.cancel();
                    }
                });
            }
        };
        // The bubble starts fading 5500 ms after this watering and is gone about 500 ms later.
        docTimer.schedule(docTask, 5500);

        //浇水动画开始2秒后弹出奖励结果
        Timer resultTimer = new Timer();
        resultTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // A one-shot timer: its thread ends here instead of lingering.
                resultTimer.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // A finished tree takes precedence: the lucky-wheel dialog gets the wheel
                        // data and the warning id, and no reward dialog follows.
                        if (waterResult.getWateringRewardModel().isTreeIsFinished()) {
                            Log.d("onAnimalEnd", "111>>>>>>");
                            HomeDialogHelper.showLuckPanTreeDialog(MainActivity.this,waterResult.getWateringRewardModel().getTurntableDatas(),waterResult.getWateringRewardModel().getWarningId());
                            return;
                        }

                        // Type -1 means no reward to show. wateringDoubleType is then left at "0".
                        if(waterResult.getWateringRewardModel().getType() == -1 ){
                            return;
                        }
                        wateringDoubleType = "1";

                        // The type picks the layout as an array index: 1, 2 and 3 map to entries
                        // 0, 1 and 2, so type 2 gives dialog_watering_award_dream.
                        wateringGainResult =
                                new CustomDialog.Builder(MainActivity.this).
                                        setWidthDP(300).setHeightDP(460).setDialogPosition(Gravity.CENTER).view(new int[]{R.layout.dialog_watering_award, R.layout.dialog_watering_award_dream, R.layout.dialog_watering_redpack}[waterResult.getWateringRewardModel().getType() - 1]).build();

                        wateringGainResult.show();
                        TextView value = wateringGainResult.getDialogView().findViewById(R.id.tv_value);
                        TextView tv_result = wateringGainResult.getDialogView().findViewById(R.id.tv_result);

                        // Red packets are shown in yuan; the custom myfont tag sets size and
                        // colour through MyHtmlTagHandler, since the framework's Html does not
                        // apply those attributes itself.
                        if (waterResult.getWateringRewardModel().getType() == 3) {

                            value.setText(Html.fromHtml("<myfont  size='36px'>" + waterResult.getWateringRewardModel().getValue() + "</myfont>" +
                                    "<myfont  size='32px'>" + "元" + "</myfont>", null, new MyHtmlTagHandler("myfont")));
                            tv_result.setText(Html.fromHtml("恭喜获得<myfont color='#FFD77B' size='48px'>" + waterResult.getWateringRewardModel().getValue() + "</myfont>元红包", null, new MyHtmlTagHandler("myfont")));
                            TextView tv_times = wateringGainResult.getDialogView().findViewById(R.id.tv_times);
                            ImageView ivWatchVideo = wateringGainResult.getDialogView().findViewById(R.id.iv_watchvideo);
                            TextView tvConfirm = wateringGainResult.getDialogView().findViewById(R.id.tv_confirm);

                            tv_times.setText(timeText);
                            // times 0 hides the watch-video icon and relabels the button as a
                            // plain confirm; any other count shows the icon and the doubling
                            // label.
                            if (times == 0) {
                                tvConfirm.setText("确定");
                                ivWatchVideo.setVisibility(View.GONE);
                            } else {
                                ivWatchVideo.setVisibility(View.VISIBLE);
                                tvConfirm.setText("观看视频翻倍");
                            }
                        } else {
                            // For water and fantasy value the amount gets a g suffix and is
                            // followed by the fantasy-value label for type 2 and the water label
                            // for type 1.
                            String tempStr = "恭喜获得<myfont color='#FFD77B' size='48px'>" + waterResult.getWateringRewardModel().getValue() + "g</myfont>"
                                    + (waterResult.getWateringRewardModel().getType() == 2 ? "梦幻值" : "水滴");

                            Spanned spanResult = Html.fromHtml(tempStr, null, new MyHtmlTagHandler("myfont"));

                            value.setText(waterResult.getWateringRewardModel().getValue() + "g");

                            tv_result.setText(spanResult);


                            //type  //奖励类型 1--水滴，2--梦幻值， 3--现金红包
                        }


                        // Closing refreshes the home data before it dismisses, whatever the reward
                        // type.
                        wateringGainResult.getDialogView().findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                initData(false);
                                wateringGainResult.dismiss();

                            }
                        });
                        // Type 3 with views left plays the doubling ad and, on success, claims the
                        // doubled packet; with none left the button only closes the dialog. Types
                        // 1 and 2 close it, and type 2 also refreshes, because the watering
                        // response skipped the refresh for that type.
                        wateringGainResult.getDialogView().findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //浇水双倍奖励
                                if (waterResult.getWateringRewardModel().getType() == 3) {

                                    if (times == 0) {
                                        wateringGainResult.dismiss();
                                        return;
                                    }

                                    TTAd.showRewardAD(MainActivity.this, Constants.WATERINGDOUBLEREDPORTRAITFORESTOFDREAMSWATERINGDOUBLEINCENTIVEVIDEO, new TTAd.LoadCallBack() {
                                        @Override
                                        public void success() {
                                            // doubleValue comes from the original watering result,
                                            // and that is the amount the follow-up dialog
                                            // displays.
                                            doWateringDoubleAward(waterResult.getWateringRewardModel().getDoubleValue());
                                            wateringGainResult.dismiss();

                                        }
                                    });
                                } else {
                                    if (waterResult.getWateringRewardModel().getType() == 2)
                                        initData(false);

                                    wateringGainResult.dismiss();
                                }
                            }
                        });

                    }
                });
            }
        }, 2000);

        // The watering button is hidden while the animation plays and shown again when it ends.
        // The listener of an earlier watering is removed first, so only one is ever attached.
        animationView.removeAllAnimatorListeners();
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                ivWatering.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animationView.setVisibility(View.GONE);
                ivWatering.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Shows the fixed 60g gift dialog with a blue amount and a plain confirm label; both buttons
     * only dismiss it, and no request is sent.
     */
    public void showGainWaterDialog() {
        final CustomDialog customDialog = new CustomDialog.Builder(MainActivity.this).setWidthDP(322).setHeightDP(427).setDialogPosition(Gravity.CENTER).
                view(R.layout.dialog_watering_award).build();

        customDialog.show();

        Button btnConfirm = customDialog.getDialogView().findViewById(R.id.confirm);
        btnConfirm.setText("确定");

        TextView value = customDialog.getDialogView().findViewById(R.id.tv_value);
        value.setText("60g");
        value.setTextColor(getResources().getColor(R.color.text_blue));
        TextView tv_result = customDialog.getDialogView().findViewById(R.id.tv_result);
        tv_result.setText(Html.fromHtml("赠送您<myfont color='#FFD400' size='48px'>60g</myfont>水滴，快去浇水吧~", null, new MyHtmlTagHandler("myfont")));
        customDialog.getDialogView().findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
    }

    /**
     * Opens the gift dialog one second later; the timer thread checks isDestroyed first so no
     * dialog is built for a destroyed activity, and only then posts to the UI thread.
     */
    public void showNewWaterDialog() {
        Timer updateWaterTimer = new Timer();
        updateWaterTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (MainActivity.this.isDestroyed()) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showGainWaterDialog();
                    }
                });
            }
        }, 1000);
    }

    /**
     * Claims the timed free water. It returns at once while a countdown is running (waterTime not
     * 0), but with no home data loaded yet it still sends the request. On success it shows the
     * amount from the "water" entry and offers an ad; after the ad, a second claim with doubleType
     * "1" shows twice the first amount, e.g. "30" gives 60g.
     */
    public void getWaters() {
        if (mHomeBean != null && mHomeBean.getWaterTime() != 0) {
            return;
        }

        JsonRequestBody jsonRequestBody = new JsonRequestBody();
        // The first claim sends doubleType as the number 0; the doubled claim after the ad sends
        // the string "1".
        jsonRequestBody.params("doubleType", 0);
        Kalle.post(Constants.GAIN_WATER).body(jsonRequestBody.getRequestBody()).perform(new SimpleCallback<Map<String, String>>() {
            @Override
            public void onResponse(SimpleResponse<Map<String, String>, String> response) {
                if (response.isSucceed()) {
                    initData(false);
                    Map<String, String> map = response.succeed();

                    final CustomDialog customDialog = new CustomDialog.Builder(MainActivity.this).setWidthDP(322).setHeightDP(427).setDialogPosition(Gravity.CENTER).
                            view(R.layout.dialog_watering_award_double).build();
                    customDialog.show();
                    initData(false);
                    String waterAmount = map.get("water");
                    TextView tvAmount = customDialog.getDialogView().findViewById(R.id.tv_value);
                    tvAmount.setText(waterAmount + "g");
                    TextView tvResult = customDialog.getDialogView().findViewById(R.id.tv_result);
                    tvResult.setText("恭喜获得" + waterAmount + "g水滴");
                    customDialog.getDialogView().findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();
                        }
                    });
                    customDialog.getDialogView().findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TTAd.showRewardAD(MainActivity.this, Constants.WATERINGDOUBLEREDPORTRAITFORESTOFDREAMSWATERINGDOUBLEINCENTIVEVIDEO, new TTAd.LoadCallBack() {
                                @Override
                                public void success() {
                                    customDialog.dismiss();
                                    JsonRequestBody jsonRequestBody = new JsonRequestBody();
                                    jsonRequestBody.params("doubleType", "1");
                                    Kalle.post(Constants.GAIN_WATER).body(jsonRequestBody.getRequestBody()).perform(new SimpleCallback<Map<String, String>>() {
                                        @Override
                                        public void onResponse(SimpleResponse<Map<String, String>, String> response) {
                                            // Refreshes the home data whether or not the doubled
                                            // claim succeeded.
                                            initData(false);
                                            if (response.isSucceed()) {
                                                final CustomDialog customDialog = new CustomDialog.Builder(MainActivity.this).setWidthDP(322).setHeightDP(427).setDialogPosition(Gravity.CENTER).
                                                        view(R.layout.dialog_watering_award).build();
                                                customDialog.show();
                                                TextView tvAmount = customDialog.getDialogView().findViewById(R.id.tv_value);

                                                // The doubled figure is worked out locally from the
                                                // first response's water entry; Integer.parseInt
                                                // throws NumberFormatException if that entry is
                                                // missing or not a whole number, e.g. "12.5".
                                                tvAmount.setText(Integer.parseInt(waterAmount) * 2 + "g");
                                                TextView tvResult = customDialog.getDialogView().findViewById(R.id.tv_result);
                                                Button btnConfirm = customDialog.getDialogView().findViewById(R.id.confirm);
                                                btnConfirm.setText("确定");
                                                tvResult.setText("恭喜获得" + Integer.parseInt(waterAmount) * 2 + "g水滴");
                                                btnConfirm.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        customDialog.dismiss();
                                                    }
                                                });
                                                customDialog.getDialogView().findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        customDialog.dismiss();
                                                    }
                                                });
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Claims the doubled red packet through DOGAINNEARWINNING and, on success, shows doubleValue,
     * the figure from the original watering result, in yuan, then reloads the home data. A failed
     * claim shows nothing and does not reload.
     */
    public void doWateringDoubleAward(String doubleValue) {
        JsonRequestBody jsonRequestBody = new JsonRequestBody();

        Kalle.post(Constants.DOGAINNEARWINNING).body(jsonRequestBody.getRequestBody()).perform(new SimpleCallback<WaterResult>() {
            @Override
            public void onResponse(SimpleResponse<WaterResult, String> response) {
                if (response.isSucceed()) {
                    WaterResult waterResult = response.succeed();
                    final CustomDialog customDialog = new CustomDialog.Builder(MainActivity.this).setWidthDP(375).setHeightDP(427).setDialogPosition(Gravity.CENTER).view(R.layout.dialog_watering_redpack_normal).build();
                    customDialog.show();
                    TextView value = customDialog.getDialogView().findViewById(R.id.tv_value);
                    TextView tv_result = customDialog.getDialogView().findViewById(R.id.tv_result);
                    Spanned valueText = Html.fromHtml("<myfont size='36px'>" + doubleValue + "</myfont>" +
                            "<myfont  size='32px'>" + "元" + "</myfont>", null, new MyHtmlTagHandler("myfont"));
                    value.setText(valueText);
                    Spanned resultText = Html.fromHtml("恭喜获得<myfont color='#FFD77B' size='48px'>" + doubleValue + "</myfont>元红包", null, new MyHtmlTagHandler("myfont"));


                    value.setText(valueText);
                    tv_result.setText(resultText);

                    customDialog.getDialogView().findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();
                        }
                    });
                    customDialog.getDialogView().findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();
                        }
                    });
                    initData(false);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resume sets the shared Kalle header "imei" to the MD5 of the device IMEI before the
        // home request is sent, so that request and later ones carry it.
        Kalle.getConfig().getHeaders().set("imei", EncryptUtils.encoderByMd5(UuidFactory.getIMEI(this)));
        // Rebuilds the drop views each time the screen comes back, so drops claimed on other pages
        // disappear.
        initData(true);
    }

    /**
     * Shows the share badge unless the stored day equals today's yyyyMMdd string. It runs only
     * from onCreate, so after a share tap the badge stays hidden until the date changes and the
     * activity is created again.
     */
    public void showShareRedPoint() {

        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        String today = format.format(date);
        String oldDay = (String) SPUtils.get(Constants.SP_TODAY, "");
        if (oldDay.equals(today)) {

            share_red_point.setVisibility(View.GONE);
        } else {

            share_red_point.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores today as yyyyMMdd, the same format showShareRedPoint compares against, and hides the
     * badge at once.
     */
    public void updateShareRedPoint() {

        Calendar now = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");

        String todayStr = format.format(now.getTime());
        SPUtils.put(Constants.SP_TODAY, todayStr);
        share_red_point.setVisibility(View.GONE);
    }

    /**
     * Dispatches on the view id; every entry except the tree shake is wrapped in FastClickUtil,
     * which drops a quick repeated tap.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_watering://浇水
                // Guards the whole watering branch, so a fast second tap neither spends water nor
                // opens the claim dialog.
                if (!FastClickUtil.isFastDoubleClick()) {
                    //没有树苗时提示去商城
                    if (mHomeBean != null && mHomeBean.getSaplingDetail() == null) {
                        // Home data that has loaded but has no sapling offers the store instead of
                        // watering. With no home data yet this check fails, the 20g check below
                        // fails too, and the drop-claim dialog opens.
                        CustomDialog nullTips = new CustomDialog.Builder(MainActivity.this)
                                .setWidthDP(280)
                                .setHeightDP(350)
                                .setDialogPosition(Gravity.CENTER).
                                        view(R.layout.dialog_sapling_null_tips).build();
                        nullTips.show();
                        LinearLayout storeLayout = nullTips.getDialogView().findViewById(R.id.ll_confirm);
                        storeLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PageRouter.openPageByUrl(MainActivity.this, "xy://flutter/store", new HashMap<String, String>());
                                nullTips.dismiss();
                            }
                        });
                        ImageView iconClose = nullTips.getDialogView().findViewById(R.id.icon_close);
                        iconClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                nullTips.dismiss();
                            }
                        });
                        return;
                    }
                    // Watering costs 20g: the label drops at once, e.g. 50g shows 30g, and the
                    // request goes out with doubleType "0"; initData writes the server value back
                    // later.
                    if ((mHomeBean != null) && (mHomeBean.getUser().getWaterValue() >= 20)) {
                        tvCount.setText((mHomeBean.getUser().getWaterValue() - 20) + "g");
                        wateringDoubleType = "0";
                        JsonRequestBody jsonRequestBody = new JsonRequestBody();
                        jsonRequestBody.params("doubleType", wateringDoubleType);
                        Kalle.post(Constants.WATERING).body(jsonRequestBody.getRequestBody()).perform(new SimpleCallback<WaterResult>() {
                            @Override
                            public void onResponse(SimpleResponse<WaterResult, String> response) {
                                if (response.isSucceed()) {
                                    WaterResult waterResult = response.succeed();

                                    // Only red packets fetch the remaining ad count before
                                    // showing, since that count decides whether doubling is
                                    // offered; other types show straight away with a count of 0.
                                    if (waterResult.getWateringRewardModel().getType() == 3) {
                                        Kalle.post(Constants.GAIN_CAN_WATCH_COUNT).body(new JsonRequestBody().getRequestBody()).perform(new SimpleCallback<HashMap>() {
                                            @Override
                                            public void onResponse(SimpleResponse<HashMap, String> response) {
                                                if (response.isSucceed()) {
                                                    Map map = response.succeed();
                                                    showWatering(waterResult, (int) (map.get("surplusTime")), (String) (map.get("text")));
                                                } else {
                                                    // Without the count the red packet is still
                                                    // shown, with no doubling offered.
                                                    showWatering(waterResult, 0, null);
                                                }
                                            }
                                        });
                                    } else {
                                        showWatering(waterResult, 0, null);
                                    }
                                    // Refreshes now unless the tree has finished or the reward is
                                    // fantasy value; for fantasy value the reward dialog's buttons
                                    // refresh instead.
                                    if (!waterResult.getWateringRewardModel().isTreeIsFinished()) {
                                        if (waterResult.getWateringRewardModel().getType() != 2) {
                                            initData(false);
                                        }
                                    }
                                } else {
                                    // A failed watering shows a failure toast, but the label
                                    // already lowered by 20 keeps that value until the next
                                    // refresh.
                                    ToastUtil.toast("浇水失败");
                                }
                            }
                        });
                    } else {
                        //领水滴
                        CustomDialog customDialog = new CustomDialog.Builder(this).setWidthDP(300).setHeightDP(350).view(R.layout.dialog_water_gain_tips).build();
                        LinearLayout ll_gain = customDialog.getDialogView().findViewById(R.id.ll_gain);

                        JsonRequestBody jsonRequestBody = new JsonRequestBody();
                        Kalle.post(Constants.GAIN_CAN_WATCH_COUNT).body(jsonRequestBody.getRequestBody()).perform(new SimpleCallback<Map>() {
                            @Override
                            public void onResponse(SimpleResponse<Map, String> response) {
                                if (response.isSucceed()) {
                                    TextView tvRemain = customDialog.getDialogView().findViewById(R.id.tv_ad_add_remain);
                                    Map map = response.succeed();
                                    tvRemain.setText("" + map.get("text"));
                                    // surplusTime is read once here, so the count used by the tap
                                    // below is the one shown when the dialog opened.
                                    int remainCount = (int) map.get("surplusTime");
                                    if (remainCount > 0) {
                                        ll_gain.setBackgroundResource(R.mipmap.bg_btn_green);
                                    } else {
                                        ll_gain.setBackgroundResource(R.mipmap.btn_green_disable);
                                    }
                                    customDialog.getDialogView().findViewById(R.id.ll_gain).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            customDialog.dismiss();
                                            if (remainCount <= 0) {
                                                return;
                                            }

                                            //看视频
                                            TTAd.showRewardAD(MainActivity.this, Constants.WATERINGDOUBLEREDPORTRAITFORESTOFDREAMSWATERINGDOUBLEINCENTIVEVIDEO, new TTAd.LoadCallBack() {
                                                @Override
                                                public void success() {
                                                    JsonRequestBody jsonRequestBody = new JsonRequestBody();
                                                    Kalle.post(Constants.WATCH_VIDEO_GAIN_WATER).body(jsonRequestBody.getRequestBody()).perform(new SimpleCallback<WaterWinning>() {
                                                        @Override
                                                        public void onResponse(SimpleResponse<WaterWinning, String> response) {
                                                            if (response.isSucceed()) {
                                                                WaterWinning waterWinning = response.succeed();
                                                                final CustomDialog customDialog = new CustomDialog.Builder(MainActivity.this).setWidthDP(300).setHeightDP(400).view(R.layout.dialog_trun_gain_water).build();
                                                                TextView tvWater = customDialog.getDialogView().findViewById(R.id.tv_watering);
                                                                tvWater.setText(waterWinning.getResultData().getValue() + "g");
                                                                customDialog.show();
                                                                customDialog.getDialogView().findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        customDialog.dismiss();
                                                                    }
                                                                });
                                                                customDialog.getDialogView().findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        customDialog.dismiss();
                                                                    }
                                                                });
                                                                initData(false);
                                                            }
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    });
                                }

                            }
                        });
                        // The dialog opens before the count response arrives; the callback then
                        // fills the text and the button.
                        customDialog.show();
                        customDialog.getDialogView().findViewById(R.id.icon_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                customDialog.dismiss();
                            }
                        });
                    }
                }
                break;
            case R.id.iv_home_turntable://转盘
                if (!FastClickUtil.isFastDoubleClick()) {
                    // Opens the turntable dialog through HomeDialogHelper.
                    HomeDialogHelper.showLuckPanDialog(this);
                }
                break;
            case R.id.iv_home_tree:
                // Not wrapped in FastClickUtil, so each tap restarts the 50 ms shake.
                treeAnimation(iv_home_tree);
                break;
            case R.id.iv_home_invent:
                if (!FastClickUtil.isFastDoubleClick()) {
                    // The share badge is cleared and today is stored before the share dialog
                    // opens.
                    updateShareRedPoint();
                    HomeDialogHelper.showShareDialogWithTips(this);
                }
                break;
            case R.id.iv_home_sapling:
                if (!FastClickUtil.isFastDoubleClick()) {
                    PageRouter.openPageByUrl(this, "xy://flutter/store", null);
                }
                break;
            case R.id.iv_home_usercenter:
                if (!FastClickUtil.isFastDoubleClick()) {
                    PageRouter.openPageByUrl(this, "xy://flutter/mine", null);
                }
                break;
            case R.id.iv_home_ranking:
                if (!FastClickUtil.isFastDoubleClick()) {
                    PageRouter.openPageByUrl(this, "xy://flutter/rank", null);
                }
                break;
            case R.id.iv_home_helpup:
                if (!FastClickUtil.isFastDoubleClick()) {
                    // mHomeBean is passed as it is and is still null if the home data has not
                    // loaded yet.
                    HomeDialogHelper.showHelpUpDialog(this, mHomeBean);
                }
                break;
            case R.id.iv_home_welfare:
            // Welfare and the fantasy area both open PublicActivity; the fantasy value goes along
            // as the string extra "amount" only when the home data has loaded.
            case R.id.fl_dream_wrap:
                if (!FastClickUtil.isFastDoubleClick()) {
                    Intent intent = new Intent(MainActivity.this, PublicActivity.class);
                    if (this.mHomeBean != null) {
                        intent.putExtra("amount", this.mHomeBean.getUser().getFantasyValue() + "");
                    }
                    startActivity(intent);
                }
                break;
            case R.id.iv_home_signin://签到
                if (!FastClickUtil.isFastDoubleClick()) {
                    HomeDialogHelper.showSignDialog(this);
                }
                break;
            case R.id.iv_home_gain://领取水滴
                if (!FastClickUtil.isFastDoubleClick()) {
                    // getWaters makes no claim while a countdown is still running.
                    getWaters();
                }
                break;

            case R.id.iv_home_achievement://成就
                if (!FastClickUtil.isFastDoubleClick()) {
                    // A static achievement dialog whose confirm button only dismisses it.
                    final CustomDialog customDialog = new CustomDialog.Builder(MainActivity.this).
                            setWidthDP(290).setHeightDP(290).setDialogPosition(Gravity.CENTER).
                                    view(R.layout.activity_activemenet).build();
                    customDialog.show();
                    customDialog.getDialogView().findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.iv_home_howtoplay:
                if (!FastClickUtil.isFastDoubleClick()) {
                    // Opens WebViewActivity with the how-to-play page passed in the "url" extra.
                    Intent intent = new Intent();
                    intent.putExtra("url", "http://howto.example/howtoPlay");
                    intent.setClass(this, WebViewActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_taskcenter://任务中心
                if (!FastClickUtil.isFastDoubleClick()) {
                    // Opens the task center through HomeDialogHelper.
                    HomeDialogHelper.showTaskCenter(this);
                }
                break;
        }
    }
}
