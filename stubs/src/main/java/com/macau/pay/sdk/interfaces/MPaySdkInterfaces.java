/*
 * Stand-in for the MPay SDK's result callback (com.macau.pay.sdk), which no registry serves: the app's
 * MainActivity implements it and is handed to MPaySdk as the callback of each payment.
 */
package com.macau.pay.sdk.interfaces;

import com.macau.pay.sdk.base.PayResult;

public interface MPaySdkInterfaces {
    /** The result of MPaySdk.aliPay. */
    void AliPayInterBack(PayResult result);

    /** The result of MPaySdk.weChatPay. */
    void WeChatPayInterBack(PayResult result);

    /** The result of MPaySdk.mPayNew. */
    void MPayInterBack(PayResult result);
}
