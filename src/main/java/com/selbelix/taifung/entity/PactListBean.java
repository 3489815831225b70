/*
 * Describes one agreement offered for a payment: its number, name, quick-pay type and language,
 * kept as strings with getters, setters and a toString. It is Serializable and is the element type
 * of the pactList in PayTypeAndOrderEntity.
 */
package com.selbelix.taifung.entity;

import java.io.Serializable;

/**
 * 协议实体
 */

public class PactListBean implements Serializable {
	/**协议编号**/
    private String pactNo;
	/**协议名称**/
    private String pactName;
	/**快捷类型**/
    private String payType;
    /**
     * Sits above the pactLanguage field it returns; the order of declarations has no effect on
     * behavior.
     */
    public String getPactLanguage() {
        return pactLanguage;
    }
	/**协议语言**/
    private String pactLanguage;

    public String getPactName() {
        return pactName;
    }

    public String getPactNo() {
        return pactNo;
    }

    public String getPayType() {
        return payType;
    }

    public void setPactLanguage(String pactLanguage) {
        this.pactLanguage = pactLanguage;
    }

    public void setPactName(String pactName) {
        this.pactName = pactName;
    }

    public void setPactNo(String pactNo) {
        this.pactNo = pactNo;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    @Override
    public String toString() {
        return "PactListBean{" +
                "pactNo='" + pactNo + '\'' +
                ", pactName='" + pactName + '\'' +
                ", payType='" + payType + '\'' +
                ", pactLanguage='" + pactLanguage + '\'' +
                '}';
    }
}
