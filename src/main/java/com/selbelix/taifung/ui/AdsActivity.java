/*
 * Reads the ad from the intent in initData, then in initView uses its title for the title bar and
 * its URL for a WebView. initView relies on initData having already set mAdvEntity. All resource
 * ids are resolved by name through ResUtil, so the names must match the activity_ad layout.
 */
package com.selbelix.taifung.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.selbelix.taifung.base.BaseActivity;
import com.selbelix.taifung.entity.AdvEntity;
import com.selbelix.taifung.util.ResUtil;
import com.selbelix.taifung.view.TitleBuilder;

/**
 * Shows the page an ad of the success screen links to (extra "advEntity").
 */
public class AdsActivity extends BaseActivity {

    private AdvEntity mAdvEntity;

    @Override
    public void initData() {
        mAdvEntity = (AdvEntity) getIntent().getSerializableExtra("advEntity");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResUtil.getResourceId(this, "layout", "activity_ad"));
        new TitleBuilder(this).setLeftImage(ResUtil.getResourceId(this, "drawable", "selector_btn_left"))
                .setLeftOnClickListener(this);
        ((TextView) findViewById(ResUtil.getResourceId(this, "id", "taifung_titlebar_tv"))).setText(mAdvEntity.getAdv_title());
        WebView webView = (WebView) findViewById(ResUtil.getResourceId(this, "id", "webview_ad"));
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(mAdvEntity.getAdv_url());
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's left icon is handled here, and it simply closes the page without
        // reporting anything.
        if (v.getId() == ResUtil.getResourceId(this, "id", "taifung_titlebar_iv_left")) {
            finish();
        }
    }
}
