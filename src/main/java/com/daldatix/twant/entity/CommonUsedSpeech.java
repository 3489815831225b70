/*
 * One IM phrase or template, told apart by the dataType code.
 */
package com.daldatix.twant.entity;

/**
 * IM 常用语、模板
 */
public class CommonUsedSpeech {
    public CommonUsedSpeech(int dataType, String content) {
        this.dataType = dataType;
        this.content = content;
    }

    /**
     * dataType holds one of these two codes; the constructor stores any int without checking.
     */
    public static final int DATA_TYPE_SPEECH = 1;
    public static final int DATA_TYPE_TEMPLATE = 2;

    // 数据类型 1-常用语 2-模板
    public int dataType;
    // 内容
    public String content;
}
