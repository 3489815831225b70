/*
 * Maps a random-friend row's ten views into slots and fills them from a RandomMemberVo. setVo, or
 * setVariable with id 9, stores the member, sets dirty bit 0 and requests a rebind; invalidateAll
 * sets bit 1 instead. executeBindings takes and clears the flags under the lock. When either bit
 * is set, it loads the avatar URL with a default drawable, sets the role-logo and shop-image
 * visibility from isFriend and isSeller, and writes the nickname. Only when bit 1 is set does it
 * also apply a 3f radius to the inner LinearLayout.
 */
package com.daldatix.twant.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.daldatix.lib_net.model.RandomMemberVo;
import com.daldatix.twant.R;
import com.daldatix.twant.kotlin.CommonBindingKt;
import com.daldatix.twant.kotlin.extension.XmlKt;

import de.hdodenhof.circleimageview.CircleImageView;

public class RandomFriendListItemBindingImpl extends RandomFriendListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the four text views that the bind pass never writes are found by id, in slots 6 to
        // 9. Slots 0 to 5 hold the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_unread_count, 6);
        sViewsWithIds.put(R.id.tv_message_time, 7);
        sViewsWithIds.put(R.id.tv_group_name, 8);
        sViewsWithIds.put(R.id.tv_last_message, 9);
    }
    /**
     * Inner layout in slot 2. It only receives the corner radius and has no public field.
     */
    @NonNull
    private final LinearLayout mboundView2;

    private long mDirtyFlags = -1L;

    public RandomFriendListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 root, 1 avatar, 2 inner layout, 3 role logo, 4 nickname, 5 shop image, and
        // 6 to 9 the id-mapped text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RandomFriendListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, the root
        // in slot 0 is passed fourth, as the container.
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[1]
            , (TextView) bindings[3]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            );
        this.imgAvatar.setTag(null);
        this.imgRoleLogo.setTag(null);
        this.imgShopAvatar.setTag(null);
        this.llMessageItemContainer.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.tvNickname.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1, so the next pass is a full rebind that includes the radius,
                // which bit 0 alone skips.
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
        // 9 is the id setVo notifies with. Any other id returns false and changes nothing.
        if (9 == variableId) {
            setVo((RandomMemberVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVo(@Nullable RandomMemberVo Vo) {
        // Stored before the flag is set, so the requested pass reads this member.
        this.mVo = Vo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together under the lock means a setVo made during the
            // pass sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RandomMemberVo vo = mVo;
        // These defaults hold when vo is null: no URL, both flags 0 and no nickname. The default
        // avatar drawable is still passed and the nickname is set to null.
        String voAvatar = null;
        int voIsFriend = 0;
        int voIsSeller = 0;
        String voNickName = null;

        // bit 0: vo changed, bit 1: full rebind
        if ((dirtyFlags & 0x3L) != 0) {



                if (vo != null) {
                    // read vo.avatar
                    voAvatar = vo.getAvatar();
                    // read vo.isFriend
                    voIsFriend = vo.isFriend();
                    // read vo.isSeller
                    voIsSeller = vo.isSeller();
                    // read vo.nickName
                    voNickName = vo.getNickName();
                }


                // The fallback drawable is fetched from the avatar view's context on every pass,
                // whether or not a URL is present.
                CommonBindingKt.loadImageUrl(this.imgAvatar, voAvatar, AppCompatResources.getDrawable(this.imgAvatar.getContext(), R.drawable.icon_default_avatar));
                // The int values go straight to setViewVisible. For example, with vo null both
                // calls receive 0.
                XmlKt.setViewVisible(this.imgRoleLogo, voIsFriend);
                XmlKt.setViewVisible(this.imgShopAvatar, voIsSeller);
                // TextViewBindingAdapter.setText skips the update when the new text equals what is
                // shown, so rebinding the same member does not reset the text view.
                TextViewBindingAdapter.setText(this.tvNickname, voNickName);
        }
        // setVo alone leaves the flags at 0x1, and 0x1 & 0x2 = 0. The radius is therefore applied
        // after construction and after invalidateAll, but not on each new member.
        if ((dirtyFlags & 0x2L) != 0) {

                CommonBindingKt.setBackRadius(this.mboundView2, 3f);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class was given 0 observable fields, so no field change marks anything dirty.
        return false;
    }
}
