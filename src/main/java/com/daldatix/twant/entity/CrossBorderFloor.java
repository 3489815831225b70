/*
 * One cross-border floor: titles, id, a string floor type and its items.
 */
package com.daldatix.twant.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 跨境专区楼层
 */
public class CrossBorderFloor {
    /**
     * 楼层标题
     */
    public String floorHeadline;
    /**
     * 副标题
     */
    public String floorSubhead;
    /**
     * 楼层ID
     */
    public int floorId;
    /**
     * 楼层属性
     */
    public String floorType;

    /**
     * Floor items, in a list that starts empty rather than null.
     */
    public List<FloorItem> floorItemList = new ArrayList<>();
}
