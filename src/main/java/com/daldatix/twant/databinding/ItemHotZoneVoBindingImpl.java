/*
 * Concrete binding for the hot-zone item that stores a HotZoneVo but binds nothing from it. setVo
 * only assigns the field, and executeBindings only clears the dirty flags, so the image view's
 * content must be set by other code through the hotImage field. The image view is located by its
 * resource id rather than by a binding tag, while the root LinearLayout is located through its
 * tag.
 */
package com.daldatix.twant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daldatix.twant.R;

public class ItemHotZoneVoBindingImpl extends ItemHotZoneVoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // hot_image is mapped to slot 1 by id, so it has no binding tag to clear, unlike the root in
    // slot 0.
    sViewsWithIds.put(R.id.hot_image, 1);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ItemHotZoneVoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: slot 0 is the root layout and slot 1 the image view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemHotZoneVoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets 0x2 so hasPendingBindings reports true until the next pass clears it.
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
    if (9 == variableId) {
      setVo((com.daldatix.lib_net.model.HotZoneVo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVo(@Nullable com.daldatix.lib_net.model.HotZoneVo Vo) {
    // Without a dirty bit or a rebind request, changing vo leaves the views as they are; getVo
    // still returns the new value.
    this.mVo = Vo;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view depends on vo, so a pass only resets the flags to zero.
      mDirtyFlags = 0;
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vo
      flag 1 (0x2L): null
    flag mapping end*/
}
