/*
 * Sends error-level messages to logcat under one shared tag.
 */
package com.obravex.util;

import android.util.Log;

/**
 * Description：日志工具
 */
public class LogUtil {

    private static final String TAG = "obravex";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
