/*
 * Holds one spec, such as a colour, with its list of values, and prints them for debugging.
 */
package com.daldatix.twant.entity;

import java.util.ArrayList;
import java.util.List;

public class Spec {
    public int specId; // 如1（颜色）
    public String specName; // 如'颜色'
    public List<SpecValue> specValueList = new ArrayList<>();

    @Override
    public String toString() {
        // Builds one header line with the id and name, then each SpecValue's toString on its own
        // line, in list order.
        StringBuilder builder = new StringBuilder(
                String.format("specId[%d], specName[%s]",
                        specId, specName));
        for (SpecValue specValue : specValueList) {
            builder.append("\n" + specValue.toString());
        }
        return builder.toString();
    }
}
