/*
 * Drives whole payment flows under Robolectric: each test starts a payment through
 * TaifungSDK.startPay from a bare host activity, walks the SDK's screens by typing into and
 * clicking their views, and then checks what the app was handed through the results callback and
 * what the PayServer recorded for the order. The helpers build on each other in order: openCashier
 * registers an order and reaches the cashier, expressPay picks the express row and submits a card,
 * and microPay goes on to the SMS confirmation screen. The results list is where the callback
 * appends, so a test can assert both that nothing was reported mid-flow and which single Intent
 * arrived at the end.
 */
package com.selbelix.taifung;

import static com.selbelix.taifung.PayTestSupport.started;
import static com.selbelix.taifung.PayTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.daldatix.twant.config.Config;
import com.selbelix.taifung.api.TaifungSDK;
import com.selbelix.taifung.ui.AdsActivity;
import com.selbelix.taifung.ui.CashierActivity;
import com.selbelix.taifung.ui.ExpConfirmPayActivity;
import com.selbelix.taifung.ui.ExpressPayActivity;
import com.selbelix.taifung.ui.FailedPayActivity;
import com.selbelix.taifung.ui.LauncherActivity;
import com.selbelix.taifung.ui.NoExpConfirmPayActivity;
import com.selbelix.taifung.ui.OnLineConfirmPayActivity;
import com.selbelix.taifung.ui.OnlinePayActivity;
import com.selbelix.taifung.ui.OpenExpressActivity;
import com.selbelix.taifung.ui.SuccessPayActivity;
import com.unionpay.UPPayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.security.KeyPairGenerator;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import payserver.PayServer;

/** A payment as the app starts it (TaifungSDK.startPay with its Config), against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaymentFlowTest {
    /**
     * Set in each setUp from PayTestSupport.server(); tests register orders on it before paying
     * and read the recorded Order back afterwards.
     */
    private PayServer server;
    private Activity host;
    /**
     * Every Intent the SDK reports through the callback given to startPay lands here; JUnit 4
     * makes a new test instance per test, so each test starts with it empty.
     */
    private final List<Intent> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = PayTestSupport.server();
        // Granted in setUp, ahead of any startPay call, so the SDK's screens run with the
        // phone-state permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // setup() takes the plain Activity through create, start and resume; it serves only as the
        // context the SDK launches from.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Uses the configured merchant number and server URL but takes the secret key as an argument,
     * so a test can sign with a different key; the callback is results::add.
     */
    private ActivityController<LauncherActivity> startPay(String uuid, String secretKey) {
        TaifungSDK.startPay(host, uuid, Config.TAIFUNG_PAY_MER_CUST_NO, secretKey, null,
                Config.TAIFUNG_PAY_SERVER_URL, "http://127.0.0.1/notify", results::add);
        return started(LauncherActivity.class);
    }

    /** The merchant tells the server of an order, then the app starts paying it. */
    private ActivityController<CashierActivity> openCashier(String uuid, String amt) {
        // Registered before startPay so the launcher can find the order; its number is "ORD-" plus
        // the amount, e.g. "ORD-123.45", which lets the wait below tell that the cashier shows
        // this very order.
        server.addOrder(PayServer.MERCHANT_NO, uuid, "ORD-" + amt, amt, "MOP", "Twant Shop");
        ActivityController<LauncherActivity> launcher = startPay(uuid, Config.TAIFUNG_PAY_SECRET_KEY);
        ActivityController<CashierActivity> cashier = started(CashierActivity.class);
        // The cashier fills in the order number after it opens, so the test waits for it before
        // asserting anything about the launcher.
        waitUntil(() -> text(cashier.get(), R.id.text_cashier_order_no).equals("ORD-" + amt));
        // The launcher hands over to the cashier and finishes itself.
        assertTrue(launcher.get().isFinishing());
        return cashier;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Typed text shows as dots. */
    private static void assertPassword(Activity activity, int... ids) {
        for (int id : ids) {
            // A PasswordTransformationMethod on the field is what masks the typed characters.
            assertTrue(((EditText) activity.findViewById(id)).getTransformationMethod() instanceof PasswordTransformationMethod);
        }
    }

    private static void assertMark(Activity activity, int id, int drawable) {
        Drawable mark = ((ImageView) activity.findViewById(id)).getDrawable();
        assertNotNull(mark);
        // Compares the resource id the drawable was created from, so the check is about which
        // image is shown, not merely that one is set.
        assertEquals(drawable, shadowOf(mark).getCreatedFromResId());
    }

    /** A card number no other test uses (the server remembers cards). */
    private static String newCard() {
        // nanoTime mod 10^12 plus 10^12 is a 13-digit number starting with 1; substring(1) drops
        // that 1 and keeps 12 digits with leading zeros, e.g. remainder 42 gives "1000000000042",
        // then "000000000042", then card "6259000000000042", 16 digits.
        return "6259" + String.valueOf(System.nanoTime() % 1000000000000L + 1000000000000L).substring(1);
    }

    /** Express pay with the card: the cashier's express row, the card number, the terms agreed. */
    private static void expressPay(CashierActivity cashier, String cardNo) {
        ((ViewGroup) cashier.findViewById(R.id.ll_cashier_taifung_pay_type)).getChildAt(2).performClick();
        // Index 2 in the click above is the express row; index 1 is the line between the rows.
        ExpressPayActivity express = started(ExpressPayActivity.class).get();
        type(express, R.id.edit_express_card_no, cardNo);
        ((CheckBox) express.findViewById(R.id.checkbox_express_protocol)).setChecked(true);
        // The protocol box is ticked first; in the online flow the next button without it only
        // shows a toast.
        express.findViewById(R.id.btn_express_next).performClick();
    }

    /** A card without express pay pays as a micro payment, confirmed by phone and the SMS code the server sent. */
    private static NoExpConfirmPayActivity microPay(CashierActivity cashier, String cardNo) {
        expressPay(cashier, cardNo);
        NoExpConfirmPayActivity confirm = started(NoExpConfirmPayActivity.class).get();
        // The phone number must be typed before asking for the SMS code.
        type(confirm, R.id.edit_noexp_phonenum, "61234567");
        confirm.findViewById(R.id.btn_noexp_sms_code).performClick();
        // The SMS field fills itself with the six-character code the server sent, so the test
        // never types it.
        waitUntil(() -> text(confirm, R.id.edit_noexp_sms_code).length() == 6);
        return confirm;
    }

    @Test
    public void startingAPaymentShowsTheServersOrderInTheCashier() {
        CashierActivity cashier = openCashier(UUID.randomUUID().toString(), "123.45").get();

        assertEquals("Twant Shop", text(cashier, R.id.text_cashier_shop_name));
        // The amount "123.45" is split at the decimal point into "123" and ".45".
        assertEquals("123", text(cashier, R.id.text_cashier_amt_big));
        assertEquals(".45", text(cashier, R.id.text_cashier_amt_small));
        assertEquals("MOP", text(cashier, R.id.text_cashier_currency_no));
        ViewGroup types = cashier.findViewById(R.id.ll_cashier_taifung_pay_type);
        assertEquals(3, types.getChildCount()); // online row, line, express row
        assertEquals("Online banking", ((TextView) types.getChildAt(0).findViewById(R.id.text_include_pay_type_center)).getText());
        assertEquals("Express pay", ((TextView) types.getChildAt(2).findViewById(R.id.text_include_pay_type_center)).getText());
        assertEquals(View.VISIBLE, cashier.findViewById(R.id.ll_cashier_taifung_union).getVisibility());
        // The error image view already carries the system_error drawable on a cashier with a valid
        // order.
        assertMark(cashier, R.id.img_cashier_error, R.drawable.system_error);
        // Nothing reaches the app while the cashier is open.
        assertTrue(results.isEmpty());
    }

    @Test
    public void aWholeAmountShowsWithoutCents() {
        CashierActivity cashier = openCashier(UUID.randomUUID().toString(), "100").get();

        assertEquals("100", text(cashier, R.id.text_cashier_amt_big));
        // "100" has no decimal point, so the small part stays empty.
        assertEquals("", text(cashier, R.id.text_cashier_amt_small));
    }

    @Test
    public void payingOnlineEndsUnpaidAndHandsTheAppCodeMinusOne() {
        String uuid = UUID.randomUUID().toString();
        CashierActivity cashier = openCashier(uuid, "88.00").get();
        ((ViewGroup) cashier.findViewById(R.id.ll_cashier_taifung_pay_type)).getChildAt(0).performClick();

        // Reached by clicking child 0 of the pay-type list, the online row.
        OnlinePayActivity online = started(OnlinePayActivity.class).get();
        type(online, R.id.edit_online_pay_account, "ACC-77");
        type(online, R.id.edit_online_pay_card_no, "6212340000001234");
        online.findViewById(R.id.btn_online_pay_next).performClick();
        // The first click without the terms only toasts and the screen stays, so the same activity
        // is reused after ticking the box.
        assertEquals("Please agree to the terms first", ShadowToast.getTextOfLatestToast());
        ((CheckBox) online.findViewById(R.id.checkbox_online_protocol)).setChecked(true);
        online.findViewById(R.id.btn_online_pay_next).performClick();

        OnLineConfirmPayActivity confirm = started(OnLineConfirmPayActivity.class).get();
        assertPassword(confirm, R.id.edit_online_password);
        type(confirm, R.id.edit_online_password, "246810");
        type(confirm, R.id.edit_online_phonenum, "61234567");
        confirm.findViewById(R.id.btn_online_sms_code).performClick();
        // Password and phone are typed before requesting the code, and the confirm click waits for
        // the code to arrive.
        waitUntil(() -> text(confirm, R.id.edit_online_sms_code).length() == 6); // the code the server sent
        confirm.findViewById(R.id.btn_online_pay_next).performClick();

        FailedPayActivity failed = started(FailedPayActivity.class).get();
        assertEquals("The payment was not completed", ShadowToast.getTextOfLatestToast());
        // The failure page alone does not report anything; the result is delivered only once the
        // reader goes back.
        assertTrue(results.isEmpty());
        failed.onBackPressed();

        assertEquals(1, results.size());
        // getIntExtra's default is 0 here, so reading -1 proves the SDK set the code explicitly.
        assertEquals(-1, results.get(0).getIntExtra("code", 0));
        assertEquals("Payment failed", results.get(0).getStringExtra("result"));
        assertTrue(cashier.isFinishing());
        PayServer.Order order = server.order(uuid);
        // The server saw exactly one pay attempt, recorded pay type "00", and left the order
        // unpaid.
        assertEquals(1, order.payAttempts);
        assertEquals("00", order.lastPayType);
        assertFalse(order.paid);
    }

    @Test
    public void anOrderATestSetsPaidEndsOnTheSuccessPageWhoseAdStaysOpenPastTheCountdownThenBackHandsCodeOne() {
        String uuid = UUID.randomUUID().toString();
        CashierActivity cashier = openCashier(uuid, "20.00").get();
        NoExpConfirmPayActivity confirm = microPay(cashier, "6259000011112222");
        // Marking the order paid on the server before the confirm click is what lets this micro
        // payment reach the success page.
        server.setPaid(uuid);
        confirm.findViewById(R.id.btn_noexp_pay_next).performClick();

        SuccessPayActivity success = started(SuccessPayActivity.class).get();
        assertMark(success, R.id.img_success_pay_success, R.drawable.success);
        // Of card 6259000011112222 the first two and last four digits stay visible; of phone
        // 61234567 the first digit and the last three do.
        assertEquals("62** **** **** 2222", text(success, R.id.text_success_pay_card_no));
        assertEquals("00853 6****567", text(success, R.id.text_success_pay_phone_no));
        assertEquals("20.00", text(success, R.id.text_success_pay_amt));
        // the server's ad: its image in the banner, its page in AdsActivity
        ViewPager banner = success.findViewById(R.id.success_ad_banner);
        // Waits for exactly one banner page whose image has loaded before clicking it.
        waitUntil(() -> banner.getChildCount() == 1 && ((ImageView) banner.getChildAt(0)).getDrawable() != null);
        banner.getChildAt(0).performClick();
        AdsActivity ad = started(AdsActivity.class).get();
        assertEquals("Twant Pay week", text(ad, R.id.taifung_titlebar_tv));
        // The ad page is loaded from the server's own URL plus "adv/0.html".
        assertEquals(server.url() + "adv/0.html", shadowOf((WebView) ad.findViewById(R.id.webview_ad)).getLastLoadedUrl());
        // Advancing the main looper's clock runs any delayed tasks due within 10 s; the ad staying
        // open shows the countdown does not close it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); // past the success page's countdown
        assertFalse(ad.isFinishing());
        assertTrue(results.isEmpty());

        success.onBackPressed(); // the reader left the ad
        // Going back from the success page delivers code 1 and finishes the cashier; the micro
        // path recorded pay type "02".
        assertEquals(1, results.get(0).getIntExtra("code", 0));
        assertEquals("02", server.order(uuid).lastPayType);
        assertTrue(cashier.isFinishing());
    }

    @Test
    public void aWrongSmsCodeBringsTheServersImageCodeThatMustThenBeTyped() {
        String uuid = UUID.randomUUID().toString();
        NoExpConfirmPayActivity confirm = microPay(openCashier(uuid, "30.00").get(), newCard());
        String sms = text(confirm, R.id.edit_noexp_sms_code);
        ImageView image = confirm.findViewById(R.id.iv_noexp_imgcode);
        // The image-code row stays hidden until an SMS code is rejected.
        assertEquals(View.GONE, confirm.findViewById(R.id.ll_noexp_imgcode).getVisibility());
        // Changes only the first digit to one that differs, '2' if it was '1' and '1' otherwise,
        // e.g. "482913" becomes "182913".
        type(confirm, R.id.edit_noexp_sms_code, (sms.charAt(0) == '1' ? "2" : "1") + sms.substring(1));
        confirm.findViewById(R.id.btn_noexp_pay_next).performClick();
        waitUntil(() -> image.getDrawable() != null);
        assertEquals("The SMS code is wrong", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.ll_noexp_imgcode).getVisibility());

        type(confirm, R.id.edit_noexp_sms_code, sms);
        type(confirm, R.id.edit_noexp_image_code, "wrong");
        // Kept so the wait below can detect a new drawable by identity, not by content.
        Object first = image.getDrawable();
        confirm.findViewById(R.id.btn_noexp_pay_next).performClick();
        waitUntil(() -> image.getDrawable() != first); // a new image comes
        assertEquals("The image code is wrong", ShadowToast.getTextOfLatestToast());
        // The server's current image code is read from its Order so the right one can be typed.
        type(confirm, R.id.edit_noexp_image_code, server.order(uuid).imgCode);
        server.setPaid(uuid);
        confirm.findViewById(R.id.btn_noexp_pay_next).performClick();
        started(SuccessPayActivity.class);
    }

    @Test
    public void openExpressFromTheSuccessPageOutlastsItsCountdownThenTheCardPaysByExpressToItsOwnPhone() {
        String uuid = UUID.randomUUID().toString();
        // A card the server has not seen, kept for the second payment after express pay is opened
        // on it.
        String card = newCard();
        NoExpConfirmPayActivity confirm = microPay(openCashier(uuid, "20.00").get(), card);
        server.setPaid(uuid);
        confirm.findViewById(R.id.btn_noexp_pay_next).performClick();
        SuccessPayActivity success = started(SuccessPayActivity.class).get();
        success.findViewById(R.id.text_success_open_express).performClick();

        OpenExpressActivity open = started(OpenExpressActivity.class).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); // past the success page's 5 s
        assertFalse(open.isFinishing());
        assertTrue(results.isEmpty());
        // Both the password and its confirmation field mask their input.
        assertPassword(open, R.id.edit_open_express_password, R.id.edit_open_express_confirm_password);
        open.findViewById(R.id.btn_open_express_get_again).performClick();
        // The verification code fills itself in with six characters, as on the SMS screens.
        waitUntil(() -> text(open, R.id.edit_open_express_verification_code).length() == 6);
        assertFalse(open.findViewById(R.id.btn_open_express_get_again).isEnabled()); // the code was sent: a minute's wait
        type(open, R.id.edit_open_express_password, "135790");
        type(open, R.id.edit_open_express_confirm_password, "135790");
        open.findViewById(R.id.btn_open_express_confirm).performClick();
        // Confirming finishes the screen, after which the success toast is checked.
        waitUntil(open::isFinishing);
        assertEquals("Express pay is open", ShadowToast.getTextOfLatestToast());

        // a large payment of the card is now an express one, its SMS going to the phone the micro payment confirmed
        expressPay(openCashier(UUID.randomUUID().toString(), "1500.00").get(), card);
        ExpConfirmPayActivity express = started(ExpConfirmPayActivity.class).get();
        assertPassword(express, R.id.edit_express_password);
        type(express, R.id.edit_express_password, "135790");
        express.findViewById(R.id.btn_exp_sms_code).performClick();
        waitUntil(() -> text(express, R.id.edit_express_phonenum).length() > 0);
        // The masked phone shown comes from the micro payment, whose phone ended in 4567.
        assertEquals("853****4567", text(express, R.id.edit_express_phonenum));
    }

    @Test
    public void aRequestSignedWithAnotherKeyIsRefused() throws Exception {
        String uuid = UUID.randomUUID().toString();
        server.addOrder(PayServer.MERCHANT_NO, uuid, "ORD-2", "10.00", "MOP", "Twant Shop");
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        // A fresh 2048-bit RSA private key, PKCS#8 encoded and Base64 text, so requests are signed
        // with a key unrelated to the merchant's.
        String otherKey = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPrivate().getEncoded());

        ActivityController<LauncherActivity> launcher = startPay(uuid, otherKey);
        waitUntil(() -> launcher.get().isFinishing());
        // The controller drives the lifecycle by hand, so the finishing launcher is paused,
        // stopped and destroyed before the result is read.
        launcher.pause().stop().destroy();

        assertEquals(1, results.size());
        assertEquals(-1, results.get(0).getIntExtra("code", 0));
        assertEquals("The request's signature is not valid", results.get(0).getStringExtra("result"));
        // No further activity was started, so the cashier never opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void unionPayCancelledKeepsTheCashierAndBackHandsCodeZero() {
        ActivityController<CashierActivity> controller = openCashier(UUID.randomUUID().toString(), "5.50");
        CashierActivity cashier = controller.get();
        cashier.findViewById(R.id.ll_cashier_taifung_union).performClick();

        UPPayActivity plugin = started(UPPayActivity.class).get();
        // The plugin finishes at once; its result code and Intent are handed to the cashier by
        // hand, as onActivityResult would receive them.
        assertTrue(plugin.isFinishing());
        shadowOf(cashier).receiveResult(plugin.getIntent(), shadowOf(plugin).getResultCode(), shadowOf(plugin).getResultIntent());
        // A cancelled plugin leaves the cashier open and reports nothing yet.
        assertFalse(cashier.isFinishing());
        assertTrue(results.isEmpty());

        cashier.onBackPressed();
        assertTrue(cashier.isFinishing());
        // The result is read only after the cashier has been destroyed.
        controller.pause().stop().destroy();
        assertEquals(1, results.size());
        // The default here is -1, so reading 0 proves the SDK set the code explicitly.
        assertEquals(0, results.get(0).getIntExtra("code", -1));
        assertEquals("The payment was cancelled", results.get(0).getStringExtra("result"));
    }
}
