/*
 * Gives typed access to the coupon_activity_list_fragment layout and exposes no view fields. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and bind ends in
 * ViewDataBinding's bind with the same id. DataBindingUtil's default component is filled in when
 * the caller gives none. CouponActivityListFragmentBindingImpl extends this class.
 */
package com.daldatix.twant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daldatix.twant.R;

/**
 * Binding for R.layout.coupon_activity_list_fragment.
 */
public abstract class CouponActivityListFragmentBinding extends ViewDataBinding {

  /**
   * Forwards straight to ViewDataBinding; the subclass reports 0 observed fields.
   */
  protected CouponActivityListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CouponActivityListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponActivityListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot decides whether the inflated view is added to it.
    return ViewDataBinding.<CouponActivityListFragmentBinding>inflateInternal(inflater, R.layout.coupon_activity_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CouponActivityListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponActivityListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root comes back unattached because root is null and attachToRoot is
    // false.
    return ViewDataBinding.<CouponActivityListFragmentBinding>inflateInternal(inflater, R.layout.coupon_activity_list_fragment, null, false, component);
  }

  public static CouponActivityListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponActivityListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The same layout id as inflate is used for the lookup before the cast.
    return (CouponActivityListFragmentBinding)bind(component, view, R.layout.coupon_activity_list_fragment);
  }
}
