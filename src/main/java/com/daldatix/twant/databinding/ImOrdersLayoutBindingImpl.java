/*
 * Connects im_orders_layout to its two included bindings and keeps them in step with this one.
 * mapBindings fills four slots: the root ConstraintLayout at 0, the container LinearLayout at 1,
 * the title binding at 2 and the page binding at 3. With no expressions of its own, invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings all visit the title binding first and
 * then the page binding. A change reported by the page sets bit 0x1, one from the title bar sets
 * 0x2, and invalidateAll sets 0x4.
 */
package com.daldatix.twant.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.daldatix.twant.R;

public class ImOrdersLayoutBindingImpl extends ImOrdersLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // The two includes sit under different parents: the title bar inside the root (slot 0) maps to
    // slot 2, and the page inside the container (slot 1) maps to slot 3.
    sIncludes.setIncludes(0, 
        new String[] {"rl_title_wight"},
        new int[] {2},
        new int[] {R.layout.rl_title_wight});
    sIncludes.setIncludes(1, 
        new String[] {"fragment_im_goods_page"},
        new int[] {3},
        new int[] {R.layout.fragment_im_goods_page});
    // There are no id-only views, because every view needed is either tagged or an include.
    sViewsWithIds = null;
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  public ImOrdersLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ImOrdersLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two local fields are tracked, matching onFieldChange: field 0 is the page binding and field
    // 1 is the title binding.
    super(bindingComponent, root, 2
        , (LinearLayout) bindings[1]
        , (FragmentImGoodsPageBinding) bindings[3]
        , (RlTitleWightBinding) bindings[2]
        );
    // The container carried a lookup tag only for mapping, so it is cleared like the root's.
    this.llContainer.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Both children are registered so that their rebind requests go through this binding.
    setContainedBinding(this.orderPage);
    setContainedBinding(this.rlTitleContainer);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    rlTitleContainer.invalidateAll();
    orderPage.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Returns true as soon as this binding or either child has unapplied changes, with the title
    // checked before the page.
    if (rlTitleContainer.hasPendingBindings()) {
      return true;
    }
    if (orderPage.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables exist in this layout, so every id returns true and nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    rlTitleContainer.setLifecycleOwner(lifecycleOwner);
    orderPage.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeOrderPage((FragmentImGoodsPageBinding) object, fieldId);
      case 1 :
        return onChangeRlTitleContainer((RlTitleWightBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeOrderPage(FragmentImGoodsPageBinding OrderPage, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          // Page field id 0 sets bit 0x1 and returns true to ask for a rebind; other field ids are
          // ignored.
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeRlTitleContainer(RlTitleWightBinding RlTitleContainer, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          // Title field id 0 sets bit 0x2 in the same way.
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The flags are dropped without being read, because each child keeps and applies its own
      // dirty state in executeBindingsOn.
      mDirtyFlags = 0;
    }
    executeBindingsOn(rlTitleContainer);
    executeBindingsOn(orderPage);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): orderPage
      flag 1 (0x2L): rlTitleContainer
    flag mapping end*/
}
