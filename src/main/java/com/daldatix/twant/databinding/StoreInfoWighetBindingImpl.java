/*
 * Binds a Store to the store_info_wighet layout. setVo keeps the value, raises dirty bit 0x1 and
 * schedules a rebind. executeBindings then reads the store's name, address and contact into three
 * private text views. The constructor splits the eight mapped views between the base class's
 * public fields and private fields for the root and those three text views. The dirty flags are a
 * long guarded by synchronized(this); bit 0x2 comes from invalidateAll and forces the same full
 * pass.
 */
package com.daldatix.twant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.daldatix.twant.R;

public class StoreInfoWighetBindingImpl extends StoreInfoWighetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Four views are found by id at slots 4 to 7; slots 0 to 3 (the root and the three bound
        // text views) come from binding tags.
        sViewsWithIds.put(R.id.btn_about_owner, 4);
        sViewsWithIds.put(R.id.ll_contact, 5);
        sViewsWithIds.put(R.id.btn_contact, 6);
        sViewsWithIds.put(R.id.btn_position, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public StoreInfoWighetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, three bound text views and the four views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private StoreInfoWighetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must follow the id mapping: btnAboutOwner is slot 4, btnContact slot 6,
        // btnPosition slot 7 and llContact slot 5.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass fills the three texts, with nulls if no store has been
        // set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits; 0x2 alone still satisfies the 0x3 test in
                // executeBindings.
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
        // Only variable id 9 is accepted and routed to setVo; other ids return false.
        if (9 == variableId) {
            setVo((com.daldatix.lib_net.model.Store) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVo(@Nullable com.daldatix.lib_net.model.Store Vo) {
        this.mVo = Vo;
        synchronized(this) {
            // Raised before requestRebind so the scheduled pass sees the new store.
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
            // bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String voContact = null;
        com.daldatix.lib_net.model.Store vo = mVo;
        java.lang.String voAddress = null;
        java.lang.String voName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null store the three locals stay null, so the name, address and contact
                // views all receive null text.
                if (vo != null) {
                    // read vo.contact
                    voContact = vo.getContact();
                    // read vo.address
                    voAddress = vo.getAddress();
                    // read vo.name
                    voName = vo.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: a store with name A, address B and contact C gives dirtyFlags 0x1 after
            // setVo, so the three views show A, B and C in that order.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, voName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, voAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, voContact);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vo
        flag 1 (0x2L): null
    flag mapping end*/
}
