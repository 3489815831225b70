/*
 * Stores an order serial number and server mode when built; pay later passes both, with the given
 * context, to UPPayAssistEx.startPay, using null for the two middle arguments.
 */
package com.selbelix.taifung.union;

import android.content.Context;

import com.unionpay.UPPayAssistEx;

/**
 * 银联支付
 */
public class UnionPay {

    /**
     * 流水号
     */
    private String mOrderNo;

    /**
     * 环境版本
     */
    private String mServerMode;

    /**
     * 构造函数
     * 
     * @param orderNo 流水号
     * @param serverMode 环境版本
     */
    public UnionPay(String orderNo, String serverMode) {
        mOrderNo = orderNo;
        mServerMode = serverMode;
    }

    public void pay(Context context) {
        UPPayAssistEx.startPay(context, null, null, mOrderNo, mServerMode);
    }
}
