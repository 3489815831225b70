/*
 * Abstract binding for the im_store_order_item layout. It holds typed references to one rounded
 * image view and three text views, plus the ImStoreOrderItem currently shown. The static inflate
 * and bind methods all go through ViewDataBinding, which returns the binding registered for this
 * layout. Overloads without a component argument use DataBindingUtil's default component. Callers
 * reach the concrete behaviour only through setVo and the methods inherited from ViewDataBinding.
 */
package com.daldatix.twant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daldatix.lib_net.model.ImStoreOrderItem;
import com.daldatix.twant.R;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ImStoreOrderItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView goodsImage;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvOrderNum;

  /**
   * Backing field for the bound item, read by getVo; only the subclass's setVo assigns it, so it
   * stays null until a caller sets it.
   */
  @Bindable
  protected ImStoreOrderItem mVo;

  /**
   * _localFieldCount is the number of observable objects the base class tracks; the concrete
   * binding passes 0 because it watches none.
   */
  protected ImStoreOrderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView goodsImage, TextView tvGoodsName, TextView tvGoodsPrice,
      TextView tvOrderNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goodsImage = goodsImage;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvOrderNum = tvOrderNum;
  }

  /**
   * The implementation stores the item, marks it dirty and schedules a rebind, so views update on
   * the next binding pass rather than at once.
   */
  public abstract void setVo(@Nullable ImStoreOrderItem Vo);

  @Nullable
  public ImStoreOrderItem getVo() {
    return mVo;
  }

  @NonNull
  public static ImStoreOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImStoreOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImStoreOrderItemBinding>inflateInternal(inflater, R.layout.im_store_order_item, root, attachToRoot, component);
  }

  @NonNull
  public static ImStoreOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImStoreOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and attachToRoot false, so it comes back detached and
    // without layout params taken from a parent.
    return ViewDataBinding.<ImStoreOrderItemBinding>inflateInternal(inflater, R.layout.im_store_order_item, null, false, component);
  }

  public static ImStoreOrderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImStoreOrderItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from im_store_order_item, because the lookup is
    // keyed by that layout id.
    return (ImStoreOrderItemBinding)bind(component, view, R.layout.im_store_order_item);
  }
}
