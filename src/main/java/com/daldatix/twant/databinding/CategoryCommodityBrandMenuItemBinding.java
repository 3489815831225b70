/*
 * Binding base class for the category_commodity_brand_menu_item layout. It exposes the layout's
 * single text view and holds a CategoryNavVo in mVo for the concrete subclass to render. The
 * static inflate and bind overloads all resolve to inflateInternal or the protected bind with
 * R.layout.category_commodity_brand_menu_item. They use DataBindingUtil's default component unless
 * one is given. Call setVo after obtaining an instance; getVo returns null until then.
 */
package com.daldatix.twant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daldatix.lib_net.model.CategoryNavVo;
import com.daldatix.twant.R;

@SuppressWarnings("unchecked")
public abstract class CategoryCommodityBrandMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCategoryNameChinese;

  @Bindable
  protected CategoryNavVo mVo;

  protected CategoryCommodityBrandMenuItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvCategoryNameChinese) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCategoryNameChinese = tvCategoryNameChinese;
  }

  /**
   * The subclass decides how the text reflects vo; the annotation allows null.
   */
  public abstract void setVo(@Nullable CategoryNavVo vo);

  @Nullable
  public CategoryNavVo getVo() {
    return mVo;
  }

  @NonNull
  public static CategoryCommodityBrandMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryCommodityBrandMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CategoryCommodityBrandMenuItemBinding>inflateInternal(inflater, R.layout.category_commodity_brand_menu_item, root, attachToRoot, component);
  }

  @NonNull
  public static CategoryCommodityBrandMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryCommodityBrandMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view gets no container layout parameters until it
    // is added somewhere.
    return ViewDataBinding.<CategoryCommodityBrandMenuItemBinding>inflateInternal(inflater, R.layout.category_commodity_brand_menu_item, null, false, component);
  }

  public static CategoryCommodityBrandMenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryCommodityBrandMenuItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the view to be the root of an inflated category_commodity_brand_menu_item
    // layout.
    return (CategoryCommodityBrandMenuItemBinding)bind(component, view, R.layout.category_commodity_brand_menu_item);
  }
}
