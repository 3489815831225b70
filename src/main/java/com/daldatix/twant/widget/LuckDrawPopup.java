/*
 * Centered popup shown after a reward event: scene picks the header image and coupon list title,
 * and rewardType picks a nine-cell lottery (1) or a coupon list (any other value). In lottery mode
 * the wheel's animation-end callback takes the prize at the reported position, closes this popup
 * after a short delay and opens LuckDrawResultPopup with it. In coupon mode the OK button opens
 * the coupon screen, first sending users who are not logged in to the login screen. Every
 * dismissal refreshes the main fragment's reward status when that fragment exists.
 */
package com.daldatix.twant.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daldatix.twant.R;
import com.daldatix.twant.adapter.CouponListAdapter;
import com.daldatix.twant.entity.PrizeItem;
import com.daldatix.twant.fragment.CouponFragment;
import com.daldatix.twant.fragment.MainFragment;
import com.daldatix.twant.util.User;
import com.daldatix.twant.util.Util;
import com.belnoren.lib_common.utils.SLog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

/**
 * 抽奖弹出层
 */
public class LuckDrawPopup extends CenterPopupView implements View.OnClickListener {
    Context context;
    /**
     * Only 1 and 2 change the header and coupon title; other values keep what the layout defines.
     */
    int scene;
    /**
     * Only 1 selects the lottery; every other value shows the coupon list.
     */
    int rewardType;
    int backgroundColor;
    /**
     * The same list feeds the lottery wheel and the coupon adapter, and the wheel's result
     * position indexes into it.
     */
    List<PrizeItem> prizeItemList;

    TextView tvCouponListTitle;
    TextView btnOK;

    /**
     * 构造函数
     *
     * @param context          调起者
     * @param scene            场景
     * @param BackgroundColor  背景色
     * @param rewardType       1-抽奖
     */
    public LuckDrawPopup(Context context, int scene, int rewardType, int BackgroundColor, List<PrizeItem> prizeItemList) {
        super(context);
        SLog.info("scene[%d], rewardType[%d]", scene, rewardType);
        this.context = context;
        this.scene = scene;
        this.rewardType = rewardType;
        this.backgroundColor = BackgroundColor;
        this.prizeItemList = prizeItemList;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.luck_draw_popup;
    }


    @Override
    protected void onCreate() {
        super.onCreate();

        btnOK = findViewById(R.id.btn_ok);
        btnOK.setOnClickListener(this);
        // The OK text changes only for scene 1 with rewardType 2; otherwise the layout's default
        // text stays.
        if (scene == 1 && rewardType == 2) {
            btnOK.setText("立即領取");
        }

        ImageView imgPopupHeader = findViewById(R.id.img_popup_header);

        if (scene == 1) {
            Glide.with(context).load(R.drawable.luck_draw_popup_header_new_user_welfare).centerCrop().into(imgPopupHeader);
        } else if (scene == 2) {
            Glide.with(context).load(R.drawable.luck_draw_popup_header_pay_success).centerCrop().into(imgPopupHeader);
        }

        View flLuckDrawContainer = findViewById(R.id.fl_luck_draw_container);
        View rlCouponListContainer = findViewById(R.id.rl_coupon_list_container);

        if (rewardType == 1) {
            // 抽奖
            flLuckDrawContainer.setVisibility(View.VISIBLE);
            rlCouponListContainer.setVisibility(View.GONE);

            // In lottery mode the popup closes through the dismiss button or the result flow,
            // because OK is hidden.
            btnOK.setVisibility(View.GONE);

            NineLuckPan nineLuckPan = findViewById(R.id.nine_luck_pan);
            nineLuckPan.setData(scene, backgroundColor, prizeItemList);

            nineLuckPan.setOnLuckPanAnimEndListener(new NineLuckPan.OnLuckPanAnimEndListener() {
                @Override
                public void onAnimEnd(int position, String prizeTitle) {
                    SLog.info("onAnimEnd(), position[%d], msg[%s]", position, prizeTitle);
                    // The position is used directly as a list index, so it has to lie within the
                    // list; an out-of-range position throws IndexOutOfBoundsException.
                    PrizeItem prizeItem = prizeItemList.get(position);

                    // The 300 ms delay leaves the finished wheel on screen briefly; dismiss() also
                    // runs onDismiss, so the reward status refresh happens before the result popup
                    // appears.
                    nineLuckPan.postDelayed(() -> {
                        // 进入结果页面
                        dismiss();

                        // The result popup gets its own builder on the same context and closes on
                        // back press or an outside touch.
                        new XPopup.Builder(context)
                                .dismissOnBackPressed(true)
                                .dismissOnTouchOutside(true)
                                .moveUpToKeyboard(false)
                                .asCustom(new LuckDrawResultPopup(context, prizeItem))
                                .show();
                    }, 300);
                }
            });
        } else {
            // 显示优惠券列表
            flLuckDrawContainer.setVisibility(View.GONE);
            rlCouponListContainer.setVisibility(View.VISIBLE);

            btnOK.setVisibility(View.VISIBLE);

            tvCouponListTitle = findViewById(R.id.tv_coupon_list_title);

            if (scene == 1) {
                // 新人大礼包
                tvCouponListTitle.setText("恭喜獲得新城友大禮包");
            } else if (scene == 2) {
                // 成功支付获得优惠券
                tvCouponListTitle.setText("恭喜獲得成功支付禮包");
            }

            RecyclerView rvCouponList = findViewById(R.id.rv_coupon_list);
            rvCouponList.setLayoutManager(new LinearLayoutManager(context));
            // The adapter receives the same prize list, so coupon rows follow the list order.
            CouponListAdapter couponListAdapter = new CouponListAdapter(R.layout.coupon_prize_item, prizeItemList);
            rvCouponList.setAdapter(couponListAdapter);
        }

        // The dismiss button is wired in both modes, so every scene and reward type can close the
        // popup.
        View btnDismiss = findViewById(R.id.btn_dismiss);
        btnDismiss.setOnClickListener(this);
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        SLog.info("onDismiss");
        // getInstance may return null; the refresh runs only when a main fragment exists and is
        // skipped silently otherwise.
        MainFragment mainFragment = MainFragment.getInstance();
        if (mainFragment != null) {
            mainFragment.refreshMyRewardStatus();
        }
    }

    @Override
    protected int getMaxWidth() {
        return (int) (XPopupUtils.getWindowWidth(getContext()) * 1f);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_ok) {
            // A user who is not logged in gets the login screen, and this popup stays open so they
            // can press OK again afterwards.
            if (!User.isLogin()) {
                Util.showLoginFragment();
                return;
            }
            Util.startFragment(CouponFragment.newInstance());
            dismiss();
        }
        // A separate if rather than else-if; the two ids differ, so at most one branch runs for a
        // click.
        if (id == R.id.btn_dismiss) {
            dismiss();
        }
    }
}
