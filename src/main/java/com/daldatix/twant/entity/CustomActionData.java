/*
 * Carries an action code and an untyped payload from a bottom dialog click.
 */
package com.daldatix.twant.entity;

/**
 * 用于在底部类似Dialog中点击后传递的数据
 */
public class CustomActionData {
    public CustomActionData() {}

    public CustomActionData(int action, Object data) {
        this.action = action;
        this.data = data;
    }

    public int action;
    /**
     * Untyped, so its kind must be agreed per action value.
     */
    public Object data;
}
