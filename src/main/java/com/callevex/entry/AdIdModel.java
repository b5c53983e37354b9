package com.callevex.entry;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad ids of one ad platform (one entry of the ad id data file), by key.
 */
public class AdIdModel {
    /**
     * Keys and values are as the ad id file gives them; a later put under the same key replaces
     * the earlier value.
     */
    private final Map<String, String> values = new HashMap<>();

    public void put(String key, String value) {
        values.put(key, value);
    }

    /** The value under key, null if the entry has none. */
    public String getStringV(String key) {
        return values.get(key);
    }

    /**
     * Each getter below reads one fixed key and returns null when the platform's entry lacks that
     * key.
     */
    public String getAppid() {
        return getStringV("appid");
    }

    public String getBid() {
        return getStringV("bid");
    }

    public String getSpsid() {
        return getStringV("spsid");
    }

    public String getSpoid() {
        return getStringV("spoid");
    }

    public String getAwardid() {
        return getStringV("awardid");
    }

    public String getNatid_pic_1280x720() {
        return getStringV("natid_pic_1280x720");
    }
}
