package com.daldatix.twant.entity;

/**
 * 会员套餐
 */
public class MemberPackage {
    public int packageId;
    public String packageName;
    public String packageDesc;
    /**
     * Length of the membership cycle; basePrice is shown against the realPrice charged.
     */
    public int cycle;
    public double basePrice;
    public double realPrice;
    public String bgImage;
}
