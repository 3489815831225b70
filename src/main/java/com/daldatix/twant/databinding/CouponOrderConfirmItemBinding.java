/*
 * Holds the views of the coupon_order_confirm_item layout as final fields: a quantity adjuster, a
 * coupon list button, a coupon item view and an edit text. It also holds one bindable
 * CouponItemVo. Every static inflate and bind factory passes the layout id to the ViewDataBinding
 * base class, so callers get back whatever concrete subclass the library maps to that layout.
 * Subclasses implement setVo, which is where a new value reaches the views.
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

import com.daldatix.lib_net.model.CouponItemVo;
import com.daldatix.twant.R;
import com.daldatix.twant.view.coupon.CouponListItemView;
import com.daldatix.twant.widget.AdjustButton;
import com.daldatix.twant.widget.FixedEditText;

public abstract class CouponOrderConfirmItemBinding extends ViewDataBinding {
  @NonNull
  public final AdjustButton abQuantity;

  @NonNull
  public final LinearLayout btnCouponList;

  @NonNull
  public final CouponListItemView couponListItem;

  @NonNull
  public final FixedEditText fixed;

  /**
   * Set through setVo; getVo hands it back as is, and it is null until a value is set.
   */
  @Bindable
  protected CouponItemVo mVo;

  /**
   * The subclass looks up the views and passes them in; _localFieldCount goes straight to the base
   * class.
   */
  protected CouponOrderConfirmItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AdjustButton abQuantity, LinearLayout btnCouponList,
      CouponListItemView couponListItem, FixedEditText fixed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.abQuantity = abQuantity;
    this.btnCouponList = btnCouponList;
    this.couponListItem = couponListItem;
    this.fixed = fixed;
  }

  public abstract void setVo(@Nullable CouponItemVo vo);

  @Nullable
  public CouponItemVo getVo() {
    return mVo;
  }

  @NonNull
  public static CouponOrderConfirmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponOrderConfirmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Per LayoutInflater rules, when attachToRoot is false the root only supplies layout
    // parameters and the view is not added to it.
    return ViewDataBinding.<CouponOrderConfirmItemBinding>inflateInternal(inflater, R.layout.coupon_order_confirm_item, root, attachToRoot, component);
  }

  @NonNull
  public static CouponOrderConfirmItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponOrderConfirmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<CouponOrderConfirmItemBinding>inflateInternal(inflater, R.layout.coupon_order_confirm_item, null, false, component);
  }

  public static CouponOrderConfirmItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponOrderConfirmItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding; view is expected
    // to be the root of an inflated coupon_order_confirm_item layout.
    return (CouponOrderConfirmItemBinding)bind(component, view, R.layout.coupon_order_confirm_item);
  }
}
