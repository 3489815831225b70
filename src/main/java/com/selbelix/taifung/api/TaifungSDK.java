/*
 * Public entry point that passes the merchant's payment parameters and result handler unchanged to
 * LauncherActivity.startPay.
 */
package com.selbelix.taifung.api;

import android.app.Activity;

import com.selbelix.taifung.ui.LauncherActivity;

public class TaifungSDK {

    public static void startPay(Activity activity, String merNo, String orderNo, String amt, String ccy, String date, String hmacData, PaymentHandler intent) {
        LauncherActivity.startPay(activity, merNo, orderNo, amt, ccy, date, hmacData, intent);
    }

}
