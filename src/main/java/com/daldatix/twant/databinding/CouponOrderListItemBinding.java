/*
 * Holds the views of the coupon_order_list_item layout as final fields: cancel, pay and refund
 * buttons, a linear container and a status text. It also holds one bindable CouponOrderBase. Each
 * static inflate and bind factory passes the layout id to the ViewDataBinding base class and casts
 * the result. Subclasses implement setVo, which is where a value is pushed into the views.
 */
package com.daldatix.twant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daldatix.lib_net.model.CouponOrderBase;
import com.daldatix.twant.R;

public abstract class CouponOrderListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnGotoPay;

  @NonNull
  public final TextView btnGotoRefund;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvStatus;

  /**
   * Set through setVo and returned by getVo; it is null until a value is set.
   */
  @Bindable
  protected CouponOrderBase mVo;

  /**
   * The views arrive already located; only the component, root and local field count go to the
   * base class.
   */
  protected CouponOrderListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, TextView btnGotoPay, TextView btnGotoRefund, LinearLayout llContainer,
      TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnGotoPay = btnGotoPay;
    this.btnGotoRefund = btnGotoRefund;
    this.llContainer = llContainer;
    this.tvStatus = tvStatus;
  }

  public abstract void setVo(@Nullable CouponOrderBase vo);

  @Nullable
  public CouponOrderBase getVo() {
    return mVo;
  }

  @NonNull
  public static CouponOrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The four-argument form runs with the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponOrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the item is not added
    // to it.
    return ViewDataBinding.<CouponOrderListItemBinding>inflateInternal(inflater, R.layout.coupon_order_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static CouponOrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponOrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach getRoot() itself.
    return ViewDataBinding.<CouponOrderListItemBinding>inflateInternal(inflater, R.layout.coupon_order_list_item, null, false, component);
  }

  public static CouponOrderListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponOrderListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an inflated coupon_order_list_item layout.
    return (CouponOrderListItemBinding)bind(component, view, R.layout.coupon_order_list_item);
  }
}
