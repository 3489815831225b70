/*
 * Exposes the single SmartListView of the shop coupon store list fragment layout and creates or
 * attaches bindings for that layout. It declares no variables, so there is no setter to call. The
 * inflate overloads without a component use DataBindingUtil's default component, and the others
 * call inflateInternal with this fragment's layout resource.
 */
package com.daldatix.twant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daldatix.twant.R;
import com.daldatix.twant.view.SmartListView;

public abstract class ShopCouponStoreListFragmentBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor from the subclass's view lookup.
     */
    @NonNull
    public final SmartListView listView;

    /**
     * _localFieldCount is passed straight to the base class.
     */
    protected ShopCouponStoreListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SmartListView listView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
    }

    @NonNull
    public static ShopCouponStoreListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShopCouponStoreListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root or only uses its layout
        // parameters.
        return ViewDataBinding.<ShopCouponStoreListFragmentBinding>inflateInternal(inflater, R.layout.shop_coupon_store_list_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static ShopCouponStoreListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShopCouponStoreListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return ViewDataBinding.<ShopCouponStoreListFragmentBinding>inflateInternal(inflater, R.layout.shop_coupon_store_list_fragment, null, false, component);
    }
    @NonNull
    public static ShopCouponStoreListFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShopCouponStoreListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from shop_coupon_store_list_fragment.
        return (ShopCouponStoreListFragmentBinding)bind(component, view, R.layout.shop_coupon_store_list_fragment);
    }
}
