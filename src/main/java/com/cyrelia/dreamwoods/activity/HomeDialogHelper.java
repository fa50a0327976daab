/*
 * Builds and shows the home screen's pop-up dialogs: daily check-in and its rewards, two prize
 * wheels, sharing, tasks, the help-up list, award notices and invite-code entry. Most entry points
 * first post an empty or small JSON body with Kalle, then build a CustomDialog in the success
 * callback. Many callbacks cast the Activity to MainActivity and call initData(false) to reload
 * home data, so callers must pass a MainActivity. Check-in data goes from showSignDialog or
 * updateSign, which give each day a view type, to loadSignList, which draws one cell per day, and
 * then to onSign, which acts on a tapped cell. Three static fields hold state across dialogs and
 * callbacks: the sign button's enabled flag, the count of free wheel spins, and a flag that is set
 * while a wheel spins.
 */
package com.cyrelia.dreamwoods.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.cyrelia.baselibrary.http.JsonRequestBody;
import com.cyrelia.baselibrary.util.SPUtils;
import com.cyrelia.baselibrary.util.ToastUtil;
import com.cyrelia.dreamwoods.Constants;
import com.cyrelia.dreamwoods.R;
import com.cyrelia.dreamwoods.adapter.HelpUpAdapter;
import com.cyrelia.dreamwoods.bean.HelpupBean;
import com.cyrelia.dreamwoods.bean.HomeBean;
import com.cyrelia.dreamwoods.bean.ShareBean;
import com.cyrelia.dreamwoods.bean.SignBean;
import com.cyrelia.dreamwoods.bean.SignResult;
import com.cyrelia.dreamwoods.bean.TaskBean;
import com.cyrelia.dreamwoods.bean.TurnTable;
import com.cyrelia.dreamwoods.bean.WaterResult;
import com.cyrelia.dreamwoods.bean.WaterWinning;
import com.cyrelia.dreamwoods.dialog.CustomDialog;
import com.cyrelia.dreamwoods.dialog.ShareDialog;
import com.cyrelia.dreamwoods.dialog.TaskDialog;
import com.cyrelia.dreamwoods.ttad.TTAd;
import com.cyrelia.dreamwoods.util.DisplayUtils;
import com.cyrelia.dreamwoods.util.FastClickUtil;
import com.cyrelia.dreamwoods.util.MarginUtil;
import com.cyrelia.dreamwoods.util.PageRouter;
import com.cyrelia.dreamwoods.view.LuckyPan.LuckPan;
import com.cyrelia.dreamwoods.view.LuckyPan.LuckPanData;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Nearly everything is static, so screens call it without an instance; the only instance members
 * are refreshHome and an empty click handler. Static state is shared by every dialog built here,
 * so two dialogs open at once share the spin flag and counters.
 */
public class HomeDialogHelper implements View.OnClickListener {

    CustomDialog signDialog;

    /**
     * Fetches the check-in list, gives each day a view type from the current day and its status,
     * and then builds the 327x430 dp check-in dialog. The sign button and the day cells both lead
     * to the sign request. Nothing is shown if the request fails.
     */
    public static void showSignDialog(Activity activity) {
        JsonRequestBody jsonRequestBody = new JsonRequestBody();
        // The body is a JsonRequestBody with no params set. The same object is reused later for
        // the sign request in the button click.
        Kalle.post(Constants.GAIN_SIGN_LIST).body(jsonRequestBody.getRequestBody()).perform(new SimpleCallback<SignBean>() {
            @Override
            public void onResponse(SimpleResponse<SignBean, String> response) {
                if (response.isSucceed()) {
                    SignBean signBean = response.succeed();
                    int currentDay;
                    List<SignBean.CheckInConfigListBean> dayList = signBean.getCheckInConfigList();
                    // Turns the day list into view types. Example with seven days and
                    // currentCheckInDay 3: days 1 and 2 are past, so status 2 gives type 1, status
                    // 1 gives type 2 and any other status gives type 0. Day 3 is today, so status
                    // 1 gives type 2 and turns the button off, and any other status gives type 3
                    // and turns it on. Days 4 to 7 get type 4.
                    for (int i = 0; i < signBean.getCheckInConfigList().size(); i++) {
                        currentDay = signBean.getCurrentCheckInDay();
                        SignBean.CheckInConfigListBean day = signBean.getCheckInConfigList().get(i);
                        Log.d("xxxxx", i + ">>>>");
                        // The list is 0-based and check-in days are 1-based, so a day at index i
                        // is past when currentDay is greater than i + 1.
                        if (currentDay > (i + 1)) {
                            if (signBean.getCheckInConfigList().get(i).getCheckInStatus() == 2) {
                                day.setViewType(1);
                            } else if (signBean.getCheckInConfigList().get(i).getCheckInStatus() == 1) {
                                day.setViewType(2);
                            } else {
                                day.setViewType(0);
                            }
                        } else if (currentDay == (i + 1)) {
                            // Only today's entry writes the static flag. If currentCheckInDay
                            // matches no index (0, or larger than the list), the flag keeps
                            // whatever value an earlier call left in it.
                            isSignBtnEnable = !(signBean.getCheckInConfigList().get(i).getCheckInStatus() == 1);
                            day.setViewType(isSignBtnEnable ? 3 : 2);
                        } else {
                            // Days after today get type 4, which loadSignList draws with the
                            // upcoming-day layout.
                            day.setViewType(4);
                        }
                        Log.d("typesss:", currentDay + "i>>>" + i + ">>>>status" + signBean.getCheckInConfigList().get(i).getCheckInStatus());
                        dayList.set(i, day);
                    }
                    signBean.setCheckInConfigList(dayList);
                    // The cells are filled in before the button is wired. loadSignList gets the
                    // dialog so that tapped cells can dismiss it or pass it on to updateSign.
                    CustomDialog signDialog = new CustomDialog.Builder(activity).setWidthDP(327).setHeightDP(430).view(R.layout.dialog_sign).build();
                    loadSignList(signBean, activity, signDialog.getDialogView(), signDialog);
                    Button btn_sign = signDialog.getDialogView().findViewById(R.id.btn_sign);
                    // The background follows the flag worked out in the loop above: green when
                    // today can still be signed, the disabled image when it cannot.
                    btn_sign.setBackgroundResource(isSignBtnEnable ? R.mipmap.bg_btn_green : R.mipmap.btn_green_disable);
                    btn_sign.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The flag is read at click time, not captured when the listener is
                            // set. After updateSign refetches and today turns into status 1, later
                            // taps return here without sending a request.
                            if (!isSignBtnEnable) {
                                return;
                            }
                            // This posts the same empty body as the list fetch. The server works
                            // out which day is being signed.
                            Kalle.post(Constants.DO_SIGN).body(jsonRequestBody.getRequestBody()).perform(new SimpleCallback<SignResult>() {
                                @Override
                                public void onResponse(SimpleResponse<SignResult, String> response) {
                                    if (response.isSucceed()) {
                                        SignResult signResult = response.succeed();
                                        ToastUtil.toast("签到成功");
                                        // updateSign refetches the list and redraws the cells and
                                        // button inside this same dialog. The award dialog then
                                        // opens on top of it with the result of this request.
                                        updateSign(activity, signDialog.getDialogView(), signDialog);
                                        showSignWaterAwardDialog(activity, signResult);
                                    }
                                }
                            });
                        }
                    });
                    // Closing the check-in dialog in any way, including the close icon, reloads
                    // home data through MainActivity.
                    signDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            ((MainActivity) activity).initData(false);
                        }
                    });
                    signDialog.getDialogView().findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            signDialog.dismiss();
                        }
                    });
                    signDialog.show();
                }
            }
        });
    }

    /**
     * Shows the result of a sign or supplementary sign. Type 3 uses the red-pack layout with a
     * combined water amount and a cash amount. Any other type uses the plain water layout with the
     * water value. Both layouts need confirm, iv_close and tv_watering views.
     */
    public static void showSignWaterAwardDialog(Activity activity, SignResult signResult) {
        // Type 3 is the only result type treated as a red pack. The red-pack layout must also
        // contain tv_redpack and amount_text.
        boolean isRedpack = signResult.getType() == 3;
        int layoutId = isRedpack ? R.layout.dialog_trun_gain_water_redpack : R.layout.dialog_trun_gain_water;
        CustomDialog signSuccessDialog = new CustomDialog.Builder(activity).setWidthDP(327).setHeightDP(430).view(layoutId).build();
        signSuccessDialog.show();
        // Confirm and the close icon both just dismiss the dialog. The home refresh happens at the
        // end of this method, not on dismiss.
        signSuccessDialog.getDialogView().findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signSuccessDialog.dismiss();
            }
        });
        signSuccessDialog.getDialogView().findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signSuccessDialog.dismiss();
            }
        });
        // For plain results the water value is shown with a "g" suffix and nothing is parsed.
        if (signResult.getType() != 3) {
            TextView textView = signSuccessDialog.getDialogView().findViewById(R.id.tv_watering);
            textView.setText(signResult.getWaterValue() + "g");
        } else {
            // addFreeValue must hold at least two '|'-separated parts, and the first must be an
            // integer. Example: addFreeValue "30|1.5" with waterValue "20" shows 50g and 1.5 in
            // yuan. A missing second part throws ArrayIndexOutOfBoundsException, and a non-integer
            // first part or water value throws NumberFormatException.
            String[] split = signResult.getAddFreeValue().split("\\|");
            TextView textView = signSuccessDialog.getDialogView().findViewById(R.id.tv_watering);
            // The water shown is the bonus part plus the regular water value, both parsed as ints.
            // In this branch the water value must be an integer string.
            int waterAmount = Integer.parseInt(split[0]) + Integer.parseInt(signResult.getWaterValue());
            textView.setText(waterAmount + "g");
            TextView tvRedpack = signSuccessDialog.getDialogView().findViewById(R.id.tv_redpack);
            tvRedpack.setText(split[1] + "元");
            TextView amountText = signSuccessDialog.getDialogView().findViewById(R.id.amount_text);
            // The summary sentence reuses the same summed water amount and cash part that fill the
            // two text views above it.
            String tips = "恭喜连续签到7天获得" + waterAmount + "g水滴" + " 和" + split[1] + "元红包";
            amountText.setText(tips);
        }
        ((MainActivity) activity).initData(false);
    }

    /**
     * Refetches the check-in list after a sign and applies the new state to an open dialog. It
     * works out the view types and the button flag in the same way as showSignDialog, sets the
     * button background, and rebuilds the day cells in signLayout.
     */
    public static void updateSign(Activity activity, View signLayout, CustomDialog dialog) {
        JsonRequestBody jsonRequestBody = new JsonRequestBody();
        Kalle.post(Constants.GAIN_SIGN_LIST).body(jsonRequestBody.getRequestBody()).perform(new SimpleCallback<SignBean>() {
            @Override
            public void onResponse(SimpleResponse<SignBean, String> response) {
                if (response.isSucceed()) {
                    SignBean signBean = response.succeed();
                    int currentDay;
                    List<SignBean.CheckInConfigListBean> dayList = signBean.getCheckInConfigList();
                    // This mapping must stay identical to the one in showSignDialog. The button
                    // flag and the cell types from the two methods drive the same dialog.
                    for (int i = 0; i < signBean.getCheckInConfigList().size(); i++) {
                        currentDay = signBean.getCurrentCheckInDay();
                        SignBean.CheckInConfigListBean day = signBean.getCheckInConfigList().get(i);
                        Log.d("xxxxx", i + ">>>>");
                        if (currentDay > (i + 1)) {
                            if (signBean.getCheckInConfigList().get(i).getCheckInStatus() == 2) {
                                day.setViewType(1);
                            } else if (signBean.getCheckInConfigList().get(i).getCheckInStatus() == 1) {
                                day.setViewType(2);
                            } else {
                                day.setViewType(0);
                            }
                        } else if (currentDay == (i + 1)) {
                            // This writes the shared static flag that the check-in button's click
                            // listener reads.
                            isSignBtnEnable = !(signBean.getCheckInConfigList().get(i).getCheckInStatus() == 1);
                            day.setViewType(isSignBtnEnable ? 3 : 2);
                        } else {
                            day.setViewType(4);
                        }
                        Log.d("typesss:", currentDay + "i>>>" + i + ">>>>status" + signBean.getCheckInConfigList().get(i).getCheckInStatus());
                        dayList.set(i, day);
                    }
                    signBean.setCheckInConfigList(dayList);
                    // Only the background changes here. The click listener set in showSignDialog
                    // stays in place and checks the flag again on each tap.
                    dialog.getDialogView().findViewById(R.id.btn_sign).setBackgroundResource(isSignBtnEnable ? R.mipmap.bg_btn_green : R.mipmap.btn_green_disable);
                    // loadSignList clears the FlexboxLayout first, so redrawing in the same dialog
                    // replaces the cells instead of adding a second set.
                    loadSignList(signBean, activity, signLayout, dialog);
                }
            }
        });
    }

    /**
     * Draws one cell per check-in day into the fl_sign_wrap FlexboxLayout. The layout is picked
     * from the view type that showSignDialog or updateSign set. Each cell is tagged with its list
     * index, and a tap passes the cell to onSign. View types outside 0 to 4 add no cell.
     */
    public static void loadSignList(final SignBean signBean, final Activity activity, View signLayout, CustomDialog dialog) {
        TextView tv_checin_days = signLayout.findViewById(R.id.tv_checin_days);
        // The streak count comes from the nested checkIn object, not from the day list. A null
        // checkIn throws NullPointerException.
        tv_checin_days.setText("连续签到" + signBean.getCheckIn().getCheckInDays() + "天");
        FlexboxLayout flexboxLayout = signLayout.findViewById(R.id.fl_sign_wrap);
        // The old cells are cleared so that repeated calls from updateSign do not pile up
        // duplicates.
        flexboxLayout.removeAllViews();
        // Day labels cover only seven entries. A list longer than seven throws
        // ArrayIndexOutOfBoundsException at dayNames[i] for any type except 3.
        String[] dayNames = {"一", "二", "三", "四", "五", "六", "七"};
        for (int i = 0; i < signBean.getCheckInConfigList().size(); i++) {
            int type = signBean.getCheckInConfigList().get(i).getViewType();
            // Each case follows the same steps: inflate with a null parent, tag with the index,
            // fill the text, attach the tap handler, add to the layout and then set the margins.
            // The margin call comes after addView, so the cell already has layout params from the
            // FlexboxLayout.
            switch (type) {
                case 4:
                    View uncomeView = activity.getLayoutInflater().inflate(R.layout.sign_item_type_uncome, null);
                    // onSign reads this tag back as the list index, so it must stay the loop index
                    // i. Example: the third cell carries 2, and onSign reads entry 2, which is day
                    // 3.
                    uncomeView.setTag(i);
                    TextView uncomeDays = uncomeView.findViewById(R.id.tv_days);
                    uncomeDays.setText("第" + dayNames[i] + "天");
                    TextView uncomeAmount = uncomeView.findViewById(R.id.tv_amoount);
                    uncomeAmount.setText(signBean.getCheckInConfigList().get(i).getWaterValue() + "g");
                    uncomeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onSign(view, signBean, signLayout, activity, dialog);
                        }
                    });
                    flexboxLayout.addView(uncomeView);
                    // Margins put 40 on the left of the first cell and 40 on the right of the
                    // third, with 20 on top of every cell. Other cells get no side margin. With
                    // seven cells, only indexes 0 and 2 get side margins.
                    MarginUtil.setMargin(uncomeView, i == 0 ? 40 : 0, 20, i == 2 ? 40 : 0, 0);
                    break;
                // Today's signable cell (type 3) is the only layout filled without a day label, so
                // dayNames is not read for it.
                case 3:
                    View normalView = activity.getLayoutInflater().inflate(R.layout.sign_item_type_normal, null);
                    normalView.setTag(i);
                    TextView normalAmount = normalView.findViewById(R.id.tv_amoount);
                    normalAmount.setText(signBean.getCheckInConfigList().get(i).getWaterValue() + "g");
                    normalView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onSign(view, signBean, signLayout, activity, dialog);
                        }
                    });
                    flexboxLayout.addView(normalView);
                    MarginUtil.setMargin(normalView, i == 0 ? 40 : 0, 20, i == 2 ? 40 : 0, 0);
                    break;
                case 2:
                    View signedView = activity.getLayoutInflater().inflate(R.layout.sign_item_type_sign, null);
                    signedView.setTag(i);
                    TextView signedDays = signedView.findViewById(R.id.tv_days);
                    signedDays.setText("第" + dayNames[i] + "天");
                    TextView signedAmount = signedView.findViewById(R.id.tv_amoount);
                    signedAmount.setText(signBean.getCheckInConfigList().get(i).getWaterValue() + "g");
                    signedView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onSign(view, signBean, signLayout, activity, dialog);
                        }
                    });
                    flexboxLayout.addView(signedView);
                    MarginUtil.setMargin(signedView, i == 0 ? 40 : 0, 20, i == 2 ? 40 : 0, 0);
                    break;
                case 1:
                    View missView = activity.getLayoutInflater().inflate(R.layout.sign_item_type_miss, null);
                    missView.setTag(i);
                    TextView missDays = missView.findViewById(R.id.tv_days);
                    missDays.setText("第" + dayNames[i] + "天");
                    TextView missAmount = missView.findViewById(R.id.tv_amoount);
                    missAmount.setText(signBean.getCheckInConfigList().get(i).getWaterValue() + "g");
                    missView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping a missed day that can be supplemented dismisses the check-in
                            // dialog first. Dismissing fires its dismiss listener, which reloads
                            // home data before the supplement flow starts.
                            dialog.dismiss();
                            onSign(view, signBean, signLayout, activity, dialog);
                        }
                    });
                    flexboxLayout.addView(missView);
                    MarginUtil.setMargin(missView, i == 0 ? 40 : 0, 20, i == 2 ? 40 : 0, 0);
                    break;
                case 0:
                    View missSignView = activity.getLayoutInflater().inflate(R.layout.sign_item_type_miss_sign, null);
                    missSignView.setTag(i);
                    TextView missSignDays = missSignView.findViewById(R.id.tv_days);
                    missSignDays.setText("第" + dayNames[i] + "天");
                    TextView missSignAmount = missSignView.findViewById(R.id.tv_amoount);
                    missSignAmount.setText(signBean.getCheckInConfigList().get(i).getWaterValue() + "g");
                    missSignView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onSign(view, signBean, signLayout, activity, dialog);
                        }
                    });
                    flexboxLayout.addView(missSignView);
                    MarginUtil.setMargin(missSignView, i == 0 ? 40 : 0, 20, i == 2 ? 40 : 0, 0);
                    break;
            }

        }

    }

    /**
     * Acts on a tapped check-in cell. Type 3 (today, signable) signs at once. Type 1 (a past day
     * that can be supplemented) asks the server how many reward videos are left, then offers
     * either a video or a share. Taps on any other type do nothing.
     */
    public static void onSign(View view, SignBean signBean, View signLayout, Activity activity, CustomDialog dialog) {
        // The tag is an Integer set in loadSignList. Joining it with "" and parsing gets it back
        // as an int, and a null tag would throw NumberFormatException.
        int index = Integer.parseInt(view.getTag() + "");
        SignBean.CheckInConfigListBean checked = signBean.getCheckInConfigList().get(index);
        // This sign path matches the dialog's sign button but does not check the static flag. The
        // cell's view type alone decides whether the request is sent.
        if (checked.getViewType() == 3) {
            JsonRequestBody jsonRequestBody = new JsonRequestBody();
            Kalle.post(Constants.DO_SIGN).body(jsonRequestBody.getRequestBody()).perform(new SimpleCallback<SignResult>() {
                @Override
                public void onResponse(SimpleResponse<SignResult, String> response) {
                    if (response.isSucceed()) {
                        SignResult signResult = response.succeed();
                        ToastUtil.toast("签到成功");
                        // The award dialog opens first. updateSign then refetches asynchronously
                        // and redraws the check-in dialog beneath it, and home data is reloaded.
                        showSignWaterAwardDialog(activity, signResult);
                        updateSign(activity, signLayout, dialog);
                        ((MainActivity) activity).initData(false);
                    }
                }
            });
        }
        // This check is a separate if, not an else. A type 3 tap cannot also be type 1, so only
        // one branch runs for each tap.
        if (checked.getViewType() == 1) {
            // A fresh empty body asks for the remaining video count. The reply is read as a raw
            // map, not as a typed bean.
            Kalle.post(Constants.GAIN_CAN_WATCH_COUNT).body(new JsonRequestBody().getRequestBody()).perform(new SimpleCallback<HashMap>() {
                @Override
                public void onResponse(SimpleResponse<HashMap, String> response) {
                    if (response.isSucceed()) {
                        HashMap<String, Object> hashMap = response.succeed();
                        CustomDialog signGainTips = new CustomDialog.Builder(activity).setWidthDP(300).setHeightDP(300).view(R.layout.dialog_water_sign_gain_tips).build();
                        signGainTips.show();
                        TextView textView = signGainTips.getDialogView().findViewById(R.id.tv_ad_add_remain);
                        // The "text" value must be a String and "surplusTime" must unbox to
                        // Integer. Another numeric type throws ClassCastException, and a missing
                        // key throws NullPointerException on unboxing.
                        String text = (String) hashMap.get("text");
                        int surplusTime = (int) hashMap.get("surplusTime");
                        textView.setText(text);
                        ImageView iv_tag = signGainTips.getDialogView().findViewById(R.id.iv_tag);
                        TextView tv_watchvideo = signGainTips.getDialogView().findViewById(R.id.tv_watchvideo);
                        // With no videos left, the same button is relabelled as a share button and
                        // its icon is swapped. The click handler below checks the same count.
                        if (surplusTime == 0) {
                            tv_watchvideo.setText("分享补签");
                            iv_tag.setImageResource(R.mipmap.icon_share);
                        }
                        signGainTips.getDialogView().findViewById(R.id.icon_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                signGainTips.dismiss();
                            }
                        });
                        signGainTips.getDialogView().findViewById(R.id.ll_share_submit).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // surplusTime is captured when the dialog is built, so each tap
                                // follows the branch picked by that one reply.
                                if (surplusTime == 0) {
                                    signGainTips.dismiss();
                                    // The index passed on is 1-based. Example: a tap on the cell
                                    // with tag 1 passes 2, which is day 2. The "sign" source goes
                                    // into ShareBean so that ShareDialog can tell this share
                                    // apart.
                                    showShareDialogWithAddTimes(activity, "sign", index + 1);
                                } else {
                                    // The callback below only handles success. If the ad does not
                                    // report success, both dialogs stay open and nothing is
                                    // posted.
                                    TTAd.showRewardAD(activity, Constants.SUPPLEMENTARYMOTIVATIONALVIDEOPORTRAITFORESTOFDREAMSSUPPLEMENTARYMOTIVATIONALVIDEO, new TTAd.LoadCallBack() {
                                        @Override
                                        public void success() {
                                            // Both the tips dialog and the check-in dialog close
                                            // before the requests run. The result is shown only in
                                            // the award dialog, and updateSign is not called on
                                            // this path.
                                            signGainTips.dismiss();
                                            dialog.dismiss();
                                            JsonRequestBody jsonRequestBody = new JsonRequestBody();
                                            // Two requests run in a chain: first the video watch
                                            // is recorded with type watchVideos, then, only if
                                            // that succeeds, the supplementary sign is requested.
                                            jsonRequestBody.params("type", "watchVideos");
                                            Kalle.post(Constants.GET_SIGNNUMBER).body(jsonRequestBody.getRequestBody()).perform(new SimpleCallback<Map>() {
                                                @Override
                                                public void onResponse(SimpleResponse<Map, String> response) {
                                                    if (response.isSucceed()) {
                                                        JsonRequestBody jsonRequestBody = new JsonRequestBody();
                                                        // supplementSignDay is 1-based, the same index + 1
                                                        // value as the share path. Example: tag 4 sends 5.
                                                        jsonRequestBody.params("supplementSignDay", index + 1);
                                                        Kalle.post(Constants.SUPPLEMENT_SIGN).body(jsonRequestBody.getRequestBody()).perform(new SimpleCallback<SignResult>() {
                                                            @Override
                                                            public void onResponse(SimpleResponse<SignResult, String> response) {
                                                                if (response.isSucceed()) {
                                                                    SignResult result = response.succeed();
                                                                    showSignWaterAwardDialog(activity, result);
                                                                }
                                                            }
                                                        });

                                                    }
                                                }
                                            });

                                        }
                                    });
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Fetches the prize wheel data and opens the main wheel dialog. Along the way it stores the
     * slices in LuckPanData and sets the static free-spin count that both spin buttons read and
     * lower.
     */
    public static void showLuckPanDialog(Activity activity) {
        JsonRequestBody jsonRequestBody = new JsonRequestBody();
        Kalle.post(Constants.TURNTABLE_SHOWDATA).body(jsonRequestBody.getRequestBody()).perform(new SimpleCallback<TurnTable>() {
            @Override
            public void onResponse(SimpleResponse<TurnTable, String> response) {
                if (response.isSucceed()) {
                    TurnTable turnTable = response.succeed();
                    // This replaces the shared slice list that LuckPanData holds, which
                    // showAwardResult also reads. Opening this wheel after a tree wheel overwrites
                    // the tree wheel's slices.
                    LuckPanData.setData(turnTable.getTurntableDataList());
                    // remainCount is reset from the server on every open. showRewardDialog calls
                    // back into this method after buying spins, so the count shown after a
                    // purchase comes from the server.
                    remainCount = turnTable.getTurntableFreeNum();
                    showLucksPanDialog(turnTable, activity);
                }
            }
        });
    }

    /**
     * Opens the tree wheel. The watering result's slices are copied into the main wheel's bean
     * type: seven fields (id, type, addTime, showPicValue, updateTime, value, showValue) for each
     * entry, in the same order. winid is the id of the slice to land on.
     */
    public static void showLuckPanTreeDialog(Activity activity, List<WaterResult.WateringRewardModelBean.TurntableDatasBean> turntableDatas, int winid) {
        List<TurnTable.TurntableDataListBean> turntableDataListBeans = new ArrayList<>();
        for (int i = 0; i < turntableDatas.size(); i++) {
            TurnTable.TurntableDataListBean dataListBean = new TurnTable.TurntableDataListBean();
            dataListBean.setId(turntableDatas.get(i).getId());
            dataListBean.setType(turntableDatas.get(i).getType());
            dataListBean.setAddTime(turntableDatas.get(i).getAddTime());
            dataListBean.setShowPicValue(turntableDatas.get(i).getShowPicValue());
            dataListBean.setUpdateTime(turntableDatas.get(i).getUpdateTime());
            dataListBean.setValue(turntableDatas.get(i).getValue());
            dataListBean.setShowValue(turntableDatas.get(i).getShowValue());
            turntableDataListBeans.add(dataListBean);
        }
        // The converted list goes into the shared LuckPanData holder. showAwardResult later looks
        // up winid in that holder, not in this local list.
        LuckPanData.setData(turntableDataListBeans);
        showTreeLucksPanDialog(activity, winid);
    }

    /**
     * Offers more wheel spins for watching a reward video. leftTime is the number of videos the
     * server still allows, and it both fills the message and decides whether the button works.
     */
    public static void showRewardDialog(Activity activity, int leftTime) {
        CustomDialog rewardDialog = new CustomDialog.Builder(activity).setWidthDP(300).setHeightDP(350).view(R.layout.dialog_trun_gain_tips).build();

        TextView tv_watchvideo = rewardDialog.getDialogView().findViewById(R.id.tv_watchvideo);
        ImageView iv_tag = rewardDialog.getDialogView().findViewById(R.id.iv_tag);
        // With zero videos left, only the button background changes here. The click handler below
        // also returns early when leftTime is 0.
        if (leftTime == 0) {
            LinearLayout ll_btn_watch = rewardDialog.getDialogView().findViewById(R.id.ll_btn_watch);
            ll_btn_watch.setBackgroundResource(R.mipmap.btn_green_disable);

        }


        rewardDialog.getDialogView().findViewById(R.id.icon_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rewardDialog.dismiss();
            }
        });
        TextView textView = rewardDialog.getDialogView().findViewById(R.id.tv_ad_add_remain);
        // The turntable_times_remain string must hold one string placeholder, which receives the
        // left count as text. A mismatched format throws at runtime.
        String text = String.format(activity.getResources().getString(R.string.turntable_times_remain), leftTime + "");
        textView.setText(text);
        rewardDialog.getDialogView().findViewById(R.id.tv_watchvideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FastClickUtil drops quick repeat taps, so two taps in a row do not start two
                // ads.
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (leftTime == 0) {
                    return;
                }
                TTAd.showRewardAD(activity, Constants.TURNTABLENUMBEREXCITATIONVIDEOPORTRAITFORESTOFDREAMSTURNTABLEEXCITATIONVIDEO, new TTAd.LoadCallBack() {
                    @Override
                    public void success() {
                        //领取抽奖次数
                        JsonRequestBody jsonRequestBody = new JsonRequestBody();
                        // After the video succeeds, the server grants the spins. On success this
                        // dialog closes and showLuckPanDialog refetches, which resets remainCount
                        // and redraws the wheel.
                        Kalle.post(Constants.TURNTABLE_TIMES_ADD).body(jsonRequestBody.getRequestBody()).perform(new SimpleCallback<String>() {
                            @Override
                            public void onResponse(SimpleResponse<String, String> response) {
                                if (response.isSucceed()) {
                                    ToastUtil.toast("恭喜你获得五次抽奖机会");
                                    rewardDialog.dismiss();
                                    // A new wheel dialog is built. The earlier one was already
                                    // dismissed in showLucksPanDialog before this dialog opened.
                                    showLuckPanDialog(activity);
                                }
                            }
                        });
                    }
                });
            }
        });
        rewardDialog.show();
    }


    /**
     * Shows the tree wheel, which is full screen width and 700 dp high, with the slices already
     * stored by showLuckPanTreeDialog. A tap on go or on the award button spins to winid through
     * showAwardResult. Home data is reloaded as soon as the dialog opens.
     */
    public static void showTreeLucksPanDialog(Activity activity, int winid) {
        // The width comes from DisplayUtils in dp and the height is fixed, so the layout must fit
        // in 700 dp.
        CustomDialog luckPanTree = new CustomDialog.Builder(activity).setWidthDP(DisplayUtils.getScreenWidthDP(activity)).setHeightDP(700).view(R.layout.dialog_tree_luckpan).build();

        luckPanTree.show();
        LuckPan luckPan = luckPanTree.getDialogView().findViewById(R.id.luckpan_layout);
        TextView btn_get_award = luckPanTree.getDialogView().findViewById(R.id.btn_get_award);
        btn_get_award.setText("点击抽奖");
        ((MainActivity) activity).initData(false);
        btn_get_award.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }

            }
        });
        // showAwardResult sets its own animation-end listener before any spin. Setting the
        // listener again replaces this one.
        luckPan.setAnimationEndListener(new LuckPan.AnimationEndListener() {
            @Override
            public void endAnimation(int selectedItem) {
            }
        });

        luckPanTree.getDialogView().findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                luckPanTree.dismiss();

            }
        });
        luckPanTree.getDialogView().findViewById(R.id.go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static spin flag stops a second spin while one is running. It is set in
                // showAwardResult only after the server replies, so taps during the request are
                // blocked only by FastClickUtil.
                if (FastClickUtil.isFastDoubleClick() || isTurnLuckPan) {
                    return;
                }
                showAwardResult(activity, luckPan, winid, luckPanTree);

            }
        });

        // Calling setOnClickListener again on the same button replaces the earlier listener, so
        // this spin handler is the one that runs.
        btn_get_award.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick() || isTurnLuckPan) {
                    return;
                }
                showAwardResult(activity, luckPan, winid, luckPanTree);
            }
        });

    }

    /**
     * Asks the server for the tree wheel prize, then spins the wheel to the slice whose id equals
     * winid. When the animation ends it closes the wheel and shows the prize amount from the
     * server reply. The slice that is landed on comes from winid, and the amount shown comes from
     * the response.
     */
    public static void showAwardResult(Activity activity, LuckPan luckPan, int winid, CustomDialog luckPanTree) {

        // Unlike the other requests, this one is posted without a body.
        Kalle.post(Constants.TURNTABLE_TREE_SHOWDATA).perform(new SimpleCallback<WaterWinning>() {
            @Override
            public void onResponse(SimpleResponse<WaterWinning, String> response) {
                if (response.isSucceed()) {
                    WaterWinning waterWinning = response.succeed();
                    // The slices are read from the shared LuckPanData holder, so they must have
                    // been set by showLuckPanTreeDialog just before. If another wheel has opened
                    // since then, the lookup searches that wheel's slices.
                    List<TurnTable.TurntableDataListBean> turntableDataList = LuckPanData.luckyData;
                    for (int i = 0; i < turntableDataList.size(); i++) {
                        // The loop has no break, so every slice whose id matches triggers a rotate
                        // call. If none matches, the wheel does not spin and the spin flag stays
                        // false.
                        if (turntableDataList.get(i).getId() == winid) {
                            luckPan.rotate(i, 500);
                            isTurnLuckPan = true;
                            ((MainActivity) activity).initData(false);
                        }
                    }
                    // The listener is attached whether or not a slice matched. It stays on the
                    // LuckPan view and closes over this reply's prize value.
                    luckPan.setAnimationEndListener(new LuckPan.AnimationEndListener() {
                        @Override
                        public void endAnimation(int selectedItem) {
                            isTurnLuckPan = false;
                            luckPanTree.dismiss();
                            // cancelTouchout(false) is passed so that the prize dialog is closed
                            // only through its confirm or close buttons.
                            CustomDialog winnerDialog = new CustomDialog.Builder(activity).setWidthDP(300).setHeightDP(400).cancelTouchout(false).view(R.layout.dialog_watering_tree_award).build();
                            winnerDialog.show();
                            TextView tv_text_value = winnerDialog.getDialogView().findViewById(R.id.tv_text_value);
                            TextView tv_value = winnerDialog.getDialogView().findViewById(R.id.tv_value);

                            // Both text views show the same resultData value with a yuan suffix. A
                            // reply without resultData throws NullPointerException inside the
                            // animation callback.
                            tv_text_value.setText(waterWinning.getResultData().getValue() + "元");
                            tv_value.setText(waterWinning.getResultData().getValue() + "元");
                            winnerDialog.getDialogView().findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    winnerDialog.dismiss();
                                    ((MainActivity) activity).initData(false);
                                    // Confirm closes the prize dialog, reloads home data and opens
                                    // the store page through PageRouter with an empty parameter
                                    // map. The close icon only closes the dialog and reloads.
                                    PageRouter.openPageByUrl(activity, "xy://flutter/store", new HashMap());

                                }
                            });
                            winnerDialog.getDialogView().findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    winnerDialog.dismiss();
                                    ((MainActivity) activity).initData(false);
                                }
                            });
                        }
                    });
                }
            }
        });

    }

    /**
     * Builds the full-screen main wheel. It shows the free-spin count, and the award button and
     * the go button run the same spin flow. With no spins left, a tap asks how many reward videos
     * remain and opens showRewardDialog. Otherwise it requests a result, spins to the matching
     * slice and shows the prize when the animation ends.
     */
    public static void showLucksPanDialog(TurnTable turnTableItems, Activity activity) {
        // The dialog uses the screen's width and height in dp, and cancelTouchout(false) is
        // passed. The close button below refuses to dismiss it while a spin runs.
        CustomDialog customDialog = new CustomDialog.Builder(activity).setWidthDP(DisplayUtils.getScreenWidthDP(activity)).setHeightDP(DisplayUtils.getScreenHeightDP(activity)).cancelTouchout(false).view(R.layout.dialog_luckpan).build();
        LuckPan luckPan = customDialog.getDialogView().findViewById(R.id.luckpan_layout);
        // The view gets the slices straight from the response. The same list was also stored in
        // LuckPanData by showLuckPanDialog.
        luckPan.setData(turnTableItems.getTurntableDataList());
        TextView tv_truntable_times = customDialog.getDialogView().findViewById(R.id.tv_truntable_times);
        String text = String.format(activity.getResources().getString(R.string.turntable_times), turnTableItems.getTurntableFreeNum() + "");
        TextView btn_get_award = customDialog.getDialogView().findViewById(R.id.btn_get_award);
        // The background reflects the free spins when the dialog opens. It is not updated after
        // spins, even when remainCount reaches 0.
        btn_get_award.setBackground(activity.getResources().getDrawable(turnTableItems.getTurntableFreeNum() > 0 ? R.mipmap.bg_btn_green : R.mipmap.btn_green_disable));
        btn_get_award.setText("点击抽奖");
        tv_truntable_times.setText(text);
        // The guards run in order: drop fast repeat taps, ignore taps while spinning, then branch
        // on the static remaining-spin count.
        btn_get_award.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (isTurnLuckPan) {
                    return;
                }
                // remainCount is compared with exactly 0. With no spins left, the server reply
                // decides what showRewardDialog offers.
                if (remainCount == 0) {
                    JsonRequestBody jsonRequestBody = new JsonRequestBody();
                    Kalle.post(Constants.TURNTABLE_TIME_GAIN).body(jsonRequestBody.getRequestBody()).perform(new SimpleCallback<HashMap>() {
                        @Override
                        public void onResponse(SimpleResponse<HashMap, String> response) {
                            if (response.isSucceed()) {
                                HashMap hashMap = response.succeed();
                                customDialog.dismiss();
                                // This dialog closes before the reward dialog opens. A successful
                                // purchase there rebuilds a fresh wheel through showLuckPanDialog.
                                // The cast needs surplusTime to be an Integer, and null throws
                                // when unboxed into the int parameter.
                                showRewardDialog(activity, (Integer) hashMap.get("surplusTime"));
                            }
                        }
                    });
                } else {
                    // The label is set to one fewer before the request completes. Example:
                    // remainCount 3 shows 2 at once, and the field drops to 2 only when the reply
                    // succeeds.
                    String text = String.format(activity.getResources().getString(R.string.turntable_times), (remainCount - 1) + "");
                    tv_truntable_times.setText(text);
                    Kalle.post(Constants.TURNTABLE_RESULT).perform(new SimpleCallback<HashMap>() {
                        @Override
                        public void onResponse(SimpleResponse<HashMap, String> response) {
                            if (response.isSucceed()) {
                                HashMap obj = response.succeed();
                                // The count drops only on a successful reply, and before the slice
                                // is searched, so a reply with an id that matches nothing still
                                // uses up a spin.
                                --remainCount;
                                // turntableNumResult must unbox to Integer. It is compared with
                                // slice ids, not with positions in the list.
                                int turntableNumResult = (int) obj.get("turntableNumResult");
                                List<TurnTable.TurntableDataListBean> turntableDataList = turnTableItems.getTurntableDataList();
                                for (int i = 0; i < turntableDataList.size(); i++) {
                                    // The index of the first slice with a matching id is passed to
                                    // rotate, and break stops the search there. The second
                                    // argument is passed as it stands, and it differs from the 500
                                    // used by the tree wheel.
                                    if (turntableNumResult == turntableDataList.get(i).getId()) {
                                        luckPan.rotate(i, 100);
                                        isTurnLuckPan = true;
                                        TurnTable.TurntableDataListBean turntableDataListBean = turnTableItems.getTurntableDataList().get(i);
                                        // The slice bean is captured before the animation starts,
                                        // so the prize dialog shows the slice that was landed on.
                                        // The end callback also rewrites the label from
                                        // remainCount, which corrects any shift from the early
                                        // label.
                                        luckPan.setAnimationEndListener(new LuckPan.AnimationEndListener() {
                                            @Override
                                            public void endAnimation(int selectedItem) {
                                                String text = String.format(activity.getResources().getString(R.string.turntable_times), remainCount + "");
                                                tv_truntable_times.setText(text);
                                                // The slice type picks the red or water layout in
                                                // showLuckyPanResult. Value is turned into a string
                                                // for the money text, and showPicValue becomes the
                                                // water text.
                                                showLuckyPanResult(activity, turntableDataListBean.getType(), turntableDataListBean.getValue() + "", turntableDataListBean.getShowPicValue());
                                                isTurnLuckPan = false;
                                                ((MainActivity) activity).initData(false);
                                            }
                                        });
                                        break;
                                    }
                                }

                            }

                        }
                    });


                }
            }
        });
        customDialog.getDialogView().findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the wheel spins, taps on close are ignored, so the end callback never runs
                // against a closed dialog.
                if (!isTurnLuckPan) {
                    customDialog.dismiss();
                }
            }
        });
        // This listener repeats the award button's flow step for step, so any change to spin
        // handling has to be made in both.
        customDialog.getDialogView().findViewById(R.id.go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (isTurnLuckPan) {
                    return;
                }
                if (remainCount == 0) {
                    JsonRequestBody jsonRequestBody = new JsonRequestBody();
                    Kalle.post(Constants.TURNTABLE_TIME_GAIN).body(jsonRequestBody.getRequestBody()).perform(new SimpleCallback<HashMap>() {
                        @Override
                        public void onResponse(SimpleResponse<HashMap, String> response) {
                            if (response.isSucceed()) {
                                HashMap hashMap = response.succeed();
                                customDialog.dismiss();
                                showRewardDialog(activity, (Integer) hashMap.get("surplusTime"));
                            }
                        }
                    });
                } else {
                    String text = String.format(activity.getResources().getString(R.string.turntable_times), (remainCount - 1) + "");
                    tv_truntable_times.setText(text);
                    Kalle.post(Constants.TURNTABLE_RESULT).perform(new SimpleCallback<HashMap>() {
                        @Override
                        public void onResponse(SimpleResponse<HashMap, String> response) {
                            if (response.isSucceed()) {
                                HashMap obj = response.succeed();
                                --remainCount;
                                int turntableNumResult = (int) obj.get("turntableNumResult");
                                List<TurnTable.TurntableDataListBean> turntableDataList = turnTableItems.getTurntableDataList();
                                for (int i = 0; i < turntableDataList.size(); i++) {
                                    if (turntableNumResult == turntableDataList.get(i).getId()) {
                                        luckPan.rotate(i, 100);
                                        isTurnLuckPan = true;
                                        TurnTable.TurntableDataListBean turntableDataListBean = turnTableItems.getTurntableDataList().get(i);
                                        luckPan.setAnimationEndListener(new LuckPan.AnimationEndListener() {
                                            @Override
                                            public void endAnimation(int selectedItem) {
                                                String text = String.format(activity.getResources().getString(R.string.turntable_times), remainCount + "");
                                                tv_truntable_times.setText(text);
                                                showLuckyPanResult(activity, turntableDataListBean.getType(), turntableDataListBean.getValue() + "", turntableDataListBean.getShowPicValue());
                                                isTurnLuckPan = false;
                                                ((MainActivity) activity).initData(false);
                                            }
                                        });
                                        break;
                                    }
                                }

                            }

                        }
                    });


                }
            }
        });
        customDialog.show();

    }

    /**
     * Shows a single wheel prize. Type 3 uses the red layout with value in tv_money. Any other
     * type uses the water layout with showPiv as the text of tv_watering. Confirm and the close
     * icon both just dismiss.
     */
    public static void showLuckyPanResult(Activity activity, int type, String value, String showPiv) {
        // The layout is chosen by the same type == 3 test as the branch below, so each branch only
        // looks up views that its layout contains.
        CustomDialog customDialog = new CustomDialog.Builder(activity).setWidthDP(290).setHeightDP(400).view(type == 3 ? R.layout.dialog_trun_gain_red : R.layout.dialog_trun_gain_water).build();
        if (type == 3) {
            TextView tv_money = customDialog.getDialogView().findViewById(R.id.tv_money);
            tv_money.setText(value);
        } else {
            TextView tv_watering = customDialog.getDialogView().findViewById(R.id.tv_watering);
            // For water prizes the text is taken from showPiv as it stands. The numeric value
            // passed in is not shown.
            tv_watering.setText(showPiv);
        }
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
        customDialog.show();


    }

    /**
     * Fetches share data and opens ShareDialog with the bean unchanged. The three variants below
     * post the same request and differ only in the flags they set on the bean first.
     */
    public static void showShareDialog(Activity activity) {
        JsonRequestBody jsonRequestBody = new JsonRequestBody();
        Kalle.post(Constants.GAIN_SHARE_DATA).body(jsonRequestBody.getRequestBody()).perform(new SimpleCallback<ShareBean>() {
            @Override
            public void onResponse(SimpleResponse<ShareBean, String> response) {
                if (response.isSucceed()) {
                    ShareBean shareBean = response.succeed();
                    ShareDialog shareDialog = new ShareDialog(activity, shareBean);
                    shareDialog.show();
                }
            }
        });
    }

    /**
     * Marks the bean as a task share before ShareDialog reads it.
     */
    public static void showTaskShareDialog(Activity activity) {
        JsonRequestBody jsonRequestBody = new JsonRequestBody();
        Kalle.post(Constants.GAIN_SHARE_DATA).body(jsonRequestBody.getRequestBody()).perform(new SimpleCallback<ShareBean>() {
            @Override
            public void onResponse(SimpleResponse<ShareBean, String> response) {
                if (response.isSucceed()) {
                    ShareBean shareBean = response.succeed();
                    shareBean.setTaskShare(true);
                    ShareDialog shareDialog = new ShareDialog(activity, shareBean);
                    shareDialog.show();
                }
            }
        });
    }

    /**
     * Sets the flag to show the new-invite tips before ShareDialog reads the bean.
     */
    public static void showShareDialogWithTips(Activity activity) {
        JsonRequestBody jsonRequestBody = new JsonRequestBody();
        Kalle.post(Constants.GAIN_SHARE_DATA).body(jsonRequestBody.getRequestBody()).perform(new SimpleCallback<ShareBean>() {
            @Override
            public void onResponse(SimpleResponse<ShareBean, String> response) {
                if (response.isSucceed()) {
                    ShareBean shareBean = response.succeed();
                    shareBean.setShowNewInventTips(true);
                    ShareDialog shareDialog = new ShareDialog(activity, shareBean);
                    shareDialog.show();
                }
            }
        });
    }

    /**
     * Tags the share with where it came from and a check-in day. onSign passes "sign" and the
     * 1-based day number, so ShareDialog can link a finished share to that supplementary sign.
     */
    public static void showShareDialogWithAddTimes(Activity activity, String from, int index) {
        JsonRequestBody jsonRequestBody = new JsonRequestBody();
        Kalle.post(Constants.GAIN_SHARE_DATA).body(jsonRequestBody.getRequestBody()).perform(new SimpleCallback<ShareBean>() {
            @Override
            public void onResponse(SimpleResponse<ShareBean, String> response) {
                if (response.isSucceed()) {
                    ShareBean shareBean = response.succeed();
                    shareBean.setFrom(from);
                    shareBean.setSignIndex(index);
                    ShareDialog shareDialog = new ShareDialog(activity, shareBean);
                    shareDialog.show();
                }
            }
        });
    }

    /**
     * Fetches the task list as a typed list and passes it straight to TaskDialog. A failed request
     * shows nothing.
     */
    public static void showTaskCenter(Activity activity) {
        JsonRequestBody jsonRequestBody = new JsonRequestBody();
        Kalle.post(Constants.GAIN_TASK).body(jsonRequestBody.getRequestBody()).perform(new SimpleCallback<List<TaskBean>>() {
            @Override
            public void onResponse(SimpleResponse<List<TaskBean>, String> response) {
                if (response.isSucceed()) {
                    TaskDialog taskDialog = new TaskDialog(activity, response.succeed());
                    taskDialog.show();
                }
            }
        });
    }


    /**
     * Fetches the help-up list and shows it in a 320x420 dp dialog with a flex-wrapped
     * RecyclerView. The confirm button and any item tap open the share dialog. homeData is passed
     * in but not read here.
     */
    public static void showHelpUpDialog(Activity activity, HomeBean homeData) {
        JsonRequestBody jsonRequestBody = new JsonRequestBody();
        Kalle.post(Constants.HELPUP_LIST).body(jsonRequestBody.getRequestBody()).perform(new SimpleCallback<HelpupBean>() {
            @Override
            public void onResponse(SimpleResponse<HelpupBean, String> response) {
                if (response.isSucceed()) {
                    CustomDialog customDialog = new CustomDialog.Builder(activity).setWidthDP(320).setHeightDP(420).view(R.layout.dialog_helpup).build();
                    customDialog.getDialogView().findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();
                        }
                    });
                    HelpupBean helpupBean = response.succeed();
                    TextView tv_top_tips = customDialog.getDialogView().findViewById(R.id.tv_top_tips);
                    TextView tv_bottom_tips = customDialog.getDialogView().findViewById(R.id.tv_bottom_tips);
                    // The value stored under STORE_AUTH picks the bottom tip. A stored "0" shows
                    // the first message, and anything else, including the empty default, shows the
                    // second.
                    String inviterCode = (String) SPUtils.get(Constants.STORE_AUTH, "");
                    tv_top_tips.setText(Html.fromHtml("每邀请1人，可获得<font color='#FF0000'>20g</font>水滴"));
                    // Html.fromHtml renders the font tags, so the amounts show in red inside the
                    // plain text.
                    tv_bottom_tips.setText(Html.fromHtml("0".equals(inviterCode) ? "邀请满6人有几率获得<font color='#FF0000'>1000梦幻值</font>" : "邀请满6人还能获得<font color='#FF0000'>现金大红包</font>"));
                    RecyclerView rv_gain_watering = customDialog.getDialogView().findViewById(R.id.rv_gain_watering);
                    // FlexboxLayoutManager lets the help-up items wrap across rows instead of
                    // forming a single list.
                    rv_gain_watering.setLayoutManager(new FlexboxLayoutManager(activity));
                    HelpUpAdapter helpUpAdapter = new HelpUpAdapter(activity, helpupBean.getHelpList());
                    rv_gain_watering.setAdapter(helpUpAdapter);
                    customDialog.getDialogView().findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showShareDialog(activity);
                        }
                    });
                    // Every item opens the same share dialog. The position is not used.
                    helpUpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            showShareDialog(activity);
                        }
                    });
                    // The dialog is built fresh in this callback, so the isShowing check passes
                    // and it is shown once.
                    if (!customDialog.isShowing())
                        customDialog.show();
                }
            }
        });
    }


    /**
     * Shows the watering-award layout centred at 322x427 dp. No text or click handlers are set
     * here, and the dismiss listener is empty.
     */
    public static void showWaterAwardResultDialog(Activity activity) {
        CustomDialog dialog = new CustomDialog.Builder(activity).setWidthDP(322).setHeightDP(427).setDialogPosition(Gravity.CENTER).view(R.layout.dialog_watering_award).build();
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

    }

    /**
     * Same as showWaterAwardResultDialog but with the dream-value award layout.
     */
    public static void showWaterAwardDreamAmount(Activity activity) {
        CustomDialog dialog = new CustomDialog.Builder(activity).setWidthDP(322).setHeightDP(427).setDialogPosition(Gravity.CENTER).view(R.layout.dialog_watering_award_dream).build();
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

    }

    /**
     * Shared between showSignDialog, updateSign and the sign button's listener. It is set for the
     * entry whose 1-based day equals currentCheckInDay and is read at click time.
     */
    static boolean isSignBtnEnable;
    /**
     * Free wheel spins left. showLuckPanDialog sets it from the server, and each successful spin
     * result lowers it by one. Both spin buttons treat 0 as the cue to offer reward videos.
     */
    static int remainCount;
    /**
     * True while a turntable is spinning. It blocks new spins (and the main turntable's close
     * button) until the animation-end listener clears it.
     */
    static boolean isTurnLuckPan;

    /**
     * Shows the invite-code dialog. The recommend link fills in a fixed code, the hide-today link
     * tells the server and closes, and submit binds either the fixed recommended code or the typed
     * code through two different endpoints.
     */
    public static void showInventDialog(Activity activity) {
        CustomDialog customDialog = new CustomDialog.Builder(activity).setWidthDP(280).setHeightDP(280).setDialogPosition(Gravity.CENTER).view(R.layout.dialog_invent).build();
        EditText et_invent;
        // The dialog is shown before its views are looked up. The text field is captured once and
        // read by the submit handler on each tap.
        customDialog.show();
        et_invent = customDialog.getDialogView().findViewById(R.id.et_input);
        TextView tv_recommand = customDialog.getDialogView().findViewById(R.id.tv_recommand);
        customDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {


            }
        });

        tv_recommand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This fills the field with the same literal that the submit handler checks for,
                // so submitting afterwards takes the recommended-binding branch.
                et_invent.setText("888888");
            }
        });
        customDialog.getDialogView().findViewById(R.id.tv_today_hide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsonRequestBody jsonRequestBody = new JsonRequestBody();
                // The dialog closes on any response, since isSucceed is not checked, so it closes
                // even when the server call fails.
                Kalle.post(Constants.CLICKNOTREMIND).body(jsonRequestBody.getRequestBody()).perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        // Only the dialog is closed. No toast or home refresh follows.
                        customDialog.dismiss();
                    }
                });


            }
        });
        customDialog.getDialogView().findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inviterCode = et_invent.getText().toString();
                // An empty field shows a prompt and sends nothing. Whitespace-only input is not
                // trimmed and is sent as it stands.
                if ("".equals(inviterCode)) {
                    ToastUtil.toast("请输入邀请码");
                    return;
                }
                // The recommended code goes to its own endpoint with an empty body and no
                // inviteCode param. Every other code is sent as inviteCode to the normal bind
                // endpoint.
                if ("888888".equals(inviterCode)) {
                    JsonRequestBody jsonRequestBody1 = new JsonRequestBody();
                    Kalle.post(Constants.RECOMMAND_INVENTER_BIND).body(jsonRequestBody1.getRequestBody()).perform(new SimpleCallback<String>() {
                        @Override
                        public void onResponse(SimpleResponse<String, String> response) {
                            if (response.isSucceed()) {
                                ToastUtil.toast("绑定成功");
                                customDialog.dismiss();
                            }
                        }
                    });
                } else {
                    JsonRequestBody jsonRequestBody = new JsonRequestBody();
                    // The typed text is sent untrimmed. The dialog closes and a toast shows only
                    // when the server reports success.
                    jsonRequestBody.params("inviteCode", inviterCode);
                    Kalle.post(Constants.INVENT_BIND).body(jsonRequestBody.getRequestBody()).perform(new SimpleCallback<String>() {
                        @Override
                        public void onResponse(SimpleResponse<String, String> response) {
                            if (response.isSucceed()) {
                                ToastUtil.toast("绑定成功");
                                customDialog.dismiss();

                            }
                        }
                    });
                }


            }
        });
        customDialog.getDialogView().findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();


            }
        });

    }

    /**
     * Reloads home data without a full refresh. The activity must be a MainActivity, or the cast
     * throws ClassCastException.
     */
    public void refreshHome(Activity activity) {
        ((MainActivity) activity).initData(false);
    }


    @Override
    public void onClick(View v) {

    }
}
