/*
 * Maps the list popup's three views into slots and applies the adapter variable to the
 * RecyclerView. setAdapter, or setVariable with id 1, stores the adapter, sets dirty bit 0 and
 * requests a rebind. invalidateAll sets bit 1 instead. executeBindings takes and clears the flags
 * under the lock and hands the current adapter to the RecyclerView when either bit is set. The
 * first pass after construction therefore installs whatever adapter is held, null included.
 */
package com.daldatix.twant.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daldatix.twant.R;
import com.daldatix.twant.kotlin.OrderGoodsVoListAdapter;

public class PopupCancelAfterVerficationListBindingImpl extends PopupCancelAfterVerficationListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the frame is found by id, in slot 2. The RecyclerView in slot 1 is not in this
        // table, and the constructor clears its tag just as it does the root's.
        sViewsWithIds.put(R.id.fl_my_container, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public PopupCancelAfterVerficationListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root LinearLayout, 1 is the RecyclerView and 2 is the frame.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PopupCancelAfterVerficationListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            , (RecyclerView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvVerificationList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which can drop a pending bit 0. Nothing is lost,
                // because the 0x3 test in executeBindings covers both bits.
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
        // 1 is the id setAdapter notifies with. Any other id leaves the binding untouched and
        // returns false.
        if (1 == variableId) {
            setAdapter((OrderGoodsVoListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable OrderGoodsVoListAdapter Adapter) {
        // The field is written before the flag, so the pass requested below reads the new adapter.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a setAdapter that arrives during the
            // pass sets a fresh bit and schedules another pass, rather than being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderGoodsVoListAdapter adapter = mAdapter;

        // bit 0: adapter changed, bit 1: full rebind
        if ((dirtyFlags & 0x3L) != 0) {
            // After construction the flags are 0x2, and 0x2 & 0x3 = 2, so the held adapter (null
            // if none was set) is installed. After setAdapter(a) the flags are 0x1, and a is
            // installed.
            this.rvVerificationList.setAdapter(adapter);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the base class was given a count of 0.
        return false;
    }
}
