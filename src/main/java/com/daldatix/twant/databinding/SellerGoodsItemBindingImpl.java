/*
 * Connects the seller goods row layout to the fifteen child views its superclass exposes as
 * fields; the layout's root is an EasySwipeMenuLayout. The static table gives each view id a slot
 * in the bindings array. The constructor passes those slots to the superclass in its parameter
 * order, then marks the binding dirty and asks for a rebind. setVo only stores the item, and
 * executeBindings only clears the dirty flags, so no view content is written here.
 */
package com.daldatix.twant.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daldatix.lib_net.model.SellerGoodsItem;
import com.daldatix.twant.R;
import com.daldatix.twant.widget.EasySwipeMenuLayout;

public class SellerGoodsItemBindingImpl extends SellerGoodsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 15 go to ids and slot 0 holds the root, giving the 16 slots that the public
        // constructor asks mapBindings for.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_swipe_content, 1);
        sViewsWithIds.put(R.id.goods_image, 2);
        sViewsWithIds.put(R.id.tv_goods_name, 3);
        sViewsWithIds.put(R.id.tv_spu_id, 4);
        sViewsWithIds.put(R.id.tv_total_stock, 5);
        sViewsWithIds.put(R.id.tv_total_sale, 6);
        sViewsWithIds.put(R.id.tv_price_range, 7);
        sViewsWithIds.put(R.id.tv_virtual_indicator, 8);
        sViewsWithIds.put(R.id.tv_cross_border_indicator, 9);
        sViewsWithIds.put(R.id.btn_view_all_sku, 10);
        sViewsWithIds.put(R.id.btn_more, 11);
        sViewsWithIds.put(R.id.ll_swipe_right_menu, 12);
        sViewsWithIds.put(R.id.btn_switch_status, 13);
        sViewsWithIds.put(R.id.icon_switch_status, 14);
        sViewsWithIds.put(R.id.tv_switch_status_desc, 15);
    }
    @NonNull
    private final EasySwipeMenuLayout mboundView0;

    public SellerGoodsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the array using sViewsWithIds, so the
        // private constructor can cast slots without any further lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private SellerGoodsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so btnMore is slot 11
        // and btnSwitchStatus is slot 13; mixing the two orders casts the wrong view. The local
        // field count is 0 because no observable fields are tracked, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[10]
            , (ImageView) bindings[2]
            , (ImageView) bindings[14]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[15]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (EasySwipeMenuLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so a later lookup on that view returns this
        // instance.
        setRootTag(root);
        // Sets the dirty flags so that hasPendingBindings reports true until the first binding
        // pass has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites every bit with 0x2 rather than OR-ing, so any earlier pending bits
                // are folded into one full rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, whether it comes from invalidateAll or from the all-ones
            // starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every other id returns false, which tells the caller this binding has no such variable.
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
        // Stores the item without setting a dirty bit or requesting a rebind, so on its own it
        // schedules no binding pass.
        this.mVo = Vo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the pending state under the same lock that invalidateAll uses, and touches no
            // views.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x2 before any
     * binding pass can read it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
