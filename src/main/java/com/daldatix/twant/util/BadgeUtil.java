/*
 * Sets the launcher icon's badge count by calling the change_badge method of the launcher content
 * provider at HUAWEI_BADGE, passing this package and its launch activity class. The call is
 * skipped when the package has no launch activity. A launcher without that provider throws a
 * RuntimeException, which is only logged.
 */
package com.daldatix.twant.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.belnoren.lib_common.utils.SLog;

/** The number on the app's launcher icon (Huawei's launcher, see Vendor). */
public class BadgeUtil {
    private static final Uri HUAWEI_BADGE = Uri.parse("content://com.huawei.android.launcher.settings/badge/");

    public static void setBadgeNum(Context context, int number) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null || launch.getComponent() == null) {
            return;
        }
        Bundle extras = new Bundle();
        extras.putString("package", context.getPackageName());
        extras.putString("class", launch.getComponent().getClassName());
        extras.putInt("badgenumber", number);
        try {
            context.getContentResolver().call(HUAWEI_BADGE, "change_badge", null, extras);
        } catch (RuntimeException e) {
            SLog.info("Error!launcher has no badge[%s]", e.getMessage());
        }
    }
}
