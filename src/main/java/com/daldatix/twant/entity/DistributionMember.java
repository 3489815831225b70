/*
 * One row of a commission member list, with its row type for a multi-type adapter.
 */
package com.daldatix.twant.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 佣金人员列表
 */
public class DistributionMember implements MultiItemEntity {
    /**
     * Leaves itemType at 0.
     */
    public DistributionMember() {}

    public DistributionMember(int itemType) {
        this.itemType = itemType;
    }

    // 列表项类型
    public int itemType;

    // 昵称
    public String nickName;
    // 上级昵称
    public String parentNickName;
    // 头像
    public String avatar;
    // 佣金总额
    public double commissionTotalAmount;
    // 等级
    public int deep;

    @Override
    public int getItemType() {
        // Returns whatever itemType holds, including 0 from the no-argument constructor.
        return itemType;
    }
}
