/*
 * Concrete binding for fragment_im_goods_page: a static id-to-slot table drives one mapBindings
 * pass, and the private constructor casts slots 1 to 9 into the parent's view fields. It keeps one
 * dirty word guarded by its own lock and routes variable id 6 to setViewModel. executeBindings
 * clears that word without writing to any view.
 */
package com.daldatix.twant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daldatix.twant.R;

public class FragmentImGoodsPageBindingImpl extends FragmentImGoodsPageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1 to 9 are the views with ids and slot 0 is the root, so mapBindings below gets an
    // array size of 10.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.rl_search_goods, 2);
    sViewsWithIds.put(R.id.icon_search, 3);
    sViewsWithIds.put(R.id.btn_clear_all, 4);
    sViewsWithIds.put(R.id.et_keyword, 5);
    sViewsWithIds.put(R.id.ll_container, 6);
    sViewsWithIds.put(R.id.rv_store_label, 7);
    sViewsWithIds.put(R.id.refreshLayout, 8);
    sViewsWithIds.put(R.id.rv_goods_list, 9);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentImGoodsPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentImGoodsPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means the view model is held as a plain reference and is not
    // observed for changes.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (com.daldatix.twant.widget.TouchEditText) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[6]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.widget.RelativeLayout) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Queues the first executeBindings pass after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Uses bit 0x2 as its single dirty flag, then requests a rebind.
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
    if (6 == variableId) {
      setViewModel((com.daldatix.twant.viewmodel.ImGoodsPageModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the reference only; no dirty bit is set here, so no rebind follows from this call.
   */
  public void setViewModel(@Nullable com.daldatix.twant.viewmodel.ImGoodsPageModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default:
            return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
