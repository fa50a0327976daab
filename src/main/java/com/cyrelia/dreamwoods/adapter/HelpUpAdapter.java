/*
 * Binds help-list rows, each with a round avatar and a claim button whose look depends on the
 * row's state. State -1 hides the button, 0 shows an enabled "claim" button, and any other value
 * shows a disabled "claimed" one. A tap posts the row id to the claim endpoint. On success it
 * toasts, reloads the list from the help-list endpoint and calls initData(false) on the hosting
 * MainActivity, so the context must be a MainActivity.
 */
package com.cyrelia.dreamwoods.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrelia.baselibrary.http.JsonRequestBody;
import com.cyrelia.baselibrary.util.ToastUtil;
import com.cyrelia.dreamwoods.Constants;
import com.cyrelia.dreamwoods.R;
import com.cyrelia.dreamwoods.activity.MainActivity;
import com.cyrelia.dreamwoods.bean.HelpupBean;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;

public class HelpUpAdapter extends BaseQuickAdapter<HelpupBean.HelpListBean, BaseViewHolder> {

    /**
     * Used by Glide for the avatars and cast to MainActivity after a successful claim.
     */
    Context mContext;
    public HelpUpAdapter(Context context, List<HelpupBean.HelpListBean> data) {
        super(R.layout.item_helpup, data);
        this.mContext = context;
    }


    @Override
    protected void convert(final BaseViewHolder helper, final HelpupBean.HelpListBean item) {
        ImageView ivAvatar = helper.itemView.findViewById(R.id.iv_avatar);
        Button btnGain = helper.itemView.findViewById(R.id.btn_gain);
        Glide.with(mContext).load(item.getHeadPicture()).circleCrop().into(ivAvatar);
        // Example: state -1 gives an invisible button that still takes its space; state 0 gives a
        // visible, enabled button with the gain background; state 1 gives a visible, disabled
        // button with the grey background.
        btnGain.setVisibility(item.getState() == -1 ? View.INVISIBLE:View.VISIBLE);
        btnGain.setEnabled(item.getState() == 0);
        btnGain.setBackgroundResource(item.getState() == 0 ? R.mipmap.bg_gain_btn : R.mipmap.icon_helpup_disable);
        btnGain.setText(item.getState() == 0 ? "领取":"已领取");
        // The listener is set again on every bind, so a recycled row always claims for the item it
        // is currently showing.
        btnGain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gainWater(item.getId());

            }
        });
    }

    /**
     * Posts an empty JSON body; on success the adapter's whole list is replaced by the response,
     * and on failure the rows stay unchanged.
     */
    public void reloadList(){


        JsonRequestBody jsonRequestBody = new JsonRequestBody();

        Kalle.post(Constants.HELPUP_LIST)
                .body(jsonRequestBody.getRequestBody())
                .perform(new SimpleCallback<HelpupBean>() {
                    @Override
                    public void onResponse(SimpleResponse<HelpupBean, String> response) {
                        if (response.isSucceed()) {
                            HelpupBean result = response.succeed();
                            setNewData(result.getHelpList());
                        }
                    }
                });
    }

    public void gainWater(int id){
        JsonRequestBody jsonRequestBody = new JsonRequestBody();
        // The id is sent as a string, for example 42 becomes "42".
        jsonRequestBody.params("id",id+"");
        Kalle.post(Constants.HELPUP_GAIN)
                .body(jsonRequestBody.getRequestBody())
                .perform(new SimpleCallback<List<HelpupBean>>() {
                    @Override
                    public void onResponse(SimpleResponse<List<HelpupBean>, String> response) {
                        // Only a successful claim refreshes this list and the MainActivity data; a
                        // failed one shows nothing.
                        if (response.isSucceed()) {
                            ToastUtil.toast("成功领取20g水滴");
                            reloadList();
                            ((MainActivity)mContext).initData(false);
                        }
                    }
                });
    }

}
