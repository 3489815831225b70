/*
 * Binds a CouponDetailVo to eight TextViews of the coupon_info_wighet layout through a dirty-bit
 * scheme. setVo stores the value, sets bit 0x1 and requests a rebind, and invalidateAll sets bit
 * 0x2. executeBindings later snapshots and clears those bits, reads the getters once, and writes
 * every text. Bits 0x4 and 0x8 exist only inside executeBindings, to record which side of the
 * limitPay choice was taken. mDirtyFlags is the one piece of shared state, and it is guarded by
 * synchronized(this).
 */
package com.daldatix.twant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daldatix.twant.R;

public class CouponInfoWighetBindingImpl extends CouponInfoWighetBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives the three views that carry ids but no expressions fixed slots 9 to 11 of the bindings
   * array; slots 0 to 8 hold the root and the eight bound TextViews.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.ll_mix_container, 9);
    sViewsWithIds.put(R.id.ll_pkg_container, 10);
    sViewsWithIds.put(R.id.btn_show_more, 11);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  private final android.widget.TextView mboundView1;

  @NonNull
  private final android.widget.TextView mboundView2;

  @NonNull
  private final android.widget.TextView mboundView3;

  @NonNull
  private final android.widget.TextView mboundView4;

  @NonNull
  private final android.widget.TextView mboundView5;

  @NonNull
  private final android.widget.TextView mboundView6;

  @NonNull
  private final android.widget.TextView mboundView7;

  @NonNull
  private final android.widget.TextView mboundView8;

  public CouponInfoWighetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is the bindings array length, one slot for each index 0 to 11 read by the private
    // constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private CouponInfoWighetBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // No observable fields are tracked (count 0), so onFieldChange always returns false. Slots 11,
    // 9 and 10 line up with the base constructor's btnShowMore, llMixContainer and llPkgContainer
    // order.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // setTag(null) clears the tag left on each bound view once mapping has finished.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.widget.TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (android.widget.TextView) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (android.widget.TextView) bindings[8];
    this.mboundView8.setTag(null);
    setRootTag(root);
    // Runs after every view field is assigned, so the first executeBindings finds all targets and
    // pushes the current, possibly null, Vo into them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so a pending 0x1 bit is dropped; that loses nothing, because 0x2
      // alone passes every 0x3 check in executeBindings.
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
    // Only id 9 is accepted, the same id passed to notifyPropertyChanged. Any other id returns
    // false and leaves mVo untouched, and an object of the wrong type throws ClassCastException.
    if (9 == variableId) {
      setVo((com.daldatix.lib_net.model.CouponDetailVo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVo(@Nullable com.daldatix.lib_net.model.CouponDetailVo Vo) {
    // Does not touch the views. It marks bit 0x1, notifies listeners of property 9 and schedules a
    // rebind, so the texts change only when executeBindings runs.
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
    // Copying and zeroing under the lock means a setVo that arrives during binding sets a fresh
    // bit and triggers its own pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String voLimitPayText = null;
    com.daldatix.lib_net.model.CouponDetailVo vo = mVo;
    java.lang.String voUseTimeText = null;
    java.lang.String voLimitUsePeopleString = null;
    java.lang.String voValidityString = null;
    java.lang.String voFreeWifiString = null;
    java.lang.String voDes = null;
    java.lang.String voLimitBuyString = null;
    boolean voLimitPay = false;
    java.lang.String voLimitPayNum = null;
    int voLimitPayNum1 = 0;
    java.lang.String voParkingTypeString = null;

    // Either bit 0x1 or 0x2 triggers the reads. With a null vo, every string stays null and
    // voLimitPay stays false.
    if ((dirtyFlags & 0x3L) != 0) {



        if (vo != null) {
          // read vo.limitUsePeopleString
          voLimitUsePeopleString = vo.getLimitUsePeopleString();
          // read vo.useTimeText
          voUseTimeText = vo.getUseTimeText();
          // read vo.des
          voDes = vo.getDes();
          // read vo.limitPay
          voLimitPay = vo.getLimitPay();
          // read vo.validityString
          voValidityString = vo.getValidityString();
          // read vo.freeWifiString
          voFreeWifiString = vo.getFreeWifiString();
          // read vo.limitBuyString
          voLimitBuyString = vo.getLimitBuyString();
          // read vo.parkingTypeString
          voParkingTypeString = vo.getParkingTypeString();
        }
      // Records one branch bit for the ternary: 0x8 when limitPay is true, so limitPayNum gets
      // read, and 0x4 otherwise, so getLimitPayNum is never called.
      if((dirtyFlags & 0x3L) != 0) {
        if(voLimitPay) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }
    }
    // For example, limitPay true with limitPayNum 3 produces "3" here.
    if ((dirtyFlags & 0x8L) != 0) {

        if (vo != null) {
          // read vo.limitPayNum
          voLimitPayNum1 = vo.getLimitPayNum();
        }


        // read String.valueOf(vo.limitPayNum)
        voLimitPayNum = java.lang.String.valueOf(voLimitPayNum1);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // A null vo leaves voLimitPay false, so mboundView5 shows the fixed literal rather than
      // empty text.
      if(voLimitPay) {
          voLimitPayText = voLimitPayNum;
      } else {
          voLimitPayText = "無限制";
      }
    }
    // The eight TextViews in slots 1 to 8 are written in one pass, and null strings are handed to
    // setText as they are.
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, voValidityString);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, voUseTimeText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, voLimitBuyString);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, voLimitUsePeopleString);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, voLimitPayText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, voParkingTypeString);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, voFreeWifiString);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, voDes);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
          flag 0 (0x1L): vo
          flag 1 (0x2L): null
          flag 2 (0x4L): vo.limitPay ? String.valueOf(vo.limitPayNum) : "無限制" (false branch)
          flag 3 (0x8L): vo.limitPay ? String.valueOf(vo.limitPayNum) : "無限制" (true branch)
        flag mapping end*/
}
