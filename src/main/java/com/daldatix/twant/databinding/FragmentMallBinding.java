/*
 * Declares typed fields for the mall layout's views and the static ways to get an instance:
 * inflate the mall layout, or bind a view that already holds it. Each overload without a component
 * argument forwards to its component-taking overload with DataBindingUtil's default component.
 * Those overloads call ViewDataBinding's inflateInternal or bind with R.layout.fragment_mall. A
 * subclass passes the views to the constructor in parameter order and implements setClick, which
 * stores the proxy that getClick reads back from mClick. Every view field is final and is assigned
 * once in the constructor.
 */
package com.daldatix.twant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daldatix.twant.R;
import com.daldatix.twant.fragment.MallFragment;
import com.daldatix.twant.widget.MaxHeightRecyclerView;
import com.daldatix.twant.widget.ScaledButton;

/**
 * The class is abstract, so every instance is a subclass object. Callers get one from the static
 * inflate and bind methods.
 */
public abstract class FragmentMallBinding extends ViewDataBinding {
  @NonNull
  public final ScaledButton btnBack;

  @NonNull
  public final TextView btnCouponChange;

  @NonNull
  public final LinearLayout btnDistributionShare;

  @NonNull
  public final RelativeLayout btnHandlePrice;

  @NonNull
  public final RelativeLayout btnHelpPrice;

  @NonNull
  public final TextView btnJoinDistribution;

  @NonNull
  public final LinearLayout btnMorePrice;

  @NonNull
  public final LinearLayout btnMyBill;

  @NonNull
  public final RelativeLayout btnMyBonus;

  @NonNull
  public final LinearLayout btnMyStoreCoupon;

  @NonNull
  public final RelativeLayout btnMyTrustValue;

  @NonNull
  public final RelativeLayout btnToBeCommented;

  @NonNull
  public final RelativeLayout btnToBePaid;

  @NonNull
  public final RelativeLayout btnToBeReceived;

  @NonNull
  public final RelativeLayout btnToBeShipped;

  /**
   * The scrolling container that holds the page content.
   */
  @NonNull
  public final NestedScrollView containerView;

  @NonNull
  public final FrameLayout flDistributionContainerNotJoined;

  @NonNull
  public final ImageView icDistributionMyTeam;

  @NonNull
  public final LinearLayout iconReturnOrExchange;

  @NonNull
  public final LinearLayout llAvailableCouponContainer;

  @NonNull
  public final LinearLayout llDistributionContainer;

  @NonNull
  public final LinearLayout llDistributionContainerJoined;

  @NonNull
  public final LinearLayout llMemberReward;

  @NonNull
  public final LinearLayout llMyFootprint;

  @NonNull
  public final LinearLayout llToBeCommented;

  @NonNull
  public final LinearLayout llToBePaid;

  @NonNull
  public final LinearLayout llToBeReceived;

  @NonNull
  public final LinearLayout llToBeShipped;

  @NonNull
  public final RelativeLayout llWalletContainer;

  @NonNull
  public final RelativeLayout rlExpressContainer;

  @NonNull
  public final RelativeLayout rlMemberReward;

  @NonNull
  public final MaxHeightRecyclerView rvGuessList;

  @NonNull
  public final RelativeLayout toolBar;

  @NonNull
  public final TextView tvCommissionAmount;

  @NonNull
  public final TextView tvDistributionApplication;

  @NonNull
  public final TextView tvDistributionMyTeam;

  @NonNull
  public final TextView tvHelpCount;

  @NonNull
  public final TextView tvToBeCommentedCount;

  @NonNull
  public final TextView tvToBePaidCount;

  @NonNull
  public final TextView tvToBeReceivedCount;

  @NonNull
  public final TextView tvToBeShippedCount;

  @NonNull
  public final TextView vwTag;

  @Bindable
  protected MallFragment.ClickProxy mClick;

  /**
   * Arguments are stored by position. Many share a type (such as RelativeLayout or TextView), so a
   * swapped pair still compiles but points a field at the wrong view.
   */
  protected FragmentMallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScaledButton btnBack, TextView btnCouponChange, LinearLayout btnDistributionShare,
      RelativeLayout btnHandlePrice, RelativeLayout btnHelpPrice, TextView btnJoinDistribution,
      LinearLayout btnMorePrice, LinearLayout btnMyBill, RelativeLayout btnMyBonus,
      LinearLayout btnMyStoreCoupon, RelativeLayout btnMyTrustValue,
      RelativeLayout btnToBeCommented, RelativeLayout btnToBePaid, RelativeLayout btnToBeReceived,
      RelativeLayout btnToBeShipped, NestedScrollView containerView,
      FrameLayout flDistributionContainerNotJoined, ImageView icDistributionMyTeam,
      LinearLayout iconReturnOrExchange, LinearLayout llAvailableCouponContainer,
      LinearLayout llDistributionContainer, LinearLayout llDistributionContainerJoined,
      LinearLayout llMemberReward, LinearLayout llMyFootprint, LinearLayout llToBeCommented,
      LinearLayout llToBePaid, LinearLayout llToBeReceived, LinearLayout llToBeShipped,
      RelativeLayout llWalletContainer, RelativeLayout rlExpressContainer,
      RelativeLayout rlMemberReward, MaxHeightRecyclerView rvGuessList, RelativeLayout toolBar,
      TextView tvCommissionAmount, TextView tvDistributionApplication,
      TextView tvDistributionMyTeam, TextView tvHelpCount, TextView tvToBeCommentedCount,
      TextView tvToBePaidCount, TextView tvToBeReceivedCount, TextView tvToBeShippedCount,
      TextView vwTag) {
    // The parent constructor must run first. It receives the component, the root view and the
    // observed-field count.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final, so these assignments are the only place a view reference can be set.
    this.btnBack = btnBack;
    this.btnCouponChange = btnCouponChange;
    this.btnDistributionShare = btnDistributionShare;
    this.btnHandlePrice = btnHandlePrice;
    this.btnHelpPrice = btnHelpPrice;
    this.btnJoinDistribution = btnJoinDistribution;
    this.btnMorePrice = btnMorePrice;
    this.btnMyBill = btnMyBill;
    this.btnMyBonus = btnMyBonus;
    this.btnMyStoreCoupon = btnMyStoreCoupon;
    this.btnMyTrustValue = btnMyTrustValue;
    this.btnToBeCommented = btnToBeCommented;
    this.btnToBePaid = btnToBePaid;
    this.btnToBeReceived = btnToBeReceived;
    this.btnToBeShipped = btnToBeShipped;
    this.containerView = containerView;
    this.flDistributionContainerNotJoined = flDistributionContainerNotJoined;
    this.icDistributionMyTeam = icDistributionMyTeam;
    this.iconReturnOrExchange = iconReturnOrExchange;
    this.llAvailableCouponContainer = llAvailableCouponContainer;
    this.llDistributionContainer = llDistributionContainer;
    this.llDistributionContainerJoined = llDistributionContainerJoined;
    this.llMemberReward = llMemberReward;
    this.llMyFootprint = llMyFootprint;
    this.llToBeCommented = llToBeCommented;
    this.llToBePaid = llToBePaid;
    this.llToBeReceived = llToBeReceived;
    this.llToBeShipped = llToBeShipped;
    this.llWalletContainer = llWalletContainer;
    this.rlExpressContainer = rlExpressContainer;
    this.rlMemberReward = rlMemberReward;
    this.rvGuessList = rvGuessList;
    this.toolBar = toolBar;
    this.tvCommissionAmount = tvCommissionAmount;
    this.tvDistributionApplication = tvDistributionApplication;
    this.tvDistributionMyTeam = tvDistributionMyTeam;
    this.tvHelpCount = tvHelpCount;
    this.tvToBeCommentedCount = tvToBeCommentedCount;
    this.tvToBePaidCount = tvToBePaidCount;
    this.tvToBeReceivedCount = tvToBeReceivedCount;
    this.tvToBeShippedCount = tvToBeShippedCount;
    this.vwTag = vwTag;
  }

  /**
   * FragmentMallBindingImpl stores the proxy in mClick, sets its 0x1 flag and requests a rebind.
   * Null is accepted, and clicks then do nothing.
   */
  public abstract void setClick(@Nullable MallFragment.ClickProxy Click);

  @Nullable
  public MallFragment.ClickProxy getClick() {
    // Returns the proxy last given to setClick, or null if none was set.
    return mClick;
  }

  @NonNull
  public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the parent for layout parameters. With attachToRoot true, the inflated view is
    // also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. It takes the component as a plain Object and hands it straight to
   * inflateInternal.
   */
  @NonNull
  @Deprecated
  public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated. The explicit type argument sets the return
    // type.
    return ViewDataBinding.<FragmentMallBinding>inflateInternal(inflater, R.layout.fragment_mall, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root has no parent's layout parameters until the
    // caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attach false, so the caller must add the root view to a hierarchy
    // itself.
    return ViewDataBinding.<FragmentMallBinding>inflateInternal(inflater, R.layout.fragment_mall, null, false, component);
  }

  @NonNull
  public static FragmentMallBinding bind(@NonNull View view) {
    // The view must be the root of an already inflated mall layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMallBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects which binding is created. The cast assumes it is a mall
    // binding.
    return (FragmentMallBinding)bind(component, view, R.layout.fragment_mall);
  }
}
