/*
 * Holds the discovery page's top data: an activity flag, five counts, the top-left navigation
 * image with its link, and the zone list.
 */
package com.daldatix.twant.entity;

import java.util.List;

import org.json.JSONObject;

public class StickyCellData {
    public boolean activityEnable;
    public int storeCount, memberCount, goodsCommonCount, wantPostCount, imSessionCount;

    // 发现页顶部左上角的运营位图片
    public String appIndexNavigationLinkType;
    public Object appIndexNavigationLinkValue; // 类型为String，则说明是原始的值，类型为JSONObject，则说明是goods对象
    public String appIndexNavigationImage;
    public JSONObject appIndexNavigationLinkJSONValue; // 说明是goods对象，该对象的具体内容
    /**
     * No list is created here, so this stays null until assigned.
     */
    public List<ShoppingZoneItem> zoneItemList;
}
