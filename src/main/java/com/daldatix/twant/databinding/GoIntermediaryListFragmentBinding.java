/*
 * Offers typed inflate and bind entry points for the go_intermediary_list_fragment layout. The
 * public overloads without a component fill in DataBindingUtil.getDefaultComponent() and forward
 * to the component-taking forms. Those forms reach ViewDataBinding.inflateInternal or bind with
 * R.layout.go_intermediary_list_fragment hard-wired. No view fields are declared, so only the root
 * is reachable through the base class.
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
 * Binding for R.layout.go_intermediary_list_fragment.
 */
public abstract class GoIntermediaryListFragmentBinding extends ViewDataBinding {

  /**
   * The subclass supplies 0, so the base class registers no observable local fields.
   */
  protected GoIntermediaryListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static GoIntermediaryListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // LayoutInflater rules apply: a non-null root with attachToRoot true receives the new view;
    // with false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GoIntermediaryListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GoIntermediaryListFragmentBinding>inflateInternal(inflater, R.layout.go_intermediary_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static GoIntermediaryListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GoIntermediaryListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null root and false leaves the view unattached and without container layout
    // params, so the caller adds getRoot() where needed.
    return ViewDataBinding.<GoIntermediaryListFragmentBinding>inflateInternal(inflater, R.layout.go_intermediary_list_fragment, null, false, component);
  }

  public static GoIntermediaryListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GoIntermediaryListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves an existing view's binding under this layout id; the cast narrows the base return
    // type.
    return (GoIntermediaryListFragmentBinding)bind(component, view, R.layout.go_intermediary_list_fragment);
  }
}
