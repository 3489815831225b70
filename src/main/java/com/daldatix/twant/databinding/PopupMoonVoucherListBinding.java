/*
 * Holds typed references to the moon voucher list popup's views: a close button, top and bottom
 * ImageViews, a ConstraintLayout container and a RecyclerView. It also provides static entry
 * points that build a binding for R.layout.popup_moon_voucher_list. It declares no variables, so
 * callers work with these views directly. Inflate overloads end in inflateInternal and bind
 * overloads end in ViewDataBinding.bind, with the short forms supplying DataBindingUtil's default
 * component.
 */
package com.daldatix.twant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daldatix.twant.R;

public abstract class PopupMoonVoucherListBinding extends ViewDataBinding {

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView imgBottom;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final RecyclerView rvList;

  /**
   * The subclass passes its mapped views in this parameter order. Three parameters are ImageView,
   * so swapping two of them would still compile and silently assign the wrong view to a field.
   */
  protected PopupMoonVoucherListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, ImageView imgBottom, ImageView imgTop, ConstraintLayout llContainer,
      RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.imgBottom = imgBottom;
    this.imgTop = imgTop;
    this.llContainer = llContainer;
    this.rvList = rvList;
  }

  @NonNull
  public static PopupMoonVoucherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Short form that uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static PopupMoonVoucherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the views are added to root. With false, root only provides layout
    // parameters.
    return ViewDataBinding.<PopupMoonVoucherListBinding>inflateInternal(inflater, R.layout.popup_moon_voucher_list, root, attachToRoot, component);
  }

  @NonNull
  public static PopupMoonVoucherListBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less form, also using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static PopupMoonVoucherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no container, so the root has no parent layout parameters until it is
    // attached.
    return ViewDataBinding.<PopupMoonVoucherListBinding>inflateInternal(inflater, R.layout.popup_moon_voucher_list, null, false, component);
  }

  public static PopupMoonVoucherListBinding bind(@NonNull View view) {
    // The view is expected to be the root of a popup_moon_voucher_list layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static PopupMoonVoucherListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the lookup by this layout id returning a binding of this class.
    return (PopupMoonVoucherListBinding)bind(component, view, R.layout.popup_moon_voucher_list);
  }
}
