/*
 * Builds a fixed 300 by 300 dp dialog from the dialog_invent layout and wires its submit button to
 * check the invite-code field, showing a toast when the field is empty.
 */
package com.cyrelia.dreamwoods.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cyrelia.baselibrary.util.ToastUtil;
import com.cyrelia.dreamwoods.R;

public class InventDialog extends CustomDialog {

    /**
     * Fills a CustomDialog.Builder with size and layout before constructing, because the
     * constructor looks up et_input and btn_submit in the dialog view, so the layout given here
     * must contain both ids.
     */
    public static InventDialog getInstance(Activity activity) {

        Builder builder = new Builder(activity);
        builder.setWidthDP(300);
        builder.setHeightDP(300);
        builder.view(R.layout.dialog_invent);
        return new InventDialog(builder);
    }


    public InventDialog(Builder builder) {
        super(builder);
        final EditText editText = getDialogView().findViewById(R.id.et_input);
        getDialogView().findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(editText.getText())) {
                    ToastUtil.toast("请输入邀请码");

                }
            }
        });
    }
}
