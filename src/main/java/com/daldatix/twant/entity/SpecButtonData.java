/*
 * Holds one spec button's spec, value id and name together with its selected state.
 */
package com.daldatix.twant.entity;

/**
 * 规格按钮的数据，放在按钮的tag中
 */
public class SpecButtonData {
    public int specIndex;  // 第几个规格
    public int specId;
    public int specValueId;
    public String specValueName;
    public boolean isSelected;
    public int index;  // 按钮在容器中的位置

    /**
     * index is not a parameter, so it stays 0 until the button's position is set.
     */
    public SpecButtonData(int specIndex, int specId, int specValueId, String specValueName, boolean isSelected) {
        this.specIndex = specIndex;
        this.specId = specId;
        this.specValueId = specValueId;
        this.specValueName = specValueName;
        this.isSelected = isSelected;
    }
}
