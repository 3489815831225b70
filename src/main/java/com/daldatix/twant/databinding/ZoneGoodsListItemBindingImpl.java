/*
 * Implements the row binding with a bit mask of dirty flags that records what must be redrawn.
 * setVo or invalidateAll set a flag and request a rebind. executeBindings later takes and clears
 * the flags, reads the goods fields and pushes image, texts, price and the original price's
 * visibility into the views. Bit 0x1 (vo changed) or 0x2 (invalidate all) triggers a full pass,
 * and higher bits record which branch each condition took during that pass.
 */
package com.daldatix.twant.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daldatix.twant.R;

public class ZoneGoodsListItemBindingImpl extends ZoneGoodsListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 6 to 12 of the 13-slot bindings array hold views found by id; slots 0 to 5 hold
        // the root and the views with expressions, found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_category_label, 6);
        sViewsWithIds.put(R.id.iv_goods_item, 7);
        sViewsWithIds.put(R.id.view_bg, 8);
        sViewsWithIds.put(R.id.iv_goods_img, 9);
        sViewsWithIds.put(R.id.iv_goods_img_tip, 10);
        sViewsWithIds.put(R.id.sw_price, 11);
        sViewsWithIds.put(R.id.iv_goods_add, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any binding runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ZoneGoodsListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ZoneGoodsListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.daldatix.twant.widget.SlantedWidget) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[8]
            );
        // The tags only served to locate these views during mapping, so they are cleared here.
        this.imgGoodsItem.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGoodsComment.setTag(null);
        this.tvGoodsName.setTag(null);
        this.tvGoodsOriginalPrice.setTag(null);
        this.tvGoodsPrice.setTag(null);
        setRootTag(root);
        // Marks the row dirty so the first pass fills the views even if setVo is never called.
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
        // Id 9 is the one setVo reports in notifyPropertyChanged; any other id returns false so
        // the caller knows this layout has no such variable.
        if (9 == variableId) {
            setVo((com.daldatix.lib_net.model.Goods) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVo(@Nullable com.daldatix.lib_net.model.Goods Vo) {
        this.mVo = Vo;
        // The flag is set under the same lock that executeBindings uses to take and clear flags,
        // so a change made during a pass is kept for the next one.
        synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vogetPromotionTypePromotionTypeZone1 = 0;
        java.lang.String jingle = null;
        double original = 0.0;
        // vo is read once into a local, so one pass never mixes two goods; a null vo leaves every
        // value below at its default.
        com.daldatix.lib_net.model.Goods vo = mVo;
        java.lang.String goodsImage = null;
        boolean vogetPromotionTypePromotionTypeZone = false;
        int voAppUsableViewVISIBLEViewGONE = 0;
        int vogetPromotionTypePromotionTypeZoneVoGetPromotionTypeZoneViewGONEVISIBLE = 0;
        java.lang.String goodsName = null;
        boolean appUsable = false;

        if ((dirtyFlags & 0x3L) != 0) {



                if (vo != null) {
                    // read vo.jingle
                    jingle = vo.jingle;
                    // read vo.goodsImage
                    goodsImage = vo.goodsImage;
                    // read vo.promotionType
                    vogetPromotionTypePromotionTypeZone1 = vo.promotionType;
                    // read vo.goodsName
                    goodsName = vo.goodsName;
                    // read vo.getOriginal()
                    original = vo.getOriginal();
                }


                // read vo.promotionType == 1
                vogetPromotionTypePromotionTypeZone = vogetPromotionTypePromotionTypeZone1 == 1;
            // Records the branch: promotion type 1 sets 0x20, which gates reading appUsable, and
            // anything else sets 0x10.
            if((dirtyFlags & 0x3L) != 0) {
                if(vogetPromotionTypePromotionTypeZone) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        if ((dirtyFlags & 0x20L) != 0) {



                // appUsable is only read for promotion type 1; otherwise it stays false and the
                // outer condition alone decides visibility.
                if (vo != null) {
                    // read vo.appUsable == 1
                    appUsable = vo.appUsable == 1;
                }
            if((dirtyFlags & 0x20L) != 0) {
                if(appUsable) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                voAppUsableViewVISIBLEViewGONE = appUsable ? View.VISIBLE : View.GONE;
        }

        // Example: promotionType 1 with appUsable 1 gives VISIBLE; promotionType 1 with appUsable
        // 0, any other promotionType, or a null vo gives GONE.
        if ((dirtyFlags & 0x3L) != 0) {
                // the original price only shows for usable zone-promotion goods
                vogetPromotionTypePromotionTypeZoneVoGetPromotionTypeZoneViewGONEVISIBLE =
                        vogetPromotionTypePromotionTypeZone ? voAppUsableViewVISIBLEViewGONE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.daldatix.twant.kotlin.CommonBindingKt.loadImageUrl(this.imgGoodsItem, goodsImage, (Drawable) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsComment, jingle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsName, goodsName);
            this.tvGoodsOriginalPrice.setVisibility(vogetPromotionTypePromotionTypeZoneVoGetPromotionTypeZoneViewGONEVISIBLE);
            // The original price is formatted even while hidden, and a null vo passes 0.0.
            com.daldatix.twant.kotlin.CommonBindingKt.setTextOriginal(this.tvGoodsOriginalPrice, original);
            // The whole goods object goes to the price helper, so it receives null when no goods
            // are set.
            com.daldatix.twant.kotlin.CommonBindingKt.setTextPriceWithModel(this.tvGoodsPrice, vo);
        }
    }
}
