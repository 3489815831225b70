/*
 * Gives typed access to the two RecyclerViews of the page_category_commodity layout. The binding
 * is created by inflating that layout or by wrapping a view already inflated from it. Every
 * inflate overload reaches inflateInternal with the same layout id; the shorter ones fill in
 * DataBindingUtil's default component and, without a parent, inflate a detached tree.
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

public abstract class PageCategoryCommodityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCategoryMenu;

  @NonNull
  public final RecyclerView rvCommodityList;

  /**
   * _localFieldCount is forwarded to the parent, which sizes its per-field observer storage with
   * it; the two lists are stored once and never reassigned.
   */
  protected PageCategoryCommodityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvCategoryMenu, RecyclerView rvCommodityList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCategoryMenu = rvCategoryMenu;
    this.rvCommodityList = rvCommodityList;
  }

  @NonNull
  public static PageCategoryCommodityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageCategoryCommodityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PageCategoryCommodityBinding>inflateInternal(inflater, R.layout.page_category_commodity, root, attachToRoot, component);
  }

  @NonNull
  public static PageCategoryCommodityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageCategoryCommodityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PageCategoryCommodityBinding>inflateInternal(inflater, R.layout.page_category_commodity, null, false, component);
  }

  public static PageCategoryCommodityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PageCategoryCommodityBinding bind(@NonNull View view, @Nullable Object component) {
    // Unlike inflate, this reuses an existing view, which must have been inflated from
    // page_category_commodity.
    return (PageCategoryCommodityBinding)bind(component, view, R.layout.page_category_commodity);
  }
}
