/*
 * Abstract binding for the item_house_vo layout, giving typed access to the cover image, the room
 * info, sale tag and the rent and sell price text views. It also holds the PropertyVo they
 * display. Static inflate and bind methods delegate to ViewDataBinding with this layout id, and
 * the overloads without a component use DataBindingUtil's default. Setting data goes through
 * setVo, whose implementation schedules a rebind.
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

import com.daldatix.lib_net.model.PropertyVo;
import com.daldatix.twant.R;

public abstract class ItemHouseVoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView houseImg;

  @NonNull
  public final TextView roomInfo;

  @NonNull
  public final TextView saleTag;

  @NonNull
  public final TextView tvRentPrice;

  @NonNull
  public final TextView tvSellPrice;

  /**
   * Backing field for getVo; only the subclass's setVo writes it.
   */
  @Bindable
  protected PropertyVo mVo;

  /**
   * The five named views arrive already resolved from the layout; unnamed views in the layout are
   * held only by the subclass.
   */
  protected ItemHouseVoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView houseImg, TextView roomInfo, TextView saleTag, TextView tvRentPrice,
      TextView tvSellPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.houseImg = houseImg;
    this.roomInfo = roomInfo;
    this.saleTag = saleTag;
    this.tvRentPrice = tvRentPrice;
    this.tvSellPrice = tvSellPrice;
  }

  /**
   * The implementation marks vo dirty and requests a rebind, so the views change on the next
   * binding pass.
   */
  public abstract void setVo(@Nullable PropertyVo Vo);

  @Nullable
  public PropertyVo getVo() {
    return mVo;
  }

  @NonNull
  public static ItemHouseVoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHouseVoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_house_vo into the given parent, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ItemHouseVoBinding>inflateInternal(inflater, R.layout.item_house_vo, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHouseVoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHouseVoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned view is detached and has no layout params from a parent.
    return ViewDataBinding.<ItemHouseVoBinding>inflateInternal(inflater, R.layout.item_house_vo, null, false, component);
  }

  public static ItemHouseVoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHouseVoBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from item_house_vo; any other view breaks the cast.
    return (ItemHouseVoBinding)bind(component, view, R.layout.item_house_vo);
  }
}
