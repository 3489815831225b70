/*
 * A membership plan with price, cycle and display fields; Serializable so Java serialization can
 * carry it.
 */
package com.daldatix.twant.entity;

import java.io.Serializable;

/**
 * 会员套餐
 */
public class MemberPackage implements Serializable {
    public int packageId;
    public String packageName;
    public String packageDesc;
    public int cycle;
    public double basePrice;
    public double realPrice;
    public String bgImage;
}
