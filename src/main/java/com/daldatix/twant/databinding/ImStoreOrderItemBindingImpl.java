/*
 * Concrete binding that copies the fields of an ImStoreOrderItem into the order row's views. setVo
 * sets dirty bit 0x1 and invalidateAll sets bit 0x2; both call requestRebind, and the base class
 * later runs executeBindings. executeBindings takes a snapshot of the flags and clears them under
 * a lock, then reads vo once and pushes values to the views. Bit 0x2 alone also applies the
 * one-time corner radius on the root layout, so that radius is set at construction and on each
 * invalidateAll, but not on setVo.
 */
package com.daldatix.twant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daldatix.twant.R;

public class ImStoreOrderItemBindingImpl extends ImStoreOrderItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // With no included layouts and no id-only views, every view this binding touches is found
    // through its binding tag.
    sIncludes = null;
    sViewsWithIds = null;
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView2;

  public ImStoreOrderItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a six-slot array by tag index: slot 0 root, 1 order number, 2 create time,
    // 3 image, 4 goods name, 5 price, as the casts below show.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ImStoreOrderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.makeramen.roundedimageview.RoundedImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        );
    // Each captured view's binding tag is cleared, leaving the tag free once the reference is held
    // in a field.
    this.goodsImage.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.tvGoodsName.setTag(null);
    this.tvGoodsPrice.setTag(null);
    this.tvOrderNum.setTag(null);
    setRootTag(root);
    // Schedules the first full binding so the row is filled even if setVo is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, replacing the all-ones start value with 0x2; the 0x3 mask in
        // executeBindings still matches, so vo-driven views are refreshed too.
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
    // Id 9 is the only one accepted, the same id setVo reports through notifyPropertyChanged; any
    // other id returns false and changes nothing.
    if (9 == variableId) {
      setVo((com.daldatix.lib_net.model.ImStoreOrderItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVo(@Nullable com.daldatix.lib_net.model.ImStoreOrderItem Vo) {
    this.mVo = Vo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change can ever require a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The snapshot and clear share one lock with setVo, so a setVo that arrives mid-pass sets a
    // fresh bit and schedules another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String goodsImgVoGoodsImgCPgetValue = null;
    double voOrdersAmount = 0;
    com.daldatix.lib_net.model.ImStoreOrderItem vo = mVo;
    java.lang.String tvOrderNumAndroidStringTextOrderNumVoOrdersSn = null;
    java.lang.String voCreateTime = null;
    java.lang.String voGoodsName = null;
    java.lang.String tvOrderNumValueAndroidStringTextOrderNum = null;
    java.lang.String voOrdersSn = null;

    if ((dirtyFlags & 0x3L) != 0) {



                // With a null vo the locals keep their defaults, null strings and amount 0, so the
                // order line reads as the label followed by ": null", because Java string
                // concatenation renders null that way.
                if (vo != null) {
                    // read vo.goodsImg
                    goodsImgVoGoodsImgCPgetValue = vo.goodsImg;
                    // read vo.ordersAmount
                    voOrdersAmount = vo.ordersAmount;
                    // read vo.ordersSn
                    voOrdersSn = vo.ordersSn;
                    // read vo.createTime
                    voCreateTime = vo.createTime;
                    // read vo.goodsName
                    voGoodsName = vo.goodsName;
                }


                // read tvOrderNum.getResources()
                tvOrderNumValueAndroidStringTextOrderNum = tvOrderNum.getResources().getString(R.string.text_order_num);

                // read (tvOrderNum.getResources().getString(R.string.text_order_num)) + (": ")
                tvOrderNumAndroidStringTextOrderNumVoOrdersSn = tvOrderNumValueAndroidStringTextOrderNum + (": ")
            + voOrdersSn;
    }
    if ((dirtyFlags & 0x3L) != 0) {

        com.daldatix.twant.kotlin.CommonBindingKt.loadImageUrl(this.goodsImage, goodsImgVoGoodsImgCPgetValue, (android.graphics.drawable.Drawable) null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, voCreateTime);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsName, voGoodsName);
        com.daldatix.twant.kotlin.CommonBindingKt.setTextPrice(this.tvGoodsPrice, voOrdersAmount, false, 0);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderNum, tvOrderNumAndroidStringTextOrderNumVoOrdersSn);
    }
    // Only full invalidation reaches this branch, applying a 4.0f radius to the root layout.
    if ((dirtyFlags & 0x2L) != 0) {

        com.daldatix.twant.kotlin.CommonBindingKt.setBackRadius(this.mboundView0, 4.0f);
    }
  }
  /**
   * Starts at all ones, but the constructor's invalidateAll overwrites it with 0x2 before any pass
   * runs.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vo
      flag 1 (0x2L): null
    flag mapping end*/
}
