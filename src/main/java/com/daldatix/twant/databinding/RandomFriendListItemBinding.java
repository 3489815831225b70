/*
 * Describes one row of the random-friend list: a circular avatar, a role-logo TextView, a shop
 * ImageView, the root container and text views for nickname, time, group, last message and unread
 * count. A RandomMemberVo variable drives them. setVo is left to the subclass; the implementation
 * in this package stores the member in mVo and schedules a bind pass, and getVo returns the stored
 * value. Static inflate and bind overloads create the binding for
 * R.layout.random_friend_list_item, with the short forms using DataBindingUtil's default
 * component.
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

import com.daldatix.lib_net.model.RandomMemberVo;
import com.daldatix.twant.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RandomFriendListItemBinding extends ViewDataBinding {

  @NonNull
  public final CircleImageView imgAvatar;

  /**
   * The implementation's bind sets this view's visibility from the member's isFriend value.
   */
  @NonNull
  public final TextView imgRoleLogo;

  /**
   * The implementation's bind sets its visibility from isSeller.
   */
  @NonNull
  public final ImageView imgShopAvatar;

  /**
   * Root of the row layout, held in slot 0 by the implementation.
   */
  @NonNull
  public final LinearLayout llMessageItemContainer;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvLastMessage;

  @NonNull
  public final TextView tvMessageTime;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvUnreadCount;

  @Bindable
  protected RandomMemberVo mVo;

  /**
   * Six parameters are TextView, so the subclass must pass views in exactly this order. A swap
   * would still compile and put text into the wrong view.
   */
  protected RandomFriendListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView imgAvatar, TextView imgRoleLogo, ImageView imgShopAvatar,
      LinearLayout llMessageItemContainer, TextView tvGroupName, TextView tvLastMessage,
      TextView tvMessageTime, TextView tvNickname, TextView tvUnreadCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAvatar = imgAvatar;
    this.imgRoleLogo = imgRoleLogo;
    this.imgShopAvatar = imgShopAvatar;
    this.llMessageItemContainer = llMessageItemContainer;
    this.tvGroupName = tvGroupName;
    this.tvLastMessage = tvLastMessage;
    this.tvMessageTime = tvMessageTime;
    this.tvNickname = tvNickname;
    this.tvUnreadCount = tvUnreadCount;
  }

  /**
   * Implementations store the value and defer the view updates to the next bind pass. Null is
   * accepted, and it binds empty values.
   */
  public abstract void setVo(@Nullable RandomMemberVo Vo);

  @Nullable
  public RandomMemberVo getVo() {
    // Returns null until setVo has been called; after that it returns the last member passed.
    return mVo;
  }

  @NonNull
  public static RandomFriendListItemBinding inflate(@NonNull LayoutInflater inflater,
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
  public static RandomFriendListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the row to root; false only borrows root's layout parameters, which
    // is the usual choice for list rows.
    return ViewDataBinding.<RandomFriendListItemBinding>inflateInternal(inflater, R.layout.random_friend_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static RandomFriendListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less form, also using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static RandomFriendListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no container, so no parent layout parameters are applied.
    return ViewDataBinding.<RandomFriendListItemBinding>inflateInternal(inflater, R.layout.random_friend_list_item, null, false, component);
  }

  public static RandomFriendListItemBinding bind(@NonNull View view) {
    // The view is expected to be the root of a random_friend_list_item layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static RandomFriendListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the lookup for this layout id yields this class's binding.
    return (RandomFriendListItemBinding)bind(component, view, R.layout.random_friend_list_item);
  }
}
