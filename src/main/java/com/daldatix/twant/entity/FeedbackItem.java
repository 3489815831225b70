package com.daldatix.twant.entity;

import java.util.List;

/**
 * 意见反馈Item
 */
public class FeedbackItem {
    public int suggestId; // 意见反馈ID
    public String suggestContent; // 反馈内容
    /**
     * Holds the feedback's image URLs and may be null, since nothing initializes it.
     */
    public List<String> imageList; // 图片列表
    public long createTime; // 创建时间
}
