/*
 * Drives the mobile-binding screen that follows a WeChat sign-in, with TestServer answering and
 * its database checked afterwards. Each test opens LoginActivity, pushes the binding fragment on
 * top with an open id unique to the test instance, and waits for the area list. It then requests
 * an SMS code, reads that code from the server's smsCodes table and types it, or types one sure to
 * differ.
 */
package com.daldatix.twant.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.daldatix.twant.R;
import com.daldatix.twant.TestServer;
import com.daldatix.twant.login.ui.LoginActivity;
import com.daldatix.twant.login.ui.OAuthLoginBindMobileFragment;
import com.daldatix.twant.util.User;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import me.yokeyword.fragmentation.SupportFragment;

/** A WeChat sign-in bound to a mobile number on the login page (the WeChat SDK itself is not rebuilt). */
@RunWith(RobolectricTestRunner.class)
public class OAuthBindTest {
    private LoginActivity activity;
    private OAuthLoginBindMobileFragment bind;
    /**
     * nanoTime makes the open id differ between test instances, so the member's wechat field can
     * only match this run's binding.
     */
    private final String openId = "wx-open-" + System.nanoTime();

    @After
    public void awaitAnswers() throws Exception {
        TestServer.awaitAnswers();
    }

    @Before
    public void open() {
        TestServer.start();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        bind = new OAuthLoginBindMobileFragment(1, "wx-access", openId);
        ((SupportFragment) activity.getTopFragment()).start(bind);
        idle();
        // Typing starts only once the phone view holds its area list, which arrives from the
        // server.
        TestServer.await(() -> !bind.getBinding().etPhoneView.getMobileList().isEmpty());
    }

    @Test
    public void theNumbersSmsCodeBindsTheWeChatAccountAndLogsTheMemberIn() throws Exception {
        // The smsCodes row keys the mobile as area code, comma and number, e.g. 00853,66123456.
        String mobile = "00853," + sendCodeTo("66123456");
        type(bind.getBinding().rlCaptchaContainer, codeSentTo(mobile));
        bind.getBinding().btnOk.performClick();

        TestServer.await(() -> User.isLogin());
        assertTrue(activity.isFinishing());
        JSONObject member = row(TestServer.db().getJSONArray("members"), "mobile", "66123456");
        assertEquals(member.getInt("memberId"), User.getUserId());
        assertEquals(openId, member.getString("wechat"));
    }

    @Test
    public void aWrongCodeIsRefusedWithTheServersReason() throws Exception {
        sendCodeTo("66123457");
        // Picks a code sure to differ from the one sent: 111111 when the sent code is 000000, else
        // 000000.
        String wrong = codeSentTo("00853,66123457").equals("000000") ? "111111" : "000000";
        type(bind.getBinding().rlCaptchaContainer, wrong);
        bind.getBinding().btnOk.performClick();

        // The toast carries the server's refusal text; waiting on it proves the answer arrived
        // before the negative checks run.
        TestServer.await(() -> "短信碼錯誤或已過期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(User.isLogin());
        assertFalse(activity.isFinishing());
    }

    private String sendCodeTo(String number) {
        type(bind.getBinding().etPhoneView, number);
        bind.getBinding().rlCaptchaContainer.getBtnCaptchaView().performClick();
        TestServer.await(() -> "獲取驗證碼成功".equals(ShadowToast.getTextOfLatestToast()));
        return number;
    }

    private static String codeSentTo(String mobile) throws Exception {
        return row(TestServer.db().getJSONArray("smsCodes"), "mobile", mobile).getString("code");
    }

    private static void type(View field, String text) {
        firstEditText(field).setText(text);
        idle();
    }

    /** The first EditText under view (the phone and code views hold theirs inside). */
    public static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // Searches depth-first in child order and returns null when the subtree holds no EditText;
        // a view that is not a ViewGroup ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static JSONObject row(JSONArray table, String field, String value) throws Exception {
        for (int i = 0; i < table.length(); i++) {
            // optString keeps rows that lack the field from throwing; the first matching row wins.
            if (value.equals(table.getJSONObject(i).optString(field))) {
                return table.getJSONObject(i);
            }
        }
        throw new AssertionError("no " + field + " " + value);
    }

    private static void idle() {
        // Runs the main-looper tasks due now without moving its clock, so posted UI work and
        // delivered answers take effect.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
