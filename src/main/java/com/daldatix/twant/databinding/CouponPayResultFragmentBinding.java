/*
 * Declares the typed view handles for the coupon payment result layout and two bindable variables,
 * a success flag and an order detail. It also provides static factories that inflate that layout
 * or bind a view already inflated from it. The inflate overloads without a component delegate to
 * the deprecated ones, passing the default binding component, and those call inflateInternal with
 * coupon_pay_result_fragment. The implementation in this document passes in every view through the
 * constructor and implements setSuccess and setVo, which store the value, notify listeners and
 * request a rebind. The getters here only return the stored fields.
 */
package com.daldatix.twant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daldatix.lib_net.model.CouponOrderDetailInfo;
import com.daldatix.twant.R;
import com.daldatix.twant.login.Title;
import com.daldatix.twant.view.coupon.CouponListItemView;

public abstract class CouponPayResultFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnGotoCustomer;

  @NonNull
  public final TextView btnGotoHome;

  @NonNull
  public final TextView btnGotoOrder;

  @NonNull
  public final View dashLine;

  /**
   * Filled from slot 7. The implementation binds it to the coupon of the order's first item.
   */
  @NonNull
  public final CouponListItemView listItem;

  @NonNull
  public final LinearLayout llCodeContainer;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout rvList;

  @NonNull
  public final Title title;

  /**
   * Filled from slot 8. The implementation writes the first item's price into it.
   */
  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final View viewBg;

  /**
   * Holds the last value given to setSuccess. Null is allowed, and the implementation unboxes null
   * to false, so it shows the failure state.
   */
  @Bindable
  protected Boolean mSuccess;

  /**
   * Holds the order detail. Only its first item's coupon and price are read when binding.
   */
  @Bindable
  protected CouponOrderDetailInfo mVo;

  /**
   * _localFieldCount is the number of observed slots. The implementation passes 0 because neither
   * variable is observed field by field.
   */
  protected CouponPayResultFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnGotoCustomer, TextView btnGotoHome, TextView btnGotoOrder,
      View dashLine, CouponListItemView listItem, LinearLayout llCodeContainer,
      LinearLayout llContainer, RelativeLayout rvList, Title title, TextView tvPrice,
      View viewBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGotoCustomer = btnGotoCustomer;
    this.btnGotoHome = btnGotoHome;
    this.btnGotoOrder = btnGotoOrder;
    this.dashLine = dashLine;
    this.listItem = listItem;
    this.llCodeContainer = llCodeContainer;
    this.llContainer = llContainer;
    this.rvList = rvList;
    this.title = title;
    this.tvPrice = tvPrice;
    this.viewBg = viewBg;
  }

  @Nullable
  public Boolean getSuccess() {
    return mSuccess;
  }

  /**
   * Abstract so the implementation can set its own dirty bit and request a rebind on each
   * assignment.
   */
  public abstract void setSuccess(@Nullable Boolean Success);

  @Nullable
  public CouponOrderDetailInfo getVo() {
    return mVo;
  }

  public abstract void setVo(@Nullable CouponOrderDetailInfo Vo);

  @NonNull
  public static CouponPayResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, LayoutInflater adds the new view to root. With false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponPayResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CouponPayResultFragmentBinding>inflateInternal(inflater, R.layout.coupon_pay_result_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CouponPayResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponPayResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CouponPayResultFragmentBinding>inflateInternal(inflater, R.layout.coupon_pay_result_fragment, null, false, component);
  }

  /**
   * Binds to a view already inflated from coupon_pay_result_fragment instead of inflating a new
   * one.
   */
  public static CouponPayResultFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponPayResultFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding found for the view belongs to this layout.
    return (CouponPayResultFragmentBinding)bind(component, view, R.layout.coupon_pay_result_fragment);
  }
}
