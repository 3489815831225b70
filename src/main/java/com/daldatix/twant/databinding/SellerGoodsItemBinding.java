/*
 * Abstract data binding for seller_goods_item. It holds a final reference to each view with an id
 * and the SellerGoodsItem variable vo. A subclass passes the views in through the constructor and
 * implements setVo; getVo returns whatever is in mVo. Instances come from the inflate overloads,
 * which inflate seller_goods_item through ViewDataBinding.inflateInternal, or from bind on a view
 * that already exists. The short overloads pass DataBindingUtil's default component.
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

import com.daldatix.lib_net.model.SellerGoodsItem;
import com.daldatix.twant.R;

/**
 * Binding for R.layout.seller_goods_item.
 */
public abstract class SellerGoodsItemBinding extends ViewDataBinding {
  /**
   * The views of the row found by id; each is non-null and fixed once the constructor has run.
   */
  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final LinearLayout btnSwitchStatus;

  @NonNull
  public final TextView btnViewAllSku;

  @NonNull
  public final ImageView goodsImage;

  @NonNull
  public final ImageView iconSwitchStatus;

  @NonNull
  public final LinearLayout llSwipeContent;

  @NonNull
  public final LinearLayout llSwipeRightMenu;

  @NonNull
  public final TextView tvCrossBorderIndicator;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvPriceRange;

  @NonNull
  public final TextView tvSpuId;

  @NonNull
  public final TextView tvSwitchStatusDesc;

  @NonNull
  public final TextView tvTotalSale;

  @NonNull
  public final TextView tvTotalStock;

  @NonNull
  public final TextView tvVirtualIndicator;

  @Bindable
  protected SellerGoodsItem mVo;

  /**
   * The subclass finds these views in the inflated layout and passes them in; _localFieldCount is
   * the number of observable fields it tracks.
   */
  protected SellerGoodsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnMore,
      LinearLayout btnSwitchStatus,
      TextView btnViewAllSku,
      ImageView goodsImage,
      ImageView iconSwitchStatus,
      LinearLayout llSwipeContent,
      LinearLayout llSwipeRightMenu,
      TextView tvCrossBorderIndicator,
      TextView tvGoodsName,
      TextView tvPriceRange,
      TextView tvSpuId,
      TextView tvSwitchStatusDesc,
      TextView tvTotalSale,
      TextView tvTotalStock,
      TextView tvVirtualIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMore = btnMore;
    this.btnSwitchStatus = btnSwitchStatus;
    this.btnViewAllSku = btnViewAllSku;
    this.goodsImage = goodsImage;
    this.iconSwitchStatus = iconSwitchStatus;
    this.llSwipeContent = llSwipeContent;
    this.llSwipeRightMenu = llSwipeRightMenu;
    this.tvCrossBorderIndicator = tvCrossBorderIndicator;
    this.tvGoodsName = tvGoodsName;
    this.tvPriceRange = tvPriceRange;
    this.tvSpuId = tvSpuId;
    this.tvSwitchStatusDesc = tvSwitchStatusDesc;
    this.tvTotalSale = tvTotalSale;
    this.tvTotalStock = tvTotalStock;
    this.tvVirtualIndicator = tvVirtualIndicator;
  }

  /**
   * Implemented by the subclass; mVo is null until something stores an item in it, so getVo can
   * return null.
   */
  public abstract void setVo(@Nullable SellerGoodsItem vo);

  @Nullable
  public SellerGoodsItem getVo() {
    return mVo;
  }

  @NonNull
  public static SellerGoodsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SellerGoodsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated row is added to root; with false, root only supplies its
    // layout params.
    return ViewDataBinding.<SellerGoodsItemBinding>inflateInternal(inflater, R.layout.seller_goods_item, root, attachToRoot, component);
  }

  @NonNull
  public static SellerGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SellerGoodsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the row gets no layout params from a container.
    return ViewDataBinding.<SellerGoodsItemBinding>inflateInternal(inflater, R.layout.seller_goods_item, null, false, component);
  }

  public static SellerGoodsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SellerGoodsItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SellerGoodsItemBinding)bind(component, view, R.layout.seller_goods_item);
  }
}
