/*
 * Holds one danmaku line: an avatar image string and the operation text shown with it.
 */
package com.daldatix.twant.entity.order;

/**
 * 弹幕：用户头像及其操作(如"xxx 剛剛購買了")
 */
public class DanmakuItem {
    public String avatar;
    public String operation;
}
