/*
 * Stores each search type's keyword history in Hawk as a JSON array string under "search_history_"
 * followed by the type number. saveSearchHistory rebuilds the whole list on every save: the new
 * keyword first, then the stored items in order, skipping any equal to it and stopping at
 * MAX_COUNT. loadSearchHistory parses the list back into SearchHistoryItem objects.
 */
package com.daldatix.twant.util;

import cn.snailpad.easyjson.EasyJSONArray;
import cn.snailpad.easyjson.EasyJSONObject;

import com.daldatix.twant.entity.SearchHistoryItem;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * The keywords searched, one list per search type (the ordinal of SearchType and the like), kept with Hawk:
 * the newest first, each keyword once (searching it again moves it to the front), at most MAX_COUNT.
 */
public class SearchHistoryUtil {
    public static final int MAX_COUNT = 10;

    public static List<SearchHistoryItem> loadSearchHistory(int searchType) {
        List<SearchHistoryItem> list = new ArrayList<>();
        // A type never saved falls back to "[]", giving an empty list.
        EasyJSONArray array = EasyJSONArray.parse(Hawk.get(key(searchType), "[]"));
        for (Object object : array) {
            EasyJSONObject entry = (EasyJSONObject) object;
            SearchHistoryItem item = new SearchHistoryItem();
            item.keyword = entry.optString("keyword");
            item.timestamp = entry.optLong("timestamp");
            list.add(item);
        }
        return list;
    }

    public static void saveSearchHistory(int searchType, String keyword) {
        if (StringUtil.isEmpty(keyword)) {
            return;
        }
        SearchHistoryItem newItem = new SearchHistoryItem();
        newItem.keyword = keyword;
        newItem.timestamp = System.currentTimeMillis();
        EasyJSONArray array = EasyJSONArray.generate(newItem.toJSONObject());
        for (SearchHistoryItem item : loadSearchHistory(searchType)) {
            // The length check comes before appending, so with ten items stored a new keyword
            // drops the oldest one. Equality is exact and case-sensitive, so "Tea" and "tea" stay
            // separate entries.
            if (array.length() < MAX_COUNT && !keyword.equals(item.keyword)) {
                array.append(item.toJSONObject());
            }
        }
        Hawk.put(key(searchType), array.toString());
    }

    public static void clearSearchHistory(int searchType) {
        Hawk.delete(key(searchType));
    }

    private static String key(int searchType) {
        return "search_history_" + searchType;
    }
}
