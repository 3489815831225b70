/*
 * Collects an online-banking password, a phone number with an area code, an SMS code and, when the
 * server asks for one, an image code, then submits the payment. The static confrimPay stores the
 * PayIntent in a static field and starts this screen, passing the order, user, certificate,
 * agreement and server address as extras. initData reads those extras, initView may replace them
 * from saved state and builds the form, and loadData fetches an image code when the user info
 * flags it. Each button validates the form, writes the entered values into mUserInfo and passes it
 * to apiAction for the SMS request or the payment. The payment result decides whether the success
 * page opens, the failure page opens, or the user stays and gets a fresh image code.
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
import com.selbelix.taifung.net.HttpEngine;
import com.selbelix.taifung.util.BitmapUtil;
import com.selbelix.taifung.util.Config;
import com.selbelix.taifung.util.DisplayUtil;
import com.selbelix.taifung.util.ResUtil;
import com.selbelix.taifung.util.TaifungLog;
import com.selbelix.taifung.view.TitleBuilder;

/**
 * 网上银行的验证页面
 */
public class OnLineConfirmPayActivity extends BaseActivity{


    private EditText mImgcodeEt;
    private EditText mPasswordEt;
    private EditText mPhoneEt;
    private EditText mSmsEt;
    private ImageView mImgcodeIv;
    private TextView mSmsBtn;
    private Button mConfirmBtn;

    /**
     * The visibility of mImgcodell is the flag that checkImgCode reads. It becomes visible only in
     * setImageCode, and loadData hides it when no image code is needed.
     */
    private LinearLayout mImgcodell;
    private LinearLayout mPasswordLl;
    private LinearLayout mPhoneLl;
    private LinearLayout mSmsLl;

    /**
     * Holds the timer most recently started by countDown, so countCancel can end the countdown
     * early.
     */
    private CountDownTimer countDownTimer;

    private String serverUrl;
    private String password;
    private CertEntity mCertEntity;
    private OrderEntity mOrderEntity;
    private UserInfo mUserInfo;
    private PactListBean  mPactListBean;
    private Spinner mAreaSpinner;
    /**
     * 存储手机的电话区号
     */
    private int mPhoneNoType = 0;



    /**
     * Static entry point. The PayIntent goes into a static field rather than the intent, so it is
     * shared by every instance and is not part of the saved state. The other objects travel as
     * extras under the keys that initData reads.
     */
    public static void confrimPay(Activity activity, UserInfo userInfo, OrderEntity orderEntity, CertEntity certEntity,PactListBean pactListBean, String serverUrl, PayIntent payIntent){
        mPayIntent = payIntent;
        Intent intent = new Intent(activity, OnLineConfirmPayActivity.class);
        intent.putExtra("userInfo",userInfo);
        intent.putExtra("order",orderEntity);
        intent.putExtra("cert",certEntity);
        intent.putExtra("serverUrl",serverUrl);
        intent.putExtra("pactListBean",pactListBean);
        TaifungLog.d("协议:"+pactListBean);
        activity.startActivity(intent);
    }

    /**
     * Set only by confrimPay. It is read when handing off to the success or failure page.
     */
    private static PayIntent mPayIntent;

    @Override
    public void initData() {

        // The keys must match those in confrimPay; a missing extra leaves its field null.
        serverUrl = getIntent().getStringExtra("serverUrl");
        mOrderEntity = (OrderEntity)getIntent().getSerializableExtra("order");
        mCertEntity = (CertEntity)getIntent().getSerializableExtra("cert");
        mUserInfo = (UserInfo)getIntent().getSerializableExtra("userInfo");
        mPactListBean = (PactListBean)getIntent().getSerializableExtra("pactListBean");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView or Android throws. The title bar
        // comes from TitleBuilder instead.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResUtil.getResourceId(this,"layout","activity_online_confirm_pay"));

        // After recreation, the values written in onSaveInstanceState replace those from the
        // intent and also restore the static Config fields and the HttpEngine session. The keys
        // here must therefore stay in step with that method.
        if(savedInstanceState!=null){
            Config.deviceId = savedInstanceState.getString("deviceId");
            Config.merCustNo = savedInstanceState.getString("merCustNo");
            Config.language = savedInstanceState.getString("language");
            Config.sSecretKey = savedInstanceState.getString("secretKey");
            serverUrl = savedInstanceState.getString("serverUrl");

            mCertEntity = (CertEntity)savedInstanceState.getSerializable("cert");
            mOrderEntity = (OrderEntity)savedInstanceState.getSerializable("order");
            mUserInfo = (UserInfo)savedInstanceState.getSerializable("userInfo");
            mPactListBean = (PactListBean)savedInstanceState.getSerializable("pactListBean");
            HttpEngine.getInstance().orderSession = savedInstanceState.getString("orderSession");
        }

        //标题栏
        new TitleBuilder(this)
                .setTitleText(ResUtil.getResourceId(this,"string","online_payment_verification"))
                .setLeftImage(ResUtil.getResourceId(this,"drawable","selector_btn_left"))
                .setLeftOnClickListener(this);

        mPasswordEt = (EditText)findViewById(ResUtil.getResourceId(this,"id", "edit_online_password"));
        mPhoneEt = (EditText)findViewById(ResUtil.getResourceId(this,"id", "edit_online_phonenum"));
        mSmsEt = (EditText)findViewById(ResUtil.getResourceId(this,"id", "edit_online_sms_code"));
        mImgcodeIv = (ImageView)findViewById(ResUtil.getResourceId(this,"id", "iv_online_imgcode"));
        mImgcodeEt = (EditText)findViewById(ResUtil.getResourceId(this,"id", "edit_online_image_code"));
        mSmsBtn = (TextView)findViewById(ResUtil.getResourceId(this,"id", "btn_online_sms_code"));
        mConfirmBtn = (Button)findViewById(ResUtil.getResourceId(this,"id", "btn_online_pay_next"));

        mAreaSpinner = (Spinner)findViewById(ResUtil.getResourceId(this,"id", "spinner_online_phonearea"));
        // Positions in the card_no_type array must line up with the switch in
        // onItemSelectedListener, which maps positions 0, 1 and 2 to area codes.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,ResUtil.getResourceId(this,"array", "card_no_type"), android.R.layout.simple_spinner_item);
        mAreaSpinner.setAdapter(adapter);
        mAreaSpinner.setSelection(0);//默认选中第一项，区号853
        // Set directly as well, so the default code is already in place before the listener
        // reports the first selection.
        mPhoneNoType = 853;
        mAreaSpinner.setOnItemSelectedListener(onItemSelectedListener);

        //分别设置对应的元素布局
        mPasswordLl = (LinearLayout)findViewById(ResUtil.getResourceId(this,"id", "ll_express_password"));
        mPhoneLl = (LinearLayout)findViewById(ResUtil.getResourceId(this,"id", "ll_online_phonenum"));
        mImgcodell = (LinearLayout)findViewById(ResUtil.getResourceId(this,"id", "ll_online_imgcode"));
        mSmsLl = (LinearLayout)findViewById(ResUtil.getResourceId(this,"id", "ll_online_sms"));
        // Dereferences mOrderEntity, so it must already be set from the intent or the saved state.
        TaifungLog.d("支付支付方式"+mOrderEntity.getPayType());

        mSmsBtn.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);
        mImgcodeIv.setOnClickListener(this);

        // Returning true consumes the touch, so the field's own touch handling does not run and
        // input goes through showKeyboardView. The second argument is 1 for the password, phone
        // and SMS fields and 0 for the image code field.
        mPasswordEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showKeyboardView(mPasswordEt,1);
                return true;
            }

        });
        mPhoneEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showKeyboardView(mPhoneEt,1);
                return true;
            }

        });
        mSmsEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showKeyboardView(mSmsEt,1);
                return true;
            }

        });
        mImgcodeEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showKeyboardView(mImgcodeEt,0);
                return true;
            }

        });
    }

    @Override
    public void loadData() {
        // When the flag is set, the image-code row is shown once setImageCode succeeds. Otherwise
        // the row is hidden here and checkImgCode skips the image code.
        if (mUserInfo.isImgCodeFlag()){//显示图片验证码
            getImgCode();
        }else{
            mImgcodell.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // IDs are resolved by name through ResUtil on each click. The keyboard is hidden before
        // the screen closes or a request is sent.
        if (v.getId()== ResUtil.getResourceId(this,"id", "taifung_titlebar_iv_left")) {
            hideKeyboardView();
            finish();
        }else if (v.getId()==ResUtil.getResourceId(this,"id", "iv_online_imgcode")){
            getImgCode();
        }else if (v.getId()==ResUtil.getResourceId(this,"id", "btn_online_sms_code")){
            hideKeyboardView();
            sendSmsCode();
        }else if (v.getId()==ResUtil.getResourceId(this,"id", "btn_online_pay_next")){//支付
            hideKeyboardView();
            toPay();
        }
    }


    /**
     * Validates in a fixed order and stops at the first problem with a toast: password, phone, SMS
     * code, then image code. The password and the prefixed phone number are written to mUserInfo
     * as soon as each passes, so they stay there even if a later check fails. The SMS code is
     * stored only after every check passes.
     */
    private void toPay() {
        if (!checkPassword()) {
            return;
        }

        String phoneNo = mPhoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNo)){
            showToast(getString(ResUtil.getResourceId(this,"string", "miro_phone_no_hint")));
            return;
        }
        // The numeric area code is placed directly before the digits, e.g. 853 and "61234567" give
        // "85361234567". After onNothingSelected the prefix is 0.
        mUserInfo.setmPhoneNo(mPhoneNoType+""+phoneNo);
        String verifyCode = mSmsEt.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            Toast.makeText(OnLineConfirmPayActivity.this, getString(ResUtil.getResourceId(this,"string", "confirm_pay_input_verification_code")), Toast.LENGTH_LONG).show();
            return;
        }
        //验证图片验证码
        if (!checkImgCode()) {
            return;
        }
        mUserInfo.setmVerificationCode(verifyCode);
        gotoPay();

    }

    /**
     * 检测图形验证码
     * @return 验证成功返回true, 失败返回false
     */
    public boolean checkImgCode(){
        // Visibility stands for whether an image code is required, so a hidden row always passes.
        if (mImgcodell.getVisibility()== View.VISIBLE){
            String imgCode = mImgcodeEt.getText().toString().trim();
            if (TextUtils.isEmpty(imgCode)){
                Toast.makeText(OnLineConfirmPayActivity.this,getString(ResUtil.getResourceId(this,"string","confirm_pay_input_img_code")), Toast.LENGTH_LONG).show();
                return false;
            }
            mUserInfo.setmImgCode(imgCode);
        }
        return true;
    }

    /**
     * 获取图形验证码
     */
    private void getImgCode() {
        // The image is requested for the order's tx_uuid. On success it replaces the picture and
        // reveals the row; on failure the row is left as it was and the error is shown.
        showLoadingDialog();
        apiAction.getImgCode(this, mOrderEntity.getTx_uuid(), serverUrl, new CallbackListener<ImageCodeEntity>() {
            @Override
            public void onSuccess(ImageCodeEntity imageCodeEntity) {

                hideLoadingDialog();
                setImageCode(imageCodeEntity);
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                hideLoadingDialog();
                showToast(errMsg);
            }
        });
    }


    /**
     * 设置图形验证码
     *
     * @param imageCodeEntity
     */
    private void setImageCode(ImageCodeEntity imageCodeEntity) {
        // The decoded bitmap is scaled to 150 by 60 dp, converted to pixels for this screen's
        // density, before it is displayed.
        byte[] bytes = imageCodeEntity.getBytes();
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        mImgcodeIv.setImageBitmap(BitmapUtil.zoomBitmap(bitmap, DisplayUtil.dip2px(this, 150), DisplayUtil.dip2px(this, 60)));
        mImgcodell.setVisibility(View.VISIBLE);
    }


    /**
     * First step of toPay. It stores the trimmed password in mUserInfo only when it is non-empty.
     */
    private boolean checkPassword() {
        password = mPasswordEt.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(OnLineConfirmPayActivity.this, getString(ResUtil.getResourceId(this,"string", "open_express_online_input_password_hint")), Toast.LENGTH_LONG).show();
            return false;
        }
        mUserInfo.setmPassword(password);
        return true;
    }




    /**
     * 调起支付接口
     */
    private void gotoPay() {
        // At this point mUserInfo carries the password, phone, SMS code and, when required, the
        // image code collected by toPay.
        showLoadingDialog();
        apiAction.taifungPay(OnLineConfirmPayActivity.this, mOrderEntity, mUserInfo,   mCertEntity,mPactListBean, serverUrl, new CallbackListener<PayResultEntity>() {
            @Override
            public void onSuccess(PayResultEntity payResultEntity) {
                hideLoadingDialog();
                // Only a txStatus of "00" counts as success. isOpenExpress is true only when the
                // server returns the exact string "true".
                if (TextUtils.equals("00", payResultEntity.getTxStatus())) { //支付成功，跳到支付成功的页面

                    gotoSuccessActivity(TextUtils.equals("true", payResultEntity.getIsOpenExpress()) ? true : false, payResultEntity.getReturnToMerchantSec());
                } else {
                    String errMsg = payResultEntity.getErrorMsg();
                    String continueFlag = payResultEntity.getContinueFlag(); //是否可继续支付 0 停止支付， 1 继续支付
                    String imgCodeFlag = payResultEntity.getImgCodeFlag();//是否需要图形验证码   true false

                    showToast(errMsg);

                    // Any continueFlag other than "1", including null, sends the user to the
                    // failure page. With "1" the user stays here. A fresh image code is fetched
                    // only when imgCodeFlag is also "true", so "1" with "false" just shows the
                    // message.
                    if (!TextUtils.equals("1", continueFlag)) { //停止支付
                        FailedPayActivity.failPay(OnLineConfirmPayActivity.this,mPayIntent);
                    }
                    if (TextUtils.equals("true", imgCodeFlag) && TextUtils.equals("1", continueFlag)) { //需要继续输入图形验证码
                        getImgCode();
                    }
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                // A transport failure closes the dialog and shows the error message; the user
                // stays on this page and can try again.
                hideLoadingDialog();
                showToast(errMsg);
            }
        });
    }

    /**
     * 支付成功
     *
     * @param isOpenExpress      是否开通快捷支付
     * @param returnToMerchantSec 定时返回商户的时间
     */
    private void gotoSuccessActivity(boolean isOpenExpress, String returnToMerchantSec) {
        // Forwards the static PayIntent so the success page can report back to the caller.
        SuccessPayActivity.successPay(this,isOpenExpress,mOrderEntity,mUserInfo,mCertEntity,serverUrl,returnToMerchantSec,mPayIntent);
    }


    /**
     * 发送验证码
     */
    private void sendSmsCode() {
        TaifungLog.d("点击发送验证码mOrderEntity==="+mOrderEntity);
        TaifungLog.d("点击发送验证码mUserInfo==="+mUserInfo);
        TaifungLog.d("点击发送验证码mCertEntity==="+mCertEntity);
        // Checks the password, the phone and then the image code. The image code check stores that
        // code in mUserInfo before the request is sent, and the phone is written only after all
        // checks pass.
        password = mPasswordEt.getText().toString().trim();
        String phoneNo = mPhoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            showToast(getString(ResUtil.getResourceId(this,"string", "online_account_password_hint")));
            return;
        }
        mUserInfo.setmPassword(password);
        if (TextUtils.isEmpty(phoneNo)) {
            showToast(getString(ResUtil.getResourceId(this,"string", "miro_phone_no_hint")));
            return;
        }
        if (!checkImgCode()) {
            return;
        }
        mUserInfo.setmPhoneNo(mPhoneNoType+""+phoneNo);
        sendSms(mUserInfo);
    }


    /**
     * 请求发送短信验证码并开始倒计时
     */
    public void sendSms(UserInfo userInfo) {
        // The countdown starts right after the request is issued, not in its callback, so the
        // button stays disabled while the request runs. A non-"00" status or a transport failure
        // calls countCancel, which re-enables the button at once.
        showLoadingDialog();
        apiAction.getVerificationCode(OnLineConfirmPayActivity.this, mOrderEntity, userInfo, mCertEntity, serverUrl, new CallbackListener<SMSCodeEntity>() {
            @Override
            public void onSuccess(SMSCodeEntity info) {
                hideLoadingDialog();
                if ("00".equals(info.getTxStatus())) {
                    showToast(ResUtil.getResourceId(OnLineConfirmPayActivity.this,"string", "confirm_sms_sent_success"));
                }else {
                    showToast(info.getErrorMsg());
                    countCancel();
                }
                // Runs for both success and error statuses, so a code supplied by the server or a
                // demand for an image code is handled either way.
                showImageCode(info);
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                hideLoadingDialog();
                countCancel();
                showToast(errMsg);
            }
        });
        countDown();

    }

    /**
     * 显示需要输入图形验证码
     * @param entity
     */
    private void showImageCode(SMSCodeEntity entity){
        // When the response carries the SMS code itself, it is filled into the SMS field.
        if (entity.getMsgCode() != null){
            mSmsEt.setText(entity.getMsgCode());
        }
        if (TextUtils.equals("true", entity.getImgCodeFlag())) { //需要输入图形验证码
            getImgCode();
        }
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys mirror the restore block in initView. The Config and HttpEngine values are
        // static and would otherwise not survive the loss of the process.
        outState.putString("deviceId",Config.deviceId);
        outState.putString("merCustNo", Config.merCustNo);
        outState.putString("language", Config.language);
        outState.putString("secretKey", Config.sSecretKey);
        outState.putString("serverUrl",serverUrl);

        outState.putSerializable("cert",mCertEntity);
        outState.putSerializable("order",mOrderEntity);
        outState.putSerializable("userInfo",mUserInfo);
        outState.putSerializable("pactListBean",mPactListBean);
        outState.putString("orderSession",HttpEngine.getInstance().orderSession);


    }

    /**
     * 选择区号
     */
    AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Positions beyond 2 leave the previous code in place.
            switch (position) {
                case 0: //澳门手机
                    mPhoneNoType = 853;
                    break;
                case 1: //香港手机
                    mPhoneNoType = 852;
                    break;
                case 2: //中国大陆手机
                    mPhoneNoType = 86;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // With no selection the prefix becomes 0, and toPay and sendSmsCode still prepend it.
            mPhoneNoType = 0;
        }
    };

    /**
     * 倒计时实现类
     */
    private void countDown() {
        // Disables the button for 60 seconds, ticking once per second. Each tick shows the whole
        // seconds left, e.g. 59500 ms remaining shows 59 followed by the confirm_pay_second text.
        // onFinish re-enables the button with the retry label.
        mSmsBtn.setEnabled(false);
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long second = millisUntilFinished / 1000;
                mSmsBtn.setText(second + getString(ResUtil.getResourceId(OnLineConfirmPayActivity.this,"string", "confirm_pay_second")));
            }

            @Override
            public void onFinish() {
                mSmsBtn.setEnabled(true);
                mSmsBtn.setText(getString(ResUtil.getResourceId(OnLineConfirmPayActivity.this,"string", "confirm_pay_get_again")));
            }
        }.start();
    }

    /**
     * 取消倒计时操作，同时进行倒计时结束的事件处理，转入onFinish()方法中
     */
    private void countCancel() {
        // cancel stops further ticks but does not call onFinish, so onFinish is called by hand to
        // restore the button. When no timer has been started, nothing happens.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }




}
