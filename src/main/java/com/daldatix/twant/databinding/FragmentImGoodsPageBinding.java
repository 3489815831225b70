/*
 * Gives typed access to the search bar, the label list, the refreshable goods list and the
 * containers of the fragment_im_goods_page layout, and carries one bindable ImGoodsPageModel. The
 * static factories inflate or bind the layout through ViewDataBinding, and the concrete subclass
 * supplies the views and implements setViewModel. Callers set the model with setViewModel and read
 * it back with getViewModel; the field itself is protected, so only the binding classes touch it
 * directly.
 */
package com.daldatix.twant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daldatix.twant.R;
import com.daldatix.twant.viewmodel.ImGoodsPageModel;
import com.daldatix.twant.widget.TouchEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentImGoodsPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClearAll;

  @NonNull
  public final TouchEditText etKeyword;

  @NonNull
  public final ImageView iconSearch;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlSearchGoods;

  @NonNull
  public final RecyclerView rvGoodsList;

  @NonNull
  public final RecyclerView rvStoreLabel;

  @NonNull
  public final RelativeLayout toolBar;

  @Bindable
  protected ImGoodsPageModel mViewModel;

  protected FragmentImGoodsPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnClearAll, TouchEditText etKeyword, ImageView iconSearch,
      LinearLayout llContainer, SmartRefreshLayout refreshLayout, RelativeLayout rlSearchGoods,
      RecyclerView rvGoodsList, RecyclerView rvStoreLabel, RelativeLayout toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClearAll = btnClearAll;
    this.etKeyword = etKeyword;
    this.iconSearch = iconSearch;
    this.llContainer = llContainer;
    this.refreshLayout = refreshLayout;
    this.rlSearchGoods = rlSearchGoods;
    this.rvGoodsList = rvGoodsList;
    this.rvStoreLabel = rvStoreLabel;
    this.toolBar = toolBar;
  }

  /**
   * Abstract, so each concrete binding decides how storing the model affects its dirty state; null
   * is accepted.
   */
  public abstract void setViewModel(@Nullable ImGoodsPageModel viewModel);

  @Nullable
  public ImGoodsPageModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with the default component; attachToRoot only matters when root is non-null.
   */
  @NonNull
  public static FragmentImGoodsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentImGoodsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Explicit-component form that every inflate overload with a root ends in; it passes
    // R.layout.fragment_im_goods_page to inflateInternal.
    return ViewDataBinding.<FragmentImGoodsPageBinding>inflateInternal(inflater, R.layout.fragment_im_goods_page, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so attach getRoot() to a container afterwards.
   */
  @NonNull
  public static FragmentImGoodsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentImGoodsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImGoodsPageBinding>inflateInternal(inflater, R.layout.fragment_im_goods_page, null, false, component);
  }

  public static FragmentImGoodsPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImGoodsPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a tree inflated from fragment_im_goods_page.
    return (FragmentImGoodsPageBinding)bind(component, view, R.layout.fragment_im_goods_page);
  }
}
