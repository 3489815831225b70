/*
 * Concrete binding that fills a property list row from a PropertyVo. Strings come straight from
 * the getters, while saleType picks the sale tag background and whether each price view is shown.
 * Bit 0x1 marks vo as changed and bit 0x2 marks full invalidation. Bits 0x4 to 0x20 are set only
 * in the local copy inside executeBindings to record how the saleType comparisons came out. The
 * 2.0f image radius is applied only on full invalidation.
 */
package com.daldatix.twant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daldatix.lib_net.model.PropertyVo;
import com.daldatix.twant.R;

public class ItemHouseVoBindingImpl extends ItemHouseVoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No included layouts or id-only views: all eleven views are found through binding tags.
    sViewsWithIds = null;
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView10;
  @NonNull
  private final android.widget.TextView mboundView3;
  @NonNull
  private final android.widget.TextView mboundView4;
  @NonNull
  private final android.widget.TextView mboundView6;
  @NonNull
  private final android.widget.TextView mboundView9;

  public ItemHouseVoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slots per the casts: 0 root, 1 cover image, 2 sale tag, 5 room info, 7 sell price, 8 rent
    // price; slots 3, 4, 6, 9 and 10 are unnamed text views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ItemHouseVoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        );
    this.houseImg.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView10 = (android.widget.TextView) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView6 = (android.widget.TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView9 = (android.widget.TextView) bindings[9];
    this.mboundView9.setTag(null);
    this.roomInfo.setTag(null);
    this.saleTag.setTag(null);
    this.tvRentPrice.setTag(null);
    this.tvSellPrice.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the initial all-ones value with 0x2, which also matches the 0x3 mask, so every
        // vo-driven view is refreshed on the first pass.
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
    if (9 == variableId) {
      setVo((com.daldatix.lib_net.model.PropertyVo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVo(@Nullable com.daldatix.lib_net.model.PropertyVo Vo) {
    // The field is stored before the flag is set, so the pass that the flag triggers reads the new
    // vo.
    this.mVo = Vo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String voArea = null;
    java.lang.String voEditTimeString = null;
    java.lang.String voTypeName = null;
    java.lang.String voCover = null;
    android.graphics.drawable.Drawable saleTagDrawable = null;
    java.lang.String voBuildingAreaString = null;
    java.lang.String voListItemTitle = null;
    int voSaleType = 0;
    PropertyVo vo = mVo;
    boolean voSaleTypeInt1 = false;
    boolean voSaleTypeNotInt1 = false;
    boolean voSaleTypeNotInt2 = false;
    java.lang.String voIntervalName = null;
    java.lang.String voSaleTypeString = null;

    // With a null vo every string stays null and saleType stays 0, which later selects the
    // sale/rent icon and shows both price views.
    if ((dirtyFlags & 0x3L) != 0) {



                if (vo != null) {
                    // read vo.area
                    voArea = vo.getArea();
                    // read vo.saleTypeString
                    voSaleTypeString = vo.getSaleTypeString();
                    // read vo.editTimeString
                    voEditTimeString = vo.getEditTimeString();
                    // read vo.intervalName
                    voIntervalName = vo.getIntervalName();
                    // read vo.saleType
                    voSaleType = vo.getSaleType();
                    // read vo.typeName
                    voTypeName = vo.getTypeName();
                    // read vo.buildingAreaString
                    voBuildingAreaString = vo.getBuildingAreaString();
                    // read vo.cover
                    voCover = vo.getCover();
                    // read vo.listItemTitle
                    voListItemTitle = vo.getListItemTitle();
                }


                // read vo.saleType == 1
                voSaleTypeInt1 = (voSaleType) == (1);
                // read vo.saleType != 1
                voSaleTypeNotInt1 = (voSaleType) != (1);
                // read vo.saleType != 2
                voSaleTypeNotInt2 = (voSaleType) != (2);

                // Records the saleType == 1 outcome in the local flags: 0x20 if true, 0x10 if
                // false; these bits are never written back to mDirtyFlags.
                if((dirtyFlags & 0x3L) != 0) {
                    if(voSaleTypeInt1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
    }

    // Only when saleType is not 1 is it compared with 2: for saleType 2 the drawable is
    // icon_go_sell, and for any other value, such as 0 or 3, it is icon_sell_rent.
    if ((dirtyFlags & 0x10L) != 0) {

                // read vo.saleType == 2
                boolean voSaleTypeInt2 = (voSaleType) == (2);
                if((dirtyFlags & 0x10L) != 0) {
                    if(voSaleTypeInt2) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                // read saleTag.getContext()
                saleTagDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(saleTag.getContext(), voSaleTypeInt2
                    ? com.daldatix.twant.R.drawable.icon_go_sell
                    : com.daldatix.twant.R.drawable.icon_sell_rent);
    }

    // The saleType 1 case is handled separately, giving icon_go_rent, so exactly one of the two
    // branches assigns the drawable.
    if ((dirtyFlags & 0x3L) != 0) {

                // read vo.saleType == 1 ? icon_go_rent : (vo.saleType == 2 ? icon_go_sell : icon_sell_rent)
                if (voSaleTypeInt1) {
                    saleTagDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(saleTag.getContext(), com.daldatix.twant.R.drawable.icon_go_rent);
                }
    }
    // Corner radius 2.0f on the cover image, applied only on full invalidation.
    if ((dirtyFlags & 0x2L) != 0) {

        com.daldatix.twant.kotlin.CommonBindingKt.setBackRadius(this.houseImg, 2.0f);
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // A null vo passes a null cover URL along with a null placeholder drawable.
        com.daldatix.twant.kotlin.CommonBindingKt.loadImageUrl(this.houseImg, voCover, (android.graphics.drawable.Drawable) null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, voEditTimeString);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, voListItemTitle);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, voArea);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, voBuildingAreaString);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, voTypeName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.roomInfo, voIntervalName);
        // The background is chosen from saleType while the text comes from getSaleTypeString, so
        // the two are read separately from the same vo.
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.saleTag, saleTagDrawable);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.saleTag, voSaleTypeString);
        // The rent price view gets saleType != 2 as its flag: for 1 it is true, for 2 false, and
        // for 0 or 3 true.
        com.daldatix.twant.kotlin.CommonBindingKt.setVisibleOrGone(this.tvRentPrice, voSaleTypeNotInt2);
        // Both price helpers receive the whole vo, which may be null, rather than extracted
        // values.
        com.daldatix.twant.kotlin.CommonBindingKt.setGoRent(this.tvRentPrice, vo);
        com.daldatix.twant.kotlin.CommonBindingKt.setGoSell(this.tvSellPrice, vo);
        // The sell view gets saleType != 1 as its flag: for 1 it is false and for 2 true, so types
        // 1 and 2 each leave one price view on, while other values leave both on.
        com.daldatix.twant.kotlin.CommonBindingKt.setVisibleOrGone(this.tvSellPrice, voSaleTypeNotInt1);
    }
  }
  /**
   * Starts at all ones, but the constructor's invalidateAll replaces it with 0x2 before any
   * binding pass.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vo
      flag 1 (0x2L): null
      flag 2 (0x4L): vo.saleType == 2 false
      flag 3 (0x8L): vo.saleType == 2 true
      flag 4 (0x10L): vo.saleType == 1 false
      flag 5 (0x20L): vo.saleType == 1 true
    flag mapping end*/
}
