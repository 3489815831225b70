/*
 * Holds one recommended job as display-ready text, salary and experience already formatted as
 * strings; only postId and isAccommodation are numbers.
 */
package com.daldatix.twant.entity;

/**
 * 职位推荐列表的一项
 */
public class JobInfoItem {
    public int postId;
    public String postName;
    public String postArea;
    public String workArea;
    public String storeName;
    public String salaryTypeText;
    public String salaryRange;
    public String experienceText;
    public String academicDiplomasText;
    public String postTypeText;
    public int isAccommodation;  // 1 为包住宿
}
