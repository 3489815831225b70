/*
 * Binds a LinearLayout root that holds a RecyclerView and the rl_title_wight layout included as a
 * nested binding, rlTools. The nested binding is observed as local field 0. A whole-object change
 * to it sets bit 0x1, while bit 0x2 marks a full invalidation. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings all forward to rlTools, so the outer and inner bindings
 * stay in step.
 */
package com.daldatix.twant.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.daldatix.twant.BR;
import com.daldatix.twant.R;

public class RandomFriendListLayoutBindingImpl extends RandomFriendListLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are three slots: 0 is the root, 1 is the included title binding and 2 is the
        // RecyclerView. setIncludes(0, ...) says the include sits directly under the root view and
        // that its binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"rl_title_wight"},
            new int[] {1},
            new int[] {R.layout.rl_title_wight});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_list, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public RandomFriendListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RandomFriendListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observed slot. It holds the included binding,
        // which onFieldChange sees as localFieldId 0.
        super(bindingComponent, root, 1
            , (RlTitleWightBinding) bindings[1]
            , (RecyclerView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers rlTools as a child binding so it follows this binding's lifecycle. This must
        // come after super has assigned the field, or rlTools would still be null.
        setContainedBinding(this.rlTools);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit. The included binding is invalidated as well,
                // so both layouts have a rebind scheduled.
                mDirtyFlags = 0x2L;
        }
        rlTools.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here too, because executeBindings
        // is what runs it.
        if (rlTools.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so observers in the included layout are tied to the same
        // lifecycle as this one.
        rlTools.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRlTools((RlTitleWightBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRlTools(RlTitleWightBinding RlTools, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true. A change to a single
        // property of the included binding returns false and marks nothing here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The flags are cleared first, then the included binding runs its own pending bindings.
        // This layout sets no views of its own.
        executeBindingsOn(rlTools);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rlTools
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
