/*
 * A centered confirm dialog with a title, optional content and two buttons whose texts default to
 * 確認 and 取消. Both buttons share onClick, which closes the dialog and then reports the choice
 * through OnConfirmCallback according to the tapped button's ID.
 */
package com.daldatix.twant.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.daldatix.twant.R;
import com.daldatix.twant.interfaces.OnConfirmCallback;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * 通用確認彈窗：標題、可選的內容，左邊是確認按鈕，右邊是取消按鈕
 */
public class TwConfirmPopup extends CenterPopupView implements View.OnClickListener {
    private final String title;
    private final String content;
    private final String yesText;
    private final String noText;
    private final OnConfirmCallback onConfirmCallback;

    public TwConfirmPopup(Context context, String title, String content, OnConfirmCallback onConfirmCallback) {
        this(context, title, content, "確認", "取消", onConfirmCallback);
    }

    /**
     * @param yesText 左邊按鈕（確認）的文字
     * @param noText 右邊按鈕（取消）的文字
     */
    public TwConfirmPopup(Context context, String title, String content, String yesText, String noText,
                          OnConfirmCallback onConfirmCallback) {
        super(context);
        this.title = title;
        this.content = content;
        this.yesText = yesText;
        this.noText = noText;
        this.onConfirmCallback = onConfirmCallback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.tw_confirm_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        ((TextView) findViewById(R.id.tv_title)).setText(title);
        // The title is always set; only this content view can be hidden.
        TextView tvContent = findViewById(R.id.tv_content);
        // Without content only the title shows.
        if (content == null || content.isEmpty()) {
            tvContent.setVisibility(GONE);
        } else {
            tvContent.setText(content);
        }

        TextView btnYes = findViewById(R.id.btn_yes);
        btnYes.setText(yesText);
        btnYes.setOnClickListener(this);
        TextView btnNo = findViewById(R.id.btn_no);
        btnNo.setText(noText);
        btnNo.setOnClickListener(this);
    }

    @Override
    protected int getMaxWidth() {
        // The dialog is at most 80% of the window width; for example, a 1080px window gives 864px.
        return (int) (XPopupUtils.getWindowWidth(getContext()) * 0.8f);
    }

    @Override
    public void onClick(View v) {
        // The popup closes first, so a callback may open the next popup.
        dismiss();
        // A null callback is allowed, in which case either button just closes the dialog.
        if (onConfirmCallback == null) {
            return;
        }
        if (v.getId() == R.id.btn_yes) {
            onConfirmCallback.onYes();
        } else if (v.getId() == R.id.btn_no) {
            onConfirmCallback.onNo();
        }
    }
}
