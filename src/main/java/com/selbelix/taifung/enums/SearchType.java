/*
 * The single constant holds the two-character code sent with a card lookup; getCode returns "00"
 * for ONLINE.
 */
package com.selbelix.taifung.enums;

/**
 * The kind of card lookup sent as seachType to mobGetCards: ONLINE finds the cards of an online
 * banking account.
 */
public enum SearchType {
    ONLINE("00");

    private final String code;

    SearchType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
