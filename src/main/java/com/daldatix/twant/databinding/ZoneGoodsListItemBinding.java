/*
 * Binds one goods list row: it holds the row's child views, found once when the layout is inflated
 * or bound, plus one Goods variable that drives what those views show. Every factory method ends
 * in the data binding library's inflate or bind call with the zone_goods_list_item layout. The
 * versions without a component argument pass the library's default component. The concrete
 * subclass supplies setVo and the rebinding logic, so callers set the goods with setVo and the
 * library then applies it to the views.
 */
package com.daldatix.twant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daldatix.lib_net.model.Goods;
import com.daldatix.twant.R;
import com.daldatix.twant.widget.SlantedWidget;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ZoneGoodsListItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView imgGoodsItem;

  @NonNull
  public final ImageView ivGoodsAdd;

  @NonNull
  public final RelativeLayout ivGoodsImg;

  @NonNull
  public final ImageView ivGoodsImgTip;

  @NonNull
  public final ConstraintLayout ivGoodsItem;

  @NonNull
  public final SlantedWidget swPrice;

  @NonNull
  public final TextView tvCategoryLabel;

  @NonNull
  public final TextView tvGoodsComment;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsOriginalPrice;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final View viewBg;

  /**
   * Current goods for the row; it is null until setVo runs, and getVo returns it as is.
   */
  @Bindable
  protected Goods mVo;

  /**
   * The subclass pulls each view out of the mapped bindings array and passes them here in this
   * fixed order, so adding a view means changing both this parameter list and that call.
   */
  protected ZoneGoodsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView imgGoodsItem, ImageView ivGoodsAdd, RelativeLayout ivGoodsImg,
      ImageView ivGoodsImgTip, ConstraintLayout ivGoodsItem, SlantedWidget swPrice,
      TextView tvCategoryLabel, TextView tvGoodsComment, TextView tvGoodsName,
      TextView tvGoodsOriginalPrice, TextView tvGoodsPrice, View viewBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgGoodsItem = imgGoodsItem;
    this.ivGoodsAdd = ivGoodsAdd;
    this.ivGoodsImg = ivGoodsImg;
    this.ivGoodsImgTip = ivGoodsImgTip;
    this.ivGoodsItem = ivGoodsItem;
    this.swPrice = swPrice;
    this.tvCategoryLabel = tvCategoryLabel;
    this.tvGoodsComment = tvGoodsComment;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsOriginalPrice = tvGoodsOriginalPrice;
    this.tvGoodsPrice = tvGoodsPrice;
    this.viewBg = viewBg;
  }

  public abstract void setVo(@Nullable Goods vo);

  @Nullable
  public Goods getVo() {
    return mVo;
  }

  @NonNull
  public static ZoneGoodsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing false with a non-null root lets the inflater use root for layout parameters without
    // adding the row to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZoneGoodsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ZoneGoodsListItemBinding>inflateInternal(inflater, R.layout.zone_goods_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ZoneGoodsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZoneGoodsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row gets no layout parameters from a container and is not
    // attached anywhere.
    return ViewDataBinding.<ZoneGoodsListItemBinding>inflateInternal(inflater, R.layout.zone_goods_list_item, null, false, component);
  }

  public static ZoneGoodsListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZoneGoodsListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that already holds this layout's hierarchy instead of inflating a new one.
    return (ZoneGoodsListItemBinding)bind(component, view, R.layout.zone_goods_list_item);
  }
}
