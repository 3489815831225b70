/*
 * Implements the refund detail binding, which renders from a view model's LiveData of refund
 * state. The constructor maps 13 slots, passes ten views to the parent, keeps the root, the text
 * at slot 2 and the layout at slot 4, and requests a full bind. setVm sets one dirty bit and
 * requests a rebind. Each executeBindings pass registers observer slot 0 on the model's current
 * LiveData, so a later value change comes back through onFieldChange, sets another bit and
 * triggers a rebind. Every pass that runs rebinds all four bound views together: the coupon item,
 * the refund amount, the status text, and a layout whose visibility follows whether the status is
 * 0.
 */
package com.daldatix.twant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daldatix.twant.coupon_store.CouponStoreViewModel;

public class CouponRefundDetailFragmentBindingImpl extends CouponRefundDetailFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 12 are the views found by id, and none is bound by an expression. Slots 1 to
        // 4 are the bound views, found by mapBindings from their tags.
        sViewsWithIds.put(com.daldatix.twant.R.id.title, 5);
        sViewsWithIds.put(com.daldatix.twant.R.id.ll_state_top, 6);
        sViewsWithIds.put(com.daldatix.twant.R.id.icon_refund_state, 7);
        sViewsWithIds.put(com.daldatix.twant.R.id.ll_top_container, 8);
        sViewsWithIds.put(com.daldatix.twant.R.id.ll_container, 9);
        sViewsWithIds.put(com.daldatix.twant.R.id.rv_refund, 10);
        sViewsWithIds.put(com.daldatix.twant.R.id.ll_image_container, 11);
        sViewsWithIds.put(com.daldatix.twant.R.id.btn_cancel, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView4;

    public CouponRefundDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CouponRefundDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the refund-state LiveData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (com.daldatix.twant.view.coupon.CouponListItemView) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.daldatix.twant.login.Title) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.listItem.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.tvStatus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit. Together with 0x1 for a LiveData change and
                // 0x2 for a new model, any of the three passes the 0x7 test in executeBindings.
                mDirtyFlags = 0x4L;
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
        // Only variable id 8, the view model, is accepted. Other ids return false.
        if (8 == variableId) {
            setVm((com.daldatix.twant.coupon_store.CouponStoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable CouponStoreViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 marks a new model. The next pass re-reads that model's LiveData and moves
            // the slot 0 observation to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field. A change reported for any other slot returns false
        // and does not trigger a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCurrRefundStateDetailInfo((androidx.lifecycle.MutableLiveData<com.daldatix.lib_net.model.CouponRefundStateInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCurrRefundStateDetailInfo(androidx.lifecycle.MutableLiveData<com.daldatix.lib_net.model.CouponRefundStateInfo> VmCurrRefundStateDetailInfo, int fieldId) {
        // LiveData updates are reported with fieldId 0. Returning true after setting bit 0x1 makes
        // the binding request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
            return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<com.daldatix.lib_net.model.CouponRefundStateInfo> vmCurrRefundStateDetailInfo = null;
        com.daldatix.lib_net.model.CouponRefundStateInfo vmCurrRefundStateDetailInfoValue = null;
        java.lang.Double vmCurrRefundStateDetailInfoValueRefundAmount = null;
        java.lang.String vmCurrRefundStateDetailInfoValueRefundStatusText = null;
        com.daldatix.twant.coupon_store.CouponStoreViewModel vm = mVm;
        boolean vmCurrRefundStateDetailInfoValueRefundStatus0 = false;
        com.daldatix.lib_net.model.CouponItemVo vmCurrRefundStateDetailInfoValueCouponItem = null;
        java.lang.Integer vmCurrRefundStateDetailInfoValueRefundStatus = null;
        double vmCurrRefundStateDetailInfoValueRefundAmount2 = 0.0;

        // Mask 0x7 covers all three bits, so a model change, a LiveData update and a full
        // invalidation all recompute every value.
        if ((dirtyFlags & 0x7L) != 0) {


                if (vm != null) {
                    // read vm.currRefundStateDetailInfo
                    vmCurrRefundStateDetailInfo = vm.getCurrRefundStateDetailInfo();
                }
            // This is called even when the LiveData is null, so a null or replaced model drops the
            // old observation. LiveData updates reach this binding only once a lifecycle owner has
            // been set on it.
            updateLiveDataRegistration(0, vmCurrRefundStateDetailInfo);


                if (vmCurrRefundStateDetailInfo != null) {
                    // read vm.currRefundStateDetailInfo.getValue()
                    vmCurrRefundStateDetailInfoValue = vmCurrRefundStateDetailInfo.getValue();
                }


                // With no model, no LiveData or no current value, all four fields stay null. The
                // unboxing below then gives 0.0 for the amount and 0 for the status.
                if (vmCurrRefundStateDetailInfoValue != null) {
                    // read vm.currRefundStateDetailInfo.getValue().refundAmount
                    vmCurrRefundStateDetailInfoValueRefundAmount = vmCurrRefundStateDetailInfoValue.getRefundAmount();
                    // read vm.currRefundStateDetailInfo.getValue().refundStatus
                    vmCurrRefundStateDetailInfoValueRefundStatus = vmCurrRefundStateDetailInfoValue.getRefundStatus();
                    // read vm.currRefundStateDetailInfo.getValue().couponItem
                    vmCurrRefundStateDetailInfoValueCouponItem = vmCurrRefundStateDetailInfoValue.getCouponItem();
                    // read vm.currRefundStateDetailInfo.getValue().refundStatusText
                    vmCurrRefundStateDetailInfoValueRefundStatusText = vmCurrRefundStateDetailInfoValue.getRefundStatusText();
                }


                // read vm.currRefundStateDetailInfo.getValue().refundAmount == null ? 0.0 : vm.currRefundStateDetailInfo.getValue().refundAmount
                vmCurrRefundStateDetailInfoValueRefundAmount2 = androidx.databinding.ViewDataBinding.safeUnbox(vmCurrRefundStateDetailInfoValueRefundAmount);
                // read vm.currRefundStateDetailInfo.getValue().refundStatus == 0
                vmCurrRefundStateDetailInfoValueRefundStatus0 = androidx.databinding.ViewDataBinding.safeUnbox(vmCurrRefundStateDetailInfoValueRefundStatus) == 0;
        }
        // For example, a null refundStatus unboxes to 0, so setVisibleOrGone receives true for the
        // slot 4 layout, while a status of 2 gives false. A null refund amount reaches
        // setTextPrice as 0.0.
        if ((dirtyFlags & 0x7L) != 0) {
            com.daldatix.twant.kotlin.CommonBindingKt.bindVo(this.listItem, vmCurrRefundStateDetailInfoValueCouponItem);
            com.daldatix.twant.kotlin.CommonBindingKt.setTextPrice(this.mboundView2, vmCurrRefundStateDetailInfoValueRefundAmount2, false, 0);
            com.daldatix.twant.kotlin.CommonBindingKt.setVisibleOrGone(this.mboundView4, vmCurrRefundStateDetailInfoValueRefundStatus0);
            // A null status text is passed to TextViewBindingAdapter.setText as it is, leaving the
            // status view with no text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, vmCurrRefundStateDetailInfoValueRefundStatusText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
