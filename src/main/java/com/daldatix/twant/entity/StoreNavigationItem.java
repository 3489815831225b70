/*
 * Holds one store navigation entry with its sort order, title, URL or content, and the integer
 * flags isShow and isNewPage.
 */
package com.daldatix.twant.entity;

/**
 * 店铺导航
 */
public class StoreNavigationItem {
    public int id;
    public int storeId;
    public int sort;
    public String title;
    public int isShow;
    public int isNewPage;
    public String url;
    public String content;
}
