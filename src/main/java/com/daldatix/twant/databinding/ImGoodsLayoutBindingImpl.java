/*
 * Wires the im_goods_layout view tree to the base binding. mapBindings fills four slots: the root
 * ConstraintLayout at 0, the included title binding at 1, the tabs at 2 and the view pager at 3.
 * The title binding is registered as a child, so invalidation, pending checks, the lifecycle owner
 * and rebinds are forwarded to it. This layout has no expressions of its own, so executeBindings
 * only clears its flags and runs the title binding's pass. A change reported by the title binding
 * sets bit 0x1, and invalidateAll sets 0x4.
 */
package com.daldatix.twant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.daldatix.twant.R;
import com.daldatix.twant.adapter.ZoneCategoryListAdapter;
import com.google.android.material.tabs.TabLayout;

public class ImGoodsLayoutBindingImpl extends ImGoodsLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // The root, slot 0, includes rl_title_wight, and that include's binding lands in slot 1 of the
    // mapped array.
    sIncludes.setIncludes(0, 
        new String[] {"rl_title_wight"},
        new int[] {1},
        new int[] {R.layout.rl_title_wight});
    sViewsWithIds = new SparseIntArray();
    // These views have ids but no expressions, and listing them lets mapBindings place them at
    // slots 2 and 3.
    sViewsWithIds.put(R.id.tabs, 2);
    sViewsWithIds.put(R.id.view_pager, 3);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  public ImGoodsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ImGoodsLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field is tracked, the included title binding, which onFieldChange sees as field 0.
    super(bindingComponent, root, 1
        , (RlTitleWightBinding) bindings[1]
        , (TabLayout) bindings[2]
        , (ViewPager2) bindings[3]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registering the child routes the title binding's rebind requests through this binding.
    setContainedBinding(this.rlTitleContainer);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    // The child is invalidated as well, so a full rebind also refreshes the title bar.
    rlTitleContainer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (rlTitleContainer.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 2 is the only variable accepted; any other id leaves the field untouched and returns
    // false.
    if (2 == variableId) {
      setCategoryAdapter((ZoneCategoryListAdapter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCategoryAdapter(@Nullable ZoneCategoryListAdapter CategoryAdapter) {
    // Only stores the adapter: no flag is set, no rebind is requested and executeBindings never
    // reads it, so this call changes no view.
    this.mCategoryAdapter = CategoryAdapter;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    rlTitleContainer.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeRlTitleContainer((RlTitleWightBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeRlTitleContainer(RlTitleWightBinding RlTitleContainer, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          // Field id 0 from the child marks bit 0x1 and returns true to ask for a rebind, while
          // other field ids are ignored.
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The flags are cleared without being read, because the only work is delegating to the title
      // binding.
      mDirtyFlags = 0;
    }
    executeBindingsOn(rlTitleContainer);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): rlTitleContainer
    flag mapping end*/
}
