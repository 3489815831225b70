/*
 * Gives typed access to the views of the simple_rv_list layout, a SmartRefreshLayout and a
 * RecyclerView, and holds one bindable ShoppingStoreListAdapter. Callers get an instance from the
 * inflate or bind factories. Each factory passes the layout resource to ViewDataBinding and
 * differs only in parent, attach mode and binding component. The concrete subclass implements
 * setAdapter and applies the adapter to the RecyclerView during its binding pass.
 */
package com.daldatix.twant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daldatix.twant.R;
import com.daldatix.twant.adapter.ShoppingStoreListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class SimpleRvListBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvSimple;

  /**
   * Holds the adapter most recently given to setAdapter, which getAdapter returns; it stays null
   * until something is set.
   */
  @Bindable
  protected ShoppingStoreListAdapter mAdapter;

  protected SimpleRvListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, RecyclerView rvSimple) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvSimple = rvSimple;
  }

  public abstract void setAdapter(@Nullable ShoppingStoreListAdapter adapter);

  @Nullable
  public ShoppingStoreListAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Uses the default binding component; when attachToRoot is true the inflated layout is also
   * added to root.
   */
  @NonNull
  public static SimpleRvListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleRvListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SimpleRvListBinding>inflateInternal(inflater, R.layout.simple_rv_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the returned root view gets no layout params from
   * a parent.
   */
  @NonNull
  public static SimpleRvListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleRvListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SimpleRvListBinding>inflateInternal(inflater, R.layout.simple_rv_list, null, false, component);
  }

  /**
   * Wraps a view already inflated from simple_rv_list instead of inflating a new one; the result
   * is cast to this type.
   */
  public static SimpleRvListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SimpleRvListBinding bind(@NonNull View view, @Nullable Object component) {
    return (SimpleRvListBinding)bind(component, view, R.layout.simple_rv_list);
  }
}
