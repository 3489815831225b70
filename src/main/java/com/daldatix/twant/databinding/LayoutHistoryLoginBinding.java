/*
 * Exposes the views of layout_history_login as final fields and holds in mVo the User that the
 * layout shows. Callers pass a User to setVo, which a subclass implements to store it and schedule
 * a rebind, and getVo reads back the stored reference. The static overloads mirror each other:
 * those without a component use DataBindingUtil's default one and delegate to the deprecated
 * overloads, which call the data binding base class with this layout's id.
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

import com.daldatix.twant.R;
import com.daldatix.twant.login.Title;
import com.belnoren.lib_common.model.User;

public abstract class LayoutHistoryLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnOneStep;

  @NonNull
  public final TextView btnOtherLogin;

  @NonNull
  public final TextView btnViewPrivateTerms;

  @NonNull
  public final TextView btnViewTos;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final LinearLayout llOtherLogin;

  @NonNull
  public final LinearLayout loginBottomBar;

  @NonNull
  public final Title title;

  @NonNull
  public final TextView tvNickname;

  /**
   * Null until setVo runs; the annotation marks it as a bindable property, and the implementation
   * notifies listeners when it is replaced.
   */
  @Bindable
  protected User mVo;

  /**
   * Views are passed in alphabetical order of field name, and subclasses must keep that order.
   * Swapping two TextView arguments would still compile but would bind the wrong views.
   */
  protected LayoutHistoryLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnOneStep, TextView btnOtherLogin, TextView btnViewPrivateTerms,
      TextView btnViewTos, ImageView imgCheck, LinearLayout llOtherLogin,
      LinearLayout loginBottomBar, Title title, TextView tvNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOneStep = btnOneStep;
    this.btnOtherLogin = btnOtherLogin;
    this.btnViewPrivateTerms = btnViewPrivateTerms;
    this.btnViewTos = btnViewTos;
    this.imgCheck = imgCheck;
    this.llOtherLogin = llOtherLogin;
    this.loginBottomBar = loginBottomBar;
    this.title = title;
    this.tvNickname = tvNickname;
  }

  /**
   * The implementation stores the value and defers the nickname and avatar updates to the next
   * binding pass instead of applying them at once.
   */
  public abstract void setVo(@Nullable User vo);

  @Nullable
  public User getVo() {
    // Returns the last value given to setVo, not anything read back from the views.
    return mVo;
  }

  @NonNull
  public static LayoutHistoryLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHistoryLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks which subclass the base class builds for the inflated tree.
    return ViewDataBinding.<LayoutHistoryLoginBinding>inflateInternal(inflater, R.layout.layout_history_login, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHistoryLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHistoryLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the returned root detached.
    return ViewDataBinding.<LayoutHistoryLoginBinding>inflateInternal(inflater, R.layout.layout_history_login, null, false, component);
  }

  public static LayoutHistoryLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHistoryLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_history_login. A binding of another type
    // makes the cast throw ClassCastException.
    return (LayoutHistoryLoginBinding)bind(component, view, R.layout.layout_history_login);
  }
}
