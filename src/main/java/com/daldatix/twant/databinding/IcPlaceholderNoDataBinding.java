/*
 * Gives typed ways to create or attach the binding for R.layout.ic_placeholder_no_data. The
 * inflate overloads all end in ViewDataBinding.inflateInternal with that layout ID, and those
 * without a component argument use DataBindingUtil.getDefaultComponent(). bind returns the binding
 * for a view already inflated from this layout instead of inflating a new one.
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
 * Binding for R.layout.ic_placeholder_no_data.
 */
public abstract class IcPlaceholderNoDataBinding extends ViewDataBinding {

  /**
   * The base class receives the field count unchanged; it sizes the observed-field tracking.
   */
  protected IcPlaceholderNoDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IcPlaceholderNoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IcPlaceholderNoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the inflated view is also added to root; a null root leaves it
    // unattached.
    return ViewDataBinding.<IcPlaceholderNoDataBinding>inflateInternal(inflater, R.layout.ic_placeholder_no_data, root, attachToRoot, component);
  }

  @NonNull
  public static IcPlaceholderNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IcPlaceholderNoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false: the root comes back detached and without layout parameters
    // from a parent.
    return ViewDataBinding.<IcPlaceholderNoDataBinding>inflateInternal(inflater, R.layout.ic_placeholder_no_data, null, false, component);
  }

  public static IcPlaceholderNoDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IcPlaceholderNoDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that is the root of ic_placeholder_no_data.
    return (IcPlaceholderNoDataBinding)bind(component, view, R.layout.ic_placeholder_no_data);
  }
}
