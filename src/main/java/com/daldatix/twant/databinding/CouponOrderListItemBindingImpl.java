/*
 * Binds one coupon order list row. The constructor maps the inflated view tree into six slots,
 * passes the five views that have ids to the parent's fields and keeps the root layout for itself.
 * It then asks for a first full bind. The only binding this class applies is a fixed 4.0 corner
 * radius on the root layout, which runs when the full-invalidation bit is set. setVariable routes
 * variable id 9 to setVo.
 */
package com.daldatix.twant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CouponOrderListItemBindingImpl extends CouponOrderListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, which has no
        // entry here, so the array size passed below is 6 (slots 0 to 5).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.daldatix.twant.R.id.ll_container, 1);
        sViewsWithIds.put(com.daldatix.twant.R.id.tv_status, 2);
        sViewsWithIds.put(com.daldatix.twant.R.id.btn_cancel, 3);
        sViewsWithIds.put(com.daldatix.twant.R.id.btn_goto_pay, 4);
        sViewsWithIds.put(com.daldatix.twant.R.id.btn_goto_refund, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CouponOrderListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CouponOrderListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The root's tag is cleared once it has been mapped, and setRootTag then attaches this
        // binding to the root view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings tests, so a full invalidation is what
                // applies the corner radius. The all-ones starting value of mDirtyFlags is
                // replaced here when the constructor calls this method.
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
        // Only variable id 9 is accepted. Any other id returns false, and a value of the wrong
        // type fails at the cast with ClassCastException.
        if (9 == variableId) {
            setVo((com.daldatix.lib_net.model.CouponOrderBase) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVo(@Nullable com.daldatix.lib_net.model.CouponOrderBase Vo) {
        this.mVo = Vo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the same lock the setters use, so a bit set while a
            // bind is running is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            com.daldatix.twant.kotlin.CommonBindingKt.setBackRadius(this.mboundView0, 4.0f);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
