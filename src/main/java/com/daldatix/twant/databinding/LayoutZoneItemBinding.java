/*
 * Exposes the views of layout_zone_item (the go-zone button, the banner containers, the zone image
 * and the item container) and holds the ZoneItem in mVo. setVo is left to a subclass, which stores
 * the item and schedules a rebind, and getVo returns whatever was last stored. Overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads, which call the
 * base class with this layout's id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daldatix.twant.R;
import com.daldatix.twant.kotlin.ZoneItem;

public abstract class LayoutZoneItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnGoZone;

  @NonNull
  public final ConstraintLayout clBannerContainer;

  @NonNull
  public final ImageView imageZone;

  @NonNull
  public final LinearLayout llBannerContainer;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * Null until setVo runs; the subclass reads it when it binds.
   */
  @Bindable
  protected ZoneItem mVo;

  /**
   * Views come in alphabetical order of field name. llBannerContainer and llContainer are both
   * LinearLayouts, so swapping them would compile but bind the wrong views.
   */
  protected LayoutZoneItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnGoZone, ConstraintLayout clBannerContainer, ImageView imageZone,
      LinearLayout llBannerContainer, LinearLayout llContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGoZone = btnGoZone;
    this.clBannerContainer = clBannerContainer;
    this.imageZone = imageZone;
    this.llBannerContainer = llBannerContainer;
    this.llContainer = llContainer;
  }

  /**
   * The implementation records the change and updates the image and the zone name on the next
   * binding pass.
   */
  public abstract void setVo(@Nullable ZoneItem vo);

  @Nullable
  public ZoneItem getVo() {
    return mVo;
  }

  @NonNull
  public static LayoutZoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutZoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot arguments go to inflation unchanged.
    return ViewDataBinding.<LayoutZoneItemBinding>inflateInternal(inflater, R.layout.layout_zone_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutZoneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutZoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is returned detached because the parent is null and attach is false.
    return ViewDataBinding.<LayoutZoneItemBinding>inflateInternal(inflater, R.layout.layout_zone_item, null, false, component);
  }

  public static LayoutZoneItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutZoneItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the view's binding is not of this type.
    return (LayoutZoneItemBinding)bind(component, view, R.layout.layout_zone_item);
  }
}
