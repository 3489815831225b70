/*
 * Gives typed access to the category_head_item layout, with no view fields of its own. Each
 * inflate overload routes to ViewDataBinding.inflateInternal with that layout id, and each bind
 * routes to ViewDataBinding's bind with it. DataBindingUtil's default component is used when none
 * is given. CategoryHeadItemBindingImpl extends this class.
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
 * Binding for R.layout.category_head_item.
 */
public abstract class CategoryHeadItemBinding extends ViewDataBinding {

  protected CategoryHeadItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CategoryHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Equivalent to the deprecated four-argument overload called with DataBindingUtil's default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CategoryHeadItemBinding>inflateInternal(inflater, R.layout.category_head_item, root, attachToRoot, component);
  }

  @NonNull
  public static CategoryHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated root without attaching it
    // anywhere.
    return ViewDataBinding.<CategoryHeadItemBinding>inflateInternal(inflater, R.layout.category_head_item, null, false, component);
  }

  public static CategoryHeadItemBinding bind(@NonNull View view) {
    // Delegates to the deprecated overload with the default component, like the inflate entry
    // points.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryHeadItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CategoryHeadItemBinding)bind(component, view, R.layout.category_head_item);
  }
}
