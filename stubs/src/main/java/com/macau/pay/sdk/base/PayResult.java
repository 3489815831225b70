/*
 * Stand-in for the MPay SDK's payment result (com.macau.pay.sdk), which no registry serves.
 */
package com.macau.pay.sdk.base;

public class PayResult {
    /** The status the stand-in answers: the user cancelled, nothing was paid. */
    public static final String CANCELLED = "6001";

    private final String resultStatus;
    private final String memo;

    public PayResult(String resultStatus, String memo) {
        this.resultStatus = resultStatus;
        this.memo = memo;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
