/*
 * expressPay stores the PayIntent statically and sends the order, certificate, terms list and
 * server URL as extras; initData reads them back and picks the express terms entry for the current
 * language. The user types a card number on a custom keyboard and must tick the terms box, after
 * which next() asks the server for the card's status. The answer builds a UserInfo and moves on to
 * ExpConfirmPayActivity or NoExpConfirmPayActivity, passing along the order, certificate, whole
 * terms list, URL and PayIntent. This screen is not finished, so it stays underneath.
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
import com.selbelix.taifung.entity.CardStatusEntity;
import com.selbelix.taifung.entity.CertEntity;
import com.selbelix.taifung.entity.OrderEntity;
import com.selbelix.taifung.entity.PactListBean;
import com.selbelix.taifung.entity.UserInfo;
import com.selbelix.taifung.enums.PayType;
import com.selbelix.taifung.util.Config;
import com.selbelix.taifung.util.ResUtil;
import com.selbelix.taifung.view.TitleBuilder;

import java.util.ArrayList;

/**
 * Express pay: the user gives the card number and agrees to the terms. A card with express pay open
 * (cardStatus "1") pays with its express password (ExpConfirmPayActivity); any other card pays as a
 * micro payment confirmed by phone and SMS (NoExpConfirmPayActivity).
 */
public class ExpressPayActivity extends BaseActivity {

    /**
     * The field is static, so each expressPay call replaces it. It is handed on unchanged to
     * whichever confirm screen follows.
     */
    private static PayIntent mPayIntent;
    private OrderEntity mOrderEntity;
    private CertEntity mCertEntity;
    private ArrayList<PactListBean> pactList;
    private PactListBean mPactListBean;
    private String serverUrl;
    private EditText mCardNoEt;
    private CheckBox mProtocolCb;

    public static void expressPay(Activity activity, OrderEntity orderEntity, CertEntity certEntity,
                                  ArrayList<PactListBean> pactList, String serverUrl, PayIntent payIntent) {
        mPayIntent = payIntent;
        Intent intent = new Intent(activity, ExpressPayActivity.class);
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
        // This is an unchecked cast of the serialized list. A missing extra gives null, which the
        // loop below tolerates.
        pactList = (ArrayList<PactListBean>) getIntent().getSerializableExtra("pactList");
        serverUrl = getIntent().getStringExtra("serverUrl");
        if (pactList != null) {
            for (PactListBean bean : pactList) {
                // Only entries with pay type "01" and the current Config.language count. If
                // several match, the last one in the list wins; if none match, mPactListBean stays
                // null.
                if (TextUtils.equals(bean.getPayType(), "01") && TextUtils.equals(Config.language, bean.getPactLanguage())) {
                    mPactListBean = bean;
                }
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResUtil.getResourceId(this, "layout", "activity_express"));
        new TitleBuilder(this).setTitleText(ResUtil.getResourceId(this, "string", "cashier_express"))
                .setLeftImage(ResUtil.getResourceId(this, "drawable", "selector_btn_left"))
                .setLeftOnClickListener(this);
        mCardNoEt = (EditText) findViewById(ResUtil.getResourceId(this, "id", "edit_express_card_no"));
        mProtocolCb = (CheckBox) findViewById(ResUtil.getResourceId(this, "id", "checkbox_express_protocol"));
        TextView protocol = (TextView) findViewById(ResUtil.getResourceId(this, "id", "text_express_protocol"));
        // Without a matching entry the link is GONE, so its click handler, which reads
        // mPactListBean, cannot run.
        protocol.setVisibility(mPactListBean == null ? View.GONE : View.VISIBLE);
        if (mPactListBean != null) {
            protocol.setText(mPactListBean.getPactName());
        }
        protocol.setOnClickListener(this);
        findViewById(ResUtil.getResourceId(this, "id", "btn_express_next")).setOnClickListener(this);
        mCardNoEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the system keyboard and cursor handling
                // never start. Instead showKeyboardView opens with 1, the same value
                // OnlinePayActivity passes for its card field.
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
        } else if (v.getId() == ResUtil.getResourceId(this, "id", "text_express_protocol")) {
            Intent intent = new Intent(this, PactActivity.class);
            intent.putExtra("uuid", mOrderEntity.getTx_uuid());
            intent.putExtra("serverUrl", serverUrl);
            // The terms page gets the transaction uuid and the server URL together with the chosen
            // entry's terms number.
            intent.putExtra("pactNo", mPactListBean.getPactNo());
            startActivity(intent);
        } else if (v.getId() == ResUtil.getResourceId(this, "id", "btn_express_next")) {
            hideKeyboardView();
            next();
        }
    }

    private void next() {
        // The checks run in order: an empty card number, then an unticked terms box. Each one
        // shows its own toast and stops before any request is sent.
        final String cardNo = mCardNoEt.getText().toString().trim();
        if (TextUtils.isEmpty(cardNo)) {
            showToast(ResUtil.getResourceId(this, "string", "miro_card_no_hint"));
            return;
        }
        if (!mProtocolCb.isChecked()) {
            showToast(ResUtil.getResourceId(this, "string", "common_agree_protocol"));
            return;
        }
        // Both callbacks hide the loading dialog, so it never stays up after the server answers.
        showLoadingDialog();
        // The typed number is sent with the type "cardNo" and the certificate's modulus.
        // OnlinePayActivity sends "eCardType" instead when it reuses a looked-up card.
        apiAction.getCardStatus(this, mOrderEntity.getTx_uuid(), cardNo, "cardNo", mCertEntity.getModulus(), serverUrl,
                new CallbackListener<CardStatusEntity>() {
                    @Override
                    public void onSuccess(CardStatusEntity result) {
                        hideLoadingDialog();
                        UserInfo userInfo = new UserInfo();
                        userInfo.setmCardNo(cardNo);
                        // A typed card has no separate display form, so the raw number serves as
                        // both the number and its view, and inputCardNo is true.
                        userInfo.setmCardNoView(cardNo);
                        userInfo.setInputCardNo(true);
                        // Only the exact string "true" turns the image code on; null, or a
                        // different case such as "TRUE", leaves it off.
                        userInfo.setImgCodeFlag(TextUtils.equals("true", result.getImgCodeFlag()));
                        // Only cardStatus "1" takes the express password path. Any other value,
                        // including null, falls to the micro payment path.
                        if (TextUtils.equals("1", result.getCardStatus())) {
                            userInfo.setmPayType(Config.EXPRESS);
                            ExpConfirmPayActivity.confrimPay(ExpressPayActivity.this, userInfo, mOrderEntity, mCertEntity,
                                    pactList, serverUrl, mPayIntent);
                        } else {
                            userInfo.setmPayType(Config.MICRO_PAY);
                            // Only this branch writes a pay type onto the order, setting code 3.
                            // The express branch leaves the order's pay type as it was, and the
                            // same order object travels on to the next screen.
                            mOrderEntity.setPayType(PayType.NO_EXPRESS_MIRCRO_PAY.getCode());
                            NoExpConfirmPayActivity.confrimPay(ExpressPayActivity.this, userInfo, mOrderEntity, mCertEntity,
                                    pactList, serverUrl, mPayIntent);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        hideLoadingDialog();
                        // A server error shows its message and leaves the form as typed, so the
                        // user can try again.
                        showToast(msg);
                    }
                });
    }
}
