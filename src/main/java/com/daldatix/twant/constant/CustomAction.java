/*
 * Actions a popup or list reports to its host as ordinal(), so each constant's number is its
 * position: CUSTOM_ACTION_OPEN_URL is 0, CUSTOM_ACTION_SHOPPING_ZONE_GOODS_SUB_CATEGORY is 5, and
 * reordering shifts them.
 */
package com.daldatix.twant.constant;

/**
 * 弹窗或列表回传给宿主的动作，取 ordinal() 放进 CustomActionData.action
 */
public enum CustomAction {
    CUSTOM_ACTION_OPEN_URL,                                // 打开链接, data 为 url
    CUSTOM_ACTION_DELETE_SHOPPING_LIST_ITEM,               // 删除购物清单项
    CUSTOM_ACTION_PRIVACY_POPUP,                           // 隐私协议弹窗, data 为是否同意
    CUSTOM_ACTION_PRIVACY_POPUP_SECOND,                    // 隐私协议第二次弹窗, data 为是否同意
    CUSTOM_ACTION_SELECT_JOIN_GROUP,                       // 选择参团
    CUSTOM_ACTION_SHOPPING_ZONE_GOODS_SUB_CATEGORY,        // 购物专区商品子分类
}
