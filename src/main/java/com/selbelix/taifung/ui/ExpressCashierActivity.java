/*
 * startPay keeps the payment handler in a static field and passes the session values and the order
 * info as intent extras. The screen shows the order details and the display form of the card
 * number from that info. Choosing another method forwards the same extras and the handler to
 * CashierActivity and then drops this screen's reference. Backing out instead reports a cancel
 * result to the handler. Either way the handler is cleared, so this screen reports to it at most
 * once.
 */
package com.selbelix.taifung.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.selbelix.taifung.api.PaymentHandler;
import com.selbelix.taifung.base.BaseActivity;
import com.selbelix.taifung.entity.CertEntity;
import com.selbelix.taifung.entity.ExpressPayInfoEntity;
import com.selbelix.taifung.util.Config;
import com.selbelix.taifung.util.ResUtil;
import com.selbelix.taifung.view.TitleBuilder;

/**
 * The cashier for a merchant token (express pay): shows the order and the card the token stands
 * for. "Other payment methods" goes on to the normal cashier; leaving hands the app code 0.
 */
public class ExpressCashierActivity extends BaseActivity {

    /**
     * The field is static so the handler outlives the hop from the caller's activity. It is null
     * once a cancel has been reported or the payment has been handed to CashierActivity.
     */
    private static PaymentHandler handler;
    private ExpressPayInfoEntity mInfo;

    public static void startPay(Activity activity, String uuid, String merCustNo, String secretKey, String deviceId,
                                String token, CertEntity certEntity, String serverUrl, String merTokenNotifyUrl,
                                ExpressPayInfoEntity info, PaymentHandler paymentHandler) {
        handler = paymentHandler;
        Intent intent = new Intent(activity, ExpressCashierActivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("merCustNo", merCustNo);
        intent.putExtra("secretKey", secretKey);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("token", token);
        intent.putExtra("cert", certEntity);
        intent.putExtra("serverUrl", serverUrl);
        intent.putExtra("merTokenNotifyUrl", merTokenNotifyUrl);
        intent.putExtra("info", info);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        mInfo = (ExpressPayInfoEntity) getIntent().getSerializableExtra("info");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResUtil.getResourceId(this, "layout", "activity_express_cashier"));
        new TitleBuilder(this).setTitleText(ResUtil.getResourceId(this, "string", "cashier_title"))
                .setLeftImage(ResUtil.getResourceId(this, "drawable", "selector_btn_left"))
                .setLeftOnClickListener(this);
        setText("text_cashier_shop_name", mInfo.getMerName());
        setText("text_cashier_order_no", mInfo.getOrderNo());
        setText("text_cashier_date", mInfo.getDate());
        setText("text_cashier_amt_big", mInfo.getAmt());
        setText("text_cashier_currency_no", mInfo.getCcy());
        setText("text_express_cashier_card_no", mInfo.getViewCardNo());
        findViewById(ResUtil.getResourceId(this, "id", "text_express_cashier_other_pay")).setOnClickListener(this);
    }

    /**
     * Resolves the id by name through ResUtil and casts the view to TextView, so every name passed
     * in must be a text view in activity_express_cashier.
     */
    private void setText(String id, String text) {
        ((TextView) findViewById(ResUtil.getResourceId(this, "id", id))).setText(text);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResUtil.getResourceId(this, "id", "text_express_cashier_other_pay")) {
            Intent intent = getIntent();
            // CashierActivity receives the same session extras and the same handler, so from here
            // on the final result reaches the app through that screen.
            CashierActivity.startPay(this, intent.getStringExtra("uuid"), intent.getStringExtra("merCustNo"),
                    intent.getStringExtra("secretKey"), intent.getStringExtra("deviceId"),
                    (CertEntity) intent.getSerializableExtra("cert"), intent.getStringExtra("serverUrl"),
                    intent.getStringExtra("merTokenNotifyUrl"), handler);
            // Clearing the handler before finishing means this screen can no longer report a
            // cancel for a payment that CashierActivity now owns.
            handler = null;
            finish();
        } else if (v.getId() == ResUtil.getResourceId(this, "id", "taifung_titlebar_iv_left")) {
            // The back icon takes the same path as hardware back, so both report the cancel in the
            // same way.
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // The null check makes the cancel report fire at most once, and never after a hand-off to
        // CashierActivity.
        if (handler != null) {
            Intent intent = new Intent();
            intent.putExtra("code", Config.PAY_CANCEL);
            intent.putExtra("result", getString(ResUtil.getResourceId(this, "string", "common_consumer_cancel")));
            handler.handlePaymentResult(intent);
            handler = null;
        }
        finish();
    }
}
