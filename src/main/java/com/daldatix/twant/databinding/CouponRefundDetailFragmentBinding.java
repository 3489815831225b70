/*
 * Declares the typed view handles for the coupon refund detail layout and one bindable variable, a
 * view model. It also provides static factories that inflate coupon_refund_detail_fragment or bind
 * an existing view of it. The inflate overloads without a component delegate to the deprecated
 * ones with the default binding component, and those call inflateInternal. The implementation in
 * this document passes in every view through the constructor. It implements setVm, which stores
 * the model, requests a rebind and, on the next pass, observes the model's refund-state LiveData.
 */
package com.daldatix.twant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daldatix.twant.R;
import com.daldatix.twant.coupon_store.CouponStoreViewModel;
import com.daldatix.twant.login.Title;
import com.daldatix.twant.view.coupon.CouponListItemView;

public abstract class CouponRefundDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageView iconRefundState;

  /**
   * Filled from slot 3. The implementation binds the coupon item from the current refund state to
   * it.
   */
  @NonNull
  public final CouponListItemView listItem;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llImageContainer;

  @NonNull
  public final LinearLayout llStateTop;

  @NonNull
  public final LinearLayout llTopContainer;

  @NonNull
  public final RecyclerView rvRefund;

  @NonNull
  public final Title title;

  /**
   * Filled from slot 1. It receives the refund status text from the current refund state.
   */
  @NonNull
  public final TextView tvStatus;

  /**
   * Set through setVm or through setVariable with id 8. Each bind reads currRefundStateDetailInfo
   * from it.
   */
  @Bindable
  protected CouponStoreViewModel mVm;

  /**
   * The implementation passes 1 for _localFieldCount, which is the one slot used to observe the
   * refund-state LiveData.
   */
  protected CouponRefundDetailFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCancel, ImageView iconRefundState,
      CouponListItemView listItem, LinearLayout llContainer, LinearLayout llImageContainer,
      LinearLayout llStateTop, LinearLayout llTopContainer, RecyclerView rvRefund, Title title,
      TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.iconRefundState = iconRefundState;
    this.listItem = listItem;
    this.llContainer = llContainer;
    this.llImageContainer = llImageContainer;
    this.llStateTop = llStateTop;
    this.llTopContainer = llTopContainer;
    this.rvRefund = rvRefund;
    this.title = title;
    this.tvStatus = tvStatus;
  }

  @Nullable
  public CouponStoreViewModel getVm() {
    return mVm;
  }

  /**
   * Abstract so the implementation can set its dirty bit and request a rebind whenever a new model
   * is assigned.
   */
  public abstract void setVm(@Nullable CouponStoreViewModel Vm);

  @NonNull
  public static CouponRefundDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root. The default component is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponRefundDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CouponRefundDetailFragmentBinding>inflateInternal(inflater, R.layout.coupon_refund_detail_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CouponRefundDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponRefundDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and leaves the view unattached.
    return ViewDataBinding.<CouponRefundDetailFragmentBinding>inflateInternal(inflater, R.layout.coupon_refund_detail_fragment, null, false, component);
  }

  /**
   * Binds an already inflated coupon_refund_detail_fragment view instead of inflating a new one.
   */
  public static CouponRefundDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponRefundDetailFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CouponRefundDetailFragmentBinding)bind(component, view, R.layout.coupon_refund_detail_fragment);
  }
}
