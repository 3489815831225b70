package com.belnoren.lib_common.constant;

/** Which popup a selection came from (OnSelectedListener). */
public enum PopupType {
    AREA,
    DEFAULT,
    MEMBER_ADDRESS,
    MOBILE_ZONE,
    POST_FILTER,
    SELECT_PERSONAL_BACKGROUND,
    SELECT_POST_CATEGORY,
    STORE_GOODS_CATEGORY,
    STORE_LABEL
}
