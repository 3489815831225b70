/*
 * Fills one voucher row. setVo or setVariable stores a StoreVoucher and sets a dirty bit.
 * executeBindings later takes and clears the bits under the lock and copies the voucher's avatar,
 * store name and limit amount text into an image view and two text views. All four views are found
 * by binding tag, not id, including a text view with no public field.
 */
package com.daldatix.twant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MoonVoucherListItemBindingImpl extends MoonVoucherListItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public MoonVoucherListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root in slot 0 and the three bound views in slots 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MoonVoucherListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing each tag after lookup removes the marker the layout used to locate the view for
        // this binding.
        this.imgStoreAvatar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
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
        // Only variable id 9, the same id setVo notifies with, is accepted; any other id leaves
        // the binding unchanged and returns false.
        if (9 == variableId) {
            setVo((com.daldatix.twant.entity.StoreVoucher) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVo(@Nullable com.daldatix.twant.entity.StoreVoucher Vo) {
        this.mVo = Vo;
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
        // Reading and zeroing the bits in one locked step means a setVo arriving during the update
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String vmStoreName = null;
        com.daldatix.twant.entity.StoreVoucher vo = mVo;
        java.lang.String vmStoreAvatar = null;
        java.lang.String vmLimitAmountText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null voucher leaves all three values null, and null is still passed to the
                // three views rather than the update being skipped.
                if (vo != null) {
                    // read vo.storeName
                    vmStoreName = vo.storeName;
                    // read vo.storeAvatar
                    vmStoreAvatar = vo.storeAvatar;
                    // read vo.limitAmountText
                    vmLimitAmountText = vo.limitAmountText;
                }
        }
        // Example: the constructor leaves 0x2, the invalidate-all bit, and setVo makes it 0x3.
        // Either bit passes the 0x3 mask, so the views refresh, while a later pass with 0 touches
        // nothing.
        if ((dirtyFlags & 0x3L) != 0) {

            com.daldatix.twant.kotlin.CommonBindingKt.loadImageUrl(this.imgStoreAvatar, vmStoreAvatar, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmLimitAmountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, vmStoreName);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vo
        flag 1 (0x2L): null
    flag mapping end*/
}
