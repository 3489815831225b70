/*
 * Declares the image and name views of a simple goods display item, plus the bindable
 * CategoryNavVo shown in it. It also holds the static factories that inflate this item or attach
 * to an existing view. The overloads without a component forward DataBindingUtil's default
 * component to the ones that call inflateInternal or bind with simple_good_display_item. The
 * subclass implements setVo, and this class only keeps the handles and the item.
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

import com.daldatix.lib_net.model.CategoryNavVo;
import com.daldatix.twant.R;

public abstract class SimpleGoodDisplayItemBinding extends ViewDataBinding {
    /**
     * Both view fields are assigned once in the constructor, in the order imageGood and then
     * tvGoodsName.
     */
    @NonNull
    public final ImageView imageGood;
    @NonNull
    public final TextView tvGoodsName;
    @Bindable
    protected CategoryNavVo mVo;

    protected SimpleGoodDisplayItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageGood, TextView tvGoodsName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageGood = imageGood;
        this.tvGoodsName = tvGoodsName;
    }

    /**
     * Abstract so the implementation can mark its dirty bit and schedule a rebind along with
     * storing the item.
     */
    public abstract void setVo(@Nullable CategoryNavVo Vo);

    @Nullable
    public CategoryNavVo getVo() {
        // Returns null until setVo has been called, and also after setVo(null).
        return mVo;
    }

    @NonNull
    public static SimpleGoodDisplayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SimpleGoodDisplayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the item is added to root or only uses its layout
        // parameters.
        return ViewDataBinding.<SimpleGoodDisplayItemBinding>inflateInternal(inflater, R.layout.simple_good_display_item, root, attachToRoot, component);
    }
    @NonNull
    public static SimpleGoodDisplayItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SimpleGoodDisplayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return ViewDataBinding.<SimpleGoodDisplayItemBinding>inflateInternal(inflater, R.layout.simple_good_display_item, null, false, component);
    }
    @NonNull
    public static SimpleGoodDisplayItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SimpleGoodDisplayItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from simple_good_display_item.
        return (SimpleGoodDisplayItemBinding)bind(component, view, R.layout.simple_good_display_item);
    }
}
