/*
 * Gives typed access to the views of message_login_layout: the login, password and test buttons,
 * the phone input, the captcha container, the promotion code field with its toggle and icon, the
 * terms links, the third-party login container, the title and the SMS code hint. It declares no
 * bindable variable or setter, so it holds views only. Overloads without a component pass
 * DataBindingUtil's default component to deprecated overloads that call the base class with this
 * layout's id.
 */
package com.daldatix.twant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daldatix.twant.R;
import com.daldatix.twant.login.EtCaptchaView;
import com.daldatix.twant.login.PhoneView;
import com.daldatix.twant.login.ThirdLogin;
import com.daldatix.twant.login.Title;

/**
 * Abstract: instances come from inflate or bind, which return the subclass the base class chooses
 * for this layout id.
 */
public abstract class MessageLoginLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnMessageLogin;

  @NonNull
  public final TextView btnPasswordLogin;

  @NonNull
  public final LinearLayout btnSwitchPromotionCodeVisibility;

  @NonNull
  public final TextView btnTest;

  @NonNull
  public final TextView btnViewPrivateTerms;

  @NonNull
  public final TextView btnViewTos;

  @NonNull
  public final LinearLayout buttonGroup;

  @NonNull
  public final PhoneView etPhoneView;

  @NonNull
  public final EditText etPromotionCode;

  @NonNull
  public final ImageView icPromotionCodeVisibility;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final LinearLayout llRecommend;

  @NonNull
  public final LinearLayout loginBottomBar;

  @NonNull
  public final EtCaptchaView rlCaptchaContainer;

  @NonNull
  public final RelativeLayout rlPromotionCodeContainer;

  @NonNull
  public final ThirdLogin thirdLoginContainer;

  @NonNull
  public final Title title;

  @NonNull
  public final TextView tvSmsCodeHint;

  /**
   * The 19 views are passed in alphabetical order of field name, and subclasses must keep that
   * order. Swapping two arguments of the same type, such as two TextViews or two LinearLayouts,
   * would compile but bind the wrong views.
   */
  protected MessageLoginLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnMessageLogin, TextView btnPasswordLogin,
      LinearLayout btnSwitchPromotionCodeVisibility, TextView btnTest, TextView btnViewPrivateTerms,
      TextView btnViewTos, LinearLayout buttonGroup, PhoneView etPhoneView, EditText etPromotionCode,
      ImageView icPromotionCodeVisibility, ImageView imgCheck, LinearLayout llPassword,
      LinearLayout llRecommend, LinearLayout loginBottomBar, EtCaptchaView rlCaptchaContainer,
      RelativeLayout rlPromotionCodeContainer, ThirdLogin thirdLoginContainer, Title title,
      TextView tvSmsCodeHint) {
    // The count is handed to the base class, which uses it to track observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMessageLogin = btnMessageLogin;
    this.btnPasswordLogin = btnPasswordLogin;
    this.btnSwitchPromotionCodeVisibility = btnSwitchPromotionCodeVisibility;
    this.btnTest = btnTest;
    this.btnViewPrivateTerms = btnViewPrivateTerms;
    this.btnViewTos = btnViewTos;
    this.buttonGroup = buttonGroup;
    this.etPhoneView = etPhoneView;
    this.etPromotionCode = etPromotionCode;
    this.icPromotionCodeVisibility = icPromotionCodeVisibility;
    this.imgCheck = imgCheck;
    this.llPassword = llPassword;
    this.llRecommend = llRecommend;
    this.loginBottomBar = loginBottomBar;
    this.rlCaptchaContainer = rlCaptchaContainer;
    this.rlPromotionCodeContainer = rlPromotionCodeContainer;
    this.thirdLoginContainer = thirdLoginContainer;
    this.title = title;
    this.tvSmsCodeHint = tvSmsCodeHint;
  }

  @NonNull
  public static MessageLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and passes root and attachToRoot through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this inflation to message_login_layout.
    return ViewDataBinding.<MessageLoginLayoutBinding>inflateInternal(inflater, R.layout.message_login_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MessageLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root is detached, so the caller must add it to a hierarchy.
    return ViewDataBinding.<MessageLoginLayoutBinding>inflateInternal(inflater, R.layout.message_login_layout, null, false, component);
  }

  public static MessageLoginLayoutBinding bind(@NonNull View view) {
    // Binds a view that is already inflated from message_login_layout, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageLoginLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the base lookup returns a binding of another type.
    return (MessageLoginLayoutBinding)bind(component, view, R.layout.message_login_layout);
  }
}
