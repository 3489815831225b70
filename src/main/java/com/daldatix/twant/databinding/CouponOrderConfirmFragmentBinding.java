/*
 * Declares the typed view handle for the coupon_order_confirm_fragment layout. It exposes a buy
 * button, a bottom bar, a RecyclerView, a Title view and a price TextView as final fields, and
 * keeps one bindable BuyStep1Vo in mVo. Every inflate and bind overload resolves to
 * R.layout.coupon_order_confirm_fragment through ViewDataBinding.inflateInternal or bind, using
 * DataBindingUtil's default component when none is passed. setVo is abstract, so a concrete
 * subclass performs the binding.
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
import androidx.recyclerview.widget.RecyclerView;

import com.daldatix.lib_net.model.BuyStep1Vo;
import com.daldatix.twant.R;
import com.daldatix.twant.login.Title;

public abstract class CouponOrderConfirmFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final Title title;

  @NonNull
  public final TextView tvPrice;

  /**
   * Holds the order data shown on the screen. It is set through the subclass's setVo, returned
   * unchanged by getVo, and null until a value has been set.
   */
  @Bindable
  protected BuyStep1Vo mVo;

  /**
   * The views are stored in parameter order, so callers must pass button, bottom bar, list, title,
   * price in exactly this sequence.
   */
  protected CouponOrderConfirmFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnBuy, LinearLayout llBottom, RecyclerView rvList,
      Title title, TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuy = btnBuy;
    this.llBottom = llBottom;
    this.rvList = rvList;
    this.title = title;
    this.tvPrice = tvPrice;
  }

  public abstract void setVo(@Nullable BuyStep1Vo Vo);

  @Nullable
  public BuyStep1Vo getVo() {
    return mVo;
  }

  @NonNull
  public static CouponOrderConfirmFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root is typically a fragment container: with attachToRoot false it provides layout
    // params only, and the fragment attaches the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponOrderConfirmFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CouponOrderConfirmFragmentBinding>inflateInternal(inflater, R.layout.coupon_order_confirm_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CouponOrderConfirmFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponOrderConfirmFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view comes back detached and without parent layout params.
    return ViewDataBinding.<CouponOrderConfirmFragmentBinding>inflateInternal(inflater, R.layout.coupon_order_confirm_fragment, null, false, component);
  }

  public static CouponOrderConfirmFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponOrderConfirmFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Gets the binding for a view already inflated from this layout id and narrows it to this
    // type.
    return (CouponOrderConfirmFragmentBinding)bind(component, view, R.layout.coupon_order_confirm_fragment);
  }
}
