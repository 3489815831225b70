/*
 * Binds a CouponOrderDetailInfo to the order detail layout. The constructor maps ten views and
 * asks for a first bind, and setVo marks dirty bit 0x1 and schedules a rebind. executeBindings
 * follows vo to its order number and to the first item of its item list. From that item it takes
 * the coupon item vo and the coupon detail, and from the coupon detail it takes the store, writing
 * each into its view. The title text depends on no variable and is written only when bit 0x2 is
 * set.
 */
package com.daldatix.twant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.daldatix.twant.R;

public class CouponOrderDetailFragmentBindingImpl extends CouponOrderDetailFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids take slots 5 to 9. Slots 0 to 4 are the root, title, order number text,
        // coupon item view and store info view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_code_container, 5);
        sViewsWithIds.put(R.id.coupon_information, 6);
        sViewsWithIds.put(R.id.ll_bottom, 7);
        sViewsWithIds.put(R.id.btn_link, 8);
        sViewsWithIds.put(R.id.btn_buy_again, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView orderSnView;

    public CouponOrderDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover indexes 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CouponOrderDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.daldatix.twant.view.coupon.CouponPartInfoView) bindings[6]
            , (com.daldatix.twant.view.coupon.CouponListItemView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (com.daldatix.twant.view.coupon.StoreInfoView) bindings[4]
            , (com.daldatix.twant.login.Title) bindings[1]
            );
        // Tags used to locate the views are cleared after mapping.
        this.couponListItem.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.orderSnView = (android.widget.TextView) bindings[2];
        this.orderSnView.setTag(null);
        this.storeInformation.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces pending bits with 0x2; the vo views still refresh because
                // their test mask 0x3 includes that bit.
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
        // Only id 9 is accepted; any other id returns false.
        if (9 == variableId) {
            setVo((com.daldatix.lib_net.model.CouponOrderDetailInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVo(@Nullable com.daldatix.lib_net.model.CouponOrderDetailInfo Vo) {
        this.mVo = Vo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // requestRebind schedules the pass; the views do not change inside setVo.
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
            // Flags are read and cleared under the lock, so changes made during the pass are kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.daldatix.lib_net.model.CouponOrderDetailInfo vo = mVo;
        com.daldatix.lib_net.model.CouponItemVo vo1Coupon = null;
        com.daldatix.lib_net.model.CouponDetailVo vo1Coupon1 = null;
        com.daldatix.lib_net.model.Store vo1CouponStore = null;
        java.lang.String vo1OrderSn = null;
        java.util.List<com.daldatix.lib_net.model.OrderItem> vo1ItemList = null;
        com.daldatix.lib_net.model.OrderItem vo1ItemListGetVo1ItemList1 = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null vo leaves orderSn and the list null, so every later read is skipped and
                // each view receives null.
                if (vo != null) {
                    // read vo.orderSn
                    vo1OrderSn = vo.getOrderSn();
                    // read vo.itemList
                    vo1ItemList = vo.getItemList();
                }
                // getFromList gives null for an empty list instead of throwing, so an order with
                // no items shows empty coupon and store views.
                if (vo1ItemList != null) {
                    // read vo.itemList.get(0)
                    vo1ItemListGetVo1ItemList1 = getFromList(vo1ItemList, 0);
                }


                // Only the first item is used. Its coupon detail and its couponItemVo are separate
                // reads that feed different views.
                if (vo1ItemListGetVo1ItemList1 != null) {
                    // read vo.itemList.get(0).coupon
                    vo1Coupon1 = vo1ItemListGetVo1ItemList1.getCoupon();
                    // read vo.itemList.get(0).couponItemVo
                    vo1Coupon = vo1ItemListGetVo1ItemList1.getCouponItemVo();
                }


                // The store comes from the coupon detail, not from the coupon item vo.
                if (vo1Coupon1 != null) {
                    // read vo.itemList.get(0).coupon.store
                    vo1CouponStore = vo1Coupon1.getStore();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The coupon item view, the order number text and the store view are always written
            // together, even when some values are null.
            com.daldatix.twant.kotlin.CommonBindingKt.bindVo(this.couponListItem, vo1Coupon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderSnView, vo1OrderSn);
            com.daldatix.twant.kotlin.CommonBindingKt.bindVo(this.storeInformation, vo1CouponStore);
        }
        // Runs on the first pass or after invalidateAll, but not after a plain setVo, which sets
        // only bit 0x1.
        if ((dirtyFlags & 0x2L) != 0) {

            com.daldatix.twant.kotlin.CommonBindingKt.setTitleText(this.title, "\u8a02\u55ae\u8a73\u60c5");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vo
        flag 1 (0x2L): null
    flag mapping end*/
}
