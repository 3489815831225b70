/*
 * Exposes the two views with ids in the fragment_hotzone layout, a RecyclerView and a Title, as
 * final fields for direct access. Inflating or binding goes through the static factory methods,
 * which hand R.layout.fragment_hotzone to ViewDataBinding and return the subclass instance built
 * for it.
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
import com.daldatix.twant.login.Title;

public abstract class FragmentHotzoneBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final Title title;

  /**
   * Stores both views as given; the concrete subclass passes them in after locating them in the
   * tree.
   */
  protected FragmentHotzoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvList, Title title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
    this.title = title;
  }

  /**
   * Uses the default component; a non-null root also supplies layout parameters for the top view.
   */
  @NonNull
  public static FragmentHotzoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHotzoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHotzoneBinding>inflateInternal(inflater, R.layout.fragment_hotzone, root, attachToRoot, component);
  }

  /**
   * Inflates detached with no parent, so the caller attaches getRoot() itself.
   */
  @NonNull
  public static FragmentHotzoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHotzoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHotzoneBinding>inflateInternal(inflater, R.layout.fragment_hotzone, null, false, component);
  }

  public static FragmentHotzoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHotzoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the root of a tree inflated from fragment_hotzone.
    return (FragmentHotzoneBinding)bind(component, view, R.layout.fragment_hotzone);
  }
}
