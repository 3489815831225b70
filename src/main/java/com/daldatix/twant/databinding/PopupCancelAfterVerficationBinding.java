/*
 * Declares typed references to the cancel-after-verification popup's views, a TextView button and
 * an EditText for the verification input, along with static entry points that create a binding for
 * that layout. Every inflate overload ends in inflateInternal with
 * R.layout.popup_cancel_after_verfication. Every bind overload ends in ViewDataBinding.bind with
 * the same id. The shorter overloads fill in DataBindingUtil's default component, and a concrete
 * subclass supplies the views through the protected constructor.
 */
package com.daldatix.twant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daldatix.twant.R;

public abstract class PopupCancelAfterVerficationBinding extends ViewDataBinding {

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final EditText etVerification;

  /**
   * The subclass passes views it has already mapped from the inflated layout. The field count goes
   * unchanged to the base class, which sizes its observable-field tracking from it.
   */
  protected PopupCancelAfterVerficationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnOk, EditText etVerification) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.etVerification = etVerification;
  }

  @NonNull
  public static PopupCancelAfterVerficationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which is null unless one has been set
    // there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static PopupCancelAfterVerficationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated views are added to root. When it is false, root only
    // supplies layout parameters. A null root with false behaves like the parent-less overloads
    // below.
    return ViewDataBinding.<PopupCancelAfterVerficationBinding>inflateInternal(inflater, R.layout.popup_cancel_after_verfication, root, attachToRoot, component);
  }

  @NonNull
  public static PopupCancelAfterVerficationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static PopupCancelAfterVerficationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Produces a detached binding with no parent, so the root view gets no container layout
    // parameters until it is added somewhere.
    return ViewDataBinding.<PopupCancelAfterVerficationBinding>inflateInternal(inflater, R.layout.popup_cancel_after_verfication, null, false, component);
  }

  public static PopupCancelAfterVerficationBinding bind(@NonNull View view) {
    // The view is expected to be the root of an inflated popup_cancel_after_verfication layout,
    // because the lookup goes by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static PopupCancelAfterVerficationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding found for this layout id being of this class.
    return (PopupCancelAfterVerficationBinding)bind(component, view, R.layout.popup_cancel_after_verfication);
  }
}
