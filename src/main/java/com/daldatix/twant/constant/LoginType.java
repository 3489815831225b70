/*
 * The ways a member can sign in: mobile number, WeChat or Facebook.
 */
package com.daldatix.twant.constant;

/**
 * 登录方式
 */
public enum LoginType {
    MOBILE,     // 手机号
    WEIXIN,     // 微信
    FACEBOOK,   // Facebook
}
