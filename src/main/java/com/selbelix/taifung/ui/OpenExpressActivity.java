/*
 * Drives a screen where the user enables express payment for a card: it loads the card number and
 * agreement list from the server, lets the user request an SMS code, then submits a password
 * together with that code. initData reads the certificate, uuid and server URL from the launching
 * intent. initView rebuilds the same values, the shared Config fields and the HttpEngine order
 * session from the keys that onSaveInstanceState writes. onClick sends the retry, get-code,
 * confirm and back clicks to their handlers. If loading the info fails, the form is swapped for an
 * error panel whose retry button repeats the request.
 */
package com.selbelix.taifung.ui;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selbelix.taifung.action.CallbackListener;
import com.selbelix.taifung.base.BaseActivity;
import com.selbelix.taifung.entity.CertEntity;
import com.selbelix.taifung.entity.OpenExpressEntity;
import com.selbelix.taifung.entity.OpenExpressInfoEntity;
import com.selbelix.taifung.entity.PactListBean;
import com.selbelix.taifung.entity.SMSCodeEntity;
import com.selbelix.taifung.net.HttpEngine;
import com.selbelix.taifung.util.Config;
import com.selbelix.taifung.util.ResUtil;
import com.selbelix.taifung.util.TaifungLog;
import com.selbelix.taifung.view.TitleBuilder;

import java.util.List;

public class OpenExpressActivity extends BaseActivity{

    private ScrollView mSvOpenExpress;

    private LinearLayout mLlError;
    private Button mBtnTry;
    private ImageView mImgError;

    private CertEntity mCertEntity;
    private String serverUrl;

    private String mUuid;
    /**
     * Set by initExpressInfo to the number of the last agreement whose language equals
     * Config.language. It stays null if none match and is passed to openExpress unchanged.
     */
    private String mPactNo;
    private TextView mTextCardNo;

    private EditText mEditVerificationCode;
    private TextView mBtnGetAgain;
    private EditText mEditPassword;
    private EditText mEditPasswordConfirm;
    private Button mBtnConfirm;

    /**
     * Holds the most recent countdown so countCancel can stop it. It is null until the first code
     * request.
     */
    private CountDownTimer countDownTimer;

    /**
     * Checks the fields in a fixed order (password, confirmation, equality, code) and toasts only
     * the first rule that fails, using a string resource looked up by name. For example, with two
     * different passwords and an empty code, the mismatch message is shown, not the missing-code
     * one. Returns true only when all four checks pass.
     */
    private boolean checkInput(String verificationCode, String password,
                               String passwordConfirm) {
        String desc = "";
        if (TextUtils.isEmpty(password)) {
            desc = "open_express_input_password_hint";
        }else if(TextUtils.isEmpty(passwordConfirm)){
            desc = "open_express_input_password_confirm_hint";
        }else if(!TextUtils.equals(password, passwordConfirm)){
            desc = "open_express_password_different";
        }else if (TextUtils.isEmpty(verificationCode)) {
            desc = "confirm_pay_input_verification_code";
        }else {
            return true;
        }
        showToast(ResUtil.getResourceId(OpenExpressActivity.this,
                "string", desc));
        return false;
    }

    @Override
    public void initData() {
        mCertEntity = (CertEntity) getIntent().getSerializableExtra("cert");
        mUuid = getIntent().getStringExtra("uuid");
        serverUrl = getIntent().getStringExtra("serverUrl");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResUtil.getResourceId(this, "layout", "activity_open_express"));

        // Restores state after the activity is recreated. The Config fields are static and shared
        // with other screens such as PactActivity, so they are reloaded here before any request
        // goes out.
        if (null != savedInstanceState) {
            Config.deviceId = savedInstanceState.getString("deviceId");
            Config.merCustNo = savedInstanceState.getString("merCustNo");
            Config.language = savedInstanceState.getString("language");
            Config.sSecretKey = savedInstanceState.getString("secretKey");
            serverUrl = savedInstanceState.getString("serverUrl");
            mCertEntity = (CertEntity) savedInstanceState.getSerializable("cert");
            mUuid = savedInstanceState.getString("uuid");
            HttpEngine.getInstance().orderSession = savedInstanceState.getString("orderSession");
        }

        TitleBuilder titleBuilder = new TitleBuilder(OpenExpressActivity.this);
        titleBuilder.setTitleText(ResUtil.getResourceId(this, "string", "open_express_title"))
                .setLeftImage(ResUtil.getResourceId(this, "drawable", "selector_btn_left"))
                .setLeftOnClickListener(this);

        mBtnTry = (Button) findViewById(ResUtil.getResourceId(this, "id", "btn_open_express_error"));
        // The cast requires the button's background to be a GradientDrawable; any other background
        // type throws ClassCastException.
        GradientDrawable drawable = (GradientDrawable) mBtnTry.getBackground();
        drawable.setColor(Config.defaultColor);

        mImgError = (ImageView) findViewById(ResUtil.getResourceId(this, "id", "img_open_express_error"));
        mImgError.setBackgroundColor(Config.defaultColor);

        mLlError = (LinearLayout) findViewById(ResUtil.getResourceId(this, "id", "ll_open_express_error"));

        mSvOpenExpress = (ScrollView) findViewById(ResUtil.getResourceId(this, "id", "sv_open_express"));

        mTextCardNo = (TextView) findViewById(ResUtil.getResourceId(this, "id", "text_open_express_card_no"));

        mEditVerificationCode = (EditText) findViewById(ResUtil.getResourceId(this, "id", "edit_open_express_verification_code"));
        // Returning true consumes every touch, so the EditText's default handling does not run.
        // The base class's keyboard view is shown in its place.
        mEditVerificationCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showKeyboardView(mEditVerificationCode, 1);
                return true;
            }
        });

        mEditPassword = (EditText) findViewById(ResUtil.getResourceId(this, "id", "edit_open_express_password"));
        mEditPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showKeyboardView(mEditPassword, 0);
                return true;
            }
        });

        mEditPasswordConfirm = (EditText) findViewById(ResUtil.getResourceId(this, "id", "edit_open_express_confirm_password"));
        mEditPasswordConfirm.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showKeyboardView(mEditPasswordConfirm, 0);
                return true;
            }
        });
        mBtnConfirm = (Button) findViewById(ResUtil.getResourceId(this, "id", "btn_open_express_confirm"));

        mBtnGetAgain = (TextView) findViewById(ResUtil.getResourceId(this, "id", "btn_open_express_get_again"));
        mBtnGetAgain.setOnClickListener(this);
        mBtnTry.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);

    }

    private void countDown() {
        // A 60-second timer that ticks once per second and drives the label of the get-code
        // button.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates to whole seconds; for example, 59,400 ms remaining
                // shows as 59 followed by the seconds suffix.
                millisUntilFinished = millisUntilFinished / 1000;
                mBtnGetAgain.setText(millisUntilFinished + getString(ResUtil.getResourceId(OpenExpressActivity.this, "string", "confirm_pay_second")));
            }

            @Override
            public void onFinish() {
                // Re-enables the button that getVerificationCode disabled and restores its
                // get-again text.
                mBtnGetAgain.setEnabled(true);
                mBtnGetAgain.setText(getString(ResUtil.getResourceId(OpenExpressActivity.this, "string", "confirm_pay_get_again")));
            }
        };
        countDownTimer.start();
    }

    /**
     * cancel() does not run onFinish, so it is called directly to re-enable the button and reset
     * its label. Before any countdown exists, this does nothing.
     */
    private void countCancel() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    @Override
    public void loadData() {
        initExpressInfo();
    }

    /**
     * Each call, including retries from the error button, shows the loading dialog. Failure shows
     * the error panel and hides the form; success does the reverse and fills in the card number.
     */
    private void initExpressInfo(){
        showLoadingDialog();
        apiAction.initExpressInfo(this, mUuid, serverUrl, new CallbackListener<OpenExpressInfoEntity>() {
            @Override
            public void onFailure(String code, String msg) {
                hideLoadingDialog();
                mLlError.setVisibility(View.VISIBLE);
                mSvOpenExpress.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(OpenExpressInfoEntity openExpressInfoEntity) {
                hideLoadingDialog();
                mLlError.setVisibility(View.GONE);
                mSvOpenExpress.setVisibility(View.VISIBLE);
                String cardStr = openExpressInfoEntity.getCardNo();
                List<PactListBean> list = openExpressInfoEntity.getPactList();
                // There is no break, so when several agreements share the configured language the
                // last one wins. getPactList must not return null, or the loop throws
                // NullPointerException.
                for (PactListBean bean : list) {
                    if (TextUtils.equals(bean.getPactLanguage(), Config.language)) {
                        mPactNo = bean.getPactNo();
                        TaifungLog.d("openPactNo=" + mPactNo);
                    }
                }
                mTextCardNo.setText(cardStr);
            }
        });
    }

    /**
     * The button is disabled before the request and the countdown starts right after the call is
     * issued; a failure cancels the countdown, which re-enables the button through onFinish.
     */
    private void getVerificationCode() {
        mBtnGetAgain.setEnabled(false);
        showLoadingDialog();
        apiAction.SMSOpenExpress(this, mUuid, mCertEntity, serverUrl, new CallbackListener<SMSCodeEntity>() {
            @Override
            public void onFailure(String code, String msg) {
                hideLoadingDialog();
                countCancel();
                showToast(msg);
            }

            @Override
            public void onSuccess(SMSCodeEntity smsCodeEntity) {
                hideLoadingDialog();
                // A code returned by the server is prefilled into the field; a null code leaves
                // whatever the user typed.
                if (smsCodeEntity.getMsgCode() != null)
                    mEditVerificationCode.setText(smsCodeEntity.getMsgCode());
            }
        });
        // The countdown starts right after the request is sent, without waiting for the response.
        countDown();
    }

    /**
     * Validates the fields before any network call. The loading dialog is shown first, so a failed
     * check has to hide it again before returning.
     */
    private void confirm(){

        hideKeyboardView();
        final String verificationCode = mEditVerificationCode.getText().toString();
        final String password = mEditPassword.getText().toString();
        final String passwordConfirm = mEditPasswordConfirm.getText().toString();
        showLoadingDialog();
        if (!checkInput(verificationCode,password,passwordConfirm)) {
            hideLoadingDialog();
            return;
        }
        // Sends the entered password and code, the mPactNo picked in initExpressInfo, and the
        // certificate. Success toasts a message and closes the screen; failure shows the server's
        // message and leaves the form as it is.
        apiAction.openExpress(this, mUuid, password, verificationCode, mPactNo, mCertEntity,
                serverUrl, new CallbackListener<OpenExpressEntity>() {
            @Override
            public void onFailure(String code, String msg) {
                hideLoadingDialog();
                showToast(msg);
            }

            @Override
            public void onSuccess(OpenExpressEntity openExpressEntity) {
                hideLoadingDialog();

                showToast(ResUtil.getResourceId(OpenExpressActivity.this, "string", "open_express_success"));
                finish();
            }
        });
    }

    /**
     * Each view id is resolved from its resource name on every click and compared in turn; ids
     * that match none of the four are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ResUtil.getResourceId(this, "id", "btn_open_express_error")) {
            initExpressInfo();
        } else if(v.getId() == ResUtil.getResourceId(this, "id", "btn_open_express_confirm")){
            confirm();
        } else if(v.getId() == ResUtil.getResourceId(this, "id", "btn_open_express_get_again")){
            getVerificationCode();
        } else if(v.getId() == ResUtil.getResourceId(this, "id", "taifung_titlebar_iv_left")) {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("deviceId", Config.deviceId);
        outState.putString("merCustNo", Config.merCustNo);
        outState.putString("language", Config.language);
        outState.putString("secretKey", Config.sSecretKey);

        outState.putString("serverUrl", serverUrl);
        outState.putSerializable("cert", mCertEntity);
        // The uuid is written with putSerializable but read back with getString in initView, which
        // works because the stored object is a String.
        outState.putSerializable("uuid", mUuid);
        outState.putString("orderSession", HttpEngine.getInstance().orderSession);
    }

}
