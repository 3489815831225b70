/*
 * Confirms an express payment for an order. It reads the order, certificate, user info and pact
 * list passed in by confrimPay, shows only the input rows the order's pay type needs, and collects
 * a password plus, where required, an SMS code and an image code. Typed values are copied into the
 * shared UserInfo, which both the SMS request and the pay request send through apiAction with the
 * order and certificate. The pay result picks the success screen, the failure screen, or staying
 * here with a fresh image code. onSaveInstanceState and initView store and restore the same keys,
 * including Config values and the HTTP order session.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ExpConfirmPayActivity extends BaseActivity {
    
    private TextView mTextPassword;
    private EditText mPasswordEt;
    private EditText mPhoneEt;
    private EditText mSmsEt;
    private ImageView mImgcodeIv;
    private EditText mImgcodeEt;
    private TextView mSmsBtn;
    private TextView tvChangePhone;
    private Button mConfirmBtn;
    private LinearLayout mPasswordLl;
    private LinearLayout mPhoneLl;
    private LinearLayout mImgcodell;
    private LinearLayout mSmsLl;
    private View helpView;
    /**
     * The last timer started by countDown. It stays null until the first SMS request, and
     * countCancel does nothing while it is null.
     */
    private CountDownTimer countDownTimer;
    
    /**
     * Starts at 0 and is written only by onItemSelectedListener at the end of the class.
     */
    private int mPhoneNoType = 0;
    
    private OrderEntity mOrderEntity;
    private CertEntity mCertEntity;
    private UserInfo mUserInfo;
    
    private ArrayList<PactListBean> pactList;
    /**
     * Chosen in loadData and sent with the pay request. It stays null when no pact in pactList
     * matches.
     */
    private PactListBean mPactListBean;
    /**
     * Set from the trimmed password field by both checkPassword and sendSmsCode before it is
     * copied into mUserInfo.
     */
    private String password;
    /**
     * Static, so it is shared by every instance of this screen. It is set only in confrimPay,
     * because the PayIntent is not put into the Intent extras, and it is handed on to the success,
     * failure and online-pay screens.
     */
    private static PayIntent mPayIntent;
    private String serverUrl;
    
    @Override
    public void initData() {
        
        // Each key read here must match a key written by confrimPay. A missing extra leaves the
        // field null.
        this.serverUrl = getIntent().getStringExtra("serverUrl");
        mOrderEntity = (OrderEntity)getIntent().getSerializableExtra("order");
        mCertEntity = (CertEntity)getIntent().getSerializableExtra("cert");
        mUserInfo = (UserInfo)getIntent().getSerializableExtra("userInfo");
        
        pactList = (ArrayList<PactListBean>)getIntent().getSerializableExtra("pactList");
        
    }
    
    @Override
    public void initView(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResUtil.getResourceId(this, "layout", "activity_exp_confirm_pay"));
        // After recreation, the saved state replaces the Intent values and also refills the static
        // Config fields and the HTTP order session, using the keys written in onSaveInstanceState.
        if (savedInstanceState != null) {
            Config.deviceId = savedInstanceState.getString("deviceId");
            Config.merCustNo = savedInstanceState.getString("merCustNo");
            Config.language = savedInstanceState.getString("language");
            Config.sSecretKey = savedInstanceState.getString("secretKey");
            serverUrl = savedInstanceState.getString("serverUrl");
            mCertEntity = (CertEntity)savedInstanceState.getSerializable("cert");
            mOrderEntity = (OrderEntity)savedInstanceState.getSerializable("order");
            mUserInfo = (UserInfo)savedInstanceState.getSerializable("userInfo");
            pactList = (ArrayList<PactListBean>)savedInstanceState.getSerializable("pactList");
            HttpEngine.getInstance().orderSession = savedInstanceState.getString("orderSession");
        }
        new TitleBuilder(this).setTitleText(
                ResUtil.getResourceId(this, "string", "confirm_express_password")).setLeftImage(
                ResUtil.getResourceId(this, "drawable", "selector_btn_left")).setLeftOnClickListener(this);
        mTextPassword = (TextView)findViewById(ResUtil.getResourceId(this, "id", "tv_text_password"));
        mPasswordEt = (EditText)findViewById(ResUtil.getResourceId(this, "id", "edit_express_password"));
        mPhoneEt = (EditText)findViewById(ResUtil.getResourceId(this, "id", "edit_express_phonenum"));
        mSmsEt = (EditText)findViewById(ResUtil.getResourceId(this, "id", "edit_exp_sms_code"));
        mImgcodeIv = (ImageView)findViewById(ResUtil.getResourceId(this, "id", "iv_exp_imagecode"));
        mImgcodeEt = (EditText)findViewById(ResUtil.getResourceId(this, "id", "et_exp_imgcode"));
        mSmsBtn = (TextView)findViewById(ResUtil.getResourceId(this, "id", "btn_exp_sms_code"));
        tvChangePhone = (TextView)findViewById(ResUtil.getResourceId(this, "id",
                "tv_confirm_phone_changed"));
        mConfirmBtn = (Button)findViewById(ResUtil.getResourceId(this, "id", "btn_express_pay_next"));
        
        mPasswordLl = (LinearLayout)findViewById(ResUtil.getResourceId(this, "id",
                "ll_express_password"));
        mPhoneLl = (LinearLayout)findViewById(ResUtil.getResourceId(this, "id", "ll_express_phonenum"));
        mImgcodell = (LinearLayout)findViewById(ResUtil.getResourceId(this, "id", "ll_exp_imgcode"));
        mSmsLl = (LinearLayout)findViewById(ResUtil.getResourceId(this, "id", "ll_express_sms"));
        helpView = findViewById(ResUtil.getResourceId(this, "id", "exp_sendcode_help"));
        
        // mOrderEntity must be non-null here, either from the Intent or from the saved state,
        // because getPayType is called on it directly.
        TaifungLog.d("支付支付方式" + mOrderEntity.getPayType());
        // Micro pay needs only the password, with an image code if required, so the phone, SMS and
        // help rows are hidden. Non-micro pay keeps them and only changes the password hint. Any
        // other pay type keeps the layout defaults, and toPay will refuse to pay for it.
        if (mOrderEntity.getPayType() == PayType.EXPRESS_MIRCRO_PAY.getCode()) {
            mTextPassword.setText(getString(ResUtil.getResourceId(this, "string", "express_password")));
            mPhoneLl.setVisibility(View.GONE);
            mSmsLl.setVisibility(View.GONE);
            helpView.setVisibility(View.GONE);
            mSmsBtn.setVisibility(View.GONE);
        } else if (mOrderEntity.getPayType() == PayType.EXPRESS_NO_MIRCRO_PAY.getCode()) {
            mTextPassword.setText(getString(ResUtil.getResourceId(this, "string", "express_password")));
            mPasswordEt.setHint(getString(ResUtil.getResourceId(this, "string",
                    "express_password_hint")));
        }
        mSmsBtn.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);
        mImgcodeIv.setOnClickListener(this);
        tvChangePhone.setOnClickListener(this);
        
        // Returning true consumes the touch, so the EditText's own touch handling does not run and
        // showKeyboardView is used instead. The password, phone and SMS fields pass 1; the
        // image-code field below passes 0.
        mPasswordEt.setOnTouchListener(new View.OnTouchListener() {
            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showKeyboardView(mPasswordEt, 1);
                return true;
            }
        });
        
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
                showKeyboardView(mImgcodeEt, 0);
                return true;
            }
        });
        
    }
    
    @Override
    public void loadData() {
        // Picks the pact whose pay type is "01" and whose language equals Config.language. The
        // loop does not break, so when several pacts match, the last one wins.
        if (pactList != null) {
            for (PactListBean pactListBean : pactList) {
                if (TextUtils.equals(pactListBean.getPayType(), "01")
                        && TextUtils.equals(Config.language, pactListBean.getPactLanguage())) {
                    mPactListBean = pactListBean;
                }
            }
        }
        
        // The image-code row is shown only after an image arrives in setImageCode. When the flag
        // is off, the row is hidden, which also makes checkImgCode skip its check.
        if (mUserInfo.isImgCodeFlag()) {
            getImgCode();
        } else {
            mImgcodell.setVisibility(View.GONE);
        }
    }
    
    /**
     * Returns false and shows a long toast when the trimmed password is empty. Otherwise it stores
     * the password in mUserInfo, where the pay request reads it.
     */
    private boolean checkPassword() {
        password = mPasswordEt.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(
                    this,
                    getString(ResUtil.getResourceId(this, "string",
                            "open_express_input_password_hint")), Toast.LENGTH_LONG).show();
            return false;
        }
        mUserInfo.setmPassword(password);
        return true;
    }
    
    /**
     * The entry point other screens use to open this one. Every object passed in must be
     * Serializable for the Intent, and the payIntent is kept in the static field instead.
     */
    public static void confrimPay(Activity activity, UserInfo userInfo, OrderEntity orderEntity,
            CertEntity certEntity, ArrayList<PactListBean> pactList, String serverUrl,
            PayIntent payIntent) {
        
        mPayIntent = payIntent;
        Intent intent = new Intent(activity, ExpConfirmPayActivity.class);
        intent.putExtra("userInfo", userInfo);
        intent.putExtra("order", orderEntity);
        intent.putExtra("cert", certEntity);
        intent.putExtra("serverUrl", serverUrl);
        intent.putExtra("pactList", pactList);
        activity.startActivity(intent);
    }
    
    /**
     * cancel alone would stop the ticks but leave the button disabled. Calling onFinish by hand
     * re-enables it and sets the get-again text.
     */
    private void countCancel() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }
    
    private void countDown() {
        // The SMS button stays disabled until the 60-second timer finishes or countCancel runs.
        mSmsBtn.setEnabled(false);
        countDownTimer = new CountDownTimer(60000, 1000) {
            
            @Override
            public void onFinish() {
                mSmsBtn.setEnabled(true);
                mSmsBtn.setText(getString(ResUtil.getResourceId(ExpConfirmPayActivity.this, "string",
                        "confirm_pay_get_again")));
                
            }
            
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down. For example, 59400 ms left shows 59 followed by
                // the seconds text.
                long second = millisUntilFinished / 1000;
                mSmsBtn.setText(
                        second
                                + getString(ResUtil.getResourceId(ExpConfirmPayActivity.this, "string",
                                        "confirm_pay_second")));
            }
        };
        countDownTimer.start();
    }
    
    private void getImgCode() {
        // The loading dialog is closed in both callbacks. On success the image is shown through
        // setImageCode; on failure only the message is shown.
        showLoadingDialog();
        apiAction.getImgCode(this, mOrderEntity.getTx_uuid(), serverUrl,
                new CallbackListener<ImageCodeEntity>() {
                    
                    @Override
                    public void onFailure(String code, String message) {
                        hideLoadingDialog();
                        showToast(message);
                    }
                    
                    @Override
                    public void onSuccess(ImageCodeEntity imageCodeEntity) {
                        hideLoadingDialog();
                        setImageCode(imageCodeEntity);
                    }
                });
    }
    
    private void gotoPay() {
        // The pay request sends mPactListBean, which can be null if loadData found no match, along
        // with the UserInfo that holds the password, SMS code and image code gathered by toPay.
        showLoadingDialog();
        apiAction.taifungPay(this, mOrderEntity, mUserInfo, mCertEntity, mPactListBean, serverUrl,
                new CallbackListener<PayResultEntity>() {
                    
                    // A failure closes the dialog and shows the message. The user stays on this
                    // screen.
                    @Override
                    public void onFailure(String code, String message) {
                        hideLoadingDialog();
                        showToast(message);
                    }
                    
                    @Override
                    public void onSuccess(PayResultEntity payResultEntity) {
                        hideLoadingDialog();
                        // A status of "00" counts as success, and the success screen learns
                        // whether express pay is open from the string "true". Any other status
                        // shows errorMsg and then looks at continueFlag.
                        if (TextUtils.equals("00", payResultEntity.getTxStatus())) {
                            gotoSuccessActivity(TextUtils.equals("true",
                                    payResultEntity.getIsOpenExpress()), payResultEntity
                                    .getReturnToMerchantSec());
                        } else {
                            String errorMsg = payResultEntity.getErrorMsg();
                            String continueFlag = payResultEntity.getContinueFlag();
                            String imgCodeFlag = payResultEntity.getImgCodeFlag();
                            showToast(errorMsg);
                            // A continueFlag other than "1", including null, ends on the failure
                            // screen. With "1" the user stays here to retry. For example,
                            // continueFlag "1" with imgCodeFlag "false" only shows the toast.
                            if (!TextUtils.equals("1", continueFlag)) {
                                FailedPayActivity.failPay(ExpConfirmPayActivity.this, mPayIntent);
                            }
                            // Loads a fresh image code only when the server asks for one and the
                            // user is allowed to retry.
                            if (TextUtils.equals("true", imgCodeFlag)
                                    && TextUtils.equals("1", continueFlag))
                                getImgCode();
                        }
                        
                    }
                });
    }
    
    private void gotoSuccessActivity(boolean isOpenExpress, String returnToMerchantSec) {
        // Passes returnToMerchantSec through unchanged along with the order data and the shared
        // PayIntent.
        SuccessPayActivity.successPay(ExpConfirmPayActivity.this, isOpenExpress, mOrderEntity,
                mUserInfo, mCertEntity, serverUrl, returnToMerchantSec, mPayIntent);
    }
    
    @Override
    public void onClick(View view) {
        // Ids are looked up by name through ResUtil on each click. The title bar's left button
        // reaches here because TitleBuilder was given this activity as its listener.
        if (view.getId() == ResUtil.getResourceId(this, "id", "taifung_titlebar_iv_left")) {
            hideKeyboardView();
            finish();
        } else if (view.getId() == ResUtil.getResourceId(this, "id", "iv_exp_imagecode")) {
            getImgCode();
        } else if (view.getId() == ResUtil.getResourceId(this, "id", "btn_exp_sms_code")) {
            hideKeyboardView();
            sendSmsCode();
        } else if (view.getId() == ResUtil.getResourceId(this, "id", "btn_express_pay_next")) {
            hideKeyboardView();
            toPay();
        } else if (view.getId() == ResUtil.getResourceId(this, "id", "tv_confirm_phone_changed")) {
            hideKeyboardView();
            // Switches to online pay with the same order, certificate, pacts and PayIntent, but
            // does not finish this screen.
            OnlinePayActivity.onLinePay(this, mOrderEntity, mCertEntity, pactList, serverUrl,
                    mPayIntent);
        }
        
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        
        // The keys must match the ones read back in initView. The static Config values and the
        // order session are saved too, so they can be refilled after recreation.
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
    
    private void sendSmsCode() {
        TaifungLog.d("点击发送验证码mOrderEntity===" + mOrderEntity);
        TaifungLog.d("点击发送验证码mUserInfo===" + mUserInfo);
        TaifungLog.d("点击发送验证码mCertEntity===" + mCertEntity);
        // Only the password is required before an SMS is sent, not the phone field. An empty
        // password shows express_password_hint rather than the toast that checkPassword uses.
        password = mPasswordEt.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            showToast(getString(ResUtil.getResourceId(ExpConfirmPayActivity.this, "string",
                    "express_password_hint")));
            return;
        }
        mUserInfo.setmPassword(password);
        // If the image-code row is visible, the image code must be filled in before an SMS can be
        // requested.
        if (!checkImgCode()) {
            return;
        }
        sendSms(mUserInfo);
    }
    
    private void setImageCode(ImageCodeEntity imageCodeEntity) {
        byte[] imgcode = imageCodeEntity.getBytes();
        // The decoded bitmap is scaled to 150 by 60, converted with DisplayUtil.dip2px, and the
        // row is made visible. From then on, checkImgCode requires an entry.
        Bitmap bitmap = BitmapFactory.decodeByteArray(imgcode, 0, imgcode.length);
        int w = DisplayUtil.dip2px(this, 150);
        int h = DisplayUtil.dip2px(this, 60);
        mImgcodeIv.setImageBitmap(BitmapUtil.zoomBitmap(bitmap, w, h));
        mImgcodell.setVisibility(View.VISIBLE);
    }
    
    private void showImageCode(SMSCodeEntity smsCodeEntity) {
        // Only non-micro pay has visible SMS and phone fields. The SMS code is prefilled when the
        // server returns one, and the phone is shown as area plus visible number when both are
        // present.
        if (mOrderEntity.getPayType() == PayType.EXPRESS_NO_MIRCRO_PAY.getCode()) {
            if (smsCodeEntity.getMsgCode() != null) {
                mSmsEt.setText(smsCodeEntity.getMsgCode());
            }
            if ((smsCodeEntity.getPhoneArea() != null)
                    && (smsCodeEntity.getViewPhoneNo() != null)) {
                
                mPhoneEt.setText(smsCodeEntity.getPhoneArea()
                        + smsCodeEntity.getViewPhoneNo());
            }
        }
        // The SMS reply can ask for a new image code, whether or not the SMS succeeded.
        if (TextUtils.equals("true", smsCodeEntity.getImgCodeFlag())) {
            getImgCode();
            
        }
    }
    
    /**
     * Checks run in a fixed order and stop at the first failure, each showing its own toast. Micro
     * pay checks the password, then the image code. Non-micro pay checks the password, the SMS
     * code, then the image code. Pay types that match neither branch return without calling
     * gotoPay.
     */
    private void toPay() {
        if (mOrderEntity.getPayType() == PayType.EXPRESS_MIRCRO_PAY.getCode()) {
            
            if (!checkPassword()) {
                return;
            }
            if (!checkImgCode()) {
                return;
            }
            
        } else if (mOrderEntity.getPayType() == PayType.EXPRESS_NO_MIRCRO_PAY.getCode()) {
            if (!checkPassword()) {
                return;
            }
            String smsCode = mSmsEt.getText().toString().trim();
            if (TextUtils.isEmpty(smsCode)) {
                Toast.makeText(
                        this,
                        getString(ResUtil.getResourceId(this, "string",
                                "confirm_pay_input_verification_code")), Toast.LENGTH_LONG).show();
                return;
            }
            if (!checkImgCode()) {
                return;
            }
            // The SMS code is stored only after every check has passed, so a failed check leaves
            // the old value in mUserInfo.
            mUserInfo.setmVerificationCode(smsCode);
        } else {
            return;
        }
        gotoPay();
    }
    
    public boolean checkImgCode() {
        // 0 is View.VISIBLE. When the row is hidden or gone, the check passes and mUserInfo keeps
        // whatever image code it had before.
        if (mImgcodell.getVisibility() == 0) {
            String imgCode = mImgcodeEt.getText().toString().trim();
            if (TextUtils.isEmpty(imgCode)) {
                Toast.makeText(
                        this,
                        getString(ResUtil.getResourceId(this, "string",
                                "confirm_pay_input_img_code")), Toast.LENGTH_LONG).show();
                return false;
            }
            mUserInfo.setmImgCode(imgCode);
        }
        return true;
    }
    
    public void sendSms(UserInfo userInfo) {
        // The countdown starts as soon as getVerificationCode has been called. A failure, or a
        // status other than "00", cancels it through countCancel so the button is enabled again.
        showLoadingDialog();
        apiAction.getVerificationCode(this, mOrderEntity, userInfo, mCertEntity, serverUrl,
                new CallbackListener<SMSCodeEntity>() {
                    
                    @Override
                    public void onFailure(String code, String message) {
                        hideLoadingDialog();
                        countCancel();
                        showToast(message);
                    }
                    
                    @Override
                    public void onSuccess(SMSCodeEntity smsCodeEntity) {
                        hideLoadingDialog();
                        if ("00".equals(smsCodeEntity.getTxStatus())) {
                            showToast(ResUtil.getResourceId(ExpConfirmPayActivity.this, "string",
                                    "confirm_sms_sent_success"));
                            // On success the phone number kept in mUserInfo becomes the area plus
                            // the visible number from the reply.
                            mUserInfo.setmPhoneNo(smsCodeEntity.getPhoneArea() + smsCodeEntity.getViewPhoneNo());
                        } else {
                            showToast(smsCodeEntity.getErrorMsg());
                            countCancel();
                        }
                        // Runs for both success and non-"00" replies, so the fields are prefilled
                        // and any image-code refresh still happens.
                        showImageCode(smsCodeEntity);
                    }
                });
        countDown();
    }
    
    android.widget.AdapterView.OnItemSelectedListener onItemSelectedListener =
            new android.widget.AdapterView.OnItemSelectedListener() {
                
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Positions 0, 1 and 2 map to 853, 852 and 86. Any other position leaves the
                    // previous value in place.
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
                    }
                    
                }
                
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // Clearing the selection resets the value to its initial 0.
                    mPhoneNoType = 0;
                }
            };

}
