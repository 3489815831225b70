/*
 * Binds the mall layout. The constructor fills a 45-slot view array, clears the tags of the views
 * that carry bind expressions, and creates four click listeners, each holding this object and a
 * source id from 1 to 4. The layout has one variable, the click proxy (id 3), set through
 * setClick. executeBindings attaches the four listeners only on a full rebind. Each click goes to
 * _internalCallbackOnClick, which reads mClick at click time, so replacing the proxy needs no new
 * listeners. Ids 1 to 3 call gotoMyCoupon and id 4 calls gotoChangeMyCoupon. With a null proxy a
 * click does nothing.
 */
package com.daldatix.twant.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daldatix.twant.R;
import com.daldatix.twant.fragment.MallFragment;
import com.daldatix.twant.generated.callback.OnClickListener;
import com.daldatix.twant.widget.MaxHeightRecyclerView;
import com.daldatix.twant.widget.ScaledButton;

/**
 * Implementing OnClickListener.Listener lets each listener object call back into
 * _internalCallbackOnClick with its own id.
 */
public class FragmentMallBindingImpl extends FragmentMallBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Covers slots 5 to 44. Slots 0 to 4 hold the views with bind expressions: the root,
        // llAvailableCouponContainer (1), two TextViews without ids (2 and 3) and btnCouponChange
        // (4).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 5);
        sViewsWithIds.put(R.id.btn_back, 6);
        sViewsWithIds.put(R.id.container_view, 7);
        sViewsWithIds.put(R.id.vw_tag, 8);
        sViewsWithIds.put(R.id.btn_my_bill, 9);
        sViewsWithIds.put(R.id.btn_to_be_paid, 10);
        sViewsWithIds.put(R.id.ll_to_be_paid, 11);
        sViewsWithIds.put(R.id.tv_to_be_paid_count, 12);
        sViewsWithIds.put(R.id.btn_to_be_shipped, 13);
        sViewsWithIds.put(R.id.ll_to_be_shipped, 14);
        sViewsWithIds.put(R.id.tv_to_be_shipped_count, 15);
        sViewsWithIds.put(R.id.btn_to_be_received, 16);
        sViewsWithIds.put(R.id.ll_to_be_received, 17);
        sViewsWithIds.put(R.id.tv_to_be_received_count, 18);
        sViewsWithIds.put(R.id.btn_to_be_commented, 19);
        sViewsWithIds.put(R.id.ll_to_be_commented, 20);
        sViewsWithIds.put(R.id.tv_to_be_commented_count, 21);
        sViewsWithIds.put(R.id.icon_return_or_exchange, 22);
        sViewsWithIds.put(R.id.btn_my_store_coupon, 23);
        sViewsWithIds.put(R.id.ll_distribution_container, 24);
        sViewsWithIds.put(R.id.ll_distribution_container_joined, 25);
        sViewsWithIds.put(R.id.tv_commission_amount, 26);
        sViewsWithIds.put(R.id.btn_distribution_share, 27);
        sViewsWithIds.put(R.id.ic_distribution_my_team, 28);
        sViewsWithIds.put(R.id.tv_distribution_my_team, 29);
        sViewsWithIds.put(R.id.btn_join_distribution, 30);
        sViewsWithIds.put(R.id.fl_distribution_container_not_joined, 31);
        sViewsWithIds.put(R.id.tv_distribution_application, 32);
        sViewsWithIds.put(R.id.btn_more_price, 33);
        sViewsWithIds.put(R.id.btn_handle_price, 34);
        sViewsWithIds.put(R.id.tvHelpCount, 35);
        sViewsWithIds.put(R.id.btn_help_price, 36);
        sViewsWithIds.put(R.id.rl_member_reward, 37);
        sViewsWithIds.put(R.id.ll_member_reward, 38);
        sViewsWithIds.put(R.id.ll_wallet_container, 39);
        sViewsWithIds.put(R.id.rl_express_container, 40);
        sViewsWithIds.put(R.id.ll_my_footprint, 41);
        sViewsWithIds.put(R.id.btn_my_bonus, 42);
        sViewsWithIds.put(R.id.btn_my_trust_value, 43);
        sViewsWithIds.put(R.id.rv_guess_list, 44);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * These TextViews have no id entry, so they get no public field. They are kept here only to
     * receive click listeners.
     */
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback4;
    /**
     * Each listener is created once in the constructor. The number in each name is the source id
     * it passes to _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;

    public FragmentMallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 45 is the highest slot, 44, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private FragmentMallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match a slot in sViewsWithIds or a tagged slot from 0 to 4. A wrong
        // index of the same view type compiles silently.
        super(bindingComponent, root, 0
            , (ScaledButton) bindings[6]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[27]
            , (RelativeLayout) bindings[34]
            , (RelativeLayout) bindings[36]
            , (TextView) bindings[30]
            , (LinearLayout) bindings[33]
            , (LinearLayout) bindings[9]
            , (RelativeLayout) bindings[42]
            , (LinearLayout) bindings[23]
            , (RelativeLayout) bindings[43]
            , (RelativeLayout) bindings[19]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[16]
            , (RelativeLayout) bindings[13]
            , (NestedScrollView) bindings[7]
            , (FrameLayout) bindings[31]
            , (ImageView) bindings[28]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[24]
            , (LinearLayout) bindings[25]
            , (LinearLayout) bindings[38]
            , (LinearLayout) bindings[41]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[14]
            , (RelativeLayout) bindings[39]
            , (RelativeLayout) bindings[40]
            , (RelativeLayout) bindings[37]
            , (MaxHeightRecyclerView) bindings[44]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[26]
            , (TextView) bindings[32]
            , (TextView) bindings[29]
            , (TextView) bindings[35]
            , (TextView) bindings[21]
            , (TextView) bindings[12]
            , (TextView) bindings[18]
            , (TextView) bindings[15]
            , (TextView) bindings[8]
            );
        // Clears the tags that located slots 0 to 4 during mapping.
        this.btnCouponChange.setTag(null);
        this.llAvailableCouponContainer.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 4);
        // The ids match the views in executeBindings: 1 for the coupon container, 2 and 3 for the
        // TextViews, 4 for btnCouponChange.
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        // Sets bit 0x2 so the first bind pass attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the word instead of OR-ing. A pending 0x1 is dropped, which loses
                // nothing because executeBindings acts only on 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true for either bit, including 0x1 left alone by setClick.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the click variable's id, the same one setClick passes to notifyPropertyChanged. A
        // value of another type makes the cast throw ClassCastException. Any other id returns
        // false.
        if (3 == variableId) {
            setClick((MallFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable MallFragment.ClickProxy Click) {
        // The field is written outside the lock, before the flag is set and observers are told.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // This sets only 0x1, so the next executeBindings does not reattach listeners. The
        // callbacks read mClick on every click and pick up the new proxy anyway.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing here reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step, so a setClick during binding keeps
            // its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MallFragment.ClickProxy click = mClick;
        // Example: after a setClick alone the word is 0x1, and 0x1 & 0x2 = 0, so this branch is
        // skipped. After invalidateAll it is 0x2, and all four listeners are attached.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnCouponChange.setOnClickListener(mCallback4);
            this.llAvailableCouponContainer.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
        }
    }

    /**
     * Each listener calls this with its source id. An id with no case does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        switch (sourceId) {
            case 1: {
                // Reads mClick into a local once, so the null check and the call use the same
                // proxy even if setClick runs in between.
                MallFragment.ClickProxy click = mClick;
                if (click != null) {
                    // Ids 1, 2 and 3 (the coupon container and both unnamed TextViews) all lead to
                    // gotoMyCoupon.
                    click.gotoMyCoupon();
                }
                break;
            }
            case 2: {
                MallFragment.ClickProxy click = mClick;
                if (click != null) {
                    click.gotoMyCoupon();
                }
                break;
            }
            case 3: {
                MallFragment.ClickProxy click = mClick;
                if (click != null) {
                    click.gotoMyCoupon();
                }
                break;
            }
            case 4: {
                MallFragment.ClickProxy click = mClick;
                if (click != null) {
                    // Only id 4, from btnCouponChange, reaches gotoChangeMyCoupon.
                    click.gotoChangeMyCoupon();
                }
                break;
            }
        }
    }
    // dirty flag: 0x1L when click changes, 0x2L for a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
