/*
 * Draws a prize wheel as equal sectors, one per item, from its own list or, when none was set,
 * from the shared list in LuckPanData. It spins the wheel by animating the view's rotation
 * property. onDraw puts item 0 centred at the top with the rest clockwise, which is what lets
 * rotate compute the angle that brings a given index to the top. When the spin ends, the listener
 * receives that index. The listener is read only at the end, so it can be set or replaced while a
 * spin runs.
 */
package com.cyrelia.dreamwoods.view.LuckyPan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.cyrelia.dreamwoods.bean.TurnTable;

import java.util.List;

/**
 * A prize wheel: one sector per slot, slot 0 centred at the top and the rest clockwise, each
 * labelled with its showPicValue (or its value when that is empty). rotate spins the wheel until
 * the chosen slot is at the top, then tells the end listener.
 */
public class LuckPan extends View {

    /**
     * Full turns added on top of the final angle. Since the current partial turn (under 360) is
     * subtracted, a spin always travels more than four full turns.
     */
    private static final int TURNS = 5;
    private static final long DURATION = 3000;
    /**
     * Sector fills alternate between these two colours by index parity.
     */
    private static final int[] COLORS = {Color.parseColor("#FFE9A6"), Color.parseColor("#FFC857")};

    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private List<TurnTable.TurntableDataListBean> data;
    private AnimationEndListener listener;

    public LuckPan(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.parseColor("#B2410E"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 14 sp is converted to pixels with the display's metrics, so labels follow the user's
        // font scale.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public void setData(List<TurnTable.TurntableDataListBean> data) {
        this.data = data;
        invalidate();
    }

    public void setAnimationEndListener(AnimationEndListener listener) {
        this.listener = listener;
    }

    private List<TurnTable.TurntableDataListBean> getItems() {
        // The view's own list wins over the shared one. The shared list is read on every draw, so
        // a later LuckPanData.setData shows up at the next redraw.
        return data != null ? data : LuckPanData.luckyData;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<TurnTable.TurntableDataListBean> items = getItems();
        // With no list anywhere or an empty one nothing is drawn, which also avoids dividing by a
        // zero item count.
        if (items == null || items.isEmpty()) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius fits the smaller half-side, so the wheel stays round in a non-square view.
        float radius = Math.min(cx, cy);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // For example, 8 items give 45-degree sectors; sector 0 spans -112.5 to -67.5 degrees, so
        // it is centred at -90, straight up.
        float sweep = 360f / items.size();
        for (int i = 0; i < items.size(); i++) {
            sectorPaint.setColor(COLORS[i % COLORS.length]);
            canvas.drawArc(oval, -90 - sweep / 2 + i * sweep, sweep, true, sectorPaint);
            TurnTable.TurntableDataListBean item = items.get(i);
            String label = item.getShowPicValue() != null && !item.getShowPicValue().isEmpty()
                    ? item.getShowPicValue() : String.valueOf(item.getValue());
            canvas.save();
            // Rotating the canvas by the sector's centre angle carries the label, drawn at 0.65 of
            // the radius above the centre, into sector i.
            canvas.rotate(i * sweep, cx, cy);
            canvas.drawText(label, cx, cy - radius * 0.65f, textPaint);
            canvas.restore();
        }
    }

    /**
     * Spins a few full turns clockwise and stops with slot index at the top. speed is not used:
     * every spin takes the same time.
     */
    public void rotate(final int index, int speed) {
        List<TurnTable.TurntableDataListBean> items = getItems();
        // Callers must have set or shared a non-empty list before spinning.
        float sweep = 360f / items.size();
        float from = getRotation();
        // The view turns clockwise and slot i sits i*sweep past the top, so it needs 360 - i*sweep
        // more; the % 360 maps slot 0's 360 to 0. For example, with 8 slots, index 3 gives 360 -
        // 135 = 225.
        float target = (360 - index * sweep) % 360;
        // Drops the current partial turn and adds the full turns, so the end angle is a multiple
        // of 360 plus target. For example, from 225 with target 90: 225 - 225 + 1800 + 90 = 1890.
        float to = from - (from % 360) + TURNS * 360 + target;
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "rotation", from, to);
        animator.setDuration(DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    // Passes back the index that was requested, not one derived from the final
                    // angle.
                    listener.endAnimation(index);
                }
            }
        });
        animator.start();
    }

    public interface AnimationEndListener {
        void endAnimation(int selectedItem);
    }
}
