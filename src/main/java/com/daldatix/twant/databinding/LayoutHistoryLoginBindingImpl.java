/*
 * Binds a User to the history login layout: the nickname text view gets the user's nickname, and
 * the avatar image gets the user's avatar URL through loadImageUrl. Updates are deferred. setVo
 * and invalidateAll set bits in mDirtyFlags and request a rebind, and executeBindings later reads
 * and clears those bits under the instance lock before writing the views. The constructor maps the
 * views into an 11-slot array, passes them to the base fields and ends with invalidateAll, so the
 * first pass always writes the views.
 */
package com.daldatix.twant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daldatix.twant.R;

public class LayoutHistoryLoginBindingImpl extends LayoutHistoryLoginBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 to 2 (root, avatar, nickname) are
        // missing here because mapBindings finds them by their binding tags, not by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.btn_one_step, 4);
        sViewsWithIds.put(R.id.img_check, 5);
        sViewsWithIds.put(R.id.btn_view_tos, 6);
        sViewsWithIds.put(R.id.btn_view_private_terms, 7);
        sViewsWithIds.put(R.id.ll_other_login, 8);
        sViewsWithIds.put(R.id.btn_other_login, 9);
        sViewsWithIds.put(R.id.login_bottom_bar, 10);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat rootLayout;
    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView avatarView;

    public LayoutHistoryLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree from root and fills 11 slots using sViewsWithIds and the
        // views' binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutHistoryLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (com.daldatix.twant.login.Title) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags on the root, avatar and nickname removes the markers that mapBindings
        // used to find those slots.
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarView = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.avatarView.setTag(null);
        this.tvNickname.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with bit 1 only. That bit still passes the 0x3 mask,
        // so the first pass reads mVo even if setVo is never called.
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
        // Only variable id 9 is handled. Any other id changes nothing and returns false, so the
        // caller learns this layout has no such variable.
        if (9 == variableId) {
            setVo((com.belnoren.lib_common.model.User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVo(@Nullable com.belnoren.lib_common.model.User Vo) {
        this.mVo = Vo;
        synchronized(this) {
            // OR keeps any pending invalidation, so flags of 0x2 become 0x3 instead of losing bit
            // 1.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observed fields (count 0), so no field change ever marks
        // this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing under the lock means a setVo that arrives during this
            // pass sets a new bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belnoren.lib_common.model.User vo = mVo;
        java.lang.String voNickname = null;
        java.lang.String voAvatar = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null user both strings stay null and are still passed on, so the views
                // receive nulls instead of keeping the values of an earlier user.
                if (vo != null) {
                    // read vo.nickname
                    voNickname = vo.getNickname();
                    // read vo.avatar
                    voAvatar = vo.getAvatar();
                }
        }
        // Either bit triggers both updates: 0x1 after setVo and 0x2 after invalidateAll both give
        // a non-zero result with the 0x3 mask.
        if ((dirtyFlags & 0x3L) != 0) {

            // The placeholder drawable argument is null here.
            com.daldatix.twant.kotlin.CommonBindingKt.loadImageUrl(this.avatarView, voAvatar, (android.graphics.drawable.Drawable)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, voNickname);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vo
        flag 1 (0x2L): null
    flag mapping end*/
}
