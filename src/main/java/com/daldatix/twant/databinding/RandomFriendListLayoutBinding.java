/*
 * Exposes the random friend list screen's parts, an included title bar binding and the
 * RecyclerView that shows the list, with static entry points that build a binding for
 * R.layout.random_friend_list_layout. There are no variables, so all data reaches the views
 * through these fields. Inflate overloads end in inflateInternal and bind overloads end in
 * ViewDataBinding.bind, with the short forms using DataBindingUtil's default component.
 */
package com.daldatix.twant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daldatix.twant.R;

public abstract class RandomFriendListLayoutBinding extends ViewDataBinding {

  /**
   * A nested binding for an included layout rather than a single view. Its own fields lead to the
   * title bar's views.
   */
  @NonNull
  public final RlTitleWightBinding rlTools;

  @NonNull
  public final RecyclerView rvList;

  /**
   * The subclass passes the included binding and the RecyclerView in this order. The field count
   * goes unchanged to the base class.
   */
  protected RandomFriendListLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RlTitleWightBinding rlTools, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlTools = rlTools;
    this.rvList = rvList;
  }

  @NonNull
  public static RandomFriendListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Short form that supplies DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static RandomFriendListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the screen's views to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<RandomFriendListLayoutBinding>inflateInternal(inflater, R.layout.random_friend_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RandomFriendListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less form, also using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static RandomFriendListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no container, so no parent layout parameters are applied until the root is
    // attached.
    return ViewDataBinding.<RandomFriendListLayoutBinding>inflateInternal(inflater, R.layout.random_friend_list_layout, null, false, component);
  }

  public static RandomFriendListLayoutBinding bind(@NonNull View view) {
    // The view is expected to be the root of a random_friend_list_layout layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static RandomFriendListLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the lookup by this layout id returning this class's binding.
    return (RandomFriendListLayoutBinding)bind(component, view, R.layout.random_friend_list_layout);
  }
}
