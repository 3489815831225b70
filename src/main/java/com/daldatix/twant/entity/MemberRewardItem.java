package com.daldatix.twant.entity;

/**
 * 会员奖励项Item
 */
public class MemberRewardItem {
    public String createTime;
    /**
     * The numeric state codes come from the server.
     */
    public int receiveState; // 领取状态: 0未付款, 1待入账, 2已入账
    public int scene; // 场景
}
