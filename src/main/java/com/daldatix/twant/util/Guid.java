/*
 * Generates random identifiers from a type 4 UUID with its dashes removed.
 */
package com.daldatix.twant.util;

import java.util.UUID;

public class Guid {
    /** A fresh id of 32 hex digits (no dashes), e.g. for a new file's name. */
    public static String getSpUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
