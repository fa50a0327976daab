/*
 * Renders daily task rows and drives each row's action button. convert fills in the icon, title,
 * "(done/required)" progress, reward and daily count, and picks the button background from the
 * server's button text. A tap branches on the task config type. Type 1 claims at once. Types 2 to
 * 6 start the task while it is unfinished and claim through gainTaskAward once it is finished.
 * Claims and the ad reward path end in reloadList, which fetches tasks again and asks MainActivity
 * to reload. setTaskChangeCallBack must be called before a type 3 to 6 row is tapped, because
 * those paths call mCallBack directly.
 */
package com.cyrelia.dreamwoods.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrelia.baselibrary.http.JsonRequestBody;
import com.cyrelia.baselibrary.util.ToastUtil;
import com.cyrelia.dreamwoods.App;
import com.cyrelia.dreamwoods.Constants;
import com.cyrelia.dreamwoods.R;
import com.cyrelia.dreamwoods.activity.HomeDialogHelper;
import com.cyrelia.dreamwoods.activity.MainActivity;
import com.cyrelia.dreamwoods.bean.HomeBean;
import com.cyrelia.dreamwoods.bean.TaskAwardResult;
import com.cyrelia.dreamwoods.bean.TaskBean;
import com.cyrelia.dreamwoods.dialog.CustomDialog;
import com.cyrelia.dreamwoods.ttad.TTAd;
import com.cyrelia.dreamwoods.util.FastClickUtil;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;
import java.util.Map;

/**
 * Daily task rows. mContext must be an Activity for the ad and dialog casts, and a MainActivity
 * for the refresh in reloadList.
 */
public class TaskAdapter extends BaseQuickAdapter<TaskBean, BaseViewHolder> {

    Context mContext;
    /**
     * Null until setTaskChangeCallBack is called; notified after a type 3, 4, 5 or 6 task is
     * started.
     */
    TaskCallBack mCallBack;
    public TaskAdapter(Context context, List<TaskBean> data) {
        super(R.layout.item_task, data);
        this.mContext = context;
    }

    public void setTaskChangeCallBack(TaskCallBack callBack){
        this.mCallBack = callBack;
    }
    @Override
    protected void convert(final BaseViewHolder helper, final TaskBean item) {
        ImageView ivAvatar = helper.itemView.findViewById(R.id.iv_task_avatar);
        TextView tvName = helper.itemView.findViewById(R.id.tv_taskname);
        TextView tvAwardAmount = helper.itemView.findViewById(R.id.tv_award_amount);
        TextView tvAwardTimes = helper.itemView.findViewById(R.id.tv_award_times);
        TextView tvFinish = helper.itemView.findViewById(R.id.tv_complete);
        TextView tvAction = helper.itemView.findViewById(R.id.tv_action);

        // Glide.with(View) ties the icon load to the row's view, so the load stops when that view
        // goes away.
        Glide.with(ivAvatar).load(item.getDayTaskConfig().getIcon()).into(ivAvatar);
        tvName.setText(item.getDayTaskConfig().getDocument());
        // Example: 2 done out of 5 required shows "(2/5)".
        tvFinish.setText("("+item.getNowComplete()+"/"+item.getDayTaskConfig().getCompleteCount()+")");
        tvAwardAmount.setText("奖励"+item.getDayTaskConfig().getRewardValue()+"g");
        tvAwardTimes.setText("每天"+item.getDayTaskConfig().getDayCount()+"次");

        // A required count of -1 marks an unlimited task: the progress shows "unlimited" and the
        // daily-count text is replaced by a friend-earnings label.
        if (item.getDayTaskConfig().getCompleteCount() == -1){
            tvFinish.setText("(不限)");
            tvAwardTimes.setText("好友收益");
        }

        // The server's button text sets both the label and the colour: "已领取" gives grey, "可领取"
        // gives yellow, and any other text gives green.
        tvAction.setText(item.getButtonText());
        if ("已领取".equals(item.getButtonText())){
            tvAction.setBackground(App.getInstance().getDrawable(R.mipmap.icon_btn_gray));
        }else if ("可领取".equals(item.getButtonText())){
            tvAction.setBackground(App.getInstance().getDrawable(R.mipmap.icon_btn_yellow));
        }else{
            tvAction.setBackground(App.getInstance().getDrawable(R.mipmap.icon_btn_green));
        }
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows already claimed ignore taps.
                if ("已领取".equals(item.getButtonText())){
                   return;
                }else{
                    // Types outside 1 to 6 match no case, so the tap does nothing.
                    switch (item.getDayTaskConfig().getType()){
                        case 1:
                            // Type 1 has no task step and goes straight to claiming the reward for
                            // its type.
                            gainTaskAward(item.getDayTaskConfig().getType());
                            break;
                        case 2://每日观看激励视频任务
                            // The double-tap guard covers both branches of type 2, so a fast
                            // second tap neither opens a second ad nor sends a second claim.
                            if (!FastClickUtil.isFastDoubleClick()){
                                if (!item.isFinish()){
                                    // Shows the rewarded video for this ad slot; only the success
                                    // callback continues, posting an empty body to the
                                    // watering-reward endpoint.
                                    TTAd.showRewardAD((Activity) mContext, Constants.MISSIONCENTERMOTIVATIONVIDEOPORTRAITFORESTOFDREAMSMISSIONCENTERMOTIVATIONVIDEO, new TTAd.LoadCallBack() {
                                        @Override
                                        public void success() {
                                            JsonRequestBody jsonRequestBody = new JsonRequestBody();
                                            Kalle.post(Constants.TASK_GAIN_WATER)
                                                    .body(jsonRequestBody.getRequestBody())
                                                    .perform(new SimpleCallback<Map<String,String>>() {
                                                        @Override
                                                        public void onResponse(SimpleResponse<Map<String,String>, String> response) {

                                                            if (response.isSucceed()) {
                                                                // A 322 by 427 dp dialog centred on screen; its
                                                                // confirm and close buttons both just dismiss it.
                                                                final CustomDialog dialog = new CustomDialog.Builder((Activity) mContext)
                                                                        .setWidthDP(322)
                                                                        .setHeightDP(427)
                                                                        .setDialogPosition(Gravity.CENTER)
                                                                        .view(R.layout.dialog_trun_gain_water)
                                                                        .build();
                                                                dialog.show();
                                                                dialog.getDialogView().findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        dialog.dismiss();
                                                                    }
                                                                });
                                                                dialog.getDialogView().findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        dialog.dismiss();
                                                                    }
                                                                });
                                                                ((TextView) dialog.getDialogView().findViewById(R.id.tv_watering)).setText("20");
                                                                dialog.show();
                                                                // Refetches the tasks so the row reflects the
                                                                // watched video; this also reloads MainActivity.
                                                                reloadList();
                                                            }
                                                        }
                                                    });
                                        }
                                    });
                                }else{
                                    gainTaskAward(item.getDayTaskConfig().getType());
                                }
                            }

                            break;
                        case 3://每日转盘获取
                            if (!item.isFinish()){
                                // Opens the lucky-wheel dialog, then notifies the callback
                                // straight away without waiting for the dialog's result.
                                HomeDialogHelper.showLuckPanDialog((Activity) mContext);
                                mCallBack.onItemChange();
                            }else{
                                gainTaskAward(item.getDayTaskConfig().getType());
                            }
                            break;
                        case 4://好友助力

                            if (!item.isFinish()){
                                // Fetches the home data first, because the help dialog is built
                                // from a HomeBean.
                                JsonRequestBody jsonRequestBody = new JsonRequestBody();
                                Kalle.post(Constants.HOME_DATA)
                                        .body(jsonRequestBody.getRequestBody())
                                        .perform(new SimpleCallback<HomeBean>() {
                                            @Override
                                            public void onResponse(SimpleResponse<HomeBean, String> response) {

                                                // The callback fires as soon as the home data
                                                // request returns, before the dialog is shown.
                                                mCallBack.onItemChange();

                                                HomeBean homeBean = response.succeed();
                                                HomeDialogHelper.showHelpUpDialog((Activity) mContext,homeBean);
                                            }
                                        });
                            }else{
                                gainTaskAward(item.getDayTaskConfig().getType());
                            }
                            break;
                        case 5://分享助力
                            if (!item.isFinish()){
                                // Type 5 opens the task share dialog and type 6 opens the general
                                // share dialog; both notify the callback right after opening.
                                HomeDialogHelper.showTaskShareDialog((Activity) mContext);
                                mCallBack.onItemChange();
                            }else{
                                gainTaskAward(item.getDayTaskConfig().getType());
                            }
                            break;
                        case 6:
                            if (!item.isFinish()){
                                HomeDialogHelper.showShareDialog((Activity) mContext);
                                mCallBack.onItemChange();
                            }else{
                                gainTaskAward(item.getDayTaskConfig().getType());
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * Posts the task type as an integer parameter; on success it toasts the reward text from the
     * server and reloads the rows. A failure does nothing.
     */
    public void gainTaskAward(int type){
        JsonRequestBody jsonRequestBody = new JsonRequestBody();
        jsonRequestBody.params("type",type);
        Kalle.post(Constants.GAIN_TASK_AWARD)
                .body(jsonRequestBody.getRequestBody())
                .perform(new SimpleCallback<TaskAwardResult>() {
                    @Override
                    public void onResponse(SimpleResponse<TaskAwardResult, String> response) {
                        if (response.isSucceed()) {
                            ToastUtil.toast(response.succeed().getResult().getText());
                            reloadList();
                        }
                    }
                });
    }

    /**
     * Posts an empty body for the task list; on success it replaces every row with setNewData and
     * then calls initData(false) on MainActivity. On failure the rows stay as they are.
     */
    public void reloadList(){

        JsonRequestBody jsonRequestBody = new JsonRequestBody();
        Kalle.post(Constants.GAIN_TASK)
                .body(jsonRequestBody.getRequestBody())
                .perform(new SimpleCallback<List<TaskBean>>() {
                    @Override
                    public void onResponse(SimpleResponse<List<TaskBean>, String> response) {
                        if (response.isSucceed()) {
                            List<TaskBean> taskBeans = response.succeed();
                            setNewData(taskBeans);
                            ((MainActivity)mContext).initData(false);
                        }
                    }
                });
    }
    /**
     * Single-method hook that lets the host react after a dialog-based task has been started from
     * a row.
     */
    public interface TaskCallBack{
        void onItemChange();
    }
}
