/*
 * Converts JSON text into maps. getMap copies a JSON object's top-level entries into a HashMap.
 * getList parses an array and runs each element through getMap. Errors are logged and never
 * thrown.
 */
package com.obravex.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Description：JSON 转 Map，嵌套的对象和数组保留为 JSONObject、JSONArray，toString() 仍是 JSON
 */
public class JsonMapUtils {

    public static Map<String, Object> getMap(String json) {
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = object.get(key);
                // JSON null becomes Java null, so callers can test entries with == null.
                map.put(key, value == JSONObject.NULL ? null : value);
            }
        } catch (JSONException e) {
            LogUtil.e("JSON解析错误：" + e);
        }
        return map;
    }

    public static List<Map<String, Object>> getList(String json) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                // Each element is turned back into text and parsed again; an element that is not
                // an object makes getMap log an error and add an empty map.
                list.add(getMap(array.get(i).toString()));
            }
        } catch (JSONException e) {
            LogUtil.e("JSON解析错误：" + e);
        }
        return list;
    }
}
