/*
 * Typed holder for the fragment_v2_home layout: a btnTest text view, a HomeTopView header, a list,
 * and a bindable vm slot of type HomeV2ViewModel. The constructor fixes the view fields, while mVm
 * is written only through the abstract setVm and read back by getVm. The inflate and bind
 * factories mirror each other: they add DataBindingUtil's default component when none is passed,
 * and every path is tied to R.layout.fragment_v2_home.
 */
package com.daldatix.twant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daldatix.twant.R;
import com.daldatix.twant.homev2.ui.HomeTopView;
import com.daldatix.twant.homev2.ui.HomeV2ViewModel;

public abstract class FragmentV2HomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnTest;

  @NonNull
  public final HomeTopView homeTop;

  @NonNull
  public final RecyclerView rvList;

  @Bindable
  protected HomeV2ViewModel mVm;

  protected FragmentV2HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnTest, HomeTopView homeTop, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTest = btnTest;
    this.homeTop = homeTop;
    this.rvList = rvList;
  }

  /**
   * Abstract, so the concrete subclass decides what else happens when the model is set.
   */
  public abstract void setVm(@Nullable HomeV2ViewModel vm);

  /**
   * Returns null until setVm has been called with a model.
   */
  @Nullable
  public HomeV2ViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentV2HomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and the caller attaches the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentV2HomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentV2HomeBinding>inflateInternal(inflater, R.layout.fragment_v2_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentV2HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentV2HomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the inflated root is returned detached.
    return ViewDataBinding.<FragmentV2HomeBinding>inflateInternal(inflater, R.layout.fragment_v2_home, null, false, component);
  }

  public static FragmentV2HomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentV2HomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_v2_home.
    return (FragmentV2HomeBinding)bind(component, view, R.layout.fragment_v2_home);
  }
}
