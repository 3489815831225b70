/*
 * Abstract binding for R.layout.rl_foot_item; it exposes no views or variables. Callers get an
 * instance either from inflate, which creates the view tree, or from bind, which wraps a view that
 * is already inflated. The short overloads pass DataBindingUtil's default component to the
 * overloads that take one explicitly. Those in turn call ViewDataBinding's inflateInternal or bind
 * with the layout id.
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
 * Binding for R.layout.rl_foot_item.
 */
public abstract class RlFootItemBinding extends ViewDataBinding {

  /**
   * _localFieldCount is the number of observed fields the concrete subclass will register.
   * RlFootItemBindingImpl passes 0.
   */
  protected RlFootItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static RlFootItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root. When it is false, root only
    // supplies layout params, and it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RlFootItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RlFootItemBinding>inflateInternal(inflater, R.layout.rl_foot_item, root, attachToRoot, component);
  }

  @NonNull
  public static RlFootItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RlFootItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the XML root's layout params are not resolved against a container, and the
    // view is returned unattached.
    return ViewDataBinding.<RlFootItemBinding>inflateInternal(inflater, R.layout.rl_foot_item, null, false, component);
  }

  public static RlFootItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RlFootItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class is built, so the cast holds only if view was
    // inflated from rl_foot_item.
    return (RlFootItemBinding)bind(component, view, R.layout.rl_foot_item);
  }
}
