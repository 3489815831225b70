/*
 * Holds the views of the coupon_order_detail_fragment layout as final fields. These are two text
 * buttons, a coupon info view, a coupon item view, two linear containers, a store info view and a
 * title. It also holds one bindable CouponOrderDetailInfo. Each inflate and bind factory passes
 * the layout id to the ViewDataBinding base class and casts the result. Subclasses implement setVo
 * to push a new value into the views.
 */
package com.daldatix.twant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daldatix.lib_net.model.CouponOrderDetailInfo;
import com.daldatix.twant.R;
import com.daldatix.twant.login.Title;
import com.daldatix.twant.view.coupon.CouponListItemView;
import com.daldatix.twant.view.coupon.CouponPartInfoView;
import com.daldatix.twant.view.coupon.StoreInfoView;

public abstract class CouponOrderDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnBuyAgain;

  @NonNull
  public final TextView btnLink;

  @NonNull
  public final CouponPartInfoView couponInformation;

  @NonNull
  public final CouponListItemView couponListItem;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCodeContainer;

  @NonNull
  public final StoreInfoView storeInformation;

  @NonNull
  public final Title title;

  /**
   * Set through setVo and returned by getVo; it is null until a value is set.
   */
  @Bindable
  protected CouponOrderDetailInfo mVo;

  /**
   * The subclass looks up the eight views and passes them in; the base class receives only the
   * component, root and local field count.
   */
  protected CouponOrderDetailFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnBuyAgain, TextView btnLink,
      CouponPartInfoView couponInformation, CouponListItemView couponListItem,
      LinearLayout llBottom, LinearLayout llCodeContainer, StoreInfoView storeInformation,
      Title title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuyAgain = btnBuyAgain;
    this.btnLink = btnLink;
    this.couponInformation = couponInformation;
    this.couponListItem = couponListItem;
    this.llBottom = llBottom;
    this.llCodeContainer = llCodeContainer;
    this.storeInformation = storeInformation;
    this.title = title;
  }

  public abstract void setVo(@Nullable CouponOrderDetailInfo vo);

  @Nullable
  public CouponOrderDetailInfo getVo() {
    return mVo;
  }

  @NonNull
  public static CouponOrderDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The four-argument form runs with the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponOrderDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the root only supplies layout parameters and the view is not
    // added to it.
    return ViewDataBinding.<CouponOrderDetailFragmentBinding>inflateInternal(inflater, R.layout.coupon_order_detail_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CouponOrderDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponOrderDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and nothing is attached, so the caller places getRoot() in the hierarchy.
    return ViewDataBinding.<CouponOrderDetailFragmentBinding>inflateInternal(inflater, R.layout.coupon_order_detail_fragment, null, false, component);
  }

  public static CouponOrderDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponOrderDetailFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view should be the root of an inflated coupon_order_detail_fragment layout, because bind
    // uses that layout id to choose the binding class.
    return (CouponOrderDetailFragmentBinding)bind(component, view, R.layout.coupon_order_detail_fragment);
  }
}
