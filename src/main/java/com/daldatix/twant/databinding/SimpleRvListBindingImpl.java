/*
 * Binds a ShoppingStoreListAdapter to the simple_rv_list layout. The constructor collects the root
 * RelativeLayout, the RecyclerView and the refresh layout into a bindings array. setAdapter
 * records the adapter, marks it dirty and asks for a rebind, and executeBindings later copies it
 * into rvSimple. A long of dirty flags, guarded by synchronized(this), is the shared state: bit
 * 0x1 means the adapter changed and bit 0x2 means everything was invalidated.
 */
package com.daldatix.twant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.daldatix.twant.R;

public class SimpleRvListBindingImpl extends SimpleRvListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the refresh layout is looked up by id, at index 2; mapBindings fills the root
        // (index 0) and the RecyclerView (index 1) from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public SimpleRvListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, one per mapped view; their order must match the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SimpleRvListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tags used to locate these views are cleared once the views are stored.
        this.mboundView0.setTag(null);
        this.rvSimple.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass pushes the current adapter, even a null
        // one, into rvSimple.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is dropped; 0x2 alone still passes
                // the 0x3 test in executeBindings.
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
        // Id 1 is the only variable accepted; any other id returns false to tell the caller this
        // layout has no such variable.
        if (1 == variableId) {
            setAdapter((com.daldatix.twant.adapter.ShoppingStoreListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.daldatix.twant.adapter.ShoppingStoreListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // The bit is set before requestRebind so the scheduled pass sees the change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
            // Reads and clears the flags in one locked step, so a setAdapter during the pass sets
            // a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.daldatix.twant.adapter.ShoppingStoreListAdapter adapter = mAdapter;

        // Example: after only setAdapter, dirtyFlags is 0x1 and 0x1 & 0x3 = 0x1, so the adapter is
        // applied; with no bits set the RecyclerView is not touched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.rvSimple.setAdapter(adapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): null
    flag mapping end*/
}
