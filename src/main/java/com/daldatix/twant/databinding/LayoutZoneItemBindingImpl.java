/*
 * Binds a ZoneItem to the zone item layout: the zone image gets vo's appLoge URL through
 * loadImageUrl, the private zoneNameView gets vo's zoneName, and llBannerContainer gets a corner
 * radius of 8.0 through setBackRadius. Updates are deferred. setVo and invalidateAll set bits in
 * mDirtyFlags and request a rebind, and executeBindings clears those bits under the instance lock
 * before writing the views. The constructor maps six slots and ends with invalidateAll.
 */
package com.daldatix.twant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daldatix.twant.R;

public class LayoutZoneItemBindingImpl extends LayoutZoneItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only slots 3 to 5 come from ids. Slots 0 to 2 (the root, imageZone and zoneNameView) are
        // found through binding tags.
        sViewsWithIds.put(R.id.cl_banner_container, 3);
        sViewsWithIds.put(R.id.ll_container, 4);
        sViewsWithIds.put(R.id.btn_go_zone, 5);
    }
    // views
    @NonNull
    private final android.widget.TextView zoneNameView;

    public LayoutZoneItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutZoneItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes llBannerContainer, and slot 4 becomes llContainer.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Clears the mapping markers on the three views that were found by tag.
        this.imageZone.setTag(null);
        this.llBannerContainer.setTag(null);
        this.zoneNameView = (android.widget.TextView) bindings[2];
        this.zoneNameView.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 only, which passes both masks, so the first pass also applies the
        // radius.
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
        // Only variable id 9 is handled; any other id returns false.
        if (9 == variableId) {
            setVo((com.daldatix.twant.kotlin.ZoneItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVo(@Nullable com.daldatix.twant.kotlin.ZoneItem Vo) {
        this.mVo = Vo;
        synchronized(this) {
            // OR keeps a pending bit 1, so flags of 0x2 become 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.daldatix.twant.kotlin.ZoneItem vo = mVo;
        java.lang.String voAppLoge = null;
        java.lang.String voZoneName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null vo leaves both strings null, and the views are still updated with them.
                if (vo != null) {
                    // read vo.appLoge
                    voAppLoge = vo.getAppLoge();
                    // read vo.zoneName
                    voZoneName = vo.getZoneName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.daldatix.twant.kotlin.CommonBindingKt.loadImageUrl(this.imageZone, voAppLoge, (android.graphics.drawable.Drawable)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zoneNameView, voZoneName);
        }
        // Only bit 1, set by invalidateAll, reapplies the radius. After setVo alone the flags are
        // 0x1, and 0x1 & 0x2 is 0, so the fixed radius is not set again.
        if ((dirtyFlags & 0x2L) != 0) {

            com.daldatix.twant.kotlin.CommonBindingKt.setBackRadius(this.llBannerContainer, 8.0f);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vo
        flag 1 (0x2L): null
    flag mapping end*/
}
