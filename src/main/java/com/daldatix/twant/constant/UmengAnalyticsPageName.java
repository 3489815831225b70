/*
 * String page keys for Umeng analytics. A value does not always echo its field name:
 * CROSS_BORDER_HOME_PAGE holds "tariff_buy". Use the constant rather than retyping the text.
 */
package com.daldatix.twant.constant;

/**
 * 友盟统计所使用的页面
 */
public class UmengAnalyticsPageName {
    public static final String ACTIVITY_ZONE = "activity_zone";

    public static final String ACTIVITY_GO853 = "activity_go853";

    public static final String CROSS_BORDER_HOME_PAGE = "tariff_buy";

    public static final String STORE = "store";

    public static final String GOODS = "goods";

    public static final String SELECT_PAYMENT = "select_payment";

    public static final String LOGIN = "login";

    public static final String REGISTER = "register";
}
