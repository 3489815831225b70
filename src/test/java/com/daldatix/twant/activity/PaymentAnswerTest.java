/*
 * Drives MainActivity's handling of MPaySdk answers. It marks a pay id and starts a payment with
 * empty order JSON, then checks the toast the cancelled answer leaves. Next it calls MPayInterBack
 * itself with the paid status and expects a PaySuccessFragment on top that carries the marked id.
 */
package com.daldatix.twant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.daldatix.twant.fragment.PaySuccessFragment;
import com.daldatix.twant.util.Util;
import com.macau.pay.sdk.MPaySdk;
import com.macau.pay.sdk.base.PayResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A payment handed to a payment app is answered to MainActivity: cancelled is told, paid opens the paid screen. */
@RunWith(RobolectricTestRunner.class)
public class PaymentAnswerTest {
    @Test
    public void aCancelledPaymentIsToldAndAPaidOneOpensItsPaidScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 77 is read back later as the paid screen's payId argument; the format string is passed
        // as it is.
        Util.markPayId("mpay_pay_id_%d", 77);

        // The test expects this call to end in the cancel toast once the looper idles.
        MPaySdk.mPayNew(activity, "{}", activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());

        // only a test's own call answers paid
        activity.MPayInterBack(new PayResult(MainActivity.PAY_STATUS_PAID, ""));
        shadowOf(Looper.getMainLooper()).idle();
        // The paid answer must start PaySuccessFragment, checked after an idle because the start
        // is posted.
        assertTrue(activity.getTopFragment() instanceof PaySuccessFragment);
        assertEquals(77, ((PaySuccessFragment) activity.getTopFragment()).requireArguments().getInt("payId"));
    }
}
