/*
 * Holds one card entry: the card number, a separate display form of it and a lock status string,
 * on top of BaseEntity's response fields; CardNoEntity carries a list of these.
 */
package com.selbelix.taifung.entity;

/**
 * A plain JavaBean; each field stays null until its setter is called.
 */
public class CardEntity extends BaseEntity {
    private String cardNo;              // 卡号
    private String cardNoView;          // 展示卡号
    private String cardStatus;          // 是否加锁


    public String getCardNo() {
        return cardNo;
    }

    public String getCardNoView() {
        return cardNoView;
    }
    public String getCardStatus() {
        return cardStatus;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardNoView(String cardNoView) {
        this.cardNoView = cardNoView;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    @Override
    public String toString() {
        return "CardEntity{" +
                "cardNo='" + cardNo + '\'' +
                ", cardNoView='" + cardNoView + '\'' +
                ", cardStatus='" + cardStatus + '\'' +
                '}';
    }
}
