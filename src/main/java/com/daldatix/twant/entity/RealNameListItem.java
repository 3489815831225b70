package com.daldatix.twant.entity;

/**
 * 实名认证列表项
 */
public class RealNameListItem {
    /**
     * One real-name record, including both sides of the ID card image.
     */
    public int authId;// 实名认证ID
    public String name;// 真实姓名
    public String idNum;// 证件号
    public String idCardFrontImage;// 证件正面照
    public String idCardBackImage;// 证件反面照
}
