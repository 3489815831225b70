/*
 * Concrete binding for a layout whose LinearLayout root holds six views found by ID: a Title, two
 * TextViews, an EtCaptchaView, a RelativeLayout and an EditText. There are no variables, observed
 * fields or expressions. The public constructor has mapBindings fill a seven-slot array using
 * sViewsWithIds. The private constructor hands the children to the superclass, keeps the root and
 * invalidates. From then on the flag methods only set, read and clear mDirtyFlags under the
 * object's lock.
 */
package com.daldatix.twant.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daldatix.twant.R;
import com.daldatix.twant.login.EtCaptchaView;
import com.daldatix.twant.login.Title;

public class PasswordFindLayoutBindingImpl extends PasswordFindLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // IDs take slots 1 to 6 in the order listed, with slot 0 held for the root.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.find_password_info, 2);
        sViewsWithIds.put(R.id.rl_captcha_container, 3);
        sViewsWithIds.put(R.id.rl_password_container, 4);
        sViewsWithIds.put(R.id.et_password, 5);
        sViewsWithIds.put(R.id.btn_find_password, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public PasswordFindLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root and six IDs. The count must grow with every ID added above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PasswordFindLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the alphabetical order of the IDs, not slot order. For example
        // btn_find_password (slot 6) comes first, et_password (slot 5) second and title (slot 1)
        // last. A mismatched view type under any ID makes its cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (EditText) bindings[5]
            , (TextView) bindings[2]
            , (EtCaptchaView) bindings[3]
            , (RelativeLayout) bindings[4]
            , (Title) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's mapping tag is cleared before setRootTag ties this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x1 is the only flag and replaces the all-ones starting value during
                // construction; requestRebind then schedules executeBindings.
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
            // Reports every variableId as set without keeping the value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false; with a field count of 0 there is nothing observed to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to apply, so only the flags are reset and hasPendingBindings returns false.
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
