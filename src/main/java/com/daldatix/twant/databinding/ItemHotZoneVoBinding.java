/*
 * Abstract binding for the item_hot_zone_vo layout, holding a typed reference to its image view
 * and the HotZoneVo last passed to setVo. Callers create it through the inflate or bind factories,
 * which delegate to ViewDataBinding with this layout's id. The overloads without a component use
 * DataBindingUtil's default component. getVo returns whatever was stored, or null if nothing was
 * set.
 */
package com.daldatix.twant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daldatix.lib_net.model.HotZoneVo;
import com.daldatix.twant.R;

public abstract class ItemHotZoneVoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView hotImage;

  /**
   * Backing field for getVo; it is assigned only by the subclass's setVo.
   */
  @Bindable
  protected HotZoneVo mVo;

  protected ItemHotZoneVoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView hotImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hotImage = hotImage;
  }

  /**
   * The concrete setter only stores the value; it neither marks the binding dirty nor triggers a
   * rebind.
   */
  public abstract void setVo(@Nullable HotZoneVo Vo);

  @Nullable
  public HotZoneVo getVo() {
    return mVo;
  }

  @NonNull
  public static ItemHotZoneVoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form supplies the default component and forwards to the component-taking
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHotZoneVoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHotZoneVoBinding>inflateInternal(inflater, R.layout.item_hot_zone_vo, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHotZoneVoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHotZoneVoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the returned root.
    return ViewDataBinding.<ItemHotZoneVoBinding>inflateInternal(inflater, R.layout.item_hot_zone_vo, null, false, component);
  }

  public static ItemHotZoneVoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHotZoneVoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for views inflated from item_hot_zone_vo.
    return (ItemHotZoneVoBinding)bind(component, view, R.layout.item_hot_zone_vo);
  }
}
