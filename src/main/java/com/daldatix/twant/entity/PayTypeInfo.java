/*
 * Pairs a payment type code with its description text, both given to the constructor.
 */
package com.daldatix.twant.entity;

/**
 * 支付类型信息
 */
public class PayTypeInfo {
    public int payType; // 支付方式: MALL_PAY-平台钱包支付 STORE_WALLET_PAY-店铺钱包支付
    public String payDesc; // 支付说明

    public PayTypeInfo(int payType, String payDesc) {
        this.payType = payType;
        this.payDesc = payDesc;
    }
}
