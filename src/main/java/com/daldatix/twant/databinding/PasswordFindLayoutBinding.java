/*
 * Gives typed access to six views of the password_find_layout layout, including a password
 * EditText, an EtCaptchaView and a Title. The binding is created by inflating that layout or by
 * attaching to a view inflated from it. The references are final and set once from the subclass
 * constructor; the binding adds no variables or getters of its own. Calls without a component
 * argument fall back to DataBindingUtil's default component before reaching inflateInternal or
 * bind.
 */
package com.daldatix.twant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daldatix.twant.R;
import com.daldatix.twant.login.EtCaptchaView;
import com.daldatix.twant.login.Title;

public abstract class PasswordFindLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnFindPassword;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView findPasswordInfo;

  @NonNull
  public final EtCaptchaView rlCaptchaContainer;

  @NonNull
  public final RelativeLayout rlPasswordContainer;

  @NonNull
  public final Title title;

  /**
   * Parameters arrive in the order the subclass passes its looked-up views, and each is assigned
   * straight to the field of the same name.
   */
  protected PasswordFindLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnFindPassword, EditText etPassword, TextView findPasswordInfo,
      EtCaptchaView rlCaptchaContainer, RelativeLayout rlPasswordContainer, Title title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFindPassword = btnFindPassword;
    this.etPassword = etPassword;
    this.findPasswordInfo = findPasswordInfo;
    this.rlCaptchaContainer = rlCaptchaContainer;
    this.rlPasswordContainer = rlPasswordContainer;
    this.title = title;
  }

  @NonNull
  public static PasswordFindLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PasswordFindLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root right away or only takes its
    // layout parameters from it.
    return ViewDataBinding.<PasswordFindLayoutBinding>inflateInternal(inflater, R.layout.password_find_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PasswordFindLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PasswordFindLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PasswordFindLayoutBinding>inflateInternal(inflater, R.layout.password_find_layout, null, false, component);
  }

  public static PasswordFindLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PasswordFindLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view tree instead of inflating a new one, and the library's result is cast
    // to this binding type.
    return (PasswordFindLayoutBinding)bind(component, view, R.layout.password_find_layout);
  }
}
