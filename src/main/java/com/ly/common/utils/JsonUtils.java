/*
 * Wraps a JSONObject so callers read values with a fallback instead of catching JSONException.
 */
package com.ly.common.utils;

import org.json.JSONObject;

/**
 * JSONObject的包装：取值时字段缺失或类型不对返回默认值。
 */
public class JsonUtils {

    private JSONObject jsonObject;

    public JsonUtils(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public String getString(String key, String def) {
        return jsonObject.optString(key, def);
    }

    public int getInt(String key, int def) {
        // optInt also converts numeric strings such as "12"; a non-numeric value gives def.
        return jsonObject.optInt(key, def);
    }
}
