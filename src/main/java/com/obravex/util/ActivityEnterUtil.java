/*
 * Starts activities with all extras packed in one Bundle under the key data; getData reads that
 * Bundle back on the receiving side.
 */
package com.obravex.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Description：页面跳转工具，参数放在同一个 Bundle 中传递
 */
public class ActivityEnterUtil {

    private static final String DATA = "data";

    public static void startActivityByClassType(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtra(DATA, bundle);
        }
        context.startActivity(intent);
    }

    public static Bundle getData(Intent intent) {
        return intent.getBundleExtra(DATA);
    }
}
