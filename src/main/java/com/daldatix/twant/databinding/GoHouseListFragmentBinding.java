/*
 * Typed holder for the go_house_list_fragment layout. It holds a banner, a tab strip, a title
 * view, a refresh container, two lists for main results and search history, an expand-history
 * button with its container, a scroll view and an anchor view. All ten fields are final and set
 * once by the protected constructor, which a concrete subclass calls with views in this parameter
 * order. Callers obtain it only through the static inflate and bind factories, which tie every
 * path to R.layout.go_house_list_fragment. They add DataBindingUtil's default component when none
 * is given.
 */
package com.daldatix.twant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daldatix.twant.R;
import com.daldatix.twant.login.Title;
import com.daldatix.twant.widget.ScaledButton;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

public abstract class GoHouseListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MZBannerView banner;

  @NonNull
  public final ScaledButton btnExpandHistory;

  @NonNull
  public final LinearLayout llSearchHistoryContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvSearchHistoryList;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Title title;

  /**
   * Typed as a plain View, so without a cast only View methods are available on it.
   */
  @NonNull
  public final View vwAnchor;

  /**
   * The two RecyclerView parameters sit side by side. Swapping them would still compile but would
   * give each list field the other's view.
   */
  protected GoHouseListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MZBannerView banner, ScaledButton btnExpandHistory, LinearLayout llSearchHistoryContainer,
      SmartRefreshLayout refreshLayout, RecyclerView rvList, RecyclerView rvSearchHistoryList,
      ScrollView scrollView, TabLayout tabLayout, Title title, View vwAnchor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.btnExpandHistory = btnExpandHistory;
    this.llSearchHistoryContainer = llSearchHistoryContainer;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.rvSearchHistoryList = rvSearchHistoryList;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.title = title;
    this.vwAnchor = vwAnchor;
  }

  @NonNull
  public static GoHouseListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GoHouseListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GoHouseListFragmentBinding>inflateInternal(inflater, R.layout.go_house_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static GoHouseListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GoHouseListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the root's layout parameters from a parent are not applied.
    return ViewDataBinding.<GoHouseListFragmentBinding>inflateInternal(inflater, R.layout.go_house_list_fragment, null, false, component);
  }

  public static GoHouseListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GoHouseListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from go_house_list_fragment.
    return (GoHouseListFragmentBinding)bind(component, view, R.layout.go_house_list_fragment);
  }
}
