/*
 * Reads the installed app's version name from the package manager, returning an empty string if
 * the package lookup fails.
 */
package com.obravex.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Description：应用信息工具
 */
public class AppInfoUtil {

    /**
     * 已安装的版本名称
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
