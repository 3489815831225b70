/*
 * Plain holder of public int fields; every id is 0 until assigned.
 */
package com.daldatix.twant.entity;

/**
 * 评论，以及它所关联的店铺、商品或帖子
 */
public class CommentItem {
    public int commentId;
    public int commentChannel;
    public int relateStoreId;
    public int relateCommonId;
    public int relatePostId;
}
