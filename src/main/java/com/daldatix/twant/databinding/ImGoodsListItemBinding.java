/*
 * Declares the ten views of the im_goods_list_item layout that code can reach by name, plus a
 * bindable Goods variable. The concrete subclass implements that variable's setter to mark the
 * item dirty. The protected constructor just stores the views the subclass pulls from the mapped
 * array. The static inflate and bind overloads all go through ViewDataBinding with
 * R.layout.im_goods_list_item, using the default DataBindingComponent unless one is given.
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

public abstract class ImGoodsListItemBinding extends ViewDataBinding {
  /**
   * Receives the item's image URL on each pass that handles the item.
   */
  @NonNull
  public final RoundedImageView imgGoodsItem;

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

  /**
   * Filled with the item's jingle string, which is null when no item is set.
   */
  @NonNull
  public final TextView tvGoodsComment;

  @NonNull
  public final TextView tvGoodsName;

  /**
   * Shown or hidden from promotionType ANDed with appUsable, and filled with getOriginal(), which
   * is 0.0 when no item is set.
   */
  @NonNull
  public final TextView tvGoodsOriginalPrice;

  /**
   * Its text is built from the whole Goods object rather than from a single field.
   */
  @NonNull
  public final TextView tvGoodsPrice;

  /**
   * Read by executeBindings on each pass; a null value leaves the texts, the image URL and the
   * original price at their null or zero defaults.
   */
  @Bindable
  protected Goods mVo;

  /**
   * The views arrive in the order the subclass casts them from mapped slots, which is not slot
   * order.
   */
  protected ImGoodsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView imgGoodsItem, RelativeLayout ivGoodsImg, ImageView ivGoodsImgTip,
      ConstraintLayout ivGoodsItem, SlantedWidget swPrice, TextView tvCategoryLabel,
      TextView tvGoodsComment, TextView tvGoodsName, TextView tvGoodsOriginalPrice,
      TextView tvGoodsPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgGoodsItem = imgGoodsItem;
    this.ivGoodsImg = ivGoodsImg;
    this.ivGoodsImgTip = ivGoodsImgTip;
    this.ivGoodsItem = ivGoodsItem;
    this.swPrice = swPrice;
    this.tvCategoryLabel = tvCategoryLabel;
    this.tvGoodsComment = tvGoodsComment;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsOriginalPrice = tvGoodsOriginalPrice;
    this.tvGoodsPrice = tvGoodsPrice;
  }

  public abstract void setVo(@Nullable Goods vo);

  @Nullable
  public Goods getVo() {
    return mVo;
  }

  /**
   * attachToRoot decides whether the inflated root is added to the parent; with false the parent
   * only supplies layout params.
   */
  @NonNull
  public static ImGoodsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImGoodsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImGoodsListItemBinding>inflateInternal(inflater, R.layout.im_goods_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ImGoodsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImGoodsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImGoodsListItemBinding>inflateInternal(inflater, R.layout.im_goods_list_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from im_goods_list_item instead of inflating a new one.
   */
  public static ImGoodsListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImGoodsListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ImGoodsListItemBinding)bind(component, view, R.layout.im_goods_list_item);
  }
}
