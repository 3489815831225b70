package com.daldatix.twant.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 把item放到GoodsSearchItemPair里面，一个pair里面放左右两个item
 * GoodsSearchItemPair只存在于内存，用于RecyclerView的显示
 */
public class GoodsSearchItemPair implements MultiItemEntity {
    public int itemViewType; // item类型
    /**
     * Either side may be null, for example the right item when the last row has an odd count.
     */
    public GoodsSearchItem left, right; // 左右item
    public int animShowStatus; // 动画显示状态

    /**
     * @param itemViewType  view item标识.
     */
    public GoodsSearchItemPair(int itemViewType) {
        // The view type decides which layout the adapter uses for this row.
        this.itemViewType = itemViewType;
    }

    /**
     * 获取用于标识view Item的标识, 这样不同的子类可以加载不同的layout.
     *
     * @return view item 标识.
     */
    @Override
    public int getItemType() {
        return itemViewType;
    }
}
