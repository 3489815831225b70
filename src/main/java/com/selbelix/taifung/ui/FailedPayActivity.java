/*
 * failPay keeps the caller's PayIntent in a static field and opens this screen. "Pay again" only
 * finishes this activity, which uncovers the screen below with the PayIntent untouched. The back
 * icon and hardware back both go through close(). close() sends a failed result with a localized
 * message, calls SdkManager.removeAll and finishes.
 */
package com.selbelix.taifung.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.selbelix.taifung.api.PayIntent;
import com.selbelix.taifung.base.BaseActivity;
import com.selbelix.taifung.util.Config;
import com.selbelix.taifung.util.ResUtil;
import com.selbelix.taifung.util.SdkManager;
import com.selbelix.taifung.view.TitleBuilder;

/**
 * The payment failed. "Pay again" goes back to the screen that paid; leaving any other way ends the
 * payment and hands the app code -1.
 */
public class FailedPayActivity extends BaseActivity {

    /**
     * The field is static, so each failPay call replaces it, and close() reads it even though this
     * instance never received it directly.
     */
    private static PayIntent mPayIntent;

    public static void failPay(Activity activity, PayIntent payIntent) {
        mPayIntent = payIntent;
        activity.startActivity(new Intent(activity, FailedPayActivity.class));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResUtil.getResourceId(this, "layout", "activity_failed_pay"));
        new TitleBuilder(this).setTitleText(ResUtil.getResourceId(this, "string", "failed_pay_title"))
                .setLeftImage(ResUtil.getResourceId(this, "drawable", "selector_btn_left"))
                .setLeftOnClickListener(this);
        findViewById(ResUtil.getResourceId(this, "id", "text_failed_pay_again")).setOnClickListener(this);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResUtil.getResourceId(this, "id", "text_failed_pay_again")) {
            // No result is sent here, so the payment stays open for another try.
            finish();
        } else if (v.getId() == ResUtil.getResourceId(this, "id", "taifung_titlebar_iv_left")) {
            close();
        }
    }

    @Override
    public void onBackPressed() {
        // Hardware back does not simply return to the previous screen; it ends the payment as
        // failed, the same as the title bar icon.
        close();
    }

    private void close() {
        Intent intent = new Intent();
        intent.putExtra("code", Config.PAY_FAILED);
        intent.putExtra("result", getString(ResUtil.getResourceId(this, "string", "failed_pay_failed")));
        // With a null PayIntent the report is skipped, but removeAll and finish still run.
        if (mPayIntent != null) {
            mPayIntent.resultIntent(intent);
        }
        // removeAll runs only after the result intent has been passed to the PayIntent.
        SdkManager.removeAll();
        finish();
    }
}
