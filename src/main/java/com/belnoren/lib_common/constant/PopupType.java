/*
 * Tags which popup produced a selection, so one OnSelectedListener can serve several popups by
 * switching on the type it receives.
 */
package com.belnoren.lib_common.constant;

/**
 * 弹窗的类型，选择后随 OnSelectedListener.onSelected 回传，宿主据此区分结果
 */
public enum PopupType {
    DEFAULT,                      // 默认
    AREA,                         // 选择地区
    MOBILE_ZONE,                  // 选择手机区号
    MEMBER_ADDRESS,               // 选择收货地址
    STORE_LABEL,                  // 选择店铺标签
    STORE_GOODS_CATEGORY,         // 选择店铺商品分类
    SELECT_POST_CATEGORY,         // 选择帖子分类
    POST_FILTER,                  // 帖子筛选
    SELECT_PERSONAL_BACKGROUND,   // 选择个人主页背景
}
