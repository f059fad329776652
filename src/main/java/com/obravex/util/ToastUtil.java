/*
 * Shows a short toast; it must be called on a thread with a Looper, such as the main thread.
 */
package com.obravex.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Description：Toast 工具
 */
public class ToastUtil {

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
