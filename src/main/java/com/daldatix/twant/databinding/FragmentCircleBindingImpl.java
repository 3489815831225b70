/*
 * Concrete binding for fragment_circle: it fills the parent's view fields from an array indexed by
 * binding slot and keeps a dirty-flag word for rebind scheduling. The static sViewsWithIds table
 * maps each view id to a slot, mapBindings walks the root tree once to fill the array, and the
 * private constructor casts each slot into the matching field. There are no variable or observed
 * fields, so executeBindings only clears the flags and pushes nothing into the views.
 */
package com.daldatix.twant.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daldatix.twant.R;

public class FragmentCircleBindingImpl extends FragmentCircleBinding {

  /**
   * No included layouts are mapped, so null is handed to mapBindings.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers here run from 2 to 28; slot 0 is the root and slot 1 has no entry in this
    // table, yet the constructor still reads both.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.history_popup_layout, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.tool_bar, 4);
    sViewsWithIds.put(R.id.btn_search_post, 5);
    sViewsWithIds.put(R.id.tv_title, 6);
    sViewsWithIds.put(R.id.btn_add_post, 7);
    sViewsWithIds.put(R.id.tool_bar_standalone, 8);
    sViewsWithIds.put(R.id.btn_back, 9);
    sViewsWithIds.put(R.id.rl_search, 10);
    sViewsWithIds.put(R.id.icon_search, 11);
    sViewsWithIds.put(R.id.btn_clear_all, 12);
    sViewsWithIds.put(R.id.et_keyword, 13);
    sViewsWithIds.put(R.id.lmz_nested_scroll_view, 14);
    sViewsWithIds.put(R.id.ll_scroll_container, 15);
    sViewsWithIds.put(R.id.cl_container, 16);
    sViewsWithIds.put(R.id.top_banner, 17);
    sViewsWithIds.put(R.id.hs_tab, 18);
    sViewsWithIds.put(R.id.ll_tab_container, 19);
    sViewsWithIds.put(R.id.ll_tab_button_container, 20);
    sViewsWithIds.put(R.id.ll_sub_category_container, 21);
    sViewsWithIds.put(R.id.btn_post_filter, 22);
    sViewsWithIds.put(R.id.swipe_refresh_layout, 23);
    sViewsWithIds.put(R.id.rv_post_list, 24);
    sViewsWithIds.put(R.id.fl_mask_empty_area, 25);
    sViewsWithIds.put(R.id.ll_float_button_container, 26);
    sViewsWithIds.put(R.id.btn_publish_want_post, 27);
    sViewsWithIds.put(R.id.btn_goto_top, 28);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public FragmentCircleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Allocates 29 slots, one more than the highest slot index 28, so every index the private
    // constructor reads is in range.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
  }
  private FragmentCircleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 as the local field count because nothing observable is tracked; each cast must
    // match the view class actually found at that slot, or a ClassCastException is thrown while
    // the binding is built.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[7]
        , (com.daldatix.twant.widget.ScaledButton) bindings[9]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[28]
        , (android.widget.RelativeLayout) bindings[22]
        , (android.widget.ImageView) bindings[27]
        , (com.daldatix.twant.widget.ScaledButton) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
        , (android.widget.TextView) bindings[13]
        , (android.widget.FrameLayout) bindings[25]
        , (android.view.View) bindings[2]
        , (android.widget.HorizontalScrollView) bindings[18]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.LinearLayout) bindings[26]
        , (com.daldatix.twant.widget.lmz.LmzNestedVerticalLinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[21]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.LinearLayout) bindings[19]
        , (com.daldatix.twant.widget.lmz.LmzNestedScrollView) bindings[14]
        , (android.widget.RelativeLayout) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[24]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[23]
        , (com.daldatix.twant.login.Title) bindings[3]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[8]
        , (com.to.aboomy.pager2banner.Banner) bindings[17]
        , (android.widget.TextView) bindings[6]
        );
    // Resets the tag of the slot-1 view to null after mapping, as is done for the root view just
    // below.
    this.llSearchHistoryContainer.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Tags the root with this binding so a later lookup on the same view can return it.
    setRootTag(root);
    // The dirty word starts with all 64 bits set; this narrows it to 0x1 and queues the first
    // executeBindings pass.
    invalidateAll();
  }

  /**
   * Sets only bit 0x1, the single flag this class uses, then schedules executeBindings through
   * requestRebind.
   */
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
        return true;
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
