/*
 * Abstract binding for R.layout.rl_title_wight that exposes one TextView, tvTitle, assigned once
 * in the constructor. RandomFriendListLayoutBindingImpl holds it as an included layout. Standalone
 * callers get an instance through inflate or bind. The short overloads pass DataBindingUtil's
 * default component to the overloads that take a component.
 */
package com.daldatix.twant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daldatix.twant.R;

/**
 * Binding for R.layout.rl_title_wight.
 */
public abstract class RlTitleWightBinding extends ViewDataBinding {
  /**
   * Final and non-null, so it always refers to the TextView handed in at construction.
   */
  @NonNull
  public final TextView tvTitle;

  protected RlTitleWightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned after super returns, so the view is set before any subclass code can read it.
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static RlTitleWightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RlTitleWightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates rl_title_wight and returns the binding built for it. When
    // attachToRoot is false, root only supplies layout params.
    return ViewDataBinding.<RlTitleWightBinding>inflateInternal(inflater, R.layout.rl_title_wight, root, attachToRoot, component);
  }

  @NonNull
  public static RlTitleWightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RlTitleWightBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller must place the returned root view itself.
    return ViewDataBinding.<RlTitleWightBinding>inflateInternal(inflater, R.layout.rl_title_wight, null, false, component);
  }

  public static RlTitleWightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RlTitleWightBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from rl_title_wight, because the layout id decides
    // which binding class is created.
    return (RlTitleWightBinding)bind(component, view, R.layout.rl_title_wight);
  }
}
