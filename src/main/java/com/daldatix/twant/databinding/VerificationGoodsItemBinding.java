/*
 * Gives typed access to the verification_goods_item layout. Its views are a quantity AdjustButton,
 * a cancel text button, the goods image, a swipe content container, a bottom container and four
 * text views. The binding also holds one bindable OrdersGoodsVo. The inflate and bind factories
 * resolve the layout resource and delegate to ViewDataBinding. The concrete subclass implements
 * setVo and fills the image and the four text views from that value, while the remaining views are
 * left for callers to handle.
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

import com.daldatix.lib_net.model.orders.OrdersGoodsVo;
import com.daldatix.twant.R;
import com.daldatix.twant.widget.AdjustButton;

public abstract class VerificationGoodsItemBinding extends ViewDataBinding {
  /**
   * Found by id and never written by executeBindings, so its state is whatever callers set.
   */
  @NonNull
  public final AdjustButton abQuantity;

  @NonNull
  public final TextView btnCancelAfterVerification;

  @NonNull
  public final ImageView goodsImage;

  @NonNull
  public final ConstraintLayout llSwipeContent;

  @NonNull
  public final LinearLayout llVertificateBottomContainer;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsPrice;

  /**
   * Filled with the goods' full specs string by executeBindings.
   */
  @NonNull
  public final TextView tvSpuId;

  /**
   * Filled with "x" followed by the buy count.
   */
  @NonNull
  public final TextView tvSpuNum;

  /**
   * The value most recently given to setVo, which getVo returns; null until set.
   */
  @Bindable
  protected OrdersGoodsVo mVo;

  protected VerificationGoodsItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AdjustButton abQuantity, TextView btnCancelAfterVerification,
      ImageView goodsImage, ConstraintLayout llSwipeContent,
      LinearLayout llVertificateBottomContainer, TextView tvGoodsName, TextView tvGoodsPrice,
      TextView tvSpuId, TextView tvSpuNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.abQuantity = abQuantity;
    this.btnCancelAfterVerification = btnCancelAfterVerification;
    this.goodsImage = goodsImage;
    this.llSwipeContent = llSwipeContent;
    this.llVertificateBottomContainer = llVertificateBottomContainer;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvSpuId = tvSpuId;
    this.tvSpuNum = tvSpuNum;
  }

  public abstract void setVo(@Nullable OrdersGoodsVo vo);

  @Nullable
  public OrdersGoodsVo getVo() {
    return mVo;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the result is added to root.
   */
  @NonNull
  public static VerificationGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VerificationGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VerificationGoodsItemBinding>inflateInternal(inflater, R.layout.verification_goods_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so nothing is attached and no parent layout params apply.
   */
  @NonNull
  public static VerificationGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VerificationGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VerificationGoodsItemBinding>inflateInternal(inflater, R.layout.verification_goods_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from verification_goods_item; the result is cast to this type.
   */
  public static VerificationGoodsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VerificationGoodsItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (VerificationGoodsItemBinding)bind(component, view, R.layout.verification_goods_item);
  }
}
