/*
 * Declares the bound view fields and the inflate and bind entry points for the im_goods_layout
 * layout: an included title bar binding, a TabLayout and a ViewPager2. It also holds a bindable
 * category-adapter variable whose setter the concrete subclass supplies. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.im_goods_layout, and each bind overload
 * ends in ViewDataBinding.bind. The default DataBindingComponent is used unless a component is
 * passed explicitly.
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
import androidx.viewpager2.widget.ViewPager2;

import com.daldatix.twant.R;
import com.daldatix.twant.adapter.ZoneCategoryListAdapter;
import com.google.android.material.tabs.TabLayout;

public abstract class ImGoodsLayoutBinding extends ViewDataBinding {
  /**
   * This is the binding object of the included title layout, not a View, so it keeps its own dirty
   * state and is driven through this binding's rebinds.
   */
  @NonNull
  public final RlTitleWightBinding rlTitleContainer;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Holds whatever setCategoryAdapter last stored, and getCategoryAdapter returns it unchanged; it
   * stays null until set.
   */
  @Bindable
  protected ZoneCategoryListAdapter mCategoryAdapter;

  protected ImGoodsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RlTitleWightBinding rlTitleContainer, TabLayout tabs, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlTitleContainer = rlTitleContainer;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  public abstract void setCategoryAdapter(@Nullable ZoneCategoryListAdapter categoryAdapter);

  @Nullable
  public ZoneCategoryListAdapter getCategoryAdapter() {
    return mCategoryAdapter;
  }

  /**
   * With attachToRoot false the parent only supplies layout params and the inflated root is not
   * added to it.
   */
  @NonNull
  public static ImGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImGoodsLayoutBinding>inflateInternal(inflater, R.layout.im_goods_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ImGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImGoodsLayoutBinding>inflateInternal(inflater, R.layout.im_goods_layout, null, false, component);
  }

  /**
   * Wraps an existing view inflated from im_goods_layout instead of inflating a new one.
   */
  public static ImGoodsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImGoodsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ImGoodsLayoutBinding)bind(component, view, R.layout.im_goods_layout);
  }
}
