/*
 * Holds typed references to the title text view and the container of the item_time_content layout,
 * built either by inflating that layout or by binding a view that was already inflated. Each
 * inflate or bind overload without a component argument passes DataBindingUtil's default component
 * to the overload that takes one, so every path ends in the data binding base class with this
 * layout's id.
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

/**
 * Abstract: inflate and bind return whatever subclass the base class picks for item_time_content,
 * cast to this type.
 */
public abstract class ItemTimeContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * Views arrive already located in the inflated tree, in alphabetical order of field name, and
   * stay fixed for the life of the binding.
   */
  protected ItemTimeContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemTitle, LinearLayout llContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemTitle = itemTitle;
    this.llContainer = llContainer;
  }

  @NonNull
  public static ItemTimeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTimeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot arguments go to inflation unchanged, so attaching is up to the
    // caller.
    return ViewDataBinding.<ItemTimeContentBinding>inflateInternal(inflater, R.layout.item_time_content, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTimeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTimeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root view is detached and must be added to a
    // hierarchy by the caller.
    return ViewDataBinding.<ItemTimeContentBinding>inflateInternal(inflater, R.layout.item_time_content, null, false, component);
  }

  public static ItemTimeContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTimeContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the base lookup returns a binding of a different type.
    return (ItemTimeContentBinding)bind(component, view, R.layout.item_time_content);
  }
}
