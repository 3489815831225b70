/*
 * Wraps the fragment_item_list layout, whose only view with an id is a RecyclerView exposed as
 * list. The static methods inflate a new tree or bind an existing one through ViewDataBinding and
 * return the instance built for that layout.
 */
package com.daldatix.twant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daldatix.twant.R;

public abstract class FragmentItemListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  /**
   * Keeps the RecyclerView passed in by the concrete subclass; it is the only view field here.
   */
  protected FragmentItemListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  @NonNull
  public static FragmentItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component form; the inflate overloads all end in inflateInternal with
   * R.layout.fragment_item_list.
   */
  @Deprecated
  @NonNull
  public static FragmentItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentItemListBinding>inflateInternal(inflater, R.layout.fragment_item_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses a null root and attachToRoot false, so the tree is returned detached.
   */
  @Deprecated
  @NonNull
  public static FragmentItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentItemListBinding>inflateInternal(inflater, R.layout.fragment_item_list, null, false, component);
  }

  public static FragmentItemListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentItemListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast needs view to be the root of a tree inflated from fragment_item_list.
    return (FragmentItemListBinding)bind(component, view, R.layout.fragment_item_list);
  }
}
