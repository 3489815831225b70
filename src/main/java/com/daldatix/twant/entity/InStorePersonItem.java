/*
 * One row of the in-store people list; as a MultiItemEntity it reports its row kind through
 * getItemType.
 */
package com.daldatix.twant.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 店内人员列表的一项；itemType 1 为标签行, 2 为人员, 3 为空提示, 标签和提示的文字放在nickname
 */
public class InStorePersonItem implements MultiItemEntity {
    public int itemType;
    public String memberName;
    public String avatarUrl;
    public String nickname;

    public InStorePersonItem(int itemType, String memberName, String avatarUrl, String nickname) {
        this.itemType = itemType;
        this.memberName = memberName;
        this.avatarUrl = avatarUrl;
        this.nickname = nickname;
    }

    /**
     * Returns the public itemType field, so a later write to it changes the kind the adapter sees.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
