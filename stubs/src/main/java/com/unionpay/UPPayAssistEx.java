package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the UnionPay mobile payment plug-in (not served by any registry). The plug-in is not
 * rebuilt: startPay opens UPPayActivity, which answers every payment as cancelled
 * (pay_result "cancel") to the caller's onActivityResult.
 */
public class UPPayAssistEx {

    public static final int REQUEST_CODE = 10;

    public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        Intent intent = new Intent(context, UPPayActivity.class);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return 0;
    }
}
