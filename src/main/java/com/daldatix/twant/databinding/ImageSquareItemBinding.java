/*
 * Binding for the image_square_item layout, exposing its image view and its ConstraintLayout
 * container as typed fields. It declares no data variable, so there is no setter and no values are
 * bound. The inflate and bind factories differ only in the parent, the attach choice and the
 * binding component, and the overloads without a component use DataBindingUtil's default one.
 */
package com.daldatix.twant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daldatix.twant.R;

public abstract class ImageSquareItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageItem;

  @NonNull
  public final ConstraintLayout llContainer;

  /**
   * Both view references are final and set once here; _localFieldCount goes to the base class,
   * which tracks that many observable objects.
   */
  protected ImageSquareItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageItem, ConstraintLayout llContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageItem = imageItem;
    this.llContainer = llContainer;
  }

  @NonNull
  public static ImageSquareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageSquareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates image_square_item under the given parent; with attachToRoot true the view is added
    // to that parent.
    return ViewDataBinding.<ImageSquareItemBinding>inflateInternal(inflater, R.layout.image_square_item, root, attachToRoot, component);
  }

  @NonNull
  public static ImageSquareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageSquareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so layout params from a parent are not applied and the caller must attach
    // the view itself.
    return ViewDataBinding.<ImageSquareItemBinding>inflateInternal(inflater, R.layout.image_square_item, null, false, component);
  }

  public static ImageSquareItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageSquareItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from image_square_item, or the cast to this binding type will not hold.
    return (ImageSquareItemBinding)bind(component, view, R.layout.image_square_item);
  }
}
