/*
 * Stand-in for the MPay (Macau Pass) payment SDK's MPaySdk (com.macau.pay.sdk), which no registry serves.
 * Payment is not rebuilt: each payment is answered, on the main thread, as cancelled by the user; the
 * stand-in never answers paid.
 */
package com.macau.pay.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.macau.pay.sdk.base.PayResult;
import com.macau.pay.sdk.interfaces.MPaySdkInterfaces;

public class MPaySdk {
    /** Alipay through MPay, with the order data from the app's server. */
    public static void aliPay(Activity activity, String data, MPaySdkInterfaces callback) {
        onMain(() -> callback.AliPayInterBack(cancelled()));
    }

    /** WeChat Pay through MPay, with the order's QR code data. */
    public static void weChatPay(Activity activity, String data, MPaySdkInterfaces callback) {
        onMain(() -> callback.WeChatPayInterBack(cancelled()));
    }

    /** The MPay wallet, with the order data from the app's server. */
    public static void mPayNew(Activity activity, String data, MPaySdkInterfaces callback) {
        onMain(() -> callback.MPayInterBack(cancelled()));
    }

    private static void onMain(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    private static PayResult cancelled() {
        return new PayResult(PayResult.CANCELLED, "payment cancelled");
    }
}
