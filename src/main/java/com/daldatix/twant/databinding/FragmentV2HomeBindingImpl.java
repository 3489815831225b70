/*
 * Concrete binding for fragment_v2_home; it maps three identified views into a 4-slot array, with
 * the root in slot 0, and passes them to the parent constructor in its parameter order.
 * setVariable routes the vm variable to setVm, which only stores the model. No expression reads
 * the model, so executeBindings only clears the dirty flag. That flag changes only through
 * invalidateAll and executeBindings.
 */
package com.daldatix.twant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.daldatix.twant.R;
import com.daldatix.twant.homev2.ui.HomeV2ViewModel;

public class FragmentV2HomeBindingImpl extends FragmentV2HomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_top, 1);
        sViewsWithIds.put(R.id.rv_list, 2);
        sViewsWithIds.put(R.id.btn_test, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentV2HomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Example: R.id.btn_test maps to slot 3, so bindings[3] becomes the btnTest argument even
        // though btnTest is first in the parent's parameter list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentV2HomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.daldatix.twant.homev2.ui.HomeTopView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Slot 0 holds the root view, which is why the id table starts at 1; the cast here expects
        // a ConstraintLayout root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets a nonzero flag, so hasPendingBindings reports true until executeBindings clears
            // it.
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
        // 8 is the generated id of the "vm" variable
        if (8 == variableId) {
            // Any other id leaves variableSet false, which tells the caller the variable does not
            // belong to this binding.
            setVm((HomeV2ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model without touching mDirtyFlags or calling requestRebind, so setting it
     * schedules no rebind and changes no view.
     */
    @Override
    public void setVm(@Nullable HomeV2ViewModel Vm) {
        this.mVm = Vm;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the same lock that invalidateAll and hasPendingBindings use keeps the
        // three consistent.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
