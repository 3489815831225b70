/*
 * Holds one spec value: its id, display name and image.
 */
package com.daldatix.twant.entity;

/**
 * 规格值，如 specValueId 12, specValueName '红色'
 */
public class SpecValue {
    public int specValueId;
    public String specValueName;
    public String imageSrc;  // 规格值的图片

    /**
     * Leaves the id 0 and both strings null for field-by-field filling.
     */
    public SpecValue() {
    }

    public SpecValue(int specValueId, String specValueName, String imageSrc) {
        this.specValueId = specValueId;
        this.specValueName = specValueName;
        this.imageSrc = imageSrc;
    }

    @Override
    public String toString() {
        // A null name or image prints as null.
        return String.format("specValueId[%d], specValueName[%s], imageSrc[%s]", specValueId, specValueName, imageSrc);
    }
}
