/*
 * Gives typed ways to create or attach the binding for R.layout.go_search_result_list_fragment.
 * Each inflate overload ends in ViewDataBinding.inflateInternal with that layout ID, and the
 * shorter overloads pass DataBindingUtil.getDefaultComponent() as the component. bind returns the
 * binding for a view that was already inflated from the layout rather than inflating one.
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
 * Binding for R.layout.go_search_result_list_fragment.
 */
public abstract class GoSearchResultListFragmentBinding extends ViewDataBinding {

  /**
   * The local field count goes straight to ViewDataBinding; the concrete binding for this layout
   * passes 0.
   */
  protected GoSearchResultListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static GoSearchResultListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GoSearchResultListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new view is added to root too; with a null root it stays
    // unattached.
    return ViewDataBinding.<GoSearchResultListFragmentBinding>inflateInternal(inflater, R.layout.go_search_result_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static GoSearchResultListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GoSearchResultListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false give a detached root that has no layout parameters from a
    // parent.
    return ViewDataBinding.<GoSearchResultListFragmentBinding>inflateInternal(inflater, R.layout.go_search_result_list_fragment, null, false, component);
  }

  public static GoSearchResultListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GoSearchResultListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if the view is the root of go_search_result_list_fragment.
    return (GoSearchResultListFragmentBinding)bind(component, view, R.layout.go_search_result_list_fragment);
  }
}
