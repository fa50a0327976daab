package com.cyrelia.dreamwoods.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sets a view's margins, given in dp. The view must already be in its parent.
 */
public class MarginUtil {

    public static void setMargin(View view, int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(DisplayUtils.dp2px(view.getContext(), left), DisplayUtils.dp2px(view.getContext(), top),
                DisplayUtils.dp2px(view.getContext(), right), DisplayUtils.dp2px(view.getContext(), bottom));
        view.setLayoutParams(params);
    }
}
