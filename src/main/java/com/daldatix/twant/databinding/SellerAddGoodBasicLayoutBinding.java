/*
 * Abstract binding for R.layout.seller_add_good_basic_layout with no view fields or variables. An
 * instance is made either by inflate, which builds the tree, or by bind, which wraps an inflated
 * view. The short overloads use DataBindingUtil's default component, and the component-taking
 * overloads call ViewDataBinding with the layout id.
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
 * Binding for R.layout.seller_add_good_basic_layout.
 */
public abstract class SellerAddGoodBasicLayoutBinding extends ViewDataBinding {

  /**
   * _localFieldCount is the number of observed fields the subclass will register.
   * SellerAddGoodBasicLayoutBindingImpl passes 0.
   */
  protected SellerAddGoodBasicLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SellerAddGoodBasicLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // If attachToRoot is true the view is added to root. If it is false, root may be null and only
    // lends layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SellerAddGoodBasicLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SellerAddGoodBasicLayoutBinding>inflateInternal(inflater, R.layout.seller_add_good_basic_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SellerAddGoodBasicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SellerAddGoodBasicLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is used, so the view is returned unattached and without a container's layout
    // params.
    return ViewDataBinding.<SellerAddGoodBasicLayoutBinding>inflateInternal(inflater, R.layout.seller_add_good_basic_layout, null, false, component);
  }

  public static SellerAddGoodBasicLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SellerAddGoodBasicLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Because the layout id decides which binding class is created, the cast holds only for views
    // inflated from seller_add_good_basic_layout.
    return (SellerAddGoodBasicLayoutBinding)bind(component, view, R.layout.seller_add_good_basic_layout);
  }
}
