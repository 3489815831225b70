/*
 * Bottom sheet with confirm and cancel buttons. Either tap closes it, and only confirm reports
 * back, through the listener given at construction, with SELECT_PERSONAL_BACKGROUND, index 0 and
 * no extra data.
 */
package com.daldatix.twant.widget;

import android.content.Context;
import android.view.View;

import com.belnoren.lib_common.base.callback.OnSelectedListener;
import com.belnoren.lib_common.constant.PopupType;
import com.daldatix.twant.R;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * 個人主頁背景的底部彈窗：確認更換背景或取消
 */
public class BottomConfirmPopup extends BottomPopupView implements View.OnClickListener {
    private final OnSelectedListener onSelectedListener;

    public BottomConfirmPopup(Context context, OnSelectedListener onSelectedListener) {
        super(context);
        this.onSelectedListener = onSelectedListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.bottom_confirm_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The sheet is dismissed before the listener is called, so any follow-up UI from the
        // listener opens while this sheet closes. Cancel does nothing more.
        dismiss();
        if (v.getId() == R.id.btn_confirm) {
            onSelectedListener.onSelected(PopupType.SELECT_PERSONAL_BACKGROUND, 0, null);
        }
    }
}
