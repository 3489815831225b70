/*
 * Gives typed access to thirteen views of the password_login_layout layout: five TextViews, an
 * EditText, a PhoneView, an ImageView, two LinearLayouts, a RelativeLayout, a ThirdLogin and a
 * Title. Instances come from the static inflate overloads or from bind on an existing view. Each
 * path passes the password_login_layout id, and overloads without a component use
 * DataBindingUtil's default. The class declares no bindable variables, so its only state is these
 * final view references.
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
import com.daldatix.twant.login.PhoneView;
import com.daldatix.twant.login.ThirdLogin;
import com.daldatix.twant.login.Title;

public abstract class PasswordLoginLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnPasswordFind;

  @NonNull
  public final TextView btnPasswordLogin;

  @NonNull
  public final TextView btnTest;

  @NonNull
  public final TextView btnViewPrivateTerms;

  @NonNull
  public final TextView btnViewTos;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final PhoneView etPhoneView;

  @NonNull
  public final LinearLayout groupButton;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final LinearLayout loginBottomBar;

  @NonNull
  public final RelativeLayout rlPasswordContainer;

  @NonNull
  public final ThirdLogin thirdLoginContainer;

  @NonNull
  public final Title title;

  /**
   * Thirteen view parameters follow the three parent arguments. Seven of them share a type with
   * another parameter, so swapping two same-typed arguments in the subclass still compiles but
   * wires the wrong view.
   */
  protected PasswordLoginLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnPasswordFind, TextView btnPasswordLogin, TextView btnTest,
      TextView btnViewPrivateTerms, TextView btnViewTos, EditText etPassword,
      PhoneView etPhoneView, LinearLayout groupButton, ImageView imgCheck,
      LinearLayout loginBottomBar, RelativeLayout rlPasswordContainer,
      ThirdLogin thirdLoginContainer, Title title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPasswordFind = btnPasswordFind;
    this.btnPasswordLogin = btnPasswordLogin;
    this.btnTest = btnTest;
    this.btnViewPrivateTerms = btnViewPrivateTerms;
    this.btnViewTos = btnViewTos;
    this.etPassword = etPassword;
    this.etPhoneView = etPhoneView;
    this.groupButton = groupButton;
    this.imgCheck = imgCheck;
    this.loginBottomBar = loginBottomBar;
    this.rlPasswordContainer = rlPasswordContainer;
    this.thirdLoginContainer = thirdLoginContainer;
    this.title = title;
  }

  @NonNull
  public static PasswordLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PasswordLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflating with attachToRoot true adds the tree to root at once; false leaves adding it to
    // the caller.
    return ViewDataBinding.<PasswordLoginLayoutBinding>inflateInternal(inflater, R.layout.password_login_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PasswordLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PasswordLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates a tree with no parent, so the result stays detached until the caller adds it
    // somewhere.
    return ViewDataBinding.<PasswordLoginLayoutBinding>inflateInternal(inflater, R.layout.password_login_layout, null, false, component);
  }

  public static PasswordLoginLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PasswordLoginLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses the views under an existing root and casts the binding the library returns for
    // password_login_layout.
    return (PasswordLoginLayoutBinding)bind(component, view, R.layout.password_login_layout);
  }
}
