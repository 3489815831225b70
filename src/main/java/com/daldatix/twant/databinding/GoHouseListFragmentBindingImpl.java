/*
 * Concrete binding for the house list fragment layout. It gathers ten id-bearing views, from the
 * title, refresh layout and banner to the history list, tab strip, anchor view and main list, and
 * hands them to the GoHouseListFragmentBinding base constructor. sViewsWithIds gives each view id
 * a slot, and mapBindings fills an 11-slot array with the root in slot 0. The private constructor
 * reads the slots, keeps the LinearLayout root, registers the binding and marks it dirty. No
 * expressions are bound, so the locked dirty bit is the only state the rebind cycle uses.
 */
package com.daldatix.twant.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daldatix.twant.R;
import com.daldatix.twant.login.Title;
import com.daldatix.twant.widget.ScaledButton;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

public class GoHouseListFragmentBindingImpl extends GoHouseListFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 10 follow this list in order; slot 0 always holds the root.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.scroll_view, 3);
        sViewsWithIds.put(R.id.banner, 4);
        sViewsWithIds.put(R.id.ll_search_history_container, 5);
        sViewsWithIds.put(R.id.rv_search_history_list, 6);
        sViewsWithIds.put(R.id.btn_expand_history, 7);
        sViewsWithIds.put(R.id.tab_layout, 8);
        sViewsWithIds.put(R.id.vw_anchor, 9);
        // rv_list takes slot 10, the highest slot, which sets the array size needed below.
        sViewsWithIds.put(R.id.rv_list, 10);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public GoHouseListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 is the highest slot, 10, plus one; lowering it would leave rv_list with no
        // room in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private GoHouseListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // banner sits in slot 4 but is the first view argument, and vw_anchor in slot 9 is passed
        // last as a plain View. Any change to sViewsWithIds must keep each index here in step.
        super(bindingComponent, root, 0
            , (MZBannerView) bindings[4]
            , (ScaledButton) bindings[7]
            , (LinearLayout) bindings[5]
            , (SmartRefreshLayout) bindings[2]
            , (RecyclerView) bindings[10]
            , (RecyclerView) bindings[6]
            , (ScrollView) bindings[3]
            , (TabLayout) bindings[8]
            , (Title) bindings[1]
            , (View) bindings[9]
            );
        // Only the root is stored here, since the mapped views belong to the base class.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil can map the view back to it.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit, bit 0, marks the entire layout as needing a rebind.
                mDirtyFlags = 0x1L;
        }
        // Outside the lock, so the monitor is not held while the rebind is requested.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any nonzero flag value means a rebind has been requested but not yet run.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so nothing is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire rebind, which makes hasPendingBindings false again.
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
