package com.selbelix.taifung.union;

import android.content.Context;

/**
 * 银联支付
 */
public class UnionSDK {
    /**
     * 银联支付
     * 
     * @param context 上下文
     * @param orderNo 流水号
     * @param serverMode 环境版本
     */

    public static boolean UnionPay(Context context, String orderNo, String serverMode) {
        UnionPay unionPay = new UnionPay(orderNo, serverMode);
        // True only means startPay returned; any exception is printed and reported as false.
        try {
            unionPay.pay(context);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
