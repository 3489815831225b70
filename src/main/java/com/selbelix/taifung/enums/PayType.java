/*
 * Each constant maps to a fixed int code, 0 to 3 in declaration order, which getCode returns.
 * ExpressPayActivity writes NO_EXPRESS_MIRCRO_PAY's code, 3, onto the order.
 */
package com.selbelix.taifung.enums;

/**
 * How an order is paid, kept on OrderEntity.payType: online banking, express pay with the password
 * only (micro), express pay with password and SMS (above the SMS amount), and micro pay with phone
 * and SMS for a card without express pay.
 */
public enum PayType {
    ONLINE_PAY(0),
    EXPRESS_MIRCRO_PAY(1),
    EXPRESS_NO_MIRCRO_PAY(2),
    NO_EXPRESS_MIRCRO_PAY(3);

    private final int code;

    PayType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
