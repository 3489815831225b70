/*
 * Extends MyFollowItem with a job post's id, texts, type, salary, area, mailbox and favourite
 * flag, plus two expand flags.
 */
package com.daldatix.twant.entity;

/**
 * 求职招聘列表项
 */
public class WantedPostItem extends MyFollowItem {
    public String postTitle;
    public String postDescription;

    public int isFavor;
    public int postId;

    public String postType;
    public String currency;
    public String salaryType;
    public String salaryRange;

    public String postArea;
    public String mailbox;

    /**
     * Both flags hold UI state only and start collapsed; nothing ties them to the post data.
     */
    public boolean isJobDescExpanded = false;
    public boolean isCompanyInfoExpand = false;
}
