/*
 * Binds a BuyStep1Vo to the order-confirm screen, where only the price text depends on the value
 * and the Title view gets a fixed text. setVo stores the value, sets dirty bit 0x1 and requests a
 * rebind, and invalidateAll sets 0x2. executeBindings snapshots and clears the bits under
 * synchronized(this). It writes the title only when 0x2 is set and the price when either bit is
 * set, so a later setVo alone leaves the title untouched.
 */
package com.daldatix.twant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daldatix.twant.R;

public class CouponOrderConfirmFragmentBindingImpl extends CouponOrderConfirmFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The list, bottom bar and buy button carry ids but no expressions, so they take fixed slots 3
    // to 5.
    sViewsWithIds.put(R.id.rv_list, 3);
    sViewsWithIds.put(R.id.ll_bottom, 4);
    sViewsWithIds.put(R.id.btn_buy, 5);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public CouponOrderConfirmFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 is the bindings array length, slots 0 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private CouponOrderConfirmFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 5, 4, 3, 1 and 2 match the base constructor's btnBuy, llBottom, rvList, title, tvPrice
    // order.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (com.daldatix.twant.login.Title) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Only title and tvPrice are bound by expressions, so only their tags are cleared.
    this.title.setTag(null);
    this.tvPrice.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning 0x2 is what allows the title branch to run; a setVo alone never sets this bit.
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
    // Only id 9 is accepted; other ids return false, and a non-BuyStep1Vo object throws
    // ClassCastException.
    if (9 == variableId) {
      setVo((com.daldatix.lib_net.model.BuyStep1Vo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVo(@Nullable com.daldatix.lib_net.model.BuyStep1Vo Vo) {
    this.mVo = Vo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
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
    // Snapshot and reset happen together under the lock, so a setVo during binding schedules
    // another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.daldatix.lib_net.model.BuyStep1Vo vo = mVo;
    java.lang.Double totalPrice = null;
    double voTotalPriceUnbox = 0;

    // With a null vo or a null totalPrice, safeUnbox yields 0, so the price view receives 0.
    if ((dirtyFlags & 0x3L) != 0) {


        if (vo != null) {
          // read vo.totalPrice
          totalPrice = vo.getTotalPrice();
        }


        // read ViewDataBinding.safeUnbox(vo.totalPrice)
        voTotalPriceUnbox = androidx.databinding.ViewDataBinding.safeUnbox(totalPrice);
    }
    // The fixed title is written only on a full invalidation, at construction or through
    // invalidateAll.
    if ((dirtyFlags & 0x2L) != 0) {

      com.daldatix.twant.kotlin.CommonBindingKt.setTitleText(this.title, "確認訂單");
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // For example, totalPrice 120.5 is passed as 120.5 with the flag true and 0, while a null vo
      // gives 0.
      com.daldatix.twant.kotlin.CommonBindingKt.setTextPrice(this.tvPrice, voTotalPriceUnbox, true, 0);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
          flag 0 (0x1L): vo
          flag 1 (0x2L): null
        flag mapping end*/
}
