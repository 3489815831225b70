/*
 * Declares typed handles to the views of the non-swipe seller goods row, the bindable item shown
 * in it, and static factories that create or attach such a binding. The inflate overloads without
 * a component pass DataBindingUtil's default component to the overloads that take one. Those call
 * inflateInternal with this row's layout resource. bind casts the base class result for a view
 * that already exists. The subclass supplies setVo and the view lookups, and this class only keeps
 * the references it is handed.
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

public abstract class SellerGoodsItemUnswipeBinding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor and never changed. The names, types and
     * constructor order match the arguments that SellerGoodsItemBindingImpl passes to its own
     * superclass.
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
     * The parameter order must match the order in which the subclass casts its bindings slots.
     * _localFieldCount is the number of observable fields the subclass tracks.
     */
    protected SellerGoodsItemUnswipeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView btnMore, LinearLayout btnSwitchStatus, TextView btnViewAllSku,
        ImageView goodsImage, ImageView iconSwitchStatus, LinearLayout llSwipeContent,
        LinearLayout llSwipeRightMenu, TextView tvCrossBorderIndicator, TextView tvGoodsName,
        TextView tvPriceRange, TextView tvSpuId, TextView tvSwitchStatusDesc,
        TextView tvTotalSale, TextView tvTotalStock, TextView tvVirtualIndicator) {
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
     * Abstract so the subclass can mark its dirty bit and schedule a rebind along with storing the
     * item.
     */
    public abstract void setVo(@Nullable SellerGoodsItem Vo);

    @Nullable
    public SellerGoodsItem getVo() {
        // Returns null until setVo has been called, and also after setVo(null).
        return mVo;
    }

    @NonNull
    public static SellerGoodsItemUnswipeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated row is added to root; with false, root is only used
        // for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SellerGoodsItemUnswipeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates seller_goods_item_unswipe and returns the binding created for it.
        return ViewDataBinding.<SellerGoodsItemUnswipeBinding>inflateInternal(inflater, R.layout.seller_goods_item_unswipe, root, attachToRoot, component);
    }
    @NonNull
    public static SellerGoodsItemUnswipeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SellerGoodsItemUnswipeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the row is neither attached nor given layout
        // parameters from a parent.
        return ViewDataBinding.<SellerGoodsItemUnswipeBinding>inflateInternal(inflater, R.layout.seller_goods_item_unswipe, null, false, component);
    }
    @NonNull
    public static SellerGoodsItemUnswipeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SellerGoodsItemUnswipeBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from seller_goods_item_unswipe, since the cast targets this
        // layout's binding type.
        return (SellerGoodsItemUnswipeBinding)bind(component, view, R.layout.seller_goods_item_unswipe);
    }
}
