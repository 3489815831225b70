/*
 * Marks the custom-notice entry in a multi-type confirm-order list.
 */
package com.daldatix.twant.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 确认订单时自定义的一些须知提示
 */
public class ConfirmOrderCustomNoticeItem implements MultiItemEntity {
    @Override
    public int getItemType() {
        // Returns the fixed type 3 for every instance, so all notices share one row type.
        return 3;
    }
}
