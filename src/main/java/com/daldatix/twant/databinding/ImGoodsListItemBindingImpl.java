/*
 * Pushes a Goods item into the list-item views. setVo stores the item, sets bit 0x1, notifies
 * observers and schedules a rebind. executeBindings then snapshots and clears the flags under the
 * lock, copies the fields it needs out of the item, and writes the image, the texts, the
 * original-price visibility and the price. Bit 0x2 is set by invalidateAll and by the all-ones
 * initial value, and it also reapplies the 4.0f corner radius on the root. The radius is therefore
 * set once per full invalidation, not on each item change.
 */
package com.daldatix.twant.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.daldatix.lib_net.model.Goods;
import com.daldatix.twant.R;
import com.daldatix.twant.kotlin.CommonBindingKt;
import com.daldatix.twant.kotlin.extension.XmlKt;
import com.daldatix.twant.widget.SlantedWidget;
import com.makeramen.roundedimageview.RoundedImageView;

public class ImGoodsListItemBindingImpl extends ImGoodsListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These views have ids but no expressions, so mapBindings puts them in slots 6 to 10, after
    // the root at 0 and the five expression views at 1 to 5.
    sViewsWithIds.put(R.id.tv_category_label, 6);
    sViewsWithIds.put(R.id.iv_goods_item, 7);
    sViewsWithIds.put(R.id.iv_goods_img, 8);
    sViewsWithIds.put(R.id.iv_goods_img_tip, 9);
    sViewsWithIds.put(R.id.sw_price, 10);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public ImGoodsListItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eleven slots cover the root, five bound views and five id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ImGoodsListItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (RoundedImageView) bindings[1]
        , (RelativeLayout) bindings[8]
        , (ImageView) bindings[9]
        , (ConstraintLayout) bindings[7]
        , (SlantedWidget) bindings[10]
        , (TextView) bindings[6]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        );
    // Tags used only to locate these views are cleared once the views are mapped.
    this.imgGoodsItem.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvGoodsComment.setTag(null);
    this.tvGoodsName.setTag(null);
    this.tvGoodsOriginalPrice.setTag(null);
    this.tvGoodsPrice.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 9 routes to setVo, and any other id is rejected with false.
    if (9 == variableId) {
      setVo((Goods) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVo(@Nullable Goods Vo) {
    this.mVo = Vo;
    synchronized(this) {
      // Bit 0x1 marks the item as changed without touching 0x2, so the next pass skips the radius.
      mDirtyFlags |= 0x1L;
    }
    // The same id 9 is broadcast so that observers of this binding's properties see the new item.
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and then zeroing under the lock means a setVo call made during the pass sets fresh
      // bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The item is read once, outside the lock; a null item leaves the locals at null and zero.
    Goods vo = mVo;
    String voJingle = null;
    String voGoodsImage = null;
    String voGoodsName = null;
    int voAppUsable = 0;
    int voPromotionType = 0;
    int originalPriceVisibility = 0;
    double voOriginal = 0.0;

    // Mask 0x3 matches either a new item or a full invalidation; for example, after invalidateAll,
    // 0x2 & 0x3 = 0x2, so the item fields are still applied.
    if ((dirtyFlags & 0x3L) != 0) {
        if (vo != null) {
          voJingle = vo.jingle;
          voGoodsImage = vo.goodsImage;
          voAppUsable = vo.appUsable;
          voGoodsName = vo.goodsName;
          voOriginal = vo.getOriginal();
          voPromotionType = vo.promotionType;
        }
        // visibility value for the original price is the bitwise AND of both fields
        originalPriceVisibility = voPromotionType & voAppUsable;
    }
    // Uses the same mask as the block above, so the values derived there are written here, and the
    // price view receives the whole item even when it is null.
    if ((dirtyFlags & 0x3L) != 0) {
            CommonBindingKt.loadImageUrl(this.imgGoodsItem, voGoodsImage, (Drawable) null);
            TextViewBindingAdapter.setText(this.tvGoodsComment, voJingle);
            TextViewBindingAdapter.setText(this.tvGoodsName, voGoodsName);
            // The AND result goes straight to setViewVisible; for example, promotionType 3 with
            // appUsable 1 gives 1, and a zero in either field gives 0.
            XmlKt.setViewVisible(this.tvGoodsOriginalPrice, originalPriceVisibility);
            CommonBindingKt.setTextOriginal(this.tvGoodsOriginalPrice, voOriginal);
            CommonBindingKt.setTextPriceWithModel(this.tvGoodsPrice, vo);
    }
    // Only bit 0x2 reaches here, so setVo alone never reapplies the radius.
    if ((dirtyFlags & 0x2L) != 0) {
            CommonBindingKt.setBackRadius(this.mboundView0, 4.0f);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vo
    flag mapping end*/
}
