/*
 * Reads one element of an EasyJSONArray as a double, accepting a number or a numeric string and
 * falling back to 0 for null or unparsable text.
 */
package com.daldatix.twant.util;

import cn.snailpad.easyjson.EasyJSONArray;

public class TmpUtil {
    /** The number at index of a JSON array (a number or a numeric text); 0 where there is none. */
    public static double getDouble(EasyJSONArray array, int index) {
        Object value = array.get(index);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return value == null ? 0 : Double.parseDouble(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
