/*
 * Concrete binding for the refund layout. The constructor maps nine views, hands seven of them to
 * the base class and keeps the root and a price TextView. Changes are tracked in mDirtyFlags, a
 * bit set guarded by synchronized(this). setVm, invalidateAll and LiveData callbacks set bits and
 * request a rebind, and executeBindings later consumes those bits. On rebind it reads
 * vm.getRefundPrice() and registers that LiveData as local field 0, so later value changes come
 * back through onFieldChange. It then formats the value into mboundView1 with
 * CommonBindingKt.setTextPrice.
 */
package com.daldatix.twant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.daldatix.twant.BR;
import com.daldatix.twant.R;
import com.daldatix.twant.coupon_store.CouponStoreViewModel;

public class ApplicationRefundFragmentBindingImpl extends ApplicationRefundFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array built by mapBindings. Slots 0 and 1 have no
        // entry here and become mboundView0 and mboundView1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.ll_coupon_list_container, 3);
        sViewsWithIds.put(R.id.ll_reason_container, 4);
        sViewsWithIds.put(R.id.et_refund_desc, 5);
        sViewsWithIds.put(R.id.ll_image_container, 6);
        sViewsWithIds.put(R.id.btn_add_image, 7);
        sViewsWithIds.put(R.id.btn_commit, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ApplicationRefundFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array: slots 0 to 8, reaching the highest index used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ApplicationRefundFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields and matches the single refundPrice LiveData
        // registered in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (com.daldatix.twant.login.Title) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags on the two bound views. setRootTag then ties the root to this binding,
        // and invalidateAll forces the first full bind.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x4 alone is enough for a full pass because
                // executeBindings tests the mask 0x7.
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
        // Only variable id 8 is accepted, the same id setVm notifies. Any other id returns false,
        // telling the caller the variable was ignored.
        if (8 == variableId) {
            setVm((CouponStoreViewModel) variable);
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
            // Marks the vm bit so the next executeBindings reloads refundPrice from the new model,
            // then notifies id 8 and schedules a rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the refundPrice LiveData registered in executeBindings. Any other id is
        // reported as unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeVmRefundPrice((androidx.lifecycle.MutableLiveData<java.lang.Double>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmRefundPrice(androidx.lifecycle.MutableLiveData<java.lang.Double> VmRefundPrice, int fieldId) {
        // Only BR._all marks the price dirty; any other field id returns false and causes no
        // rebind.
        if (fieldId == BR._all) {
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
        // Copies and clears the flags under the lock, so changes arriving during the pass set
        // fresh bits and lead to another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        double javaLangDoubleVmRefundPriceGetValueDouble0 = 0.0;
        com.daldatix.twant.coupon_store.CouponStoreViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.Double> vmRefundPrice = null;
        java.lang.Double javaLangDoubleVmRefundPriceGetValue = null;

        // Any of the three bits re-reads the whole chain, since the price depends on both vm and
        // its LiveData.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.refundPrice
                    vmRefundPrice = vm.getRefundPrice();
                }
                // Runs even when vm or its LiveData is null, so the registration in slot 0 always
                // tracks the current LiveData.
                updateLiveDataRegistration(0, vmRefundPrice);


                if (vmRefundPrice != null) {
                    // read vm.refundPrice.getValue()
                    javaLangDoubleVmRefundPriceGetValue = vmRefundPrice.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.refundPrice.getValue())
                javaLangDoubleVmRefundPriceGetValueDouble0 = androidx.databinding.ViewDataBinding.safeUnbox(javaLangDoubleVmRefundPriceGetValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.daldatix.twant.kotlin.CommonBindingKt.setTextPrice(this.mboundView1, javaLangDoubleVmRefundPriceGetValueDouble0, true, 0);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll at once replaces this with
     * 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.refundPrice
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
