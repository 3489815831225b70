/*
 * Gives typed ways to create or attach the binding for R.layout.go_placeholder_no_data. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with that layout ID, and the overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent(). bind wraps a view
 * already inflated from the layout instead of inflating a new one.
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
 * Binding for R.layout.go_placeholder_no_data.
 */
public abstract class GoPlaceholderNoDataBinding extends ViewDataBinding {

  /**
   * The field count is passed through unchanged; the concrete binding for this layout passes 0
   * because it observes nothing.
   */
  protected GoPlaceholderNoDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static GoPlaceholderNoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GoPlaceholderNoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is also added to root; with root null nothing is
    // attached.
    return ViewDataBinding.<GoPlaceholderNoDataBinding>inflateInternal(inflater, R.layout.go_placeholder_no_data, root, attachToRoot, component);
  }

  @NonNull
  public static GoPlaceholderNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GoPlaceholderNoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false return a detached root that takes no layout parameters
    // from any parent.
    return ViewDataBinding.<GoPlaceholderNoDataBinding>inflateInternal(inflater, R.layout.go_placeholder_no_data, null, false, component);
  }

  public static GoPlaceholderNoDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GoPlaceholderNoDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of this layout.
    return (GoPlaceholderNoDataBinding)bind(component, view, R.layout.go_placeholder_no_data);
  }
}
