/*
 * Wraps a single emoji string for use as a list item.
 */
package com.daldatix.twant.entity;

/**
 * Emoji表情
 */
public class UnicodeEmojiItem {
    public String emoji;

    public UnicodeEmojiItem(String emoji) {
        this.emoji = emoji;
    }
}
