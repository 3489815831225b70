/*
 * Copies text to the system clipboard and reads it back, scanning the first clip item for an
 * invitation or coupon code with two regular expressions. getClipBoardText drives the Function
 * callbacks in a fixed order: only error when reading throws; otherwise invoke with the raw text,
 * then exactly one of onSuccess or notMine. Both extract methods share find, which returns the
 * first captured code or an empty string.
 */
package com.daldatix.twant.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The clipboard, and the codes the app's share texts put in it: an invitation code ("邀請碼：AB12CD") and a
 * coupon code ("優惠券：AB12CD", also "通品優惠券碼 AB12CD").
 */
public class ClipboardUtils {
    /**
     * The full-width or ASCII colon and any spaces are optional; group 1 is the run of ASCII
     * letters and digits after them, so trailing punctuation is left out of the code.
     */
    private static final Pattern INVITATION_CODE = Pattern.compile("邀請碼[:：]?\\s*([A-Za-z0-9]+)");
    /**
     * The optional 碼 lets both share texts match, and a code written straight after the word with
     * no separator matches too.
     */
    private static final Pattern COUPON_CODE = Pattern.compile("優惠券碼?[:：]?\\s*([A-Za-z0-9]+)");

    /** What getClipBoardText tells: the text itself, then whether it holds one of the app's codes. */
    public interface Function {
        /** The clipboard's text, null when it holds none. */
        default void invoke(String clipBoardText) {
        }

        /** The text holds an invitation or coupon code. */
        default void onSuccess(String text) {
        }

        /** The text holds none of the app's codes. */
        default void notMine() {
        }

        /** The clipboard could not be read. */
        default void error(String msg) {
        }
    }

    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void getClipBoardText(Context context, Function function) {
        String text;
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = clipboard.getPrimaryClip();
            // coerceToText turns a URI or intent item into text, so non-text clips still yield a
            // string; an empty clip gives null.
            CharSequence item = clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).coerceToText(context);
            text = item == null ? null : item.toString();
        } catch (RuntimeException e) {
            function.error("讀取剪貼板失敗");
            return;
        }
        function.invoke(text);
        // A null text still reaches this check after invoke and goes to notMine, because find
        // returns "" for null.
        if (!StringUtil.isEmpty(extractClipboardText(text)) || !StringUtil.isEmpty(extractClipboardCoupon(text))) {
            function.onSuccess(text);
        } else {
            function.notMine();
        }
    }

    /** The invitation code in the text, "" when there is none. */
    public static String extractClipboardText(String text) {
        return find(INVITATION_CODE, text);
    }

    /** The coupon code in the text, "" when there is none. */
    public static String extractClipboardCoupon(String text) {
        return find(COUPON_CODE, text);
    }

    private static String find(Pattern pattern, String text) {
        if (text == null) {
            return "";
        }
        Matcher matcher = pattern.matcher(text);
        return matcher.find() ? matcher.group(1) : "";
    }
}
