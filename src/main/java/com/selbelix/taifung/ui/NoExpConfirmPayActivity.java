/*
 * Runs the SMS-verified confirmation step of a payment: the user picks a phone area prefix, enters
 * a phone number and an SMS code, fills in an image captcha when one is shown, and submits.
 * confrimPay stores the PayIntent in a static field and packs the user, order, cert, pact list and
 * server URL into the Intent. initData reads those extras back, and onSaveInstanceState and
 * initView carry them, plus several Config values, across recreation. Clicks route through onClick
 * to sendSmsCode or toPay, which both check the phone field and checkImgCode before calling
 * apiAction. Server responses drive the 60-second resend timer, captcha refreshes and the hand-off
 * to SuccessPayActivity or FailedPayActivity.
 */
package com.selbelix.taifung.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.selbelix.taifung.action.CallbackListener;
import com.selbelix.taifung.api.PayIntent;
import com.selbelix.taifung.base.BaseActivity;
import com.selbelix.taifung.entity.CertEntity;
import com.selbelix.taifung.entity.ImageCodeEntity;
import com.selbelix.taifung.entity.OrderEntity;
import com.selbelix.taifung.entity.PactListBean;
import com.selbelix.taifung.entity.PayResultEntity;
import com.selbelix.taifung.entity.SMSCodeEntity;
import com.selbelix.taifung.entity.UserInfo;
import com.selbelix.taifung.enums.PayType;
import com.selbelix.taifung.net.HttpEngine;
import com.selbelix.taifung.util.BitmapUtil;
import com.selbelix.taifung.util.Config;
import com.selbelix.taifung.util.DisplayUtil;
import com.selbelix.taifung.util.ResUtil;
import com.selbelix.taifung.util.TaifungLog;
import com.selbelix.taifung.view.TitleBuilder;

import java.util.ArrayList;

public class NoExpConfirmPayActivity extends BaseActivity {
    private EditText mPhoneEt;
    private EditText mSmsEt;
    private ImageView mImgcodeIv;
    private EditText mImgcodeEt;
    private TextView mSmsBtn;
    private Button mConfirmBtn;
    private Spinner mAreaSpinner;
    /**
     * Row holding the image captcha; its visibility decides whether checkImgCode validates the
     * captcha field.
     */
    private LinearLayout mImgcodell;
    private CertEntity mCertEntity;
    private OrderEntity mOrderEntity;
    private UserInfo mUserInfo;
    private ArrayList<PactListBean> pactList;
    /**
     * Pact chosen in loadData and sent with the payment; it stays null if no pact in pactList
     * matches.
     */
    private PactListBean mPactListBean;
    private CountDownTimer countDownTimer;
    /**
     * Static, so it outlives this instance and is shared by every instance; it is set by
     * confrimPay and later handed to the success or failure screen.
     */
    private static PayIntent mPayIntent;
    /**
     * Numeric area prefix prepended to the typed phone number; the spinner listener keeps it in
     * step with the selected area.
     */
    private int mPhoneNoType = 0;
    private String serverUrl;

    /**
     * Entry point for callers: keeps payIntent in the static field and passes the rest as extras
     * under the same keys initData reads, so the keys here and there must match.
     */
    public static void confrimPay(Activity activity, UserInfo userInfo, OrderEntity mEntity, CertEntity certEntity, ArrayList<PactListBean> pactListBeans, String url, PayIntent payIntent) {
        mPayIntent = payIntent;
        Intent mIntent = new Intent(activity, NoExpConfirmPayActivity.class);
        mIntent.putExtra("userInfo", userInfo);
        mIntent.putExtra("order", mEntity);
        mIntent.putExtra("cert", certEntity);
        mIntent.putExtra("serverUrl", url);
        mIntent.putExtra("pactList", pactListBeans);

        activity.startActivity(mIntent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResUtil.getResourceId(this, "layout",
                "activity_noexp_confirm_pay"));

        // On recreation, restores the values onSaveInstanceState wrote, including the static
        // Config fields and the HTTP order session, which may have been lost with the process.
        if (savedInstanceState != null) {
            Config.deviceId = savedInstanceState.getString("deviceId");
            Config.merCustNo = savedInstanceState.getString("merCustNo");
            Config.language = savedInstanceState.getString("language");
            Config.sSecretKey = savedInstanceState.getString("secretKey");
            serverUrl = savedInstanceState.getString("serverUrl");
            mCertEntity = (CertEntity) savedInstanceState
                    .getSerializable("cert");
            mOrderEntity = (OrderEntity) savedInstanceState
                    .getSerializable("order");
            mUserInfo = (UserInfo) savedInstanceState
                    .getSerializable("userInfo");
            pactList = (ArrayList) savedInstanceState.getSerializable("pactList");
            HttpEngine.getInstance().orderSession = savedInstanceState.getString("orderSession");
        }

        new TitleBuilder(this)
                .setTitleText(
                        ResUtil.getResourceId(this, "string",
                                "confirm_paymetn_sms_verification"))
                .setLeftImage(
                        ResUtil.getResourceId(this, "drawable",
                                "selector_btn_left")).setLeftOnClickListener(
                this);
        // Views are looked up by name through ResUtil at runtime, so the layout must define ids
        // with exactly these names.
        mPhoneEt = (EditText) findViewById(ResUtil.getResourceId(this, "id",
                "edit_noexp_phonenum"));
        mSmsEt = (EditText) findViewById(ResUtil.getResourceId(this, "id",
                "edit_noexp_sms_code"));
        mImgcodeIv = (ImageView) findViewById(ResUtil.getResourceId(this, "id",
                "iv_noexp_imgcode"));
        mImgcodeEt = (EditText) findViewById(ResUtil.getResourceId(this, "id",
                "edit_noexp_image_code"));
        mSmsBtn = (TextView) findViewById(ResUtil.getResourceId(this, "id",
                "btn_noexp_sms_code"));
        mConfirmBtn = (Button) findViewById(ResUtil.getResourceId(this, "id",
                "btn_noexp_pay_next"));

        mAreaSpinner = (Spinner) findViewById(ResUtil.getResourceId(this, "id", "spinner_noexp_phonearea"));
        ArrayAdapter spinnerAdapter = ArrayAdapter.createFromResource(this, ResUtil.getResourceId(this, "array", "card_no_type"), android.R.layout.simple_spinner_item);
        mAreaSpinner.setAdapter(spinnerAdapter);
        // Position 0 is selected up front, and mPhoneNoType is set to 853 to match it, so the
        // prefix is correct even before the listener fires.
        mAreaSpinner.setSelection(0);
        mPhoneNoType = 853;
        mAreaSpinner.setOnItemSelectedListener(onItemSelectedListener);

        mImgcodell = (LinearLayout) findViewById(ResUtil.getResourceId(this,
                "id", "ll_noexp_imgcode"));
        // Reads mOrderEntity, so it must already be non-null here, either restored above or set
        // before this runs.
        TaifungLog.d("支付支付方式" + mOrderEntity.getPayType());
        // Micro-pay orders start with the captcha row hidden; setImageCode can still show it later
        // if a captcha is fetched.
        if (mOrderEntity.getPayType() == PayType.NO_EXPRESS_MIRCRO_PAY.getCode()) {
            mImgcodell.setVisibility(View.GONE);
        }
        mSmsBtn.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);
        mImgcodeIv.setOnClickListener(this);
        // Returning true consumes the touch, so the system keyboard is not raised and
        // showKeyboardView shows the in-app one instead.
        mPhoneEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showKeyboardView(mPhoneEt, 1);
                return true;
            }
        });

        mSmsEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showKeyboardView(mSmsEt, 1);
                return true;
            }
        });
        mImgcodeEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Unlike the phone and SMS fields, the captcha field passes 0 to showKeyboardView.
                showKeyboardView(mImgcodeEt, 0);
                return true;
            }
        });

    }

    @Override
    public void initData() {
        serverUrl = getIntent().getStringExtra("serverUrl");
        mOrderEntity = (OrderEntity) getIntent().getSerializableExtra("order");
        mCertEntity = (CertEntity) getIntent().getSerializableExtra("cert");
        mUserInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");
        pactList = (ArrayList) getIntent().getSerializableExtra("pactList");

    }

    @Override
    public void loadData() {
        TaifungLog.d("NoExpConfirmPayActivity==" + pactList);
        if (pactList != null) {
            // The loop does not break, so when several beans have pay type "02" and the current
            // Config.language, the last one wins.
            for (PactListBean bean : pactList) {
                if (TextUtils.equals(bean.getPayType(), "02") && TextUtils.equals(Config.language, bean.getPactLanguage())) {
                    mPactListBean = bean;
                }
            }
        }

        // The captcha is fetched only when the user info asks for it; otherwise its row is hidden,
        // and checkImgCode then skips the captcha.
        if (mUserInfo.isImgCodeFlag()) {
            getImgCode();
        } else {
            mImgcodell.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Ids are resolved by name on each click and compared with the clicked view's id; the left
        // title-bar image closes the screen.
        if (v.getId() == ResUtil.getResourceId(this, "id",
                "taifung_titlebar_iv_left")) {
            hideKeyboardView();
            finish();
        } else if (v.getId() == ResUtil.getResourceId(this, "id",
                "iv_noexp_imgcode")) {
            getImgCode();
        } else if (v.getId() == ResUtil.getResourceId(this, "id",
                "btn_noexp_sms_code")) {
            hideKeyboardView();
            sendSmsCode();
        } else if (v.getId() == ResUtil.getResourceId(this, "id",
                "btn_noexp_pay_next")) {
            hideKeyboardView();
            toPay();
        }
    }


    /**
     * Checks inputs in order (phone, SMS code, captcha), stopping at the first one missing with a
     * message, and only then starts the payment.
     */
    private void toPay() {
        String phone = mPhoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(ResUtil.getResourceId(this, "string",
                    "miro_phone_no_hint")));
            return;
        }
        //对应手机号码前面应该带有其手机号码前缀 例如86 852 853
        mUserInfo.setmPhoneNo(mPhoneNoType + phone);

        String code = mSmsEt.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(
                    this,
                    getString(ResUtil.getResourceId(this, "string",
                            "confirm_pay_input_verification_code")),
                    Toast.LENGTH_LONG).show();
            return;
        }
        if (!checkImgCode()) {
            return;
        }
        // Stored only after all checks pass, so a rejected attempt leaves the previous code in
        // mUserInfo.
        mUserInfo.setmVerificationCode(code);
        gotoPay();
    }

    private void gotoPay() {
        // The loading dialog is dismissed in both callbacks, so each path ends with it hidden.
        showLoadingDialog();
        apiAction.taifungPay(this, mOrderEntity, mUserInfo, mCertEntity, mPactListBean, serverUrl,
                new CallbackListener<PayResultEntity>() {

                    @Override
                    public void onSuccess(PayResultEntity dto) {
                        hideLoadingDialog();
                        // Status "00" means success; the open-express flag is true only for the
                        // exact string "true".
                        if (TextUtils.equals("00", dto.getTxStatus())) {
                            gotoSuccessActivity(TextUtils.equals("true", dto.getIsOpenExpress()) ? true : false, dto.getReturnToMerchantSec());
                        } else {
                            String errMsg = dto.getErrorMsg();
                            String continueFlag = dto.getContinueFlag();
                            String imgCodeFlag = dto.getImgCodeFlag();
                            showToast(errMsg);
                            // Any continue flag other than "1" ends the flow on the failure
                            // screen; "1" keeps the user here to retry.
                            if (!TextUtils.equals("1", continueFlag)) {
                                FailedPayActivity.failPay(NoExpConfirmPayActivity.this, mPayIntent);
                            }
                            // A retry that also asks for a captcha loads a new image, which makes
                            // the captcha row visible.
                            if (TextUtils.equals("true", imgCodeFlag) && TextUtils.equals("1", continueFlag)) {
                                getImgCode();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String error) {
                        hideLoadingDialog();
                        showToast(error);
                    }
                });
    }

    private void gotoSuccessActivity(boolean isopen, String returnToMerchantSec) {
        SuccessPayActivity.successPay(this, isopen, mOrderEntity, mUserInfo, mCertEntity, serverUrl, returnToMerchantSec, mPayIntent);
    }

    private void sendSmsCode() {
        TaifungLog.d("点击发送验证码mOrderEntity===" + mOrderEntity);
        TaifungLog.d("点击发送验证码mUserInfo===" + mUserInfo);
        TaifungLog.d("点击发送验证码mCertEntity===" + mCertEntity);
        // The prefixed number is written to mUserInfo before the empty check, so an empty field
        // still leaves just the prefix there.
        String phone = mPhoneEt.getText().toString().trim();
        //对应手机号码前面应该带有其手机号码前缀 例如86 852 853
        mUserInfo.setmPhoneNo(mPhoneNoType + phone);
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(ResUtil.getResourceId(this, "string",
                    "miro_phone_no_hint")));
            return;
        }

        // The captcha is checked before sending the SMS, so a visible but empty captcha blocks the
        // request.
        if (!checkImgCode()) {
            return;
        }

        sendSms(mUserInfo);
    }

    /**
     * Validates the captcha only while its row is visible. An empty field shows a message and
     * returns false; otherwise the text is stored on mUserInfo. A hidden row always passes.
     */
    public boolean checkImgCode() {
        if (mImgcodell.getVisibility() == View.VISIBLE) {
            String imgCode = mImgcodeEt.getText().toString().trim();
            if (TextUtils.isEmpty(imgCode)) {
                Toast.makeText(
                        this,
                        getString(ResUtil.getResourceId(this, "string",
                                "confirm_pay_input_img_code")),
                        Toast.LENGTH_LONG).show();
                return false;
            }
            mUserInfo.setmImgCode(imgCode);
        }
        return true;
    }

    public void sendSms(UserInfo userInfo) {
        showLoadingDialog();

        // The request runs asynchronously; either callback can run after countDown below has
        // already started.
        apiAction.getVerificationCode(this, mOrderEntity, userInfo, mCertEntity, serverUrl, new CallbackListener<SMSCodeEntity>() {
            @Override
            public void onFailure(String code, String error) {
                hideLoadingDialog();
                // Stops the resend countdown at once so the user can request a new code after a
                // failed send.
                countCancel();
                showToast(error);
            }

            @Override
            public void onSuccess(SMSCodeEntity dto) {
                hideLoadingDialog();
                // Only status "00" counts as sent; any other status shows the server message and
                // resets the resend button.
                if ("00".equals(dto.getTxStatus())) {
                    showToast(ResUtil.getResourceId(NoExpConfirmPayActivity.this, "string",
                            "confirm_sms_sent_success"));
                } else {
                    showToast(dto.getErrorMsg());
                    countCancel();
                }
                // Runs for every response that reaches onSuccess, sent or not, so a captcha demand
                // is honoured even when sending failed.
                showImageCode(dto);
            }
        });

        // The countdown starts as soon as the request is issued, without waiting for the reply,
        // which keeps the button disabled in the meantime.
        countDown();
    }

    private void showImageCode(SMSCodeEntity dto) {
        // When the response includes the code itself, it is filled into the SMS field for the
        // user.
        if (dto.getMsgCode() != null) {
            mSmsEt.setText(dto.getMsgCode());
        }
        if (TextUtils.equals("true", dto.getImgCodeFlag())) {
            getImgCode();
        }

    }

    /**
     * Disables the resend button for 60 seconds and shows the seconds left on each one-second
     * tick. A new timer replaces the stored reference, so countCancel only reaches the latest one.
     */
    private void countDown() {
        mSmsBtn.setEnabled(false);
        countDownTimer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates: 59400 ms left shows as 59.
                long timeR = millisUntilFinished / 1000;
                mSmsBtn.setText(timeR
                        + getString(ResUtil.getResourceId(
                        NoExpConfirmPayActivity.this, "string",
                        "confirm_pay_second")));
            }

            @Override
            public void onFinish() {
                mSmsBtn.setEnabled(true);
                mSmsBtn.setText(getString(ResUtil.getResourceId(
                        NoExpConfirmPayActivity.this, "string",
                        "confirm_pay_get_again")));
            }

        }.start();
    }

    /**
     * CountDownTimer.cancel does not call onFinish, so it is called here by hand to re-enable the
     * button and restore its label.
     */
    private void countCancel() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }


    private void getImgCode() {
        showLoadingDialog();

        // The captcha is tied to the order's transaction id, so a new request gets a new image for
        // the same order.
        apiAction.getImgCode(this, mOrderEntity.getTx_uuid(), serverUrl, new CallbackListener<ImageCodeEntity>() {
            @Override
            public void onSuccess(ImageCodeEntity dto) {
                hideLoadingDialog();
                setImageCode(dto);
            }

            @Override
            public void onFailure(String code, String error) {
                hideLoadingDialog();
                showToast(error);
            }
        });
    }

    private void setImageCode(ImageCodeEntity dto) {
        byte[] data = dto.getBytes();
        // Decodes the bytes as an image and scales it to 150 by 60 dp in device pixels before
        // display.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        mImgcodeIv.setImageBitmap(BitmapUtil.zoomBitmap(bitmap, DisplayUtil
                        .dip2px(this, 150), DisplayUtil.dip2px(this,
                60)));
        // Showing the row here is what makes checkImgCode require the captcha from now on, even
        // for micro-pay orders.
        mImgcodell.setVisibility(View.VISIBLE);
    }

    AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Positions match the order of the card_no_type array: 0 gives 853, 1 gives 852, 2
            // gives 86; any other position keeps the current prefix.
            switch (position) {
                case 0:
                    mPhoneNoType = 853;
                    break;

                case 1:
                    mPhoneNoType = 852;
                    break;

                case 2:
                    mPhoneNoType = 86;
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // With nothing selected the prefix becomes 0, so numbers are then sent as "0" followed
            // by the typed digits.
            mPhoneNoType = 0;
        }
    };


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writes the same keys initView reads back, including the static Config values and the
        // HTTP order session, so the payment can resume after the process is recreated.
        super.onSaveInstanceState(outState);
        outState.putString("deviceId", Config.deviceId);
        outState.putString("merCustNo", Config.merCustNo);
        outState.putString("language", Config.language);
        outState.putString("secretKey", Config.sSecretKey);
        outState.putString("serverUrl", serverUrl);
        outState.putSerializable("cert", mCertEntity);
        outState.putSerializable("order", mOrderEntity);
        outState.putSerializable("userInfo", mUserInfo);
        outState.putSerializable("pactList", pactList);
        outState.putString("orderSession", HttpEngine.getInstance().orderSession);
    }
}
