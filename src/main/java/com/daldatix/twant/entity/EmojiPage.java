/*
 * Holds one page's emoji items in a list that starts empty, next to a shared per-page count
 * constant.
 */
package com.daldatix.twant.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一页Emoji图标
 */
public class EmojiPage {
    public static final int EMOJI_PER_PAGE = 20; // 每页多少个表情
    public List<UnicodeEmojiItem> emojiList = new ArrayList<UnicodeEmojiItem>(); // 该页的emoji列表
}
