/*
 * Callback passed to TaifungSDK.startPay that receives the payment result Intent.
 */
package com.selbelix.taifung.api;

import android.content.Intent;

public interface PaymentHandler {
    void handlePaymentResult(Intent intent);
}
