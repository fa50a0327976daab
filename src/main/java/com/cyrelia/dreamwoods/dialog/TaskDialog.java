/*
 * Bottom sheet listing TaskBean items in a RecyclerView whose FlexboxLayoutManager wraps items
 * into rows. It closes from the close icon or when TaskAdapter reports an item change through
 * TaskCallBack, and it is placed by the same full-width, bottom-offset window setup as
 * ShareDialog.
 */
package com.cyrelia.dreamwoods.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.cyrelia.dreamwoods.R;
import com.cyrelia.dreamwoods.adapter.TaskAdapter;
import com.cyrelia.dreamwoods.bean.TaskBean;

import java.util.List;

public class TaskDialog extends Dialog {

    /**
     * Cast to Activity in setViewLocation, so the constructor throws ClassCastException for any
     * other context.
     */
    private Context mContext;

    public TaskDialog(Context context, List<TaskBean> taskBeans) {
        super(context, R.style.shareBottomDialogStyle);
        mContext = context;
        setContentView(R.layout.dialog_task_center);
        RecyclerView rv_task = findViewById(R.id.rv_task);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        rv_task.setLayoutManager(flexboxLayoutManager);
        TaskAdapter taskAdapter = new TaskAdapter(context, taskBeans);
        // Any item change closes the whole dialog instead of refreshing the list in place.
        taskAdapter.setTaskChangeCallBack(new TaskAdapter.TaskCallBack() {
            @Override
            public void onItemChange() {
                dismiss();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rv_task.setAdapter(taskAdapter);
        setViewLocation();

    }

    /**
     * Full width, content height, y offset equal to the display height in pixels; the final
     * position follows the gravity of shareBottomDialogStyle.
     */
    private void setViewLocation() {

        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int displayHeight = metrics.heightPixels;
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.x = 0;
        p.y = displayHeight;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(p);


    }

}
