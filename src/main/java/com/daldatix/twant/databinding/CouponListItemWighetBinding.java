/*
 * Declares the typed view handle for the coupon_list_item_wighet layout. It exposes eight
 * TextViews as final fields and keeps one bindable CouponItemVo in mVo. Each inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with R.layout.coupon_list_item_wighet,
 * and the component-less overloads pass DataBindingUtil's default component. setVo is abstract, so
 * a concrete subclass decides how the item data reaches the views.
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

import com.daldatix.lib_net.model.CouponItemVo;
import com.daldatix.twant.R;

public abstract class CouponListItemWighetBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBottomNum;

  @NonNull
  public final TextView tvBottomPrice;

  @NonNull
  public final TextView tvEndPrice;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValidity;

  @NonNull
  public final TextView tvValidityTip;

  /**
   * Holds the item shown by this row. It is set through the subclass's setVo, returned unchanged
   * by getVo, and null until a value has been set.
   */
  @Bindable
  protected CouponItemVo mVo;

  /**
   * The eight views are assigned in the order passed, so a caller must keep this parameter order;
   * swapping two TextViews compiles but binds data to the wrong view.
   */
  protected CouponListItemWighetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBottomNum, TextView tvBottomPrice, TextView tvEndPrice, TextView tvSubTitle,
      TextView tvTip, TextView tvTitle, TextView tvValidity, TextView tvValidityTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBottomNum = tvBottomNum;
    this.tvBottomPrice = tvBottomPrice;
    this.tvEndPrice = tvEndPrice;
    this.tvSubTitle = tvSubTitle;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvValidity = tvValidity;
    this.tvValidityTip = tvValidityTip;
  }

  public abstract void setVo(@Nullable CouponItemVo Vo);

  @Nullable
  public CouponItemVo getVo() {
    return mVo;
  }

  @NonNull
  public static CouponListItemWighetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false with a non-null parent suits adapter rows: the parent supplies layout
    // params, and the list adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponListItemWighetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CouponListItemWighetBinding>inflateInternal(inflater, R.layout.coupon_list_item_wighet, root, attachToRoot, component);
  }

  @NonNull
  public static CouponListItemWighetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponListItemWighetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is inflated detached and without parent layout params.
    return ViewDataBinding.<CouponListItemWighetBinding>inflateInternal(inflater, R.layout.coupon_list_item_wighet, null, false, component);
  }

  public static CouponListItemWighetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponListItemWighetBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for a view already inflated from this layout id and narrows it to this
    // type.
    return (CouponListItemWighetBinding)bind(component, view, R.layout.coupon_list_item_wighet);
  }
}
