/*
 * Version update dialog on a custom layout without a window title. The constructor finds the
 * title, message, confirm and cancel views once. Callers then set text and click listeners before
 * showing it. setForceUpdate hides cancel and makes the dialog uncancelable, leaving confirm as
 * the only button.
 */
package com.obravex.service;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obravex.R;

/**
 * Description：版本更新对话框
 */
public class UpdateDialog extends Dialog {

    private TextView mTitle;
    private TextView mMessage;
    private TextView mConfirm;
    private TextView mCancel;

    public UpdateDialog(Context context) {
        super(context);
        // Must run before setContentView, otherwise requesting the window feature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update);
        mTitle = findViewById(R.id.dialog_update_title);
        mMessage = findViewById(R.id.dialog_update_message);
        mConfirm = findViewById(R.id.dialog_update_confirm);
        mCancel = findViewById(R.id.dialog_update_cancel);
    }

    /**
     * Overridden so the title lands in the layout's own title view rather than the hidden window
     * title.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setMessage(String message) {
        mMessage.setText(message);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        mConfirm.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        mCancel.setOnClickListener(listener);
    }

    /**
     * 强制更新时只能点击确认，返回键和点击外部都不能关闭
     */
    public void setForceUpdate(boolean isForceUpdate) {
        mCancel.setVisibility(isForceUpdate ? View.GONE : View.VISIBLE);
        // Passing false brings the cancel button back and lets back-key dismissal work again.
        setCancelable(!isForceUpdate);
    }
}
