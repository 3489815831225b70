/*
 * Shows a CategoryNavVo's image and category name in the simple goods display item. setVo stores
 * the item, sets dirty bit 0x1 and requests a rebind. executeBindings then takes and clears the
 * flags under the lock, reads the image URL and name through the item's getters, and writes them
 * to the two views. A null item loads a null URL and sets a null name.
 */
package com.daldatix.twant.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.daldatix.lib_net.model.CategoryNavVo;
import com.daldatix.twant.kotlin.CommonBindingKt;

public class SimpleGoodDisplayItemBindingImpl extends SimpleGoodDisplayItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id: all three views carry binding tags, so mapBindings finds
        // them without an id table and fills 3 slots.
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public SimpleGoodDisplayItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SimpleGoodDisplayItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the image and slot 2 the name text, in the superclass parameter order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // Clears the binding tags used to locate the views, so that each tag is free again.
        this.imageGood.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGoodsName.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so views are filled with null-item defaults even if setVo is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set; executeBindings tests the mask 0x3, which covers this bit and
                // setVo's 0x1.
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
        // 9 is the binding id of the "vo" variable
        if (9 == variableId) {
            setVo((CategoryNavVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVo(@Nullable CategoryNavVo Vo) {
        this.mVo = Vo;
        synchronized(this) {
            // OR keeps an invalidate bit that is already pending, so both reasons lead to one
            // pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the vo property changed, then schedules
        // executeBindings.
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
            // Copying and clearing under the lock makes a setVo call during the pass cause another
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String voAppImageUrl = null;
        String voCategoryName = null;
        CategoryNavVo vo = mVo;

        // 0x1 marks a new item and 0x2 full invalidation; either one rereads both getters.
        if ((dirtyFlags & 0x3L) != 0) {
                if (vo != null) {
                    // read vo.appImageUrl
                    voAppImageUrl = vo.getAppImageUrl();
                    // read vo.categoryName
                    voCategoryName = vo.getCategoryName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Passes a null placeholder drawable; the URL is null when the item is null.
            CommonBindingKt.loadImageUrl(this.imageGood, voAppImageUrl, (Drawable) null);
            TextViewBindingAdapter.setText(this.tvGoodsName, voCategoryName);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
