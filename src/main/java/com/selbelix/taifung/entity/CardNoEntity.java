/*
 * Response holder for a card lookup: one card number with its display form, a list of CardEntity
 * entries and a signature string, plus BaseEntity's fields.
 */
package com.selbelix.taifung.entity;

import java.util.List;

public class CardNoEntity extends BaseEntity {
    private String cardNo;              // 卡号
    private List<CardEntity> cardNoList;        // 卡号列表

    private String cardNoView;          // 展示卡号
    private String sign;                // 签名


    public String getCardNo() {
        return cardNo;
    }

    public List<CardEntity> getCardNoList() {
        return cardNoList;
    }

    public String getCardNoView() {
        return cardNoView;
    }

    public String getSign() {
        return sign;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    /**
     * Stores the reference it receives, and getCardNoList returns that same reference, so changes
     * made through either are shared.
     */
    public void setCardNoList(List<CardEntity> cardNoList) {
        this.cardNoList = cardNoList;
    }

    public void setCardNoView(String cardNoView) {
        this.cardNoView = cardNoView;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public String toString() {
        return "CardNoEntity{" +
                ", cardNoList=" + cardNoList +
                ", sign='" + sign + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", cardNoView='" + cardNoView + '\'' + '}';
    }
}
