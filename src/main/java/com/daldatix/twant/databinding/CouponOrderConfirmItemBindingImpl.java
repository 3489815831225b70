/*
 * Binds a CouponItemVo to the confirm item layout. The constructor maps the layout's views into a
 * six-slot array, keeps the ones it writes to, and asks for a first bind. setVo stores the value
 * and sets dirty bit 0x1, and invalidateAll sets bit 0x2. executeBindings takes and clears the
 * flags under a lock, and when either bit is set it passes vo to the coupon item view and writes a
 * stock label built from vo.stock. mDirtyFlags is the state that setters and the bind pass share.
 */
package com.daldatix.twant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.daldatix.twant.R;

public class CouponOrderConfirmItemBindingImpl extends CouponOrderConfirmItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids get fixed slots: quantity 3, edit text 4, list button 5. Slots 0 to 2
        // hold the root, the coupon item view and the stock text, which the constructor casts by
        // index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ab_quantity, 3);
        sViewsWithIds.put(R.id.fixed, 4);
        sViewsWithIds.put(R.id.btn_coupon_list, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView stockView;

    public CouponOrderConfirmItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 is the array size and must cover the highest slot index, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CouponOrderConfirmItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.daldatix.twant.widget.AdjustButton) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (com.daldatix.twant.view.coupon.CouponListItemView) bindings[1]
            , (com.daldatix.twant.widget.FixedEditText) bindings[4]
            );
        // The tags used to find these views are cleared once they are mapped.
        this.couponListItem.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stockView = (android.widget.TextView) bindings[2];
        this.stockView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass fills the views even if setVo is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending bits with 0x2, but the pass tests the mask 0x3,
                // so views that depend on vo are still refreshed.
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
        // 9 is the id that routes to setVo; any other id changes nothing and returns false.
        if (9 == variableId) {
            setVo((com.daldatix.lib_net.model.CouponItemVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVo(@Nullable com.daldatix.lib_net.model.CouponItemVo Vo) {
        this.mVo = Vo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are told vo changed, then requestRebind schedules executeBindings rather than
        // running it here.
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
            // Flags are copied and cleared under the lock, so a setVo during the pass sets fresh
            // bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.daldatix.lib_net.model.CouponItemVo vo = mVo;
        java.lang.String stringStockVoStock = null;
        java.lang.Integer voStock = null;
        java.lang.String stringStock = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null vo leaves voStock null and safeUnbox turns it into 0. The label is the
                // prefix text, then the number, then the suffix text; stock 12 gives prefix + "12"
                // + suffix.
                if (vo != null) {
                    // read vo.stock
                    voStock = vo.getStock();
                }


                // prefix text followed by String.valueOf(vo.stock)
                stringStockVoStock = "\u53ef\u7528\u512a\u60e0\u5238" + java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(voStock));
                // append the suffix text
                stringStock = (stringStockVoStock) + ("\u5f35");
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same vo, which may be null, goes to the coupon item view through bindVo.
            com.daldatix.twant.kotlin.CommonBindingKt.bindVo(this.couponListItem, vo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stockView, stringStock);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vo
        flag 1 (0x2L): null
    flag mapping end*/
}
