/*
 * A comment or reply with author, content, like state and like count. When isQuoteReply is true,
 * the quote fields describe the comment being answered.
 */
package com.daldatix.twant.entity;

import java.util.ArrayList;
import java.util.List;

public class CommentReplyItem {
    // 评论id
    public int commentId;
    // 评论会员id
    public int memberId;
    // 评论会员昵称
    public String nickname;
    // 评论会员头像
    public String avatarUrl;
    // 评论角色
    public int commentRole;
    // 评论内容
    public String content;
    // 评论创建时间
    public long createTime;

    // 会员账号
    public String memberName;
    // 当前台用户对该评论的态度
    public int isLike;
    // 点赞数量
    public int commentLike;

    // 是否是有回复的评论
    public boolean isQuoteReply;
    // 被回复的内容
    public String quoteContent;
    // 被回复人昵称
    public String quoteNickname;

    /**
     * Starts empty, so a text-only comment has zero images rather than null.
     */
    public List<String> imageList = new ArrayList<>();
}
