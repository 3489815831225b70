/*
 * Holds the views of the coupon_order_list_fragment layout as final fields: a more-coupons button,
 * two SmartListViews, a TabLayout and a title. It also holds one bindable BuyStep1Vo. Each inflate
 * and bind factory passes the layout id to the ViewDataBinding base class. Subclasses implement
 * setVo.
 */
package com.daldatix.twant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daldatix.lib_net.model.BuyStep1Vo;
import com.daldatix.twant.R;
import com.daldatix.twant.login.Title;
import com.daldatix.twant.view.SmartListView;
import com.google.android.material.tabs.TabLayout;

public abstract class CouponOrderListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnMoreCoupon;

  /**
   * smartList and smartListRefund are separate list views that share one layout.
   */
  @NonNull
  public final SmartListView smartList;

  @NonNull
  public final SmartListView smartListRefund;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Title title;

  /**
   * Stored by setVo and returned by getVo; it is null until a value is set.
   */
  @Bindable
  protected BuyStep1Vo mVo;

  /**
   * The views are passed in already found; the base class takes only the component, root and local
   * field count.
   */
  protected CouponOrderListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnMoreCoupon, SmartListView smartList,
      SmartListView smartListRefund, TabLayout tabLayout, Title title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMoreCoupon = btnMoreCoupon;
    this.smartList = smartList;
    this.smartListRefund = smartListRefund;
    this.tabLayout = tabLayout;
    this.title = title;
  }

  public abstract void setVo(@Nullable BuyStep1Vo vo);

  @Nullable
  public BuyStep1Vo getVo() {
    return mVo;
  }

  @NonNull
  public static CouponOrderListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The four-argument form runs with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponOrderListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<CouponOrderListFragmentBinding>inflateInternal(inflater, R.layout.coupon_order_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CouponOrderListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponOrderListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result has no parent, so the caller must attach getRoot().
    return ViewDataBinding.<CouponOrderListFragmentBinding>inflateInternal(inflater, R.layout.coupon_order_list_fragment, null, false, component);
  }

  public static CouponOrderListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponOrderListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an inflated coupon_order_list_fragment layout.
    return (CouponOrderListFragmentBinding)bind(component, view, R.layout.coupon_order_list_fragment);
  }
}
