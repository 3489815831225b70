/*
 * A bottom sheet that picks one value per spec, maps the chosen combination to a SKU and a
 * quantity, and then acts on it. The constructor fills selectedSpecValueIdList with one ID per
 * spec. onCreate builds a row of value buttons per spec, and each button's tag carries its spec
 * index; a tap overwrites that index and calls updateView, which recolors the buttons and shows
 * the SKU's price, storage, quantity bounds and image. confirm looks the SKU up again, checks
 * storage and posts the selection, then, by action, adds to the cart, opens a quick order popup or
 * opens the order confirmation page.
 */
package com.daldatix.twant.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldatix.twant.R;
import com.daldatix.twant.constant.EBMessageType;
import com.daldatix.twant.entity.EBMessage;
import com.daldatix.twant.entity.GoodsInfo;
import com.daldatix.twant.entity.SkuGalleryItem;
import com.daldatix.twant.entity.Spec;
import com.daldatix.twant.entity.SpecButtonData;
import com.daldatix.twant.entity.SpecValue;
import com.daldatix.twant.fragment.NewConfirmOrderFragment;
import com.daldatix.twant.util.StringUtil;
import com.daldatix.twant.util.ToastUtil;
import com.daldatix.twant.util.User;
import com.daldatix.twant.util.Util;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.snailpad.easyjson.EasyJSONArray;
import cn.snailpad.easyjson.EasyJSONObject;

/**
 * 商品規格選擇彈窗：每個規格選一個規格值，對應到一個SKU，再選數量。
 * 確定時把所選的SKU和數量以MESSAGE_TYPE_SELECT_SPECS（{goodsId, quantity}的JSON字符串）告訴商品頁，
 * 然後按action：1 加入購物袋，2 立即購買（快速下單模式時打開快速下單彈窗），3 只選規格
 */
public class SpecSelectPopup extends BottomPopupView implements View.OnClickListener {
    public static final int ACTION_ADD_TO_CART = 1;
    public static final int ACTION_BUY = 2;
    public static final int ACTION_SELECT_SPEC = 3;

    private final int action;
    private final int commonId;
    private final List<Spec> specList;
    /** 規格值ID（按規格順序，以逗號分隔） -> SKU ID */
    private final Map<String, Integer> skuList;
    /** 每個規格當前選中的規格值ID，按規格順序 */
    private final List<Integer> selectedSpecValueIdList = new ArrayList<>();
    private final int buyNum;
    private final Map<Integer, GoodsInfo> goodsInfoMap;
    private final List<String> galleryImageList;
    private final int limitBuy;
    private final int discountState;
    private final List<SkuGalleryItem> skuGalleryList;
    /** 是否固定開團ID（參與指定的團） */
    private final boolean fixedGroupId;
    private final int goId;
    private final EasyJSONObject extra;

    /**
     * Holds one list of value buttons per spec, in spec order, so updateView can walk every
     * button.
     */
    private final List<List<TextView>> specButtonList = new ArrayList<>();
    private ImageView imgGoods;
    private TextView tvPrice;
    private TextView tvStorage;
    private TextView tvSelectedSpec;
    private NewAdjustButton adjustButton;

    public SpecSelectPopup(Context context, int action, int commonId, List<Spec> specList, Map<String, Integer> skuList,
                           List<Integer> selectedSpecValueIdList, int buyNum, Map<Integer, GoodsInfo> goodsInfoMap,
                           List<String> galleryImageList, int limitBuy, int discountState, List<SkuGalleryItem> skuGalleryList,
                           boolean fixedGroupId, int goId, EasyJSONObject extra) {
        super(context);
        this.action = action;
        this.commonId = commonId;
        this.specList = specList;
        this.skuList = skuList;
        this.buyNum = buyNum;
        this.goodsInfoMap = goodsInfoMap;
        this.galleryImageList = galleryImageList;
        this.limitBuy = limitBuy;
        this.discountState = discountState;
        this.skuGalleryList = skuGalleryList;
        this.fixedGroupId = fixedGroupId;
        this.goId = goId;
        // A null extra becomes an empty object, so the opt reads below never need a null check.
        this.extra = extra == null ? EasyJSONObject.generate() : extra;

        // One value per spec; a spec without a given value starts at its first value.
        for (int i = 0; i < specList.size(); i++) {
            List<SpecValue> values = specList.get(i).specValueList;
            // Given IDs are matched by position, and any past the last spec are ignored. A spec
            // with no values at all holds 0, which matches no button because that spec has none.
            if (selectedSpecValueIdList != null && i < selectedSpecValueIdList.size()) {
                this.selectedSpecValueIdList.add(selectedSpecValueIdList.get(i));
            } else {
                this.selectedSpecValueIdList.add(values.isEmpty() ? 0 : values.get(0).specValueId);
            }
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.spec_select_popup;
    }

    @Override
    protected int getMaxHeight() {
        // For example, a 2000px window allows at most 1600px.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.8f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        imgGoods = findViewById(R.id.img_goods);
        tvPrice = findViewById(R.id.tv_goods_price);
        tvStorage = findViewById(R.id.tv_goods_storage);
        tvSelectedSpec = findViewById(R.id.tv_selected_spec);
        adjustButton = findViewById(R.id.adjust_button);
        findViewById(R.id.btn_close).setOnClickListener(this);

        TextView btnOk = findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(this);
        if (action == ACTION_ADD_TO_CART) {
            btnOk.setText("加入購物袋");
        } else if (action == ACTION_BUY) {
            // Only the buy action lets extra override the button text; an empty actionText keeps
            // the default.
            String actionText = extra.optString("actionText");
            btnOk.setText(StringUtil.isEmpty(actionText) ? "立即購買" : actionText);
        } else {
            btnOk.setText("確定");
        }

        LinearLayout llSpecContainer = findViewById(R.id.ll_spec_container);
        // This is 8dp in pixels. It serves as the label padding and the flow spacing, and doubled
        // or halved it gives the button padding.
        int padding = Util.dip2px(getContext(), 8);
        for (int specIndex = 0; specIndex < specList.size(); specIndex++) {
            Spec spec = specList.get(specIndex);
            TextView tvSpecName = new TextView(getContext());
            tvSpecName.setText(spec.specName);
            tvSpecName.setTextColor(Color.parseColor("#FF222222"));
            tvSpecName.setPadding(0, padding, 0, padding);
            llSpecContainer.addView(tvSpecName);

            FlowLayout flowLayout = new FlowLayout(getContext());
            flowLayout.setChildSpacing(padding);
            flowLayout.setRowSpacing(padding);
            List<TextView> buttons = new ArrayList<>();
            for (SpecValue specValue : spec.specValueList) {
                TextView button = new TextView(getContext());
                button.setText(specValue.specValueName);
                button.setGravity(Gravity.CENTER);
                button.setPadding(2 * padding, padding / 2, 2 * padding, padding / 2);
                // The tag carries the spec index and value ID that onClick and updateView read.
                // The selected flag set here is recomputed on every updateView.
                button.setTag(new SpecButtonData(specIndex, spec.specId, specValue.specValueId, specValue.specValueName, false));
                button.setOnClickListener(this);
                flowLayout.addView(button);
                buttons.add(button);
            }
            llSpecContainer.addView(flowLayout);
            specButtonList.add(buttons);
        }

        // A buyNumMin below 1 still gives a minimum of 1.
        adjustButton.setMinValue(Math.max(1, extra.optInt("buyNumMin")));
        // The starting quantity is buyNum raised to the minimum; for example, buyNum 0 with
        // buyNumMin 3 starts at 3.
        adjustButton.setValue(Math.max(buyNum, adjustButton.getMinValue()));
        updateView();
    }

    /** 當前選中的規格值組合對應的SKU ID，沒有這樣的SKU時為null */
    private Integer currentSkuId() {
        // The key is the selected IDs joined by commas in spec order; for example, 12 and 35 give
        // "12,35". A combination the map lacks gives null.
        return skuList.get(StringUtil.implode(",", selectedSpecValueIdList));
    }

    private void updateView() {
        StringBuilder specText = new StringBuilder();
        for (List<TextView> buttons : specButtonList) {
            for (TextView button : buttons) {
                SpecButtonData data = (SpecButtonData) button.getTag();
                // A button is highlighted only when its ID is the one held for its spec.
                data.isSelected = selectedSpecValueIdList.get(data.specIndex) == data.specValueId;
                button.setTextColor(data.isSelected ? Color.WHITE : Color.parseColor("#FF222222"));
                button.setBackgroundColor(Color.parseColor(data.isSelected ? "#FF1F6FE5" : "#FFF3F3F3"));
                if (data.isSelected) {
                    // Selected names are joined by the full-width semicolon; for example, two
                    // specs give Red；XL.
                    specText.append(specText.length() == 0 ? "" : "；").append(data.specValueName);
                }
            }
        }
        tvSelectedSpec.setText("已選：" + specText);

        Integer skuId = currentSkuId();
        GoodsInfo goodsInfo = skuId == null ? null : goodsInfoMap.get(skuId);
        // With no SKU for this combination, only the price and storage text change, and the
        // quantity bounds and image keep their last values.
        if (goodsInfo == null) {
            tvPrice.setText("");
            tvStorage.setText("該規格暫無商品");
            return;
        }
        tvPrice.setText(StringUtil.formatPrice(skuPrice(goodsInfo), 0));
        tvStorage.setText("庫存" + goodsInfo.goodsStorage + (StringUtil.isEmpty(goodsInfo.unitName) ? "" : goodsInfo.unitName));
        adjustButton.setMaxValue(maxBuyNum(goodsInfo));
        // Shows the quantity as the new SKU's bound may have lowered it.
        adjustButton.setValue(Math.max(adjustButton.getValue(), adjustButton.getMinValue()));

        String imageUrl = goodsInfo.imageSrc;
        // Images are tried in this order: the SKU's own imageSrc, then the skuGalleryList entry
        // whose skuId equals the goodsId, then the first gallery image. The loop does not stop at
        // a match, so the last matching entry wins.
        if (StringUtil.isEmpty(imageUrl) && skuGalleryList != null) {
            for (SkuGalleryItem item : skuGalleryList) {
                if (item.skuId == goodsInfo.goodsId) {
                    imageUrl = item.imageUrl;
                }
            }
        }
        if (StringUtil.isEmpty(imageUrl) && galleryImageList != null && !galleryImageList.isEmpty()) {
            imageUrl = galleryImageList.get(0);
        }
        Glide.with(imgGoods).load(StringUtil.normalizeImageUrl(imageUrl)).centerCrop().into(imgGoods);
    }

    /** SKU在促銷中且有促銷價時用促銷價，否則用售價 */
    private double skuPrice(GoodsInfo goodsInfo) {
        // Either the SKU's own promotion state or the page-wide discountState qualifies. A
        // promotion price of zero, that is below 1E-6, falls back to the normal price.
        if ((goodsInfo.skuPromotionState == 1 || discountState == 1) && goodsInfo.promotionPrice > 1E-6) {
            return goodsInfo.promotionPrice;
        }
        return goodsInfo.price;
    }

    /** 可買的最多數量：庫存，有限購時不超過限購 */
    private int maxBuyNum(GoodsInfo goodsInfo) {
        // For example, final storage 50 with limitBuy 5 gives 5. A limitBuy of 0 or less sets no
        // cap.
        int max = goodsInfo.getFinalStorage();
        if (limitBuy > 0) {
            max = Math.min(max, limitBuy);
        }
        return max;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_close) {
            dismiss();
        } else if (id == R.id.btn_ok) {
            confirm();
        } else if (v.getTag() instanceof SpecButtonData) {
            SpecButtonData data = (SpecButtonData) v.getTag();
            selectedSpecValueIdList.set(data.specIndex, data.specValueId);
            updateView();
        }
    }

    private void confirm() {
        Integer skuId = currentSkuId();
        // The SKU is looked up again rather than cached, so it always matches the buttons as last
        // tapped.
        GoodsInfo goodsInfo = skuId == null ? null : goodsInfoMap.get(skuId);
        if (goodsInfo == null) {
            ToastUtil.error(getContext(), "該規格暫無商品");
            return;
        }
        int quantity = adjustButton.getValue();
        // Only a cart add or a purchase checks storage; for example, storage 3 with quantity 4 is
        // refused. Selecting a spec alone is never refused here.
        if (action != ACTION_SELECT_SPEC && (goodsInfo.goodsStorage < 1 || quantity > goodsInfo.goodsStorage)) {
            ToastUtil.error(getContext(), "庫存不足");
            return;
        }

        // The selection is posted before the login check, so the goods page learns the chosen SKU
        // and quantity even when the login page opens instead.
        EBMessage.postMessage(EBMessageType.MESSAGE_TYPE_SELECT_SPECS,
                EasyJSONObject.generate("goodsId", skuId, "quantity", quantity).toString());

        if (action == ACTION_SELECT_SPEC) {
            dismiss();
            return;
        }
        // In quick order mode, adding to the cart and buying do not require login.
        if (!User.isLogin() && !extra.optBoolean("isQuickOrderMode")) {
            Util.showLoginFragment();
            return;
        }
        if (action == ACTION_ADD_TO_CART) {
            // The popup closes once the goods are in the cart; on failure it stays open.
            Util.changeCartContent(getContext(), skuId, quantity, data -> {
                ToastUtil.success(getContext(), "添加購物袋成功");
                dismiss();
            });
            return;
        }

        // Any action other than 1 and 3 reaches this point. The popup closes before the next
        // screen opens.
        dismiss();
        if (extra.optBoolean("isQuickOrderMode")) {
            // The quick order popup takes its store, buy type, winning ID and group text from
            // extra.
            new XPopup.Builder(getContext()).moveUpToKeyboard(true)
                    .asCustom(new QuickOrderPopup(getContext(), extra.optInt("storeId"), skuId, quantity,
                            extra.optInt("buyType"), extra.optInt("winningId"), extra.optString("groupRemainNumText")))
                    .show();
            return;
        }
        // The order page receives a one-item JSON array of goodsId and buyNum, which also carries
        // goId when fixedGroupId is set.
        EasyJSONObject buyData = EasyJSONObject.generate("goodsId", skuId, "buyNum", quantity);
        if (fixedGroupId) {
            // Joining (or, with 0, opening) a given group.
            buyData.set("goId", goId);
        }
        Util.startFragment(NewConfirmOrderFragment.newInstance(0, EasyJSONArray.generate(buyData).toString()));
    }
}
