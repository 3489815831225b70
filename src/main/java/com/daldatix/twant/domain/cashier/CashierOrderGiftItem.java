/*
 * Holds a gift id and a purchase count as nullable Integer values that stay null until their
 * setters run, so callers must check before unboxing.
 */
package com.daldatix.twant.domain.cashier;

public class CashierOrderGiftItem {
    private Integer giftId;
    private Integer buyNum;

    public Integer getGiftId() {
        return giftId;
    }

    public void setGiftId(Integer giftId) {
        this.giftId = giftId;
    }

    public Integer getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(Integer buyNum) {
        this.buyNum = buyNum;
    }
}
