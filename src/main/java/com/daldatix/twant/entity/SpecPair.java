/*
 * Holds one immutable-by-convention pair of a spec name and its chosen value name.
 */
package com.daldatix.twant.entity;

/**
 * 规格键值
 */
public class SpecPair {
    public String specName;
    public String specValueName;

    public SpecPair(String specName, String specValueName) {
        this.specName = specName;
        this.specValueName = specValueName;
    }
}
