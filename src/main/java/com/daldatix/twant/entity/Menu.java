/*
 * Entry in a store's category navigation bar, holding a name, a selected flag and the position of
 * its category title.
 */
package com.daldatix.twant.entity;

/**
 * 店铺分类导航栏的用的Menu
 */
public class Menu {
    public String categoryName;
    public int category;
    public boolean isSelected;
    public int categoryTitlePosition;

    /**
     * The string argument becomes categoryName; the int category stays 0 until set elsewhere.
     */
    public Menu(String category, boolean isSelected, int categoryTitlePosition) {
        this.categoryName = category;
        this.isSelected = isSelected;
        this.categoryTitlePosition = categoryTitlePosition;
    }
}
