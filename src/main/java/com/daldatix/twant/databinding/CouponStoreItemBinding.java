/*
 * Typed entry points for inflating the coupon_store_item layout or attaching to a view already
 * inflated from it. Each public overload that takes no component fills in
 * DataBindingUtil.getDefaultComponent() and forwards to its component-taking partner. Those
 * partners call ViewDataBinding.inflateInternal or bind, always with R.layout.coupon_store_item.
 * The class adds no view fields, so the root view is the only handle it offers.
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
 * Binding for R.layout.coupon_store_item.
 */
public abstract class CouponStoreItemBinding extends ViewDataBinding {

  /**
   * The subclass passes 0 here, meaning the base class tracks no observable fields.
   */
  protected CouponStoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CouponStoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Whether the item view is added to root follows LayoutInflater: it is attached only when root
    // is non-null and attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponStoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CouponStoreItemBinding>inflateInternal(inflater, R.layout.coupon_store_item, root, attachToRoot, component);
  }

  @NonNull
  public static CouponStoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponStoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null root and false mean the view is neither attached nor given container layout params; the
    // caller places getRoot() itself.
    return ViewDataBinding.<CouponStoreItemBinding>inflateInternal(inflater, R.layout.coupon_store_item, null, false, component);
  }

  public static CouponStoreItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponStoreItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing view under this layout id and narrows the general
    // result to CouponStoreItemBinding.
    return (CouponStoreItemBinding)bind(component, view, R.layout.coupon_store_item);
  }
}
