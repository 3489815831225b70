/*
 * Response holder for enabling quick pay on a card: the card number, a signature string and the
 * agreement list, plus BaseEntity's fields.
 */
package com.selbelix.taifung.entity;

import java.util.List;

/**
 * 启用快捷卡返回数据
 */
public class OpenExpressInfoEntity extends BaseEntity {
    private String cardNo;            // 开通快捷的卡号
    private String sign;              // 签名
    private List<PactListBean> pactList;       // 协议列表

    public String getCardNo() {
        return cardNo;
    }

    public List<PactListBean> getPactList() {
        return pactList;
    }

    public String getSign() {
        return sign;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    /**
     * Stores the list reference as given; it is typed List here but ArrayList in
     * ExpressPayInfoEntity, so passing it there needs a conversion.
     */
    public void setPactList(List<PactListBean> pactList) {
        this.pactList = pactList;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public String toString() {
        return "OpenExpressInfo{" +
                "cardNo='" + cardNo + '\'' +
                ", sign='" + sign + '\'' +
                ", pactList=" + pactList +
                '}';
    }
}
