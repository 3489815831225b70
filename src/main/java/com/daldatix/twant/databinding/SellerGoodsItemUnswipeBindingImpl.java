/*
 * Fills the non-swipe seller goods row from a SellerGoodsItem. setVo stores the item, sets dirty
 * bit 0x1 and requests a rebind. executeBindings then takes and clears the flags under the lock.
 * If bit 0x1 or 0x2 was set, it reads the item's fields, turns them into texts, visibilities and
 * an icon, and writes them to the views. A null item leaves the numbers at zero and the strings
 * null, so both counts show 0 after their labels and both indicators are hidden.
 */
package com.daldatix.twant.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.daldatix.lib_net.model.SellerGoodsItem;
import com.daldatix.twant.R;
import com.daldatix.twant.kotlin.CommonBindingKt;
import com.daldatix.twant.kotlin.util.ConverterUtil;

public class SellerGoodsItemUnswipeBindingImpl extends SellerGoodsItemUnswipeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only six views are found by id, in slots 13 to 18. Slots 0 to 12 are views that carry
        // binding expressions and are located through their binding tags, which is why mapBindings
        // is asked for 19 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_swipe_content, 13);
        sViewsWithIds.put(R.id.ll_swipe_right_menu, 14);
        sViewsWithIds.put(R.id.btn_switch_status, 15);
        sViewsWithIds.put(R.id.icon_switch_status, 16);
        sViewsWithIds.put(R.id.tv_switch_status_desc, 17);
        sViewsWithIds.put(R.id.btn_view_all_sku, 18);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;

    public SellerGoodsItemUnswipeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private SellerGoodsItemUnswipeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so goodsImage is slot 1
        // and btnMore is slot 12.
        super(bindingComponent, root, 0
            , (ImageView) bindings[12]
            , (LinearLayout) bindings[15]
            , (TextView) bindings[18]
            , (ImageView) bindings[1]
            , (ImageView) bindings[16]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[14]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[17]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            );
        // Clears the binding tags that were used to locate these views, including the views kept
        // only in the mboundView fields.
        this.btnMore.setTag(null);
        this.goodsImage.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvCrossBorderIndicator.setTag(null);
        this.tvGoodsName.setTag(null);
        this.tvPriceRange.setTag(null);
        this.tvSpuId.setTag(null);
        this.tvTotalSale.setTag(null);
        this.tvTotalStock.setTag(null);
        this.tvVirtualIndicator.setTag(null);
        setRootTag(root);
        // Schedules the first pass so that views are filled even if setVo is never called, in
        // which case they show the null-item defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 alone is enough, since executeBindings tests the mask 0x3, which
                // covers this bit and setVo's 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the binding id of the "vo" variable
        if (9 == variableId) {
            setVo((SellerGoodsItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVo(@Nullable SellerGoodsItem Vo) {
        this.mVo = Vo;
        synchronized(this) {
            // OR keeps an invalidate bit that is already pending, so both reasons lead to the same
            // single pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the vo property changed, then schedules
        // executeBindings.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setVo call during the pass sets a new
            // bit and causes another pass, instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SellerGoodsItem vo = mVo;
        Drawable btnMoreDrawable = null;
        String voImageName = null;
        String voGoodsName = null;
        String voGoodsSpecNames = null;
        String totalSaleText = null;
        String totalStockText = null;
        String priceRangeText = null;
        int virtualVisibility = 0;
        int crossBorderVisibility = 0;

        // 0x3 combines a vo change (0x1) with full invalidation (0x2); either one recomputes every
        // value below.
        if ((dirtyFlags & 0x3L) != 0) {
                int voIsVirtual = 0;
                int voIsCommend = 0;
                int voGoodsSaleNum = 0;
                int voGoodsStorage = 0;
                int voTariffEnable = 0;
                double voAppPriceMin = 0.0;
                double voBatchPrice0 = 0.0;

                // With a null item these locals keep their defaults: 0 for the numbers, 0.0 for
                // the prices, null for the strings.
                if (vo != null) {
                    voIsVirtual = vo.isVirtual;
                    voImageName = vo.imageName;
                    voGoodsSaleNum = vo.goodsSaleNum;
                    voIsCommend = vo.isCommend;
                    voGoodsSpecNames = vo.goodsSpecNames;
                    voTariffEnable = vo.tariffEnable;
                    voBatchPrice0 = vo.batchPrice0;
                    voGoodsName = vo.goodsName;
                    voAppPriceMin = vo.appPriceMin;
                    voGoodsStorage = vo.goodsStorage;
                }

                // Only a value of exactly 1 counts as virtual, so 0, 2 or any other value hides
                // both virtual views.
                boolean voIsVirtual1 = voIsVirtual == 1;
                // Appends the raw count to the label text, so a sale count of 35 shows the label
                // followed by 35, with nothing added in between.
                totalSaleText = tvTotalSale.getResources().getString(R.string.goods_sale_num_m) + voGoodsSaleNum;
                // goods with isCommend == 2 show the remove icon, all others the add icon
                boolean showAddIcon = voIsCommend != 2;
                boolean voTariffEnable1 = voTariffEnable == 1;
                // Passes the minimum app price and batchPrice0 to ConverterUtil.rangePrice, which
                // builds the price range text.
                priceRangeText = ConverterUtil.rangePrice(voAppPriceMin, voBatchPrice0);
                totalStockText = tvTotalStock.getResources().getString(R.string.total_stock_m) + voGoodsStorage;
            if((dirtyFlags & 0x3L) != 0) {
                if(voIsVirtual1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                if((dirtyFlags & 0x3L) != 0) {
                    if(showAddIcon) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(voTariffEnable1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // One value drives both tvVirtualIndicator and mboundView2, so the two are always
                // shown or hidden together.
                virtualVisibility = ((voIsVirtual1) ? (View.VISIBLE) : (View.GONE));
                // AppCompatResources resolves the drawable against btnMore's context; an isCommend
                // of 2 gives the remove icon and any other value the add icon.
                btnMoreDrawable = AppCompatResources.getDrawable(btnMore.getContext(), showAddIcon ? R.drawable.ic_blue_add_circle_outline_24 : R.drawable.ic_blue_remove_circle_outline_24);
                // Shared by tvCrossBorderIndicator and mboundView3; only a tariffEnable of exactly
                // 1 shows them.
                crossBorderVisibility = ((voTariffEnable1) ? (View.VISIBLE) : (View.GONE));
        }
        // Views are written only when the same mask held above, so a pass with no pending bits
        // leaves them untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.btnMore, btnMoreDrawable);
            // Passes a null placeholder; when the item is null the image name is null as well.
            CommonBindingKt.loadImageUrl(this.goodsImage, voImageName, (Drawable) null);
            this.mboundView2.setVisibility(virtualVisibility);
            this.mboundView3.setVisibility(crossBorderVisibility);
            // mboundView4 receives the same goods name as tvGoodsName.
            TextViewBindingAdapter.setText(this.mboundView4, voGoodsName);
            this.tvCrossBorderIndicator.setVisibility(crossBorderVisibility);
            TextViewBindingAdapter.setText(this.tvGoodsName, voGoodsName);
            TextViewBindingAdapter.setText(this.tvPriceRange, priceRangeText);
            TextViewBindingAdapter.setText(this.tvSpuId, voGoodsSpecNames);
            TextViewBindingAdapter.setText(this.tvTotalSale, totalSaleText);
            TextViewBindingAdapter.setText(this.tvTotalStock, totalStockText);
            this.tvVirtualIndicator.setVisibility(virtualVisibility);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x2 before the
     * first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
