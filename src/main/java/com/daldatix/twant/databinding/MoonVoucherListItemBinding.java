/*
 * Declares the abstract binding for a voucher row: the row's avatar image and title views plus the
 * StoreVoucher it shows. Static factories either inflate the moon_voucher_list_item layout or
 * attach to an existing view. Every inflate overload ends in inflateInternal with that layout id,
 * and the shorter overloads supply DataBindingUtil's default component.
 */
package com.daldatix.twant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daldatix.twant.R;
import com.daldatix.twant.entity.StoreVoucher;

public abstract class MoonVoucherListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgStoreAvatar;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected StoreVoucher mVo;

  protected MoonVoucherListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgStoreAvatar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgStoreAvatar = imgStoreAvatar;
    this.tvTitle = tvTitle;
  }

  /**
   * The implementation in this package stores the voucher, marks it dirty and schedules a rebind
   * so the views pick up its fields.
   */
  public abstract void setVo(@Nullable StoreVoucher vo);

  @Nullable
  public StoreVoucher getVo() {
    return mVo;
  }

  @NonNull
  public static MoonVoucherListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MoonVoucherListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MoonVoucherListItemBinding>inflateInternal(inflater, R.layout.moon_voucher_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static MoonVoucherListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MoonVoucherListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MoonVoucherListItemBinding>inflateInternal(inflater, R.layout.moon_voucher_list_item, null, false, component);
  }

  public static MoonVoucherListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MoonVoucherListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view from the moon_voucher_list_item layout instead of inflating a
    // new one, then casts the result to this type.
    return (MoonVoucherListItemBinding)bind(component, view, R.layout.moon_voucher_list_item);
  }
}
