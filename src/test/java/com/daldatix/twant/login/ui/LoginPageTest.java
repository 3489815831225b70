/*
 * Exercises the login page end to end against TestServer: each test reaches LoginActivity through
 * MainActivity as the app does, types a number, requests a code and reads it from the server's
 * smsCodes table, then checks the session (User, Hawk) and the members table. The helpers poll
 * with waitFor, which keeps idling the main looper until a condition holds, because server answers
 * arrive on other threads. Member rows store the plain number while SMS codes store area plus
 * number, which is why member matches exactly and sentCode by suffix.
 */
package com.daldatix.twant.login.ui;

import static com.daldatix.twant.TestServer.find;
import static com.daldatix.twant.login.OAuthBindTest.firstEditText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daldatix.twant.R;
import com.daldatix.twant.TestServer;
import com.daldatix.twant.activity.MainActivity;
import com.daldatix.twant.fragment.CouponFragment;
import com.daldatix.twant.login.EtCaptchaView;
import com.daldatix.twant.login.OAuthSignIn;
import com.daldatix.twant.login.PhoneView;
import com.daldatix.twant.mannager.FromType;
import com.daldatix.twant.mannager.FtSkipManageKtKt;
import com.daldatix.twant.util.User;
import com.daldatix.twant.util.Util;
import com.orhanobut.hawk.Hawk;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;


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
        // The assertion requires this link to start LoginActivity first; after the login, the
        // coupon screen is expected on top of main.
        FtSkipManageKtKt.handleClickLink("myCounponList", null, 0, false, FromType.DEFAULT);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());

        LoginActivity login = open(started);
        typeNumberAndItsCode(login.findViewById(R.id.fl_container), "66001234");
        login.findViewById(R.id.btn_message_login).performClick();
        // Waits until the page finishes itself; the session is read only after that.
        waitFor(login::isFinishing);

        assertTrue(User.isLogin());
        // Runs what is still queued on the main looper before main's top fragment is checked.
        idle();
        assertEquals(CouponFragment.class, main.getTopFragment().getClass());
    }

    @Test
    public void aHongKongNumberLogsInOnceItsAreaIsPicked() throws Exception {
        LoginActivity login = openLoginPage();
        // The first tap needs the area name currently shown, and the second picks the other area
        // from what that tap shows.
        tap(login, "中國澳門");
        tap(login, "中國香港");
        typeNumberAndItsCode(login.findViewById(R.id.fl_container), "51230011");
        login.findViewById(R.id.btn_message_login).performClick();
        waitFor(login::isFinishing);

        JSONObject member = member("51230011");
        // Area 00852 is stored apart from the number, which member rows hold without it.
        assertEquals("00852", member.getString("mobileAreaCode"));
        assertEquals(member.getInt("memberId"), User.getUserId());
    }

    @Test
    public void aSeededMemberLogsInWithTheirOwnNumber() throws Exception {
        LoginActivity login = openLoginPage();
        // finally restores member 3's tokens even when the login fails, since other tests log in
        // with the seeded ones.
        try {
            typeNumberAndItsCode(login.findViewById(R.id.fl_container), "66000003");
            login.findViewById(R.id.btn_message_login).performClick();
            waitFor(login::isFinishing);
        } finally {
            putBackTheSeedTokensOfCai();
        }
        assertEquals(3, User.getUserId());
        assertEquals("Cai", Hawk.get("nickname", ""));
    }

    @Test
    public void theHintTellsWhereTheCodeWentAndForHowManyMinutesItHolds() throws Exception {
        LoginActivity login = openLoginPage();
        typeNumberAndItsCode(login.findViewById(R.id.fl_container), "66001235");
        waitFor(() -> shows(login, "A code was sent to 00853-66001235. It is valid for 5 minutes."));
    }

    @Test
    public void anEmptyNumberIsRefusedWithAMessage() throws Exception {
        LoginActivity login = openLoginPage();
        // Clicked with the field never filled: the error row shows synchronously, so no waitFor is
        // needed.
        login.findViewById(R.id.btn_message_login).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_container_mobile_error).getVisibility());
        assertEquals(login.getString(R.string.input_mobile_hint), ((TextView) login.findViewById(R.id.tv_mobile_error)).getText().toString());
    }

    @Test
    public void aNumberTypedThenClearedIsRefusedWithAMessage() throws Exception {
        LoginActivity login = openLoginPage();
        EditText mobile = login.findViewById(R.id.et_mobile);
        // Unlike the test above, the field has held text before it is emptied.
        mobile.setText("66001234");
        mobile.setText("");
        login.findViewById(R.id.btn_message_login).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_container_mobile_error).getVisibility());
        assertEquals(login.getString(R.string.input_mobile_hint), ((TextView) login.findViewById(R.id.tv_mobile_error)).getText().toString());
    }

    @Test
    public void theTermsAndThePrivacyPolicyOpenTheirTexts() throws Exception {
        LoginActivity login = openLoginPage();
        tap(login, "Terms");
        assertTrue(shows(login, login.getString(R.string.user_agreement_title)));
        tap(login, "Privacy policy");
        assertTrue(shows(login, login.getString(R.string.privacy_policy_title)));
    }

    @Test
    public void aWeChatSignInIsBoundToANumberWhichLogsTheMemberIn() throws Exception {
        LoginActivity login = openLoginPage();
        // The WeChat button leaves the binding fragment on top, which the cast requires.
        tap(login, "WeChat");
        OAuthLoginBindMobileFragment bind = (OAuthLoginBindMobileFragment) login.getTopFragment();
        waitFor(() -> !bind.getBinding().etPhoneView.getMobileList().isEmpty());
        typeNumberAndItsCode(bind.requireView(), "66001236");
        bind.getBinding().btnOk.performClick();
        waitFor(login::isFinishing);

        String[] accountId = new String[1];
        // Signs in again only to read the account id OAuthSignIn hands back; the assertion right
        // after it needs the callback to have run by then.
        OAuthSignIn.signIn(login, "WeChat", (token, id) -> accountId[0] = id);
        assertEquals(accountId[0], member("66001236").getString("wechat"));
        assertEquals(member("66001236").getInt("memberId"), User.getUserId());
    }

    /** The login page as the app opens it (Util.showLoginFragment), with its areas loaded. */
    private static LoginActivity openLoginPage() throws Exception {
        TestServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Util.showLoginFragment();
        // Util.showLoginFragment starts LoginActivity from main, and that recorded intent is what
        // open builds the page with.
        return open(shadowOf(main).getNextStartedActivity());
    }

    private static LoginActivity open(Intent started) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        // Returns only once PhoneView has a non-empty area list; the tests type after that.
        waitFor(() -> !((PhoneView) login.findViewById(R.id.et_phone_view)).getMobileList().isEmpty());
        return login;
    }

    /** Types the number on the screen, has a code sent to it and types the code the stand-in sent. */
    private static void typeNumberAndItsCode(View screen, String number) throws Exception {
        ((EditText) screen.findViewById(R.id.et_mobile)).setText(number);
        EtCaptchaView captcha = screen.findViewById(R.id.rl_captcha_container);
        captcha.getBtnCaptchaView().performClick();
        // Polls the smsCodes table, since the code request is answered on another thread.
        waitFor(() -> sentCode(number) != null);
        firstEditText(captcha).setText(sentCode(number));
    }

    /** The code the backend stand-in "sent" to the number (its outbox, smsCodes; other tests send to theirs), or null. */
    private static String sentCode(String number) throws Exception {
        JSONArray codes = TestServer.db().getJSONArray("smsCodes");
        for (int i = 0; i < codes.length(); i++) {
            // Matches by suffix because the stored mobile carries the area, e.g. 00853,66001234
            // ends with 66001234; the first such row wins.
            if (codes.getJSONObject(i).getString("mobile").endsWith(number)) {
                return codes.getJSONObject(i).getString("code");
            }
        }
        return null;
    }

    private static JSONObject member(String mobile) throws Exception {
        JSONArray members = TestServer.db().getJSONArray("members");
        for (int i = 0; i < members.length(); i++) {
            // Exact match: member rows store the number without its area code.
            if (members.getJSONObject(i).getString("mobile").equals(mobile)) {
                return members.getJSONObject(i);
            }
        }
        throw new AssertionError("no member of " + mobile);
    }

    /** A login gives member 3 new tokens: the seed's go back, as the tests that log in with them expect. */
    private static void putBackTheSeedTokensOfCai() throws Exception {
        // Loads StubServer through the system class loader rather than the test's own and reads
        // its static field running, so its JSON types are used only by reflection (getAsJsonArray,
        // addProperty).
        Class<?> server = Class.forName("com.daldatix.twant.stubserver.StubServer", true, ClassLoader.getSystemClassLoader());
        Field running = server.getDeclaredField("running");
        running.setAccessible(true);
        Object db = server.getField("db").get(running.get(null));
        for (Object member : (Iterable<?>) db.getClass().getMethod("getAsJsonArray", String.class).invoke(db, "members")) {
            // A row whose text starts with memberId 3 followed by a comma picks member 3 only, not
            // 30 or 31, as long as memberId is serialized first.
            if (member.toString().startsWith("{\"memberId\":3,")) {
                Method put = member.getClass().getMethod("addProperty", String.class, String.class);
                put.invoke(member, "token", "seed-token-3");
                put.invoke(member, "refreshToken", "seed-refresh-3");
            }
        }
    }

    private static void tap(LoginActivity login, String text) {
        // TestServer.find searches the whole window; a missing text fails with that text in the
        // message.
        TextView view = find(login.getWindow().getDecorView(), text);
        assertNotNull("nothing shows " + text, view);
        view.performClick();
        idle();
    }

    private static boolean shows(LoginActivity login, String text) {
        return find(login.getWindow().getDecorView(), text) != null;
    }

    private interface Check {
        /**
         * Unlike BooleanSupplier, a check may throw, so helpers that read JSON can be polled
         * directly.
         */
        boolean done() throws Exception;
    }

    private static void waitFor(Check check) throws Exception {
        // Checks first, then idles and sleeps 20 ms between checks; after 10 s of real time it
        // fails with timed out.
        for (long end = System.currentTimeMillis() + 10_000; !check.done(); Thread.sleep(20)) {
            idle();
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
        }
    }

    private static void idle() {
        // Runs only the tasks due now on the main looper, without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
