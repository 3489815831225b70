/*
 * Binds the password login layout's views to fields by slot number and tracks whether a bind is
 * pending; it has no variables or expressions to apply. The static table maps thirteen view ids to
 * slots 1 to 13. mapBindings fills a fourteen-entry array from the inflated root, and the private
 * constructor casts each slot to the type its superclass expects. Construction ends in
 * invalidateAll, which sets the dirty flag and requests a rebind. executeBindings then only clears
 * the flag, so hasPendingBindings returns false after the first pass.
 */
package com.daldatix.twant.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daldatix.twant.R;
import com.daldatix.twant.login.PhoneView;
import com.daldatix.twant.login.ThirdLogin;
import com.daldatix.twant.login.Title;

public class PasswordLoginLayoutBindingImpl extends PasswordLoginLayoutBinding {

    /**
     * No included layouts are mapped, so mapBindings finds views only through the id table and the
     * root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must match the casts in the private constructor. Slot 0 is left out because
        // the constructor reads it as the root ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.et_phone_view, 2);
        sViewsWithIds.put(R.id.rl_password_container, 3);
        sViewsWithIds.put(R.id.et_password, 4);
        sViewsWithIds.put(R.id.btn_password_find, 5);
        sViewsWithIds.put(R.id.group_button, 6);
        sViewsWithIds.put(R.id.btn_password_login, 7);
        sViewsWithIds.put(R.id.img_check, 8);
        sViewsWithIds.put(R.id.btn_view_tos, 9);
        sViewsWithIds.put(R.id.btn_view_private_terms, 10);
        sViewsWithIds.put(R.id.thirdLogin_container, 11);
        sViewsWithIds.put(R.id.login_bottom_bar, 12);
        sViewsWithIds.put(R.id.btn_test, 13);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, so any bind is pending. invalidateAll replaces it with 0x1 before
     * a pass runs, and any nonzero value counts as pending.
     */
    private long mDirtyFlags = -1L;

    public PasswordLoginLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 14 covers slot 0 for the root plus the thirteen id-mapped slots. A slot whose
        // view is not found stays null, and so does the field it feeds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PasswordLoginLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class to watch no observable fields, which matches onFieldChange
        // returning false. Arguments follow the superclass parameter order, not slot order: the
        // first view passed comes from slot 5 and the last from slot 1.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[13]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (EditText) bindings[4]
            , (PhoneView) bindings[2]
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[12]
            , (RelativeLayout) bindings[3]
            , (ThirdLogin) bindings[11]
            , (Title) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag once mapping has read it. setRootTag then records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to the full-rebind value and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags takes this lock, so a set and a clear cannot
        // interleave.
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so no field change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass. hasPendingBindings then returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
