/*
 * Response holder for a card's state: a lock status string and a flag string telling whether an
 * image verification code is used, plus BaseEntity's fields.
 */
package com.selbelix.taifung.entity;

/**
 * Both flags stay raw strings; any comparison with expected values happens in callers.
 */
public class CardStatusEntity extends BaseEntity {
    private String cardStatus;          // 是否加锁
    private String imgCodeFlag;         // 是否启用图形验证码

    public String getCardStatus() {
        return cardStatus;
    }

    public String getImgCodeFlag() {
        return imgCodeFlag;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public void setImgCodeFlag(String imgCodeFlag) {
        this.imgCodeFlag = imgCodeFlag;
    }

    @Override
    public String toString() {
        return "CardStatusEntity{" +
                "cardStatus='" + cardStatus + '\'' +
                ", imgCodeFlag='" + imgCodeFlag + '\'' +
                '}';
    }
}
