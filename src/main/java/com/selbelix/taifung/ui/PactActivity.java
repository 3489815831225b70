/*
 * Shows an agreement's HTML text, fetched by uuid and agreement number, in a WebView, and offers
 * an error panel with a retry button when the fetch fails. initData reads uuid, server URL and
 * agreement number from the intent. initView restores the shared Config fields, server URL,
 * agreement number and order session from saved state, using the keys that onSaveInstanceState
 * writes. loadData and the retry button both run the same fetch.
 */
package com.selbelix.taifung.ui;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selbelix.taifung.action.CallbackListener;
import com.selbelix.taifung.base.BaseActivity;
import com.selbelix.taifung.entity.ProtocolEntity;
import com.selbelix.taifung.net.HttpEngine;
import com.selbelix.taifung.util.Config;
import com.selbelix.taifung.util.ResUtil;
import com.selbelix.taifung.view.TitleBuilder;

public class PactActivity extends BaseActivity {

    private WebView webView;
    private LinearLayout mLlError;
    private Button mBtnTry;
    private ImageView mImgError;

    private String serverUrl;
    private String uuid;
    private String pactNo;

    /**
     * Shows the loading dialog and requests the agreement content. Failure hides the WebView and
     * shows the error panel; success reverses that and renders the returned content.
     */
    private void downPact(){
        showLoadingDialog();
        apiAction.checkProtocol(this, uuid, pactNo, serverUrl, new CallbackListener<ProtocolEntity>() {
            @Override
            public void onFailure(String code, String msg) {
                hideLoadingDialog();

                webView.setVisibility(View.GONE);
                mLlError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(ProtocolEntity protocolEntity) {
                hideLoadingDialog();

                mLlError.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                // The content is rendered as UTF-8 HTML with no base URL and no history URL.
                webView.loadDataWithBaseURL(null, protocolEntity.getPactContent(), "text/html", "utf-8", null);
            }
        });
    }

    @Override
    public void initData() {
        uuid = getIntent().getStringExtra("uuid");
        serverUrl = getIntent().getStringExtra("serverUrl");
        pactNo = getIntent().getStringExtra("pactNo");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResUtil.getResourceId(this, "layout", "activity_check_pact"));

        if (null != savedInstanceState) {
            Config.deviceId = savedInstanceState.getString("deviceId");
            Config.merCustNo = savedInstanceState.getString("merCustNo");
            Config.language = savedInstanceState.getString("language");
            Config.sSecretKey = savedInstanceState.getString("secretKey");
            serverUrl = savedInstanceState.getString("serverUrl");
            pactNo = savedInstanceState.getString("pactNo");
            HttpEngine.getInstance().orderSession = savedInstanceState.getString("orderSession");
        }

        webView = (WebView) findViewById(ResUtil.getResourceId(this, "id", "webview_check_pact"));
        TitleBuilder titleBuilder = new TitleBuilder(this);
        titleBuilder.setTitleText(ResUtil.getResourceId(PactActivity.this, "string", "taifung_online_payment_terms"))
                .setLeftImage(ResUtil.getResourceId(this, "drawable", "selector_btn_left"))
                .setLeftOnClickListener(this);

        mBtnTry = (Button) findViewById(ResUtil.getResourceId(this, "id", "btn_pact_error_try"));
        // The retry button's background must be a GradientDrawable for this cast to succeed; it is
        // tinted with the configured default color.
        GradientDrawable drawable = (GradientDrawable) mBtnTry.getBackground();
        drawable.setColor(Config.defaultColor);

        mImgError = (ImageView) findViewById(ResUtil.getResourceId(this, "id", "img_pact_error"));
        mImgError.setBackgroundColor(Config.defaultColor);

        mLlError = (LinearLayout) findViewById(ResUtil.getResourceId(this, "id", "ll_pact_error"));

        mBtnTry.setOnClickListener(this);


    }

    @Override
    public void loadData() {
        downPact();
    }

    /**
     * The back arrow hides the keyboard view before closing the screen. The retry button repeats
     * the fetch, which handles success and failure as before.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ResUtil.getResourceId(this, "id", "taifung_titlebar_iv_left")) {
            hideKeyboardView();
            finish();
        } else if (v.getId() == ResUtil.getResourceId(this, "id", "btn_pact_error_try")) {
            downPact();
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
        outState.putString("pactNo", pactNo);
        outState.putString("orderSession", HttpEngine.getInstance().orderSession);
    }
}
