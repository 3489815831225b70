/*
 * Holds one search keyword with its timestamp, and can convert itself to a JSON object.
 */
package com.daldatix.twant.entity;

import cn.snailpad.easyjson.EasyJSONObject;

public class SearchHistoryItem {
    public String keyword;
    public long timestamp;

    /**
     * The keys match the field names, so the object mirrors the class.
     */
    public EasyJSONObject toJSONObject() {
        return EasyJSONObject.generate(
                "keyword", keyword,
                "timestamp", timestamp
                );
    }
}
