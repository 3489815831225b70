/*
 * Binds the lab layout. On construction it finds the layout's views and puts them in one 19-slot
 * array, passes them to the parent constructor, and schedules a first bind. The layout has no
 * variables and no observed fields, so the only bind work is giving two views fixed background
 * radii. One dirty-flag word, guarded by synchronizing on this object, links invalidateAll,
 * hasPendingBindings and executeBindings. invalidateAll sets bit 0x1 and requests a rebind;
 * executeBindings reads and clears the word, then applies the radii when that bit is set.
 */
package com.daldatix.twant.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daldatix.twant.R;
import com.daldatix.twant.kotlin.CommonBindingKt;
import com.daldatix.twant.widget.CheckPhoneView;
import com.daldatix.twant.widget.NineLuckPan;

public class FragmentLabBindingImpl extends FragmentLabBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to its slot in the bindings array. Slots 0 to 2 have no entry here:
        // they are the three views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_test1, 3);
        sViewsWithIds.put(R.id.btn_test2, 4);
        sViewsWithIds.put(R.id.btn_goto, 5);
        sViewsWithIds.put(R.id.btn_themeCropRequest, 6);
        sViewsWithIds.put(R.id.btn_cacheCropRequest, 7);
        sViewsWithIds.put(R.id.btn_manualCropRequest, 8);
        sViewsWithIds.put(R.id.btn_externalCropRequest, 9);
        sViewsWithIds.put(R.id.btn_post1, 10);
        sViewsWithIds.put(R.id.rv_list, 11);
        sViewsWithIds.put(R.id.imageViewCropped, 12);
        sViewsWithIds.put(R.id.check_phone, 13);
        sViewsWithIds.put(R.id.vw, 14);
        sViewsWithIds.put(R.id.luckpan, 15);
        sViewsWithIds.put(R.id.et_reply_content, 16);
        sViewsWithIds.put(R.id.btn_emoji, 17);
        sViewsWithIds.put(R.id.btn_commit, 18);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView2;

    public FragmentLabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array size and must be one more than the highest slot used (18), or
        // mapBindings would index past the end.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentLabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. Each slot is cast to its declared view
        // type, so moving or retyping a view in the layout means changing both the id map and
        // these casts.
        super(bindingComponent, root, 0
            , (Button) bindings[7]
            , (TextView) bindings[18]
            , (ImageView) bindings[17]
            , (Button) bindings[1]
            , (Button) bindings[9]
            , (Button) bindings[5]
            , (Button) bindings[8]
            , (Button) bindings[10]
            , (Button) bindings[3]
            , (Button) bindings[4]
            , (Button) bindings[6]
            , (CheckPhoneView) bindings[13]
            , (EditText) bindings[16]
            , (AppCompatImageView) bindings[12]
            , (NineLuckPan) bindings[15]
            , (RecyclerView) bindings[11]
            , (View) bindings[14]
            );
        // Clears the tag that located this view during mapping; the same is done for slots 0 and 2
        // below.
        this.btnExcludeAspectRatiosCropRequest.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Tags the root with this binding so it can be found again from the root view.
        setRootTag(root);
        // Leaves bit 0x1 set so the radii are applied on the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x1 is the only bit this layout uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work. The lock matches the one used by
            // the writers.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No id is compared: every call returns true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (local field count 0), so a field change never marks bindings dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a flag set while binding runs is kept for the
        // next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is set only by invalidateAll, so the radii are reapplied on each full rebind.
        if ((dirtyFlags & 0x1L) != 0) {

                // The button gets radius 10f and the inner LinearLayout from slot 2 gets 15f.
                CommonBindingKt.setBackRadius(this.btnExcludeAspectRatiosCropRequest, 10f);
                CommonBindingKt.setBackRadius(this.mboundView2, 15f);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
