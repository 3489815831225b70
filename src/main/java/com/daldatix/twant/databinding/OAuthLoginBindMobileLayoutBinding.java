/*
 * Gives typed access to six views of the o_auth_login_bind_mobile_layout layout, among them a
 * PhoneView, an EtCaptchaView and a Title. The binding is created either by inflating that layout
 * or by attaching to a view already inflated from it. The fields are final and set once by the
 * subclass constructor, so they point at the same views for the binding's whole life. Overloads
 * without a component argument use DataBindingUtil's default component.
 */
package com.daldatix.twant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daldatix.twant.R;
import com.daldatix.twant.login.EtCaptchaView;
import com.daldatix.twant.login.PhoneView;
import com.daldatix.twant.login.Title;

public abstract class OAuthLoginBindMobileLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnOk;

  @NonNull
  public final PhoneView etPhoneView;

  @NonNull
  public final LinearLayout llSmsCodeHint;

  @NonNull
  public final EtCaptchaView rlCaptchaContainer;

  @NonNull
  public final Title title;

  @NonNull
  public final TextView tvSmsCodeHint;

  /**
   * The subclass passes views already looked up from the inflated tree; the order of parameters,
   * not their names, decides which view lands in which field.
   */
  protected OAuthLoginBindMobileLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnOk, PhoneView etPhoneView, LinearLayout llSmsCodeHint,
      EtCaptchaView rlCaptchaContainer, Title title, TextView tvSmsCodeHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.etPhoneView = etPhoneView;
    this.llSmsCodeHint = llSmsCodeHint;
    this.rlCaptchaContainer = rlCaptchaContainer;
    this.title = title;
    this.tvSmsCodeHint = tvSmsCodeHint;
  }

  @NonNull
  public static OAuthLoginBindMobileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OAuthLoginBindMobileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the new tree only takes layout parameters from root and is left for
    // the caller to add.
    return ViewDataBinding.<OAuthLoginBindMobileLayoutBinding>inflateInternal(inflater, R.layout.o_auth_login_bind_mobile_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OAuthLoginBindMobileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OAuthLoginBindMobileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root is not attached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<OAuthLoginBindMobileLayoutBinding>inflateInternal(inflater, R.layout.o_auth_login_bind_mobile_layout, null, false, component);
  }

  public static OAuthLoginBindMobileLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OAuthLoginBindMobileLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (OAuthLoginBindMobileLayoutBinding)bind(component, view, R.layout.o_auth_login_bind_mobile_layout);
  }
}
