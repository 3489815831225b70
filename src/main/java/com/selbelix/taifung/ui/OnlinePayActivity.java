/*
 * onLinePay stores the PayIntent statically and passes the order, certificate, terms list and
 * server URL as extras; initData restores them and picks the online banking terms for the current
 * language. Both input fields take their input from the custom keyboard. getCardNo can fill the
 * card field with the display form of the card found for the account and remembers the real number
 * beside it. next() validates the form, decides whether the card was typed or looked up, and
 * checks the card's status on the server. It then hands a UserInfo to OnLineConfirmPayActivity
 * along with the single chosen terms entry.
 */
package com.selbelix.taifung.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.selbelix.taifung.action.CallbackListener;
import com.selbelix.taifung.api.PayIntent;
import com.selbelix.taifung.base.BaseActivity;
import com.selbelix.taifung.entity.CardNoEntity;
import com.selbelix.taifung.entity.CardStatusEntity;
import com.selbelix.taifung.entity.CertEntity;
import com.selbelix.taifung.entity.OrderEntity;
import com.selbelix.taifung.entity.PactListBean;
import com.selbelix.taifung.entity.UserInfo;
import com.selbelix.taifung.enums.SearchType;
import com.selbelix.taifung.util.Config;
import com.selbelix.taifung.util.ResUtil;
import com.selbelix.taifung.view.TitleBuilder;

import java.util.ArrayList;

/**
 * Online banking: the user gives the banking account and the card (typed, or looked up for the
 * account), agrees to the terms, and goes on to OnLineConfirmPayActivity once the server knows the
 * card.
 */
public class OnlinePayActivity extends BaseActivity {

    /**
     * The field is static and overwritten by each onLinePay call; this screen only passes it on.
     */
    private static PayIntent mPayIntent;
    private OrderEntity mOrderEntity;
    private CertEntity mCertEntity;
    private ArrayList<PactListBean> pactList;
    private PactListBean mPactListBean;
    private String serverUrl;
    private EditText mAccountEt;
    private EditText mCardNoEt;
    private CheckBox mProtocolCb;
    /** The card found by getCardNo; used while the card field still shows its masked number. */
    private String mFoundCardNo, mFoundCardNoView;

    public static void onLinePay(Activity activity, OrderEntity orderEntity, CertEntity certEntity,
                                 ArrayList<PactListBean> pactList, String serverUrl, PayIntent payIntent) {
        mPayIntent = payIntent;
        Intent intent = new Intent(activity, OnlinePayActivity.class);
        intent.putExtra("order", orderEntity);
        intent.putExtra("cert", certEntity);
        intent.putExtra("pactList", pactList);
        intent.putExtra("serverUrl", serverUrl);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        mOrderEntity = (OrderEntity) getIntent().getSerializableExtra("order");
        mCertEntity = (CertEntity) getIntent().getSerializableExtra("cert");
        pactList = (ArrayList<PactListBean>) getIntent().getSerializableExtra("pactList");
        serverUrl = getIntent().getStringExtra("serverUrl");
        if (pactList != null) {
            for (PactListBean bean : pactList) {
                // Only entries with pay type "00" and the current Config.language count. The last
                // match wins, and no match leaves mPactListBean null, which hides the terms link.
                if (TextUtils.equals(bean.getPayType(), "00") && TextUtils.equals(Config.language, bean.getPactLanguage())) {
                    mPactListBean = bean;
                }
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResUtil.getResourceId(this, "layout", "activity_online_pay"));
        new TitleBuilder(this).setTitleText(ResUtil.getResourceId(this, "string", "cashier_online_pay"))
                .setLeftImage(ResUtil.getResourceId(this, "drawable", "selector_btn_left"))
                .setLeftOnClickListener(this);
        mAccountEt = (EditText) findViewById(ResUtil.getResourceId(this, "id", "edit_online_pay_account"));
        mCardNoEt = (EditText) findViewById(ResUtil.getResourceId(this, "id", "edit_online_pay_card_no"));
        mProtocolCb = (CheckBox) findViewById(ResUtil.getResourceId(this, "id", "checkbox_online_protocol"));
        TextView protocol = (TextView) findViewById(ResUtil.getResourceId(this, "id", "text_online_protocol"));
        protocol.setVisibility(mPactListBean == null ? View.GONE : View.VISIBLE);
        if (mPactListBean != null) {
            protocol.setText(mPactListBean.getPactName());
        }
        protocol.setOnClickListener(this);
        findViewById(ResUtil.getResourceId(this, "id", "tv_online_pay_get_card_no")).setOnClickListener(this);
        findViewById(ResUtil.getResourceId(this, "id", "btn_online_pay_next")).setOnClickListener(this);
        mAccountEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The account field opens showKeyboardView with 0 and the card field with 1.
                // Consuming the touch keeps the system keyboard away.
                showKeyboardView(mAccountEt, 0);
                return true;
            }
        });
        mCardNoEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showKeyboardView(mCardNoEt, 1);
                return true;
            }
        });
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResUtil.getResourceId(this, "id", "taifung_titlebar_iv_left")) {
            hideKeyboardView();
            finish();
        } else if (v.getId() == ResUtil.getResourceId(this, "id", "tv_online_pay_get_card_no")) {
            hideKeyboardView();
            getCardNo();
        } else if (v.getId() == ResUtil.getResourceId(this, "id", "text_online_protocol")) {
            Intent intent = new Intent(this, PactActivity.class);
            intent.putExtra("uuid", mOrderEntity.getTx_uuid());
            intent.putExtra("serverUrl", serverUrl);
            intent.putExtra("pactNo", mPactListBean.getPactNo());
            startActivity(intent);
        } else if (v.getId() == ResUtil.getResourceId(this, "id", "btn_online_pay_next")) {
            hideKeyboardView();
            next();
        }
    }

    private void getCardNo() {
        showLoadingDialog();
        // The trimmed account is sent with SearchType.ONLINE's code, "00". On failure the server's
        // message is shown as a toast.
        apiAction.getCardNo(this, mOrderEntity.getTx_uuid(), mAccountEt.getText().toString().trim(),
                SearchType.ONLINE.getCode(), serverUrl, new CallbackListener<CardNoEntity>() {
                    @Override
                    public void onSuccess(CardNoEntity result) {
                        hideLoadingDialog();
                        // Both found values are kept, but the field shows only the display form.
                        // next() compares the field against that display form to tell a looked-up
                        // card from a typed one.
                        mFoundCardNo = result.getCardNo();
                        mFoundCardNoView = result.getCardNoView();
                        mCardNoEt.setText(mFoundCardNoView);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        hideLoadingDialog();
                        showToast(msg);
                    }
                });
    }

    private void next() {
        final String account = mAccountEt.getText().toString().trim();
        // The checks run account, then card, then terms box. The first one that fails shows its
        // toast, and no request is sent.
        String card = mCardNoEt.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            showToast(ResUtil.getResourceId(this, "string", "online_account_hint"));
            return;
        }
        if (TextUtils.isEmpty(card)) {
            showToast(ResUtil.getResourceId(this, "string", "online_card_no_hint"));
            return;
        }
        if (!mProtocolCb.isChecked()) {
            showToast(ResUtil.getResourceId(this, "string", "common_agree_protocol"));
            return;
        }
        // The card counts as found only while the field still equals the looked-up display form.
        // Any edit, or no lookup at all, makes it typed. For example, if a lookup filled
        // "****1234" and the field is unchanged, the real mFoundCardNo is sent as "eCardType". If
        // one digit is edited, the typed text is sent as "cardNo".
        final boolean inputCardNo = !TextUtils.equals(card, mFoundCardNoView);
        final String cardNo = inputCardNo ? card : mFoundCardNo;
        // The display form is always the field text, so a found card keeps its masked view while
        // cardNo carries the real number.
        final String cardNoView = card;
        showLoadingDialog();
        apiAction.getCardStatus(this, mOrderEntity.getTx_uuid(), cardNo, inputCardNo ? "cardNo" : "eCardType",
                mCertEntity.getModulus(), serverUrl, new CallbackListener<CardStatusEntity>() {
                    @Override
                    public void onSuccess(CardStatusEntity result) {
                        hideLoadingDialog();
                        UserInfo userInfo = new UserInfo();
                        // The online path always marks ONLINE_PAY and records the account, which
                        // the express screen never sets.
                        userInfo.setmPayType(Config.ONLINE_PAY);
                        userInfo.setmAccount(account);
                        userInfo.setmCardNo(cardNo);
                        userInfo.setmCardNoView(cardNoView);
                        userInfo.setInputCardNo(inputCardNo);
                        // Only the exact string "true" turns the image code on; any other value,
                        // including null, leaves it off.
                        userInfo.setImgCodeFlag(TextUtils.equals("true", result.getImgCodeFlag()));
                        // Unlike the express screen, this passes only the chosen terms entry,
                        // which may be null, instead of the whole list.
                        OnLineConfirmPayActivity.confrimPay(OnlinePayActivity.this, userInfo, mOrderEntity, mCertEntity,
                                mPactListBean, serverUrl, mPayIntent);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        hideLoadingDialog();
                        // On failure the form, including any found card, stays as it was so the
                        // user can try again.
                        showToast(msg);
                    }
                });
    }
}
