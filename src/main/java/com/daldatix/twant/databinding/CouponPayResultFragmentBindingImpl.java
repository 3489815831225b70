/*
 * Implements the payment result binding. The constructor maps the view tree into 14 slots, passes
 * eleven views to the parent, keeps the root, the image at slot 2 and the text at slot 3, and
 * requests a first full bind. setSuccess and setVo each set their own dirty bit, notify property
 * listeners and request a rebind. executeBindings then recomputes only the groups whose bits are
 * set. A true success flag makes the order button visible, hides the customer button, picks the ok
 * icon and the resource string, and passes true to setVisibleOrGone for the container. False or
 * null does the reverse and uses a fixed literal string. The order detail drives the list item and
 * the price.
 */
package com.daldatix.twant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daldatix.twant.R;

public class CouponPayResultFragmentBindingImpl extends CouponPayResultFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only slots 9 to 13 are listed by id, and none of those views is bound by an expression.
        // Slots 1 to 8 are the expression-bound views, which mapBindings finds from their tags.
        sViewsWithIds.put(com.daldatix.twant.R.id.rv_list, 9);
        sViewsWithIds.put(com.daldatix.twant.R.id.btn_goto_home, 10);
        sViewsWithIds.put(com.daldatix.twant.R.id.view_bg, 11);
        sViewsWithIds.put(com.daldatix.twant.R.id.dash_line, 12);
        sViewsWithIds.put(com.daldatix.twant.R.id.ll_code_container, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public CouponPayResultFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is one more than the highest slot, 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private CouponPayResultFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[12]
            , (com.daldatix.twant.view.coupon.CouponListItemView) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.daldatix.twant.login.Title) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[11]
            );
        // Each expression-bound view has its mapping tag cleared once it is found. The views found
        // by id in slots 9 to 13 are not touched.
        this.btnGotoCustomer.setTag(null);
        this.btnGotoOrder.setTag(null);
        this.listItem.setTag(null);
        this.llContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.title.setTag(null);
        this.tvPrice.setTag(null);
        setRootTag(root);
        // The first bind runs on the rebind request, not inside the constructor.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit. It passes every group test in executeBindings
                // (0x5, 0x6 and 0x4), so all views are bound, including the title, which no setter
                // ever marks.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, including the all-ones starting value before the
            // constructor's invalidateAll replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 5 is the success flag and id 9 is the order detail. Other ids return false,
        // and a wrong-typed value fails at the cast.
        if (5 == variableId) {
            setSuccess((java.lang.Boolean) variable);
        }
        else if (9 == variableId) {
            setVo((com.daldatix.lib_net.model.CouponOrderDetailInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSuccess(@Nullable Boolean Success) {
        this.mSuccess = Success;
        // Bit 0x1 marks the success group. It is set under the lock that executeBindings uses to
        // read and clear flags, so it is not lost during a running bind.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setVo(@Nullable com.daldatix.lib_net.model.CouponOrderDetailInfo Vo) {
        this.mVo = Vo;
        synchronized(this) {
            // Bit 0x2 marks the order-detail group.
            mDirtyFlags |= 0x2L;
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
            // Flags are copied and reset together, so bits set after this point wait for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so the whole pass works from a single value for
        // each.
        java.lang.Boolean success = mSuccess;
        com.daldatix.lib_net.model.CouponOrderDetailInfo vo = mVo;
        java.lang.Double voItemListPrice = null;
        int viewVisibleOrGoneSuccessBooleanViewVISIBLEViewGONE2 = 0;
        android.graphics.drawable.Drawable androidxAppcompatContentResResourcesGetDrawableMboundView2ContextSuccessBooleanIconCouponPayOkIconCouponPayNo = null;
        int viewVisibleOrGoneSuccessBooleanViewVISIBLEViewGONE0 = 0;
        double voItemListPrice2 = 0.0;
        java.lang.String successBooleanMboundView3ResourcesGetStringRStringSuccessPaySuccessSupportPaySuccess = null;
        com.daldatix.lib_net.model.CouponItemVo voItemList0CouponItemVo = null;
        boolean successSafeUnbox = false;
        java.util.List<com.daldatix.lib_net.model.OrderItem> voItemList = null;
        boolean roidxDatabindingViewDataBindingSafeUnboxSuccess = false;
        com.daldatix.lib_net.model.OrderItem voItemList0 = null;

        // Mask 0x5 means the success flag changed or a full invalidation. For example,
        // setSuccess(true) alone leaves 0x1, which passes here but fails the 0x6 and 0x4 tests, so
        // only the five success-driven views are rebound.
        if ((dirtyFlags & 0x5L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset flag gives the failure
            // branch.
            roidxDatabindingViewDataBindingSafeUnboxSuccess = androidx.databinding.ViewDataBinding.safeUnbox(success);
            if((dirtyFlags & 0x5L) != 0) {
                if(roidxDatabindingViewDataBindingSafeUnboxSuccess) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                } else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }
            successSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(success);
            if(roidxDatabindingViewDataBindingSafeUnboxSuccess) {
                    viewVisibleOrGoneSuccessBooleanViewVISIBLEViewGONE2 = android.view.View.VISIBLE;
            }
            else {
                    viewVisibleOrGoneSuccessBooleanViewVISIBLEViewGONE2 = android.view.View.GONE;
            }
            // The customer button is the inverse of the order button. True gives the order button
            // VISIBLE and the customer button GONE, and false gives the reverse.
            if(successSafeUnbox) {
                    viewVisibleOrGoneSuccessBooleanViewVISIBLEViewGONE0 = android.view.View.GONE;
            }
            else {
                    viewVisibleOrGoneSuccessBooleanViewVISIBLEViewGONE0 = android.view.View.VISIBLE;
            }
            // The success text comes from a string resource, while the failure text is a fixed
            // literal string.
            if (successSafeUnbox) {
                successBooleanMboundView3ResourcesGetStringRStringSuccessPaySuccessSupportPaySuccess = mboundView3.getResources().getString(com.daldatix.twant.R.string.success_pay_success);
            } else {
                successBooleanMboundView3ResourcesGetStringRStringSuccessPaySuccessSupportPaySuccess = "支付失敗";
            }
            if(successSafeUnbox) {
                    roidxDatabindingViewDataBindingSafeUnboxSuccess = true;
            }
            else {
                    roidxDatabindingViewDataBindingSafeUnboxSuccess = false;
            }

            // AppCompatResources loads the icon through the image view's context, choosing the ok
            // or no icon from the same unboxed flag.
            androidxAppcompatContentResResourcesGetDrawableMboundView2ContextSuccessBooleanIconCouponPayOkIconCouponPayNo = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), successSafeUnbox ? R.drawable.icon_coupon_pay_ok : R.drawable.icon_coupon_pay_no);
        }

        // Mask 0x6 means the order detail changed or a full invalidation. Each link from vo to
        // item list to first item to coupon is null-checked, so any missing link leaves the coupon
        // null and the price 0.0.
        if ((dirtyFlags & 0x6L) != 0) {
            if(vo != null) {
                    voItemList = vo.getItemList();
            }
            if(voItemList != null) {
                // getFromList returns null instead of throwing when index 0 is out of range, so an
                // empty item list behaves like a null one.
                voItemList0 = getFromList(voItemList,0);
            }
            if(voItemList0 != null) {
                    voItemList0CouponItemVo = voItemList0.getCouponItemVo();
            }
            if (voItemList0CouponItemVo != null) {
                voItemListPrice = voItemList0CouponItemVo.getPrice();
            }
            // A null price unboxes to 0.0, and that is the value setTextPrice receives.
            voItemListPrice2 = androidx.databinding.ViewDataBinding.safeUnbox(voItemListPrice);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.btnGotoCustomer.setVisibility(viewVisibleOrGoneSuccessBooleanViewVISIBLEViewGONE0);
            this.btnGotoOrder.setVisibility(viewVisibleOrGoneSuccessBooleanViewVISIBLEViewGONE2);
            com.daldatix.twant.kotlin.CommonBindingKt.setVisibleOrGone(this.llContainer, roidxDatabindingViewDataBindingSafeUnboxSuccess);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, androidxAppcompatContentResResourcesGetDrawableMboundView2ContextSuccessBooleanIconCouponPayOkIconCouponPayNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, successBooleanMboundView3ResourcesGetStringRStringSuccessPaySuccessSupportPaySuccess);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The title is constant, so it is set only on a full invalidation and never on a
            // variable change.
            com.daldatix.twant.kotlin.CommonBindingKt.setTitleText(this.title, "支付結果");
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The coupon may be null here when the order has no items or no vo is set, and bindVo
            // receives it as it is.
            com.daldatix.twant.kotlin.CommonBindingKt.bindVo(this.listItem, voItemList0CouponItemVo);
            com.daldatix.twant.kotlin.CommonBindingKt.setTextPrice(this.tvPrice, voItemListPrice2, false, 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
