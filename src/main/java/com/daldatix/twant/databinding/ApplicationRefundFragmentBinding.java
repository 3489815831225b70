/*
 * Binding base class for the application_refund_fragment layout. It exposes the layout's views as
 * final fields and holds a CouponStoreViewModel in mVm, while the concrete subclass implements
 * setVm and decides how the model updates the views. Every inflate and bind overload ends in
 * either inflateInternal or the protected bind with R.layout.application_refund_fragment. Each
 * uses DataBindingUtil's default component unless one is given. Obtain an instance through these
 * factories, then call setVm to attach the model.
 */
package com.daldatix.twant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daldatix.twant.R;
import com.daldatix.twant.coupon_store.CouponStoreViewModel;
import com.daldatix.twant.login.Title;

@SuppressWarnings("unchecked")
public abstract class ApplicationRefundFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnAddImage;

  @NonNull
  public final TextView btnCommit;

  @NonNull
  public final EditText etRefundDesc;

  @NonNull
  public final LinearLayout llCouponListContainer;

  @NonNull
  public final LinearLayout llImageContainer;

  @NonNull
  public final LinearLayout llReasonContainer;

  @NonNull
  public final Title title;

  @Bindable
  protected CouponStoreViewModel mVm;

  /**
   * Stores view references the subclass has already located. _localFieldCount goes up to
   * ViewDataBinding as the number of observable fields the subclass watches.
   */
  protected ApplicationRefundFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnAddImage, TextView btnCommit, EditText etRefundDesc,
      LinearLayout llCouponListContainer, LinearLayout llImageContainer,
      LinearLayout llReasonContainer, Title title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddImage = btnAddImage;
    this.btnCommit = btnCommit;
    this.etRefundDesc = etRefundDesc;
    this.llCouponListContainer = llCouponListContainer;
    this.llImageContainer = llImageContainer;
    this.llReasonContainer = llReasonContainer;
    this.title = title;
  }

  /**
   * The subclass stores the model, marks it dirty and schedules a rebind. getVm only returns the
   * stored field, which is null until this is called.
   */
  public abstract void setVm(@Nullable CouponStoreViewModel vm);

  @Nullable
  public CouponStoreViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ApplicationRefundFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplicationRefundFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ApplicationRefundFragmentBinding>inflateInternal(inflater, R.layout.application_refund_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ApplicationRefundFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplicationRefundFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container.
    return ViewDataBinding.<ApplicationRefundFragmentBinding>inflateInternal(inflater, R.layout.application_refund_fragment, null, false, component);
  }

  public static ApplicationRefundFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ApplicationRefundFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the view to be the root of an inflated application_refund_fragment layout.
    return (ApplicationRefundFragmentBinding)bind(component, view, R.layout.application_refund_fragment);
  }
}
