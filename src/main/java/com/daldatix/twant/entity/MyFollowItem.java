/*
 * Base for followed-item rows, carrying a check flag that switchCheck flips.
 */
package com.daldatix.twant.entity;

/**
 * 我关注的Item
 */
public class MyFollowItem {
    public boolean check;

    public void switchCheck() {
        this.check = !this.check;
    }
}
