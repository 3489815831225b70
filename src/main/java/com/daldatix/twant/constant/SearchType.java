package com.daldatix.twant.constant;

/**
 * 搜索类型
 */
public enum SearchType {
    /**
     * ALL covers goods, stores and posts together, while GO_ALL is the separate combined search.
     */
    ALL,        // 搜索商品、搜索店铺、帖子
    GOODS,      // 搜索商品
    STORE,      // 搜索店铺
    POST,       // 搜索帖子
    GO_ALL,     // 综合搜索
}
