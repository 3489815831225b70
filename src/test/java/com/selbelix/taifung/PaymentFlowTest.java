package com.selbelix.taifung;

import static com.selbelix.taifung.PayTestSupport.started;
import static com.selbelix.taifung.PayTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.daldatix.twant.config.Config;
import com.selbelix.taifung.api.TaifungSDK;
import com.selbelix.taifung.ui.CashierActivity;
import com.selbelix.taifung.ui.ExpressPayActivity;
import com.selbelix.taifung.ui.FailedPayActivity;
import com.selbelix.taifung.ui.LauncherActivity;
import com.selbelix.taifung.ui.NoExpConfirmPayActivity;
import com.selbelix.taifung.ui.OnLineConfirmPayActivity;
import com.selbelix.taifung.ui.OnlinePayActivity;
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
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import payserver.PayServer;

/** A payment as the app starts it (TaifungSDK.startPay with its Config), against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaymentFlowTest {
    private PayServer server;
    private Activity host;
    private final List<Intent> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = PayTestSupport.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private ActivityController<LauncherActivity> startPay(String uuid, String secretKey) {
        TaifungSDK.startPay(host, uuid, Config.TAIFUNG_PAY_MER_CUST_NO, secretKey, null,
                Config.TAIFUNG_PAY_SERVER_URL, "http://127.0.0.1/notify", results::add);
        return started(LauncherActivity.class);
    }

    /** The merchant tells the server of an order, then the app starts paying it. */
    private ActivityController<CashierActivity> openCashier(String uuid, String amt) {
        server.addOrder(PayServer.MERCHANT_NO, uuid, "ORD-" + amt, amt, "MOP", "Twant Shop");
        ActivityController<LauncherActivity> launcher = startPay(uuid, Config.TAIFUNG_PAY_SECRET_KEY);
        ActivityController<CashierActivity> cashier = started(CashierActivity.class);
        waitUntil(() -> text(cashier.get(), R.id.text_cashier_order_no).equals("ORD-" + amt));
        assertTrue(launcher.get().isFinishing());
        return cashier;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void startingAPaymentShowsTheServersOrderInTheCashier() {
        CashierActivity cashier = openCashier(UUID.randomUUID().toString(), "123.45").get();

        assertEquals("Twant Shop", text(cashier, R.id.text_cashier_shop_name));
        assertEquals("123", text(cashier, R.id.text_cashier_amt_big));
        assertEquals(".45", text(cashier, R.id.text_cashier_amt_small));
        assertEquals("MOP", text(cashier, R.id.text_cashier_currency_no));
        ViewGroup types = cashier.findViewById(R.id.ll_cashier_taifung_pay_type);
        assertEquals(3, types.getChildCount()); // online row, line, express row
        assertEquals("Online banking", ((TextView) types.getChildAt(0).findViewById(R.id.text_include_pay_type_center)).getText());
        assertEquals("Express pay", ((TextView) types.getChildAt(2).findViewById(R.id.text_include_pay_type_center)).getText());
        assertEquals(View.VISIBLE, cashier.findViewById(R.id.ll_cashier_taifung_union).getVisibility());
        assertTrue(results.isEmpty());
    }

    @Test
    public void payingOnlineEndsUnpaidAndHandsTheAppCodeMinusOne() {
        String uuid = UUID.randomUUID().toString();
        CashierActivity cashier = openCashier(uuid, "88.00").get();
        ((ViewGroup) cashier.findViewById(R.id.ll_cashier_taifung_pay_type)).getChildAt(0).performClick();

        OnlinePayActivity online = started(OnlinePayActivity.class).get();
        type(online, R.id.edit_online_pay_account, "ACC-77");
        type(online, R.id.edit_online_pay_card_no, "6212340000001234");
        online.findViewById(R.id.btn_online_pay_next).performClick();
        assertEquals("Please agree to the terms first", ShadowToast.getTextOfLatestToast());
        ((CheckBox) online.findViewById(R.id.checkbox_online_protocol)).setChecked(true);
        online.findViewById(R.id.btn_online_pay_next).performClick();

        OnLineConfirmPayActivity confirm = started(OnLineConfirmPayActivity.class).get();
        type(confirm, R.id.edit_online_password, "246810");
        type(confirm, R.id.edit_online_phonenum, "61234567");
        confirm.findViewById(R.id.btn_online_sms_code).performClick();
        waitUntil(() -> text(confirm, R.id.edit_online_sms_code).length() == 6); // the code the server sent
        confirm.findViewById(R.id.btn_online_pay_next).performClick();

        FailedPayActivity failed = started(FailedPayActivity.class).get();
        assertEquals("The payment was not completed", ShadowToast.getTextOfLatestToast());
        assertTrue(results.isEmpty());
        failed.onBackPressed();

        assertEquals(1, results.size());
        assertEquals(-1, results.get(0).getIntExtra("code", 0));
        assertEquals("Payment failed", results.get(0).getStringExtra("result"));
        assertTrue(cashier.isFinishing());
        PayServer.Order order = server.order(uuid);
        assertEquals(1, order.payAttempts);
        assertEquals("00", order.lastPayType);
        assertFalse(order.paid);
    }

    @Test
    public void anOrderATestSetsPaidEndsOnTheSuccessPageWithCodeOne() {
        String uuid = UUID.randomUUID().toString();
        CashierActivity cashier = openCashier(uuid, "20.00").get();
        ((ViewGroup) cashier.findViewById(R.id.ll_cashier_taifung_pay_type)).getChildAt(2).performClick();

        ExpressPayActivity express = started(ExpressPayActivity.class).get();
        type(express, R.id.edit_express_card_no, "6259000011112222");
        ((CheckBox) express.findViewById(R.id.checkbox_express_protocol)).setChecked(true);
        express.findViewById(R.id.btn_express_next).performClick();

        // a card without express pay pays as a micro payment, confirmed by phone and SMS
        NoExpConfirmPayActivity confirm = started(NoExpConfirmPayActivity.class).get();
        type(confirm, R.id.edit_noexp_phonenum, "61234567");
        confirm.findViewById(R.id.btn_noexp_sms_code).performClick();
        waitUntil(() -> text(confirm, R.id.edit_noexp_sms_code).length() == 6);
        server.setPaid(uuid);
        confirm.findViewById(R.id.btn_noexp_pay_next).performClick();

        SuccessPayActivity success = started(SuccessPayActivity.class).get();
        assertEquals("62** **** **** 2222", text(success, R.id.text_success_pay_card_no));
        assertEquals("00853 6****567", text(success, R.id.text_success_pay_phone_no));
        assertEquals("20.00", text(success, R.id.text_success_pay_amt));
        waitUntil(() -> !results.isEmpty()); // the page closes itself after returnToMerchantSec

        assertEquals(1, results.get(0).getIntExtra("code", 0));
        assertEquals("02", server.order(uuid).lastPayType);
        assertTrue(cashier.isFinishing());
    }

    @Test
    public void aRequestSignedWithAnotherKeyIsRefused() throws Exception {
        String uuid = UUID.randomUUID().toString();
        server.addOrder(PayServer.MERCHANT_NO, uuid, "ORD-2", "10.00", "MOP", "Twant Shop");
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        String otherKey = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPrivate().getEncoded());

        ActivityController<LauncherActivity> launcher = startPay(uuid, otherKey);
        waitUntil(() -> launcher.get().isFinishing());
        launcher.pause().stop().destroy();

        assertEquals(1, results.size());
        assertEquals(-1, results.get(0).getIntExtra("code", 0));
        assertEquals("The request's signature is not valid", results.get(0).getStringExtra("result"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void unionPayCancelledKeepsTheCashierAndBackHandsCodeZero() {
        ActivityController<CashierActivity> controller = openCashier(UUID.randomUUID().toString(), "5.50");
        CashierActivity cashier = controller.get();
        cashier.findViewById(R.id.ll_cashier_taifung_union).performClick();

        UPPayActivity plugin = started(UPPayActivity.class).get();
        assertTrue(plugin.isFinishing());
        shadowOf(cashier).receiveResult(plugin.getIntent(), shadowOf(plugin).getResultCode(), shadowOf(plugin).getResultIntent());
        assertFalse(cashier.isFinishing());
        assertTrue(results.isEmpty());

        cashier.onBackPressed();
        assertTrue(cashier.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(1, results.size());
        assertEquals(0, results.get(0).getIntExtra("code", -1));
        assertEquals("The payment was cancelled", results.get(0).getStringExtra("result"));
    }
}
