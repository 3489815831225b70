/*
 * A head commodity plus rows of commodities; the row list starts empty.
 */
package com.daldatix.twant.entity;

import java.util.ArrayList;
import java.util.List;

public class CategoryCommodityList {
    public CategoryCommodity head;
    public List<CategoryCommodityRow> list = new ArrayList<>();
}
