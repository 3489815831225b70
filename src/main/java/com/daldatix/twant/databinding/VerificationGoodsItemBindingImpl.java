/*
 * Binds one OrdersGoodsVo to the verification_goods_item layout. setVo stores the value, raises
 * dirty bit 0x1 and schedules a rebind. executeBindings first derives every display value into
 * locals, then writes the image and four text views together. The dirty flags long, guarded by
 * synchronized(this), is the only shared state; invalidateAll sets 0x2 to force the same full
 * pass.
 */
package com.daldatix.twant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.daldatix.twant.R;

public class VerificationGoodsItemBindingImpl extends VerificationGoodsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_swipe_content, 6);
        sViewsWithIds.put(R.id.ll_vertificate_bottom_container, 7);
        // Four views are found by id at slots 6 to 9; slots 0 to 5 (the root, the image and four
        // text views) come from binding tags.
        sViewsWithIds.put(R.id.ab_quantity, 8);
        sViewsWithIds.put(R.id.btn_cancel_after_verification, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public VerificationGoodsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root, five bound views and four views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private VerificationGoodsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match the slots: image 1, name 2, specs 3, count 4, price 5, and the id-found
        // views 6 to 9.
        super(bindingComponent, root, 0
            , (com.daldatix.twant.widget.AdjustButton) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The tags used to locate the bound views are cleared once the views are stored.
        this.goodsImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGoodsName.setTag(null);
        this.tvGoodsPrice.setTag(null);
        this.tvSpuId.setTag(null);
        this.tvSpuNum.setTag(null);
        setRootTag(root);
        // Sets 0x2 so the first pass fills every bound view, using default values if no item has
        // been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 9 is accepted and sent to setVo; other ids return false.
        if (9 == variableId) {
            setVo((com.daldatix.lib_net.model.orders.OrdersGoodsVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVo(@Nullable com.daldatix.lib_net.model.orders.OrdersGoodsVo Vo) {
        this.mVo = Vo;
        synchronized(this) {
            // Raised before requestRebind so the scheduled pass sees the new value.
            mDirtyFlags |= 0x1L;
        }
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
            // Read and cleared together under the lock, so a setVo during the pass raises a new
            // bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String voImageSrc = null;
        java.lang.String buyNumText = null;
        java.math.BigDecimal voGoodsPrice = null;
        java.lang.String voGoodsFullSpecs = null;
        com.daldatix.lib_net.model.orders.OrdersGoodsVo vo = mVo;
        double voGoodsPriceValue = 0.0;
        java.lang.String voGoodsName = null;
        int voBuyNum = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null value every local keeps its default, so the count text still becomes
                // "x0" and the price 0.0, while the strings stay null.
                if (vo != null) {
                    // read vo.imageSrc
                    voImageSrc = vo.getImageSrc();
                    // read vo.goodsFullSpecs
                    voGoodsFullSpecs = vo.getGoodsFullSpecs();
                    // read vo.goodsPrice
                    voGoodsPrice = vo.getGoodsPrice();
                    // read vo.goodsName
                    voGoodsName = vo.getGoodsName();
                    // read vo.buyNum
                    voBuyNum = vo.getBuyNum();
                }


                // read ("x" + vo.getBuyNum())
                buyNumText = ("x" + voBuyNum);
            // A missing price leaves 0.0 instead of calling doubleValue on null; a BigDecimal of
            // 12.50 becomes 12.5.
            if (voGoodsPrice != null) {

                    // read vo.goodsPrice.doubleValue()
                    voGoodsPriceValue = voGoodsPrice.doubleValue();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // The image source is null when no item is set; the third argument is passed as a
                // null Drawable.
                com.daldatix.twant.kotlin.CommonBindingKt.loadImageUrl(this.goodsImage, voImageSrc, (android.graphics.drawable.Drawable) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsName, voGoodsName);
                // Receives the derived double, for example 12.5, together with fixed false and 0
                // arguments.
                com.daldatix.twant.kotlin.CommonBindingKt.setTextPrice(this.tvGoodsPrice, voGoodsPriceValue, false, 0
                );
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSpuId, voGoodsFullSpecs);
            // Example: a buy count of 3 shows "x3".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSpuNum, buyNumText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vo
        flag 1 (0x2L): null
    flag mapping end*/
}
