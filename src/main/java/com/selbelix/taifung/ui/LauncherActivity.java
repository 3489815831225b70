/*
 * Acts as the entry screen of a payment flow. A caller starts it through the static startPay,
 * which keeps the result handler in a static field and passes the merchant values as intent
 * extras. initData copies those values into fields and shared Config statics and picks a language
 * tag. loadData checks the inputs, asks for phone-state permission, gathers device details and
 * downloads a certificate. On success it waits one second and hands off to CashierActivity, or to
 * ExpressCashierActivity when a token is present and the express lookup returns data; validation,
 * permission and certificate failures instead go through close, whose intent onDestroy passes to
 * the handler.
 */
package com.selbelix.taifung.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.a_2;
import com.selbelix.taifung.action.CallbackListener;
import com.selbelix.taifung.api.PaymentHandler;
import com.selbelix.taifung.base.BaseActivity;
import com.selbelix.taifung.entity.CertEntity;
import com.selbelix.taifung.entity.ExpressPayInfoEntity;
import com.selbelix.taifung.net.HttpEngine;
import com.selbelix.taifung.util.Config;
import com.selbelix.taifung.util.DevicedUtil;
import com.selbelix.taifung.util.PermissionManager;
import com.selbelix.taifung.util.ResUtil;
import com.selbelix.taifung.util.TaifungLog;

import java.util.Locale;

public class LauncherActivity extends BaseActivity {

    /**
     * Static, so it is shared by every instance; onDestroy removes all its pending callbacks,
     * which cancels a delayed hand-off still waiting at that moment.
     */
    private static Handler mHandler = new Handler();
    private String mUuid;
    /**
     * Nothing shown assigns this, so every close reports the code -1.
     */
    private int paymentResult = -1;

    /**
     * Device details are static and filled in the permission success callback, and enterSdk reads
     * them from there.
     */
    private static String phoneType;
    private static String netType;
    private static String ipInfo;
    private static String osInfo;
    private String serverUrl;
    private String merTokenNotifyUrl;
    private TextView versionTv;

    /**
     * Static so that the handler given to startPay, set before the activity exists, is still
     * reachable by the new instance; a later startPay call replaces it.
     */
    private static PaymentHandler handler;
    /**
     * Stays null until close builds it; a non-null value is what makes onDestroy report a result.
     */
    private Intent intent;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the fixed code 101, the code loadData uses for its request, rather than the
        // incoming requestCode.
        PermissionManager.onRequestPermissionsResult(this, 101, permissions, grantResults);
    }

    public static void startPay(Activity activity, String uuid, String merCustNo, String secretKey,
                                String sToken, String serverUrl, String merTokenNotifyUrl, PaymentHandler handle) {
        // Must be set before startActivity, because the launched instance reads it only through
        // the static field.
        handler = handle;
        Intent intent = new Intent();
        intent.setClass(activity, LauncherActivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("merCustNo", merCustNo);
        intent.putExtra("secretKey", secretKey);
        intent.putExtra("token", sToken);
        intent.putExtra("serverUrl", serverUrl);
        intent.putExtra("merTokenNotifyUrl", merTokenNotifyUrl);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the close paths set intent; the hand-off paths call finish directly, so here the
        // handler is not called and is passed on to the next screen instead.
        if (handler != null) {
            if (intent != null) {
                handler.handlePaymentResult(intent);
            }
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        PermissionManager.result = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed (true) so the user cannot leave while loading; every other key returns
        // false.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        requestWindowFeature(getWindow().FEATURE_NO_TITLE);
        setContentView(ResUtil.getResourceId(this, "layout", "activity_launcher"));

        // Restores values under the same keys that onSaveInstanceState writes, including the
        // language.
        if (savedInstanceState != null) {
            mUuid = savedInstanceState.getString("uuid");
            Config.merCustNo = savedInstanceState.getString("merCustNo");
            Config.sSecretKey = savedInstanceState.getString("secretKey");
            Config.sToken = savedInstanceState.getString("token");
            serverUrl = savedInstanceState.getString("serverUrl");
            merTokenNotifyUrl = savedInstanceState.getString("merTokenNotifyUrl");
            Config.language = savedInstanceState.getString("language");
        }

        versionTv = findViewById(ResUtil.getResourceId(this, "id", "version_tv"));
        versionTv.setText(Config.VERSION);
    }

    // 初始化數據
    @Override
    public void initData() {
        //初始化語系
        String language = Locale.getDefault().toString();// zh_CN  zh_TW  en
        // Matches by substring on the default locale: "en_US" gives "en-US", "zh_CN" gives
        // "zh-CN", and anything else, such as "zh_TW" or "ja_JP", falls back to "zh-TW".
        if (language.contains("en")) {
            language = "en-US";
        } else if (language.contains("zh_CN")) {
            language = "zh-CN";
        } else {
            language = "zh-TW";
        }
        Config.language = language;

        // Reads the extras written by startPay; the Config statics are shared with later screens
        // and requests.
        mUuid = getIntent().getStringExtra("uuid");
        Config.merCustNo = getIntent().getStringExtra("merCustNo");
        Config.sSecretKey = getIntent().getStringExtra("secretKey");
        Config.sToken = getIntent().getStringExtra("token");
        serverUrl = getIntent().getStringExtra("serverUrl");
        merTokenNotifyUrl = getIntent().getStringExtra("merTokenNotifyUrl");
    }

    @Override
    public void loadData() {
        showLoadingDialog();
        // uuid and secret key are checked first, then the server URL, then the notify URL; each
        // missing value hides the dialog, shows a toast and closes with that same message.
        if (!TextUtils.isEmpty(mUuid) && !TextUtils.isEmpty(Config.sSecretKey)) {
            if(TextUtils.isEmpty(serverUrl)){
                hideLoadingDialog();
                Toast.makeText(this, getString(ResUtil.getResourceId(this, "string", "common_empty_serverurl")), Toast.LENGTH_SHORT).show();
                close(paymentResult, getString(ResUtil.getResourceId(this, "string", "common_empty_serverurl")));
            }else if(TextUtils.isEmpty(merTokenNotifyUrl)){
                hideLoadingDialog();
                Toast.makeText(this, getString(ResUtil.getResourceId(this, "string", "common_empty_pay_result_url")), Toast.LENGTH_SHORT).show();
                close(paymentResult, getString(ResUtil.getResourceId(this, "string", "common_empty_pay_result_url")));
            }else {
                // Request code 101 matches the code forwarded in onRequestPermissionsResult.
                PermissionManager.needPermission(this, 101, new PermissionManager.PermissionResult() {
                    @Override
                    public void onSuccess(int requestCode) {
                        // These statics must be filled before enterSdk runs, since it and its
                        // callbacks read them.
                        Config.deviceId = a_2.a(getApplicationContext());
                        ipInfo = DevicedUtil.getIpInfo(getApplicationContext());
                        osInfo = DevicedUtil.getOsInfo(getApplicationContext());
                        netType = DevicedUtil.getNetType(getApplicationContext());
                        phoneType = DevicedUtil.getPhoneType(getApplicationContext());
                        enterSdk(mUuid, Config.sSecretKey, serverUrl, Config.sToken, Config.merCustNo, merTokenNotifyUrl, handler);
                    }

                    @Override
                    public void onFail() {
                        hideLoadingDialog();
                        close(paymentResult, getString(ResUtil.getResourceId(LauncherActivity.this, "string", "error_no_permission")));
                    }
                }, Manifest.permission.READ_PHONE_STATE);
            }
        } else {
            hideLoadingDialog();
            Toast.makeText(this, getString(ResUtil.getResourceId(this, "string", "common_empty_inform")), Toast.LENGTH_SHORT).show();
            close(paymentResult, getString(ResUtil.getResourceId(this, "string", "common_empty_inform")));
        }
    }

    @Override
    public void onClick(View v) {

    }

    private void enterSdk(String uuid, String secretKey, String serverUrl, String token, String merCustNo, String merTokenNotifyUrl, final PaymentHandler paymentHandler) {
        // The loading dialog opened in loadData stays up until one of these callbacks runs.
        apiAction.downloadCert(this, uuid, Config.deviceId, phoneType, ipInfo, osInfo, netType, secretKey, serverUrl, new CallbackListener<CertEntity>() {
            @Override
            public void onFailure(String ErrorCode, String entity) {
                hideLoadingDialog();
                Toast.makeText(LauncherActivity.this, entity, Toast.LENGTH_SHORT).show();
                close(paymentResult, entity);
            }

            @Override
            public void onSuccess(final CertEntity certEntity) {
                hideLoadingDialog();
                if (certEntity != null) {
                    // The order session is kept on the shared HttpEngine singleton for the
                    // requests made by the next screens.
                    HttpEngine.getInstance().orderSession = certEntity.getOrderSession();
                    // An empty token selects the normal cashier; a token first triggers the
                    // express order lookup.
                    if (TextUtils.isEmpty(token)) {
                        TaifungLog.d("普通");

                        // After a one-second delay the next screen is started and this one
                        // finishes without close, so onDestroy reports nothing.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CashierActivity.startPay(LauncherActivity.this, uuid, merCustNo, secretKey, Config.deviceId, certEntity, serverUrl, merTokenNotifyUrl, paymentHandler);
                                finish();
                            }
                        }, 1000);

                    } else {
                        TaifungLog.d("快捷");
                        //快捷支付再請求一次api取得資料渲染，若失敗則走普通支付
                        apiAction.getExpressPayOrderInfo(LauncherActivity.this, uuid, token, merCustNo, Config.deviceId, Config.language, serverUrl, new CallbackListener<ExpressPayInfoEntity>() {
                            @Override
                            public void onFailure(String ErrorCode, String entity) {
                                //啟動普通支付
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        CashierActivity.startPay(LauncherActivity.this, uuid, merCustNo, secretKey, Config.deviceId, certEntity, serverUrl, merTokenNotifyUrl, paymentHandler);
                                        finish();
                                    }
                                }, 1000);
                            }

                            @Override
                            public void onSuccess(final ExpressPayInfoEntity data) {
                                // Null data is treated as a failure by calling onFailure with
                                // nulls, which takes the normal cashier path.
                                if (data != null) {
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ExpressCashierActivity.startPay(LauncherActivity.this, uuid, merCustNo, secretKey, Config.deviceId, token, certEntity, serverUrl, merTokenNotifyUrl, data, paymentHandler);
                                            finish();
                                        }
                                    }, 1000);
                                } else {
                                    //啟動普通支付
                                    onFailure(null, null);
                                }
                            }
                        });
                    }
                } else {
                    // A null certificate ends the flow with an empty message; the dialog was
                    // already hidden above.
                    close(paymentResult, "");
                }
            }
        });
    }

    /**
     * Builds the result that onDestroy delivers; for example, a missing server URL gives code -1
     * and the empty-server-URL string as "result".
     */
    private void close(int result, String errMsg) {
        intent = new Intent();
        intent.putExtra("code", result);
        intent.putExtra("result", errMsg);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // The keys mirror those read back in initView, so a recreated activity regains the same
        // inputs and language.
        savedInstanceState.putString("uuid", mUuid);
        savedInstanceState.putString("merCustNo", Config.merCustNo);
        savedInstanceState.putString("secretKey", Config.sSecretKey);
        savedInstanceState.putString("token", Config.sToken);
        savedInstanceState.putString("serverUrl", serverUrl);
        savedInstanceState.putString("merTokenNotifyUrl", merTokenNotifyUrl);
        savedInstanceState.putString("language", Config.language);
    }

}
