/*
 * One row of commodities; COLUMN_COUNT is 3, though the list itself imposes no size.
 */
package com.daldatix.twant.entity;

import java.util.ArrayList;
import java.util.List;

public class CategoryCommodityRow {
    public static final int COLUMN_COUNT = 3;
    public List<CategoryCommodity> categoryCommodityList = new ArrayList<>();
}
