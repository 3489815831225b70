/*
 * Declares the verification-list popup binding: a FrameLayout container, the RecyclerView that
 * shows the list, and an adapter variable to be pushed into that RecyclerView. setAdapter is left
 * to the subclass. The implementation in this package stores the value in mAdapter, marks the
 * binding dirty and requests a rebind, and the RecyclerView receives the adapter during the next
 * bind pass. The static inflate and bind overloads all resolve to
 * popup_cancel_after_verfication_list and use DataBindingUtil's default component when none is
 * passed.
 */
package com.daldatix.twant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daldatix.twant.R;
import com.daldatix.twant.kotlin.OrderGoodsVoListAdapter;

public abstract class PopupCancelAfterVerficationListBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout flMyContainer;

  @NonNull
  public final RecyclerView rvVerificationList;

  @Bindable
  protected OrderGoodsVoListAdapter mAdapter;

  /**
   * The subclass casts the mapped frame and RecyclerView and passes them in this order. The field
   * count goes straight to the base class.
   */
  protected PopupCancelAfterVerficationListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flMyContainer, RecyclerView rvVerificationList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flMyContainer = flMyContainer;
    this.rvVerificationList = rvVerificationList;
  }

  /**
   * Implementations store the adapter and mark it dirty. The RecyclerView gets it only when
   * bindings next execute, not during this call.
   */
  public abstract void setAdapter(@Nullable OrderGoodsVoListAdapter adapter);

  @Nullable
  public OrderGoodsVoListAdapter getAdapter() {
    // Returns null until setAdapter has been called; after that it returns the last value passed,
    // which may itself be null.
    return mAdapter;
  }

  @NonNull
  public static PopupCancelAfterVerficationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Short form that supplies DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static PopupCancelAfterVerficationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the views to root; false uses root only for layout parameters.
    return ViewDataBinding.<PopupCancelAfterVerficationListBinding>inflateInternal(inflater, R.layout.popup_cancel_after_verfication_list, root, attachToRoot, component);
  }

  @NonNull
  public static PopupCancelAfterVerficationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static PopupCancelAfterVerficationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the binding with no parent container.
    return ViewDataBinding.<PopupCancelAfterVerficationListBinding>inflateInternal(inflater, R.layout.popup_cancel_after_verfication_list, null, false, component);
  }

  public static PopupCancelAfterVerficationListBinding bind(@NonNull View view) {
    // The view is expected to be the root of a popup_cancel_after_verfication_list layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static PopupCancelAfterVerficationListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the lookup for this layout id returning this class's binding.
    return (PopupCancelAfterVerficationListBinding)bind(component, view, R.layout.popup_cancel_after_verfication_list);
  }
}
