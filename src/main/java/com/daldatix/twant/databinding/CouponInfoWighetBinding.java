/*
 * Declares the typed view handle for the coupon_info_wighet layout. It exposes three LinearLayout
 * children as final fields and keeps one bindable CouponDetailVo in mVo. Every static inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or bind with R.layout.coupon_info_wighet,
 * using DataBindingUtil's default component when none is passed. setVo is abstract, so a concrete
 * subclass decides how the value reaches the views.
 */
package com.daldatix.twant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daldatix.lib_net.model.CouponDetailVo;
import com.daldatix.twant.R;

public abstract class CouponInfoWighetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnShowMore;

  @NonNull
  public final LinearLayout llMixContainer;

  @NonNull
  public final LinearLayout llPkgContainer;

  /**
   * Set through the subclass's setVo; getVo returns it unchanged, and it is null until a value has
   * been set.
   */
  @Bindable
  protected CouponDetailVo mVo;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and the views are stored as given, so
   * callers must pass them in button, mix, pkg order.
   */
  protected CouponInfoWighetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnShowMore, LinearLayout llMixContainer, LinearLayout llPkgContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShowMore = btnShowMore;
    this.llMixContainer = llMixContainer;
    this.llPkgContainer = llPkgContainer;
  }

  public abstract void setVo(@Nullable CouponDetailVo Vo);

  @Nullable
  public CouponDetailVo getVo() {
    return mVo;
  }

  @NonNull
  public static CouponInfoWighetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the parent supplies layout params but the view
    // is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponInfoWighetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CouponInfoWighetBinding>inflateInternal(inflater, R.layout.coupon_info_wighet, root, attachToRoot, component);
  }

  @NonNull
  public static CouponInfoWighetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponInfoWighetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view comes back detached and without parent layout
    // params.
    return ViewDataBinding.<CouponInfoWighetBinding>inflateInternal(inflater, R.layout.coupon_info_wighet, null, false, component);
  }

  public static CouponInfoWighetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponInfoWighetBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for a view already inflated from this layout id and narrows it to this
    // type.
    return (CouponInfoWighetBinding)bind(component, view, R.layout.coupon_info_wighet);
  }
}
