/*
 * Declares the typed view holder for the fragment_search_result layout: one final field per
 * identified view, covering the toolbar, keyword box, goods and store filter bars, result list,
 * pagination controls and floating buttons. The protected constructor fills these fields once.
 * Callers get an instance only through the static inflate or bind factories, which pass the layout
 * id to ViewDataBinding and cast the result back to this type. The three-argument and one-argument
 * inflate forms, and the one-argument bind form, fill in DataBindingUtil's default component and
 * delegate to the deprecated forms that take it explicitly. The class is abstract, so the object
 * returned is a concrete subclass that supplies the views in constructor order.
 */
package com.daldatix.twant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daldatix.twant.R;
import com.daldatix.twant.widget.ScaledButton;

public abstract class FragmentSearchResultBinding extends ViewDataBinding {
  @NonNull
  public final ScaledButton btnBack;

  @NonNull
  public final RelativeLayout btnBizCircle;

  @NonNull
  public final FrameLayout btnClearAll;

  @NonNull
  public final RelativeLayout btnFollow;

  @NonNull
  public final RelativeLayout btnGoodsFilter;

  @NonNull
  public final ImageView btnGotoCart;

  /**
   * Typed as a plain View rather than a widget subclass, so without a cast only View methods such
   * as click listeners and visibility are available on it.
   */
  @NonNull
  public final View btnGotoCategory;

  @NonNull
  public final ImageView btnGotoTop;

  @NonNull
  public final RelativeLayout btnLocation;

  /**
   * The next and previous page controls are typed as TextView, not as buttons, so their taps go
   * through ordinary View click listeners.
   */
  @NonNull
  public final TextView btnNextPage;

  @NonNull
  public final TextView btnPrevPage;

  @NonNull
  public final ImageView btnPublishWantPost;

  @NonNull
  public final LinearLayout btnRecruitment;

  @NonNull
  public final RelativeLayout btnSort;

  @NonNull
  public final RelativeLayout btnSortGoodsGeneral;

  @NonNull
  public final RelativeLayout btnSortGoodsPrice;

  @NonNull
  public final RelativeLayout btnSortGoodsSale;

  @NonNull
  public final EditText etKeyword;

  @NonNull
  public final ImageView iconBizCircle;

  @NonNull
  public final ImageView iconLocation;

  @NonNull
  public final ImageView iconPriceOrder;

  @NonNull
  public final ImageView iconSearch;

  @NonNull
  public final ImageView iconSort;

  @NonNull
  public final LinearLayout llFilterBar;

  @NonNull
  public final LinearLayout llFloatButtonContainer;

  @NonNull
  public final LinearLayout llGoodsFilter;

  @NonNull
  public final LinearLayout llPaginationContainer;

  @NonNull
  public final LinearLayout llStoreFilter;

  @NonNull
  public final RecyclerView rvSearchResultList;

  @NonNull
  public final ScaledButton sbRecruitment;

  @NonNull
  public final RelativeLayout toolBar;

  @NonNull
  public final TextView tvBizCircle;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvRecruitment;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvTextFilter;

  @NonNull
  public final TextView tvTextGeneral;

  @NonNull
  public final TextView tvTextPrice;

  @NonNull
  public final TextView tvTextSale;

  /**
   * Parameters come in alphabetical field order, not layout order, and a subclass must pass them
   * in exactly this sequence. Several neighbours share a type, such as the RelativeLayout sort
   * buttons for general, price and sale. Swapping two of them would still compile but would bind
   * the wrong view to each field. _localFieldCount goes straight to ViewDataBinding as the number
   * of observable fields it tracks.
   */
  protected FragmentSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScaledButton btnBack, RelativeLayout btnBizCircle, FrameLayout btnClearAll,
      RelativeLayout btnFollow, RelativeLayout btnGoodsFilter, ImageView btnGotoCart, View btnGotoCategory,
      ImageView btnGotoTop, RelativeLayout btnLocation, TextView btnNextPage, TextView btnPrevPage,
      ImageView btnPublishWantPost, LinearLayout btnRecruitment, RelativeLayout btnSort,
      RelativeLayout btnSortGoodsGeneral, RelativeLayout btnSortGoodsPrice, RelativeLayout btnSortGoodsSale,
      EditText etKeyword, ImageView iconBizCircle, ImageView iconLocation, ImageView iconPriceOrder,
      ImageView iconSearch, ImageView iconSort, LinearLayout llFilterBar,
      LinearLayout llFloatButtonContainer, LinearLayout llGoodsFilter, LinearLayout llPaginationContainer,
      LinearLayout llStoreFilter, RecyclerView rvSearchResultList, ScaledButton sbRecruitment,
      RelativeLayout toolBar, TextView tvBizCircle, TextView tvFollow, TextView tvLocation,
      TextView tvRecruitment, TextView tvSort, TextView tvTextFilter, TextView tvTextGeneral,
      TextView tvTextPrice, TextView tvTextSale) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnBizCircle = btnBizCircle;
    this.btnClearAll = btnClearAll;
    this.btnFollow = btnFollow;
    this.btnGoodsFilter = btnGoodsFilter;
    this.btnGotoCart = btnGotoCart;
    this.btnGotoCategory = btnGotoCategory;
    this.btnGotoTop = btnGotoTop;
    this.btnLocation = btnLocation;
    this.btnNextPage = btnNextPage;
    this.btnPrevPage = btnPrevPage;
    this.btnPublishWantPost = btnPublishWantPost;
    this.btnRecruitment = btnRecruitment;
    this.btnSort = btnSort;
    this.btnSortGoodsGeneral = btnSortGoodsGeneral;
    this.btnSortGoodsPrice = btnSortGoodsPrice;
    this.btnSortGoodsSale = btnSortGoodsSale;
    this.etKeyword = etKeyword;
    this.iconBizCircle = iconBizCircle;
    this.iconLocation = iconLocation;
    this.iconPriceOrder = iconPriceOrder;
    this.iconSearch = iconSearch;
    this.iconSort = iconSort;
    this.llFilterBar = llFilterBar;
    this.llFloatButtonContainer = llFloatButtonContainer;
    this.llGoodsFilter = llGoodsFilter;
    this.llPaginationContainer = llPaginationContainer;
    this.llStoreFilter = llStoreFilter;
    this.rvSearchResultList = rvSearchResultList;
    this.sbRecruitment = sbRecruitment;
    this.toolBar = toolBar;
    this.tvBizCircle = tvBizCircle;
    this.tvFollow = tvFollow;
    this.tvLocation = tvLocation;
    this.tvRecruitment = tvRecruitment;
    this.tvSort = tvSort;
    this.tvTextFilter = tvTextFilter;
    this.tvTextGeneral = tvTextGeneral;
    this.tvTextPrice = tvTextPrice;
    this.tvTextSale = tvTextSale;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters for the inflated view, and the
   * caller adds the returned root to a parent itself.
   */
  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixed here is what ties this factory to the search-result layout, and the
    // explicit type argument types the returned binding.
    return ViewDataBinding.<FragmentSearchResultBinding>inflateInternal(inflater, R.layout.fragment_search_result, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view is detached and has no parent layout
   * parameters applied.
   */
  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach mean the inflated root is not placed in any hierarchy by this
    // call.
    return ViewDataBinding.<FragmentSearchResultBinding>inflateInternal(inflater, R.layout.fragment_search_result, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one, using the default
   * component.
   */
  public static FragmentSearchResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchResultBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the cast narrows it. The cast assumes the
    // view was inflated from fragment_search_result.
    return (FragmentSearchResultBinding)bind(component, view, R.layout.fragment_search_result);
  }
}
