/*
 * Declares the views of im_orders_layout that code can reach. These are a LinearLayout container
 * and two included layouts exposed as their own binding objects, one for the title bar and one for
 * the fragment_im_goods_page content. The layout has no variables, so the class only holds these
 * references. Its inflate and bind overloads all go through ViewDataBinding with
 * R.layout.im_orders_layout, using the default DataBindingComponent unless one is passed.
 */
package com.daldatix.twant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daldatix.twant.R;

public abstract class ImOrdersLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContainer;

  /**
   * This is the binding of the included page layout, not a View, and the subclass forwards
   * invalidation, the lifecycle owner and rebinds to it.
   */
  @NonNull
  public final FragmentImGoodsPageBinding orderPage;

  @NonNull
  public final RlTitleWightBinding rlTitleContainer;

  protected ImOrdersLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContainer, FragmentImGoodsPageBinding orderPage,
      RlTitleWightBinding rlTitleContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContainer = llContainer;
    this.orderPage = orderPage;
    this.rlTitleContainer = rlTitleContainer;
  }

  /**
   * attachToRoot decides whether the inflated root is added to the parent; with false the parent
   * only supplies layout params.
   */
  @NonNull
  public static ImOrdersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImOrdersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImOrdersLayoutBinding>inflateInternal(inflater, R.layout.im_orders_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ImOrdersLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImOrdersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImOrdersLayoutBinding>inflateInternal(inflater, R.layout.im_orders_layout, null, false, component);
  }

  public static ImOrdersLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImOrdersLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ImOrdersLayoutBinding)bind(component, view, R.layout.im_orders_layout);
  }
}
