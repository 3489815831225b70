/*
 * Each constant carries the string code used for the ad location, and getCode returns it; for
 * example, BOTTOM gives "BOTTOM".
 */
package com.selbelix.taifung.enums;

/**
 * Where an ad from mobGetAdv is placed (its adv_location); BOTTOM ads fill the success page banner.
 */
public enum AdLocation {
    BOTTOM("BOTTOM");

    private final String code;

    AdLocation(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
