/*
 * Binds a CouponItemVo to one list row: a cover image, title, subtitle, validity text, a quantity
 * string and two price views. setVo stores the value, sets dirty bit 0x1 and requests a rebind,
 * and invalidateAll sets 0x2. executeBindings snapshots and clears the bits under
 * synchronized(this), reads every getter once, derives the quantity text and an unboxed price, and
 * writes all seven bound views together. tvTip and tvValidityTip are mapped but never written
 * here.
 */
package com.daldatix.twant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daldatix.twant.R;

public class CouponListItemWighetBindingImpl extends CouponListItemWighetBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives the two id-only views slots 8 and 9; no expression targets them, so their tags are not
   * cleared below.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tv_validity_tip, 8);
    sViewsWithIds.put(R.id.tv_tip, 9);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  private final android.widget.ImageView mboundView1;

  public CouponListItemWighetBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 10 is the bindings array length, covering slots 0 to 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private CouponListItemWighetBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot mapping for the base fields: tvBottomNum 6, tvBottomPrice 5, tvEndPrice 7, tvSubTitle
    // 4, tvTip 9, tvTitle 2, tvValidity 3, tvValidityTip 8.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[8]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The ImageView in slot 1 is kept private because its only use is receiving the cover.
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.tvBottomNum.setTag(null);
    this.tvBottomPrice.setTag(null);
    this.tvEndPrice.setTag(null);
    this.tvSubTitle.setTag(null);
    this.tvTitle.setTag(null);
    this.tvValidity.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns only bit 0x2, which still passes the 0x3 checks, so a full rebind follows.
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
    // Only id 9 is accepted; any other id returns false, and a non-CouponItemVo object throws
    // ClassCastException.
    if (9 == variableId) {
      setVo((com.daldatix.lib_net.model.CouponItemVo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVo(@Nullable com.daldatix.lib_net.model.CouponItemVo Vo) {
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
    // Copying and clearing together under the lock keeps a concurrent setVo from being lost
    // between the read and the reset.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String subTitle = null;
    java.lang.Integer num = null;
    double voPriceUnbox = 0;
    java.lang.String voValidityString = null;
    com.daldatix.lib_net.model.CouponItemVo vo = mVo;
    java.lang.String voCover = null;
    java.lang.Double price = null;
    java.lang.String voNum = null;
    java.lang.String title = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null vo, every boxed value stays null; the two derivations below still run on
        // those nulls.
        if (vo != null) {
          // read vo.validityString
          voValidityString = vo.getValidityString();
          // read vo.subTitle
          subTitle = vo.getSubTitle();
          // read vo.price
          price = vo.getPrice();
          // read vo.num
          num = vo.getNum();
          // read vo.title
          title = vo.getTitle();
          // read vo.cover
          voCover = vo.getCover();
        }
      // read ViewDataBinding.safeUnbox(vo.price)
      voPriceUnbox = androidx.databinding.ViewDataBinding.safeUnbox(price);
      // read "x" + num
      voNum = "x" + num;
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Both price views get the same unboxed value and differ only in the boolean passed to
      // setTextPrice.
      com.wzq.mvvmsmart.binding.viewadapter.image.ViewAdapter.setImageUri(this.mboundView1, voCover, 0, 0);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBottomNum, voNum);
      com.daldatix.twant.kotlin.CommonBindingKt.setTextPrice(this.tvBottomPrice, voPriceUnbox, true, 0);
      com.daldatix.twant.kotlin.CommonBindingKt.setTextPrice(this.tvEndPrice, voPriceUnbox, false, 0);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubTitle, subTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValidity, voValidityString);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
          flag 0 (0x1L): vo
          flag 1 (0x2L): null
        flag mapping end*/
}
