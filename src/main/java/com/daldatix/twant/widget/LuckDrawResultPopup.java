/*
 * Shows the result of one lottery draw for a given PrizeItem. A prizeType of 0 is treated as no
 * win: a thank-you header, a hidden content area, and an OK button that opens a goods search. Any
 * other prizeType shows the winning header, the prize logo and a hint text, and OK opens the
 * coupon screen. Both OK paths, like the dismiss button, close the popup.
 */
package com.daldatix.twant.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.snailpad.easyjson.EasyJSONObject;

import com.bumptech.glide.Glide;
import com.daldatix.twant.R;
import com.daldatix.twant.constant.SearchType;
import com.daldatix.twant.entity.PrizeItem;
import com.daldatix.twant.fragment.CouponFragment;
import com.daldatix.twant.fragment.SearchResultFragment;
import com.daldatix.twant.util.StringUtil;
import com.daldatix.twant.util.Util;
import com.belnoren.lib_common.utils.SLog;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * 中奖结果
 */
public class LuckDrawResultPopup extends CenterPopupView implements View.OnClickListener {
    Context context;
    TextView tvTitle;
    ImageView imgResult;

    /**
     * onCreate and onClick read prizeType and logoUrl from this object, so it must not be null.
     */
    PrizeItem prizeItem;
    TextView btnOk;


    /**
     * 构造函数
     */
    public LuckDrawResultPopup(Context context, PrizeItem prizeItem) {
        super(context);
        this.context = context;
        this.prizeItem = prizeItem;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.luck_draw_result_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        tvTitle = findViewById(R.id.tv_title);
        imgResult = findViewById(R.id.img_result);

        ImageView imgPopupHeader = findViewById(R.id.img_popup_header);
        View llContentContainer = findViewById(R.id.ll_content_container);

        btnOk = findViewById(R.id.btn_ok);

        // Only 0 counts as no win; every other prizeType value takes the winning branch.
        if (prizeItem.prizeType == 0) {
            // 谢谢惠顾
            Glide.with(context).load(R.drawable.luck_draw_popup_header_thank_for_patronage).centerCrop().into(imgPopupHeader);

            llContentContainer.setVisibility(View.GONE);

            btnOk.setText("逛逛商城");
        } else {
            Glide.with(context).load(R.drawable.luck_draw_popup_header_winning).centerCrop().into(imgPopupHeader);

            // The prize logo URL is normalized before loading and center-cropped to fill the
            // result image view.
            Glide.with(context).load(StringUtil.normalizeImageUrl(prizeItem.logoUrl))
                    .centerCrop()
                    .into(imgResult);

            llContentContainer.setVisibility(View.VISIBLE);
            tvTitle.setText("後續可通過個人中心查看您的禮品信息");

            btnOk.setText("查看禮包");
        }

        btnOk.setOnClickListener(this);
        View btnDismiss = findViewById(R.id.btn_dismiss);
        btnDismiss.setOnClickListener(this);
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
    }

    @Override
    protected int getMaxWidth() {
        // Full window width, the same factor of 1f as the other popups.
        return (int) (XPopupUtils.getWindowWidth(getContext()) * 1f);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_ok) {
            if (prizeItem.prizeType == 0) {
                // 谢谢惠顾(prizeType == 0)
                SLog.info("逛逛商城");
                // The search screen is opened with the GOODS type name and a JSON parameter string
                // built with a keyword field.
                Util.startFragment(SearchResultFragment.Companion.newInstance(SearchType.GOODS.name(),
                        EasyJSONObject.generate("keyword", "").toString()));
            } else {
                SLog.info("查看禮包");
                Util.startFragment(CouponFragment.newInstance());
            }

            // Dismissal follows navigation in both branches, so the popup does not stay above the
            // new screen.
            dismiss();
        }

        if (id == R.id.btn_dismiss) {
            dismiss();
        }
    }
}
