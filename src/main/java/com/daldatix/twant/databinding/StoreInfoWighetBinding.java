/*
 * Gives typed access to the store_info_wighet layout's about-owner text, the contact and position
 * containers and the contact row, and holds one bindable Store. The inflate and bind factories
 * resolve the layout resource and delegate to ViewDataBinding. The concrete subclass implements
 * setVo and writes the store's fields into text views that are not exposed here.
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

import com.daldatix.lib_net.model.Store;
import com.daldatix.twant.R;

public abstract class StoreInfoWighetBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAboutOwner;

  @NonNull
  public final LinearLayout btnContact;

  @NonNull
  public final LinearLayout btnPosition;

  @NonNull
  public final LinearLayout llContact;

  /**
   * The Store most recently given to setVo, which getVo returns; null until set.
   */
  @Bindable
  protected Store mVo;

  protected StoreInfoWighetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAboutOwner, LinearLayout btnContact, LinearLayout btnPosition,
      LinearLayout llContact) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAboutOwner = btnAboutOwner;
    this.btnContact = btnContact;
    this.btnPosition = btnPosition;
    this.llContact = llContact;
  }

  public abstract void setVo(@Nullable Store vo);

  @Nullable
  public Store getVo() {
    return mVo;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the result is added to root.
   */
  @NonNull
  public static StoreInfoWighetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoreInfoWighetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StoreInfoWighetBinding>inflateInternal(inflater, R.layout.store_info_wighet, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent: nothing is attached and no parent layout params apply.
   */
  @NonNull
  public static StoreInfoWighetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoreInfoWighetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StoreInfoWighetBinding>inflateInternal(inflater, R.layout.store_info_wighet, null, false, component);
  }

  /**
   * Wraps a view already inflated from store_info_wighet; the result is cast to this type.
   */
  public static StoreInfoWighetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StoreInfoWighetBinding bind(@NonNull View view, @Nullable Object component) {
    return (StoreInfoWighetBinding)bind(component, view, R.layout.store_info_wighet);
  }
}
