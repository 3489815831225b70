/*
 * Pairs a store's buy amount with its discount amount for cart totals.
 */
package com.daldatix.twant.entity;

/**
 * 用于CartFragment
 */
public class StoreAmount {
    public double storeBuyAmount;
    public double storeDiscountAmount;

    /**
     * Arguments come discount first, then buy amount, the reverse of the field order.
     */
    public StoreAmount(double storeDiscountAmount, double storeBuyAmount) {
        this.storeDiscountAmount = storeDiscountAmount;
        this.storeBuyAmount = storeBuyAmount;
    }
}
