package com.daldatix.twant.entity;

/**
 * 拼团商品的表示
 */
public class GroupGoods {
    public int commonId; // 商品id
    /**
     * commonId and goodsId are separate fields; goodsId identifies one specific goods entry.
     */
    public int goodsId; // 商品id
    public String goodsName; // 商品名称
    public String imageName; // 商品图片
    public double goodsPrice; // 商品价格
    /**
     * Number of participants needed for the group to form, compared against joinedNum.
     */
    public int groupRequireNum; // 成团所需人数
    public String jingle; // 广告词
    public double lowestPrice; // 最低价格
    public double groupPrice; // 成团价格
    public int groupPattern; // 成团模式
    public double maxReturnAmount; // 最大佣金
    public int joinedNum; // 已参团人数
}
