/*
 * Connects one layout's view tree to typed fields. The static table says which view ids to collect
 * and into which array slot. The private constructor hands those slots to the parent in the order
 * it expects. The dirty-flag methods run a rebind cycle with no expressions to evaluate, so
 * executeBindings only clears the flag.
 */
package com.daldatix.twant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daldatix.twant.R;

public class MessageLoginLayoutBindingImpl extends MessageLoginLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id in the layout to a slot in the bindings array. Slot 0 is kept
        // for the root, so the 19 ids fill slots 1 to 19 and the array needs 20 places.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.et_phone_view, 2);
        sViewsWithIds.put(R.id.rl_captcha_container, 3);
        sViewsWithIds.put(R.id.ll_password, 4);
        sViewsWithIds.put(R.id.tv_sms_code_hint, 5);
        sViewsWithIds.put(R.id.ll_recommend, 6);
        sViewsWithIds.put(R.id.btn_switch_promotion_code_visibility, 7);
        sViewsWithIds.put(R.id.ic_promotion_code_visibility, 8);
        sViewsWithIds.put(R.id.rl_promotion_code_container, 9);
        sViewsWithIds.put(R.id.et_promotion_code, 10);
        sViewsWithIds.put(R.id.button_group, 11);
        sViewsWithIds.put(R.id.btn_message_login, 12);
        sViewsWithIds.put(R.id.btn_password_login, 13);
        sViewsWithIds.put(R.id.img_check, 14);
        sViewsWithIds.put(R.id.btn_view_tos, 15);
        sViewsWithIds.put(R.id.btn_view_private_terms, 16);
        sViewsWithIds.put(R.id.thirdLogin_container, 17);
        sViewsWithIds.put(R.id.login_bottom_bar, 18);
        sViewsWithIds.put(R.id.btn_test, 19);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MessageLoginLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 20 passed to mapBindings must be one more than the highest slot in sViewsWithIds, or
        // reading bindings[19] would run past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private MessageLoginLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order. For example,
        // slot 2, filled from R.id.et_phone_view, is cast to PhoneView and passed eighth. Changing
        // a slot above without updating these indexes hands a view to the wrong field or throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (com.daldatix.twant.login.PhoneView) bindings[2]
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[18]
            , (com.daldatix.twant.login.EtCaptchaView) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.daldatix.twant.login.ThirdLogin) bindings[17]
            , (com.daldatix.twant.login.Title) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag used while collecting views. setRootTag then stores this binding
        // on the root so it can be looked up again from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
