/*
 * Shows up to eight tappable droplet TextViews over a FrameLayout at fixed fractional spots, each
 * labelled with a bean's unclaimed value. setWaters removes the old droplets and adds new ones in
 * bean order. onLayout then places droplet i at position i after the frame's normal layout, so
 * these spots override any gravity. A tap passes the droplet's bean and view to the listener held
 * at tap time.
 */
package com.cyrelia.dreamwoods.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyrelia.dreamwoods.R;
import com.cyrelia.dreamwoods.bean.HomeBean;
import com.cyrelia.dreamwoods.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows up to 8 droplets, each labelled with its unclaimed value, at fixed places over the view.
 * Tapping one tells the grab listener.
 */
public class WaterView extends FrameLayout {

    /**
     * Matches the number of entries in POSITIONS, which onLayout indexes by droplet order.
     */
    private static final int MAX_WATERS = 8;
    private static final int WATER_SIZE_DP = 48;
    /** Droplet positions as fractions of the free width and height. */
    private static final float[][] POSITIONS = {
            {0.05f, 0.45f}, {0.95f, 0.45f}, {0.2f, 0.1f}, {0.8f, 0.1f},
            {0.0f, 0.8f}, {1.0f, 0.8f}, {0.35f, 0.0f}, {0.65f, 0.0f}
    };

    private final List<View> waters = new ArrayList<>();
    private OnCoinClickListener listener;

    public WaterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the droplets with one per bean (the first 8).
     */
    public void setWaters(List<HomeBean.UnaccalimedModelsBean> beans) {
        // Only droplets this class added are removed; other children of the frame stay.
        for (View water : waters) {
            removeView(water);
        }
        waters.clear();
        // One square size for every droplet; for example, 48 dp at density 3 is 144 px.
        int size = DisplayUtils.dp2px(getContext(), WATER_SIZE_DP);
        for (int i = 0; i < beans.size() && i < MAX_WATERS; i++) {
            // Declared final so each click listener captures its own droplet's bean.
            final HomeBean.UnaccalimedModelsBean bean = beans.get(i);
            TextView water = new TextView(getContext());
            water.setText(bean.getUnaccalimedValue());
            water.setTextColor(Color.WHITE);
            water.setTextSize(12);
            water.setGravity(Gravity.CENTER);
            water.setBackgroundResource(R.mipmap.icon_water);
            water.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(bean, v);
                    }
                }
            });
            addView(water, new LayoutParams(size, size));
            waters.add(water);
        }
    }

    public void setGrabCoinListener(OnCoinClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super lays all children out first; the loop then moves the droplets, so their final
        // place comes from POSITIONS.
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < waters.size(); i++) {
            View water = waters.get(i);
            int w = water.getMeasuredWidth();
            int h = water.getMeasuredHeight();
            // Uses the fraction of the space left after the droplet's own size, so 0 puts it at
            // the left or top edge and 1 flush right or bottom. For example, in a 1080 px width
            // with a 144 px droplet, 0.05 * 936 gives 46 px.
            int x = (int) (POSITIONS[i][0] * (getWidth() - w));
            int y = (int) (POSITIONS[i][1] * (getHeight() - h));
            water.layout(x, y, x + w, y + h);
        }
    }

    public interface OnCoinClickListener {
        void onClick(HomeBean.UnaccalimedModelsBean bean, View view);
    }
}
