package com.daldatix.twant.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.daldatix.twant.R;
import com.daldatix.twant.TestServer;
import com.daldatix.twant.activity.MainActivity;
import com.daldatix.twant.fragment.CouponFragment;
import com.daldatix.twant.login.EtCaptchaView;
import com.daldatix.twant.mannager.FromType;
import com.daldatix.twant.mannager.FtSkipManageKtKt;
import com.daldatix.twant.util.User;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class LoginPageTest {
    @After
    public void awaitAnswers() throws Exception {
        TestServer.awaitAnswers();
    }

    @Test
    public void aLinkThatNeedsALoginOpensItsScreenOnceTheMemberLogsInWithTheSmsCode() throws Exception {
        TestServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FtSkipManageKtKt.handleClickLink("myCounponList", null, 0, false, FromType.DEFAULT);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        waitFor(() -> !((com.daldatix.twant.login.PhoneView) login.findViewById(R.id.et_phone_view)).getMobileList().isEmpty());
        ((EditText) login.findViewById(R.id.et_mobile)).setText("66001234");
        EtCaptchaView captcha = login.findViewById(R.id.rl_captcha_container);
        captcha.getBtnCaptchaView().performClick();
        waitFor(() -> sentCode("66001234") != null);
        firstEditText(captcha).setText(sentCode("66001234"));
        login.findViewById(R.id.btn_message_login).performClick();
        waitFor(login::isFinishing);

        assertTrue(User.isLogin());
        idle();
        assertEquals(CouponFragment.class, main.getTopFragment().getClass());
    }

    /** The code the backend stand-in "sent" to the number (its outbox, smsCodes; other tests send to theirs), or null. */
    private static String sentCode(String number) throws Exception {
        JSONArray codes = TestServer.db().getJSONArray("smsCodes");
        for (int i = 0; i < codes.length(); i++) {
            if (codes.getJSONObject(i).getString("mobile").endsWith(number)) {
                return codes.getJSONObject(i).getString("code");
            }
        }
        return null;
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private interface Check {
        boolean done() throws Exception;
    }

    private static void waitFor(Check check) throws Exception {
        for (long end = System.currentTimeMillis() + 10_000; !check.done(); Thread.sleep(20)) {
            idle();
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
