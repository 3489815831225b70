/*
 * A plain bean for one section of a goods detail body, read and written only through its getters
 * and setters. width and height are ints that stay 0 until set, so a section whose size was never
 * given reports 0 for both.
 */
package com.daldatix.twant.vo.goods;

/**
 * 商品详情(手机版)的一段内容：type 为 "image" 时 value 是图片地址, 为 "text" 时 value 是文字
 */
public class GoodsMobileBodyVo {
    private String type;
    private String value;
    private int width;
    private int height;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
