/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity
 * (com.chad.library.adapter.base.entity), a library that no registry serves: a row that names its
 * own item type, which BaseMultiItemQuickAdapter maps to a layout.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
