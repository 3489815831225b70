/*
 * Each purpose maps to a distinct int from 1 through 5, so a receiver can tell them apart by value
 * alone.
 */
package com.daldatix.twant.constant;

/**
 * Sms接口所使用的常量
 */
public class Sms {
    // Sms接口的sendType字段值

    public static final int SEND_TYPE_REGISTER = 1;

    public static final int SEND_TYPE_LOGIN = 2;

    public static final int SEND_TYPE_FIND_PASSWORD = 3;

    public static final int SEND_TYPE_BIND_MOBILE = 4;

    public static final int SEND_TYPE_SECURITY_VERIFY = 5;
}
