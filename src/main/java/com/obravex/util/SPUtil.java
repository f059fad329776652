/*
 * Typed wrapper over one private SharedPreferences file. put picks the editor method from the
 * runtime type of the value. get picks the getter from the type of the default. A key must be read
 * with a default of the type it was stored with, or SharedPreferences throws ClassCastException.
 */
package com.obravex.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Description：SharedPreferences 工具，按值的类型存取
 */
public class SPUtil {

    private static final String FILE_NAME = "obravex";

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        // Any other type, including null, writes nothing, though apply still runs.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        }
        // apply updates memory at once and writes to disk in the background.
        editor.apply();
    }

    /**
     * 返回与默认值同类型的已存值，没有时返回默认值
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        // A default of any other type, including null, is returned unchanged without reading the
        // file.
        return defaultObject;
    }
}
