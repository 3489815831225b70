/*
 * Wraps a list of AdvEntity records with BaseEntity's response fields; the list reference is
 * stored and returned as given.
 */
package com.selbelix.taifung.entity;

import java.util.List;

public class AdvStatusEntity extends BaseEntity {

    private List<AdvEntity> advList;

    public List<AdvEntity> getAdvList() {
        return advList;
    }

    public void setAdvList(List<AdvEntity> advList) {
        this.advList = advList;
    }

    @Override
    public String toString() {
        return "AdvStatusEntity{" +
                "advList=" + advList +
                '}';
    }
}
