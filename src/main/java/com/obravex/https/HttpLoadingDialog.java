/*
 * Progress dialog shown during a request; its message is set at construction and can be changed
 * through setMsg.
 */
package com.obravex.https;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 请求时的加载框
 */
public class HttpLoadingDialog extends ProgressDialog {

    public HttpLoadingDialog(Context context, String msg) {
        super(context);
        setMessage(msg);
    }

    public void setMsg(String msg) {
        setMessage(msg);
    }
}
