package com.daldatix.twant.entity;

/**
 * 客服信息封装类
 */
public class CustomerServiceStaff {
    // 店铺ID
    public int storeId;
    // 客服ID
    public int staffId;
    // 客服昵称
    public String staffName;
    // 客服账号
    public String imName;
    // 客服头像
    public String avatar;
    // 所属用户名
    public String memberName;
    // 欢迎语
    public String welcomeMessage;
    // 客服类型
    public int staffType;
    // 欢迎语动画是否展示
    public boolean showWelcomeMessageAnimation;
}
