/*
 * One cancel-order reason with id and text; selected starts false and is left for callers to
 * toggle.
 */
package com.daldatix.twant.entity;

public class CancelOrderReason {
    public String id;
    public String text;
    public boolean selected;

    public CancelOrderReason(String id, String text) {
        this.id = id;
        this.text = text;
    }
}
