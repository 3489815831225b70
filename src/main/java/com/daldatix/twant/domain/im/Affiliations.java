/*
 * Wraps a single member string, read and written through plain accessors.
 */
package com.daldatix.twant.domain.im;

public class Affiliations {
    private String member;

    public void setMember(String member) {
        this.member = member;
    }

    public String getMember() {
        return member;
    }
}
