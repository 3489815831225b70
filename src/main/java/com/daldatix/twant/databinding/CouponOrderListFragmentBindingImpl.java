/*
 * Binds the coupon order list layout. The constructor maps six views, keeps the root and the
 * title, and asks for a first bind. setVo only stores its value, and executeBindings writes just
 * the fixed title text. That write happens only when bit 0x2 is set, which is on the first pass
 * and after invalidateAll.
 */
package com.daldatix.twant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.daldatix.twant.R;

public class CouponOrderListFragmentBindingImpl extends CouponOrderListFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids take slots 2 to 5; slot 0 is the root and slot 1 is the title.
        sViewsWithIds.put(R.id.btn_more_coupon, 2);
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.smart_list, 4);
        sViewsWithIds.put(R.id.smart_list_refund, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public CouponOrderListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indexes 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CouponOrderListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.daldatix.twant.view.SmartListView) bindings[4]
            , (com.daldatix.twant.view.SmartListView) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (com.daldatix.twant.login.Title) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags are cleared only on the root and the title, the two views found by index rather
        // than by id.
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only one executeBindings reads.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 9 routes to setVo; any other id returns false.
        if (9 == variableId) {
            setVo((com.daldatix.lib_net.model.BuyStep1Vo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVo(@Nullable com.daldatix.lib_net.model.BuyStep1Vo Vo) {
        // Only stores the value: no dirty bit is set and no rebind is requested, and
        // executeBindings never reads vo.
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
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared under the lock so a concurrent invalidateAll is not lost.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The title text is a fixed string set through setTitleText and does not depend on vo.
            com.daldatix.twant.kotlin.CommonBindingKt.setTitleText(this.title, "\u6d88\u8cbb\u5238\u8a02\u55ae");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vo
        flag 1 (0x2L): null
    flag mapping end*/
}
