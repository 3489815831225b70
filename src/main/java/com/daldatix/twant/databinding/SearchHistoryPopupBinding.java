/*
 * Abstract binding for R.layout.search_history_popup; it declares no view fields or variables.
 * Instances come from inflate, which creates the view tree, or from bind, which wraps a view that
 * already exists. The short overloads pass DataBindingUtil's default component on, and the
 * component-taking overloads call ViewDataBinding with the layout id.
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
 * Binding for R.layout.search_history_popup.
 */
public abstract class SearchHistoryPopupBinding extends ViewDataBinding {

  /**
   * _localFieldCount is how many observed fields the subclass registers.
   * SearchHistoryPopupBindingImpl passes 0.
   */
  protected SearchHistoryPopupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SearchHistoryPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the new view is added to root. When it is false, root only lends
    // its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchHistoryPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchHistoryPopupBinding>inflateInternal(inflater, R.layout.search_history_popup, root, attachToRoot, component);
  }

  @NonNull
  public static SearchHistoryPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchHistoryPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // root is null and attachToRoot is false, so the returned view belongs to no parent and the
    // caller must add it.
    return ViewDataBinding.<SearchHistoryPopupBinding>inflateInternal(inflater, R.layout.search_history_popup, null, false, component);
  }

  public static SearchHistoryPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchHistoryPopupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having come from search_history_popup, since that layout id chooses
    // the binding class.
    return (SearchHistoryPopupBinding)bind(component, view, R.layout.search_history_popup);
  }
}
