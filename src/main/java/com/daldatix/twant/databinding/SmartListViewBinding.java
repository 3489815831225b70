/*
 * Gives typed access to the smart_list_view layout's SmartRefreshLayout and RecyclerView, with no
 * bindable variables. Instances come from the inflate or bind factories. All of them pass the
 * layout resource to ViewDataBinding and differ only in parent, attach mode and binding component.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class SmartListViewBinding extends ViewDataBinding {
  /**
   * The root of the layout in the implementation's view mapping (slot 0).
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  protected SmartListViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
  }

  /**
   * Uses the default binding component; with attachToRoot true the new layout is also added to
   * root.
   */
  @NonNull
  public static SmartListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SmartListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SmartListViewBinding>inflateInternal(inflater, R.layout.smart_list_view, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so nothing is attached and no parent layout params are applied.
   */
  @NonNull
  public static SmartListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SmartListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SmartListViewBinding>inflateInternal(inflater, R.layout.smart_list_view, null, false, component);
  }

  /**
   * Wraps a view already inflated from smart_list_view instead of inflating; the result is cast to
   * this type.
   */
  public static SmartListViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SmartListViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (SmartListViewBinding)bind(component, view, R.layout.smart_list_view);
  }
}
