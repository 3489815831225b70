/*
 * Exposes typed, final references to the views of the fragment_lab layout, covering buttons, an
 * edit text, image views, a RecyclerView and the app's CheckPhoneView and NineLuckPan widgets. A
 * subclass resolves the views from the inflated tree and passes them to the protected constructor,
 * which stores each one once. The static inflate and bind overloads create or look up that
 * subclass instance through ViewDataBinding. They always use R.layout.fragment_lab and fill in
 * DataBindingUtil.getDefaultComponent() when no component is given. Callers then reach each view
 * through its field with no findViewById or cast.
 */
package com.daldatix.twant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daldatix.twant.R;
import com.daldatix.twant.widget.CheckPhoneView;
import com.daldatix.twant.widget.NineLuckPan;

/**
 * Binding for R.layout.fragment_lab.
 */
public abstract class FragmentLabBinding extends ViewDataBinding {
  /**
   * Every view field is final and set only in the constructor, so a binding keeps the same view
   * references for its whole life.
   */
  @NonNull
  public final Button btnCacheCropRequest;

  /**
   * Typed as TextView even though the name starts with btn, so only TextView methods are available
   * without a cast.
   */
  @NonNull
  public final TextView btnCommit;

  @NonNull
  public final ImageView btnEmoji;

  @NonNull
  public final Button btnExcludeAspectRatiosCropRequest;

  @NonNull
  public final Button btnExternalCropRequest;

  @NonNull
  public final Button btnGoto;

  @NonNull
  public final Button btnManualCropRequest;

  @NonNull
  public final Button btnPost1;

  @NonNull
  public final Button btnTest1;

  @NonNull
  public final Button btnTest2;

  @NonNull
  public final Button btnThemeCropRequest;

  /**
   * CheckPhoneView and NineLuckPan are the app's own widget classes, held with their concrete
   * types so their own methods can be called directly.
   */
  @NonNull
  public final CheckPhoneView checkPhone;

  @NonNull
  public final EditText etReplyContent;

  @NonNull
  public final AppCompatImageView imageViewCropped;

  @NonNull
  public final NineLuckPan luckpan;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Held as a plain View, so anything beyond View methods needs a cast.
   */
  @NonNull
  public final View vw;

  /**
   * Views arrive in this fixed parameter order. Nine of the parameters are Buttons, so passing two
   * Buttons in swapped order would still compile but wire the wrong view to each field.
   */
  protected FragmentLabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCacheCropRequest,
      TextView btnCommit,
      ImageView btnEmoji,
      Button btnExcludeAspectRatiosCropRequest,
      Button btnExternalCropRequest,
      Button btnGoto,
      Button btnManualCropRequest,
      Button btnPost1,
      Button btnTest1,
      Button btnTest2,
      Button btnThemeCropRequest,
      CheckPhoneView checkPhone,
      EditText etReplyContent,
      AppCompatImageView imageViewCropped,
      NineLuckPan luckpan,
      RecyclerView rvList,
      View vw) {
    // Must run first by Java rules; the base class then owns the root and the local field count
    // before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCacheCropRequest = btnCacheCropRequest;
    this.btnCommit = btnCommit;
    this.btnEmoji = btnEmoji;
    this.btnExcludeAspectRatiosCropRequest = btnExcludeAspectRatiosCropRequest;
    this.btnExternalCropRequest = btnExternalCropRequest;
    this.btnGoto = btnGoto;
    this.btnManualCropRequest = btnManualCropRequest;
    this.btnPost1 = btnPost1;
    this.btnTest1 = btnTest1;
    this.btnTest2 = btnTest2;
    this.btnThemeCropRequest = btnThemeCropRequest;
    this.checkPhone = checkPhone;
    this.etReplyContent = etReplyContent;
    this.imageViewCropped = imageViewCropped;
    this.luckpan = luckpan;
    this.rvList = rvList;
    this.vw = vw;
  }

  @NonNull
  public static FragmentLabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Attachment follows LayoutInflater: the view joins root only when root is non-null and
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLabBinding>inflateInternal(inflater, R.layout.fragment_lab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The returned root is not attached to any parent, so the caller adds it.
    return ViewDataBinding.<FragmentLabBinding>inflateInternal(inflater, R.layout.fragment_lab, null, false, component);
  }

  public static FragmentLabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLabBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for an existing fragment_lab view; the cast narrows the general
    // ViewDataBinding result.
    return (FragmentLabBinding)bind(component, view, R.layout.fragment_lab);
  }
}
