/*
 * Holds typed references to the views of the fragment_circle layout, with one public final field
 * per view that has an id, so callers reach views without findViewById lookups. The static inflate
 * overloads build a new view tree from R.layout.fragment_circle, and bind wraps a tree that
 * already exists. Both paths go through ViewDataBinding and end in a concrete subclass, which
 * fills the fields through the protected constructor. The fields are set once and never
 * reassigned, so an instance stays tied to the one view tree it was built for.
 */
package com.daldatix.twant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daldatix.twant.R;
import com.daldatix.twant.login.Title;
import com.daldatix.twant.widget.ScaledButton;
import com.daldatix.twant.widget.lmz.LmzNestedScrollView;
import com.daldatix.twant.widget.lmz.LmzNestedVerticalLinearLayout;
import com.to.aboomy.pager2banner.Banner;

/**
 * Abstract with a protected constructor, so instances only come from a subclass that supplies
 * every view.
 */
public abstract class FragmentCircleBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAddPost;

  @NonNull
  public final ScaledButton btnBack;

  @NonNull
  public final ImageView btnClearAll;

  @NonNull
  public final ImageView btnGotoTop;

  @NonNull
  public final RelativeLayout btnPostFilter;

  @NonNull
  public final ImageView btnPublishWantPost;

  @NonNull
  public final ScaledButton btnSearchPost;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final TextView etKeyword;

  @NonNull
  public final FrameLayout flMaskEmptyArea;

  /**
   * Declared as a plain View, so callers must cast it before using anything beyond the View API.
   */
  @NonNull
  public final View historyPopupLayout;

  @NonNull
  public final HorizontalScrollView hsTab;

  @NonNull
  public final ImageView iconSearch;

  @NonNull
  public final LinearLayout llFloatButtonContainer;

  @NonNull
  public final LmzNestedVerticalLinearLayout llScrollContainer;

  @NonNull
  public final LinearLayout llSearchHistoryContainer;

  @NonNull
  public final LinearLayout llSubCategoryContainer;

  @NonNull
  public final LinearLayout llTabButtonContainer;

  @NonNull
  public final LinearLayout llTabContainer;

  @NonNull
  public final LmzNestedScrollView lmzNestedScrollView;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RecyclerView rvPostList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Title title;

  @NonNull
  public final RelativeLayout toolBar;

  @NonNull
  public final RelativeLayout toolBarStandalone;

  @NonNull
  public final Banner topBanner;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives each view already located and cast by the subclass and stores it as given, without
   * checks; _localFieldCount goes to the superclass, which uses it to size its tracking of
   * observable fields.
   */
  protected FragmentCircleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAddPost, ScaledButton btnBack, ImageView btnClearAll, ImageView btnGotoTop,
      RelativeLayout btnPostFilter, ImageView btnPublishWantPost, ScaledButton btnSearchPost,
      ConstraintLayout clContainer, TextView etKeyword, FrameLayout flMaskEmptyArea,
      View historyPopupLayout, HorizontalScrollView hsTab, ImageView iconSearch,
      LinearLayout llFloatButtonContainer, LmzNestedVerticalLinearLayout llScrollContainer,
      LinearLayout llSearchHistoryContainer, LinearLayout llSubCategoryContainer,
      LinearLayout llTabButtonContainer, LinearLayout llTabContainer,
      LmzNestedScrollView lmzNestedScrollView, RelativeLayout rlSearch, RecyclerView rvPostList,
      SwipeRefreshLayout swipeRefreshLayout, Title title, RelativeLayout toolBar,
      RelativeLayout toolBarStandalone, Banner topBanner, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddPost = btnAddPost;
    this.btnBack = btnBack;
    this.btnClearAll = btnClearAll;
    this.btnGotoTop = btnGotoTop;
    this.btnPostFilter = btnPostFilter;
    this.btnPublishWantPost = btnPublishWantPost;
    this.btnSearchPost = btnSearchPost;
    this.clContainer = clContainer;
    this.etKeyword = etKeyword;
    this.flMaskEmptyArea = flMaskEmptyArea;
    this.historyPopupLayout = historyPopupLayout;
    this.hsTab = hsTab;
    this.iconSearch = iconSearch;
    this.llFloatButtonContainer = llFloatButtonContainer;
    this.llScrollContainer = llScrollContainer;
    this.llSearchHistoryContainer = llSearchHistoryContainer;
    this.llSubCategoryContainer = llSubCategoryContainer;
    this.llTabButtonContainer = llTabButtonContainer;
    this.llTabContainer = llTabContainer;
    this.lmzNestedScrollView = lmzNestedScrollView;
    this.rlSearch = rlSearch;
    this.rvPostList = rvPostList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.title = title;
    this.toolBar = toolBar;
    this.toolBarStandalone = toolBarStandalone;
    this.topBanner = topBanner;
    this.tvTitle = tvTitle;
  }

  /**
   * Inflates with the default DataBindingComponent; attachToRoot only has an effect when root is
   * non-null, and then the inflated tree is added to root.
   */
  @NonNull
  public static FragmentCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.fragment_circle through inflateInternal with an explicit component; a
   * non-null root also supplies layout parameters for the top view, even when attachToRoot is
   * false.
   */
  @Deprecated
  @NonNull
  public static FragmentCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCircleBinding>inflateInternal(inflater, R.layout.fragment_circle, root, attachToRoot, component);
  }

  /**
   * Delegates to the two-argument overload, which inflates with no parent and no attaching, so the
   * caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument form with root null and attachToRoot false, so the top view gets no
   * layout parameters from a parent.
   */
  @Deprecated
  @NonNull
  public static FragmentCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCircleBinding>inflateInternal(inflater, R.layout.fragment_circle, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated, using the default component.
   */
  public static FragmentCircleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCircleBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must be the root of a tree inflated from
    // fragment_circle.
    return (FragmentCircleBinding)bind(component, view, R.layout.fragment_circle);
  }
}
