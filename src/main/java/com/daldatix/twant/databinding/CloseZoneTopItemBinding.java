/*
 * Gives typed access to the close_zone_top_item layout and declares no view fields. The inflate
 * overloads all reach ViewDataBinding.inflateInternal with that layout id, and the bind overloads
 * reach ViewDataBinding's bind with it. DataBindingUtil's default component is substituted when
 * none is given. CloseZoneTopItemBindingImpl is its subclass.
 */
package com.daldatix.twant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daldatix.twant.R;

/**
 * Binding for R.layout.close_zone_top_item.
 */
public abstract class CloseZoneTopItemBinding extends ViewDataBinding {

  /**
   * Only forwards to ViewDataBinding; the subclass passes 0 observed fields.
   */
  protected CloseZoneTopItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CloseZoneTopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Substitutes the default component so this matches the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CloseZoneTopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CloseZoneTopItemBinding>inflateInternal(inflater, R.layout.close_zone_top_item, root, attachToRoot, component);
  }

  @NonNull
  public static CloseZoneTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, this ends in inflateInternal with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CloseZoneTopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CloseZoneTopItemBinding>inflateInternal(inflater, R.layout.close_zone_top_item, null, false, component);
  }

  public static CloseZoneTopItemBinding bind(@NonNull View view) {
    // Uses the same layout id as the inflate overloads when looking up the binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CloseZoneTopItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CloseZoneTopItemBinding)bind(component, view, R.layout.close_zone_top_item);
  }
}
