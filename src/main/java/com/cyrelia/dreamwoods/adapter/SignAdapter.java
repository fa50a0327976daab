package com.cyrelia.dreamwoods.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrelia.dreamwoods.R;
import com.cyrelia.dreamwoods.bean.SignBean;

import java.util.List;

/**
 * One cell per check-in day, with a panel chosen by check-in status.
 */
public class SignAdapter extends BaseQuickAdapter<SignBean.CheckInConfigListBean, BaseViewHolder> {


    Context mContext;
    public SignAdapter(List<SignBean.CheckInConfigListBean> data) {
        super(R.layout.item_sign, data);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final SignBean.CheckInConfigListBean item) {

        LinearLayout llMiss,llNormal,llSign,llUncome;


        llMiss = helper.itemView.findViewById(R.id.ll_miss);
        llNormal = helper.itemView.findViewById(R.id.ll_normal);
        llSign = helper.itemView.findViewById(R.id.ll_sign);
        llUncome = helper.itemView.findViewById(R.id.ll_uncome);

        TextView tvDay = helper.itemView.findViewById(R.id.tv_days);
        // The day number comes from the row's adapter position, not from the item: position 0 is
        // day 1.
        tvDay.setText("第"+(helper.getAdapterPosition()+1)+"天");
        // Statuses 0–3 map to the uncome, sign, normal and miss panels. A recycled cell first hides
        // all four; then only the matching panel is set visible, and other values show none.
        llMiss.setVisibility(View.GONE);
        llNormal.setVisibility(View.GONE);
        llSign.setVisibility(View.GONE);
        llUncome.setVisibility(View.GONE);
        switch (item.getCheckInStatus()){
            case 0:
                llUncome.setVisibility(View.VISIBLE);
                break;
            case 1:
                llSign.setVisibility(View.VISIBLE);
                break;
            case 2:
                llNormal.setVisibility(View.VISIBLE);
                break;
            case 3:
                llMiss.setVisibility(View.VISIBLE);
                break;

        }
    }
}
