/*
 * Stateless text helpers for checking, completing and formatting strings that come from the server
 * or the user. Several build on each other: the two-argument normalizeImageUrl extends the
 * one-argument form, formatPrice reuses formatFloat, and isEmpty is the shared null-or-empty test.
 */
package com.daldatix.twant.util;

import com.daldatix.twant.config.Config;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    /** Width in pixels of an image shown across the whole screen; normalizeImageUrl(url, n) asks for 1/n of it. */
    private static final int FULL_IMAGE_WIDTH = 1080;
    /**
     * Group 1 keeps the leading x of a hex reference, which translateEmoji uses to choose base 16
     * over base 10.
     */
    private static final Pattern CHARACTER_REFERENCE = Pattern.compile("&#(x[0-9A-Fa-f]+|[0-9]+);");

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isUrlString(String s) {
        return s != null && (s.startsWith("http://") || s.startsWith("https://"));
    }

    /**
     * A full URL for an image the server names: kept when it is one, "https:" before a "//host/..." one,
     * the server's address before a path; "" for none.
     */
    public static String normalizeImageUrl(String url) {
        if (isEmpty(url) || isUrlString(url)) {
            return url == null ? "" : url;
        }
        if (url.startsWith("//")) {
            return "https:" + url;
        }
        // Example: "img/a.jpg" becomes BASE_URL + "/img/a.jpg", while "/img/a.jpg" gets no second
        // slash.
        return Config.BASE_URL + (url.startsWith("/") ? "" : "/") + url;
    }

    /** normalizeImageUrl asking for the image at 1/divider of the screen's width (a list's smaller variant). */
    public static String normalizeImageUrl(String url, int divider) {
        String full = normalizeImageUrl(url);
        if (isEmpty(full) || divider <= 0) {
            return full;
        }
        // Example: divider 3 appends w=360 (1080 / 3, integer division), joined with & when the
        // URL already has a query.
        return full + (full.contains("?") ? "&" : "?") + "w=" + FULL_IMAGE_WIDTH / divider;
    }

    /** Appended to a video's URL, asks for its first frame as an image (the video's cover). */
    public static String getVideoCoverProcessParam() {
        return "?frame=0";
    }

    /** An avatar that has no image of its own shows the bundled default. */
    public static boolean useDefaultAvatar(String avatarUrl) {
        return isEmpty(avatarUrl);
    }

    /** A number to two decimals without the zeros its fraction ends in: 10.0 gives "10", 10.50 gives "10.5". */
    public static String formatFloat(double value) {
        // Formatting with Locale.ROOT keeps a dot as the separator, which BigDecimal needs to
        // parse; toPlainString avoids the "1E+1" that stripTrailingZeros would otherwise give for
        // 10.
        String text = new BigDecimal(String.format(Locale.ROOT, "%.2f", value)).stripTrailingZeros().toPlainString();
        return "-0".equals(text) ? "0" : text;
    }

    /** A price with its "$": type 0 as formatFloat ("$10.5"), type 1 with two decimals ("$10.50"). */
    public static String formatPrice(double price, int type) {
        return "$" + (type == 1 ? String.format(Locale.ROOT, "%.2f", price) : formatFloat(price));
    }

    /**
     * Joins the items' toString values with glue between them; an empty iterable gives "", and a
     * null item prints as "null".
     */
    public static String implode(String glue, Iterable<?> items) {
        StringBuilder sb = new StringBuilder();
        for (Object item : items) {
            if (sb.length() > 0) {
                sb.append(glue);
            }
            sb.append(item);
        }
        return sb.toString();
    }

    /** "#RRGGBB" (or "#AARRGGBB") with an opacity of {@code alphaPercent}%, as "#AARRGGBB". */
    public static String addAlphaToColor(String color, int alphaPercent) {
        // The last six characters are taken as the RGB part, so any alpha already present is
        // replaced; a colour shorter than six characters throws StringIndexOutOfBoundsException.
        String rgb = color.substring(color.length() - 6);
        // Example: 50% gives round(127.5) = 128, so "#FF0000" becomes "#80FF0000".
        return String.format(Locale.ROOT, "#%02X%s", Math.round(alphaPercent * 255 / 100f), rgb);
    }

    /**
     * Whether a mobile number suits its area code ("0086", "00853", "+852", "853" alike): mainland China 11
     * digits from 1, Macau 8 digits from 6, Hong Kong 8 digits from 4-9; elsewhere 5 to 15 digits.
     */
    public static boolean checkPhoneNumber(String mobile, String areaCode) {
        // Strips one leading + or 00, so "+853", "00853" and "853" all select the Macau rule; a
        // null area code uses the generic rule.
        String area = areaCode == null ? "" : areaCode.replaceFirst("^(\\+|00)", "");
        String pattern;
        switch (area) {
            case "86":
                pattern = "^1[0-9]{10}$";
                break;
            case "853":
                pattern = "^6[0-9]{7}$";
                break;
            case "852":
                pattern = "^[4-9][0-9]{7}$";
                break;
            default:
                pattern = "^[0-9]{5,15}$";
        }
        return mobile != null && Pattern.matches(pattern, mobile);
    }

    /**
     * A post's text for display: emoji the server keeps as numeric character references ("&#128512;",
     * "&#x1F600;") become the emoji themselves; the rest stays as it is.
     */
    public static CharSequence translateEmoji(android.content.Context context, String text, int textSize) {
        if (isEmpty(text)) {
            return "";
        }
        Matcher matcher = CHARACTER_REFERENCE.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            String code = matcher.group(1);
            String replacement;
            try {
                // A number beyond int range throws NumberFormatException, and one above 0x10FFFF
                // makes toChars throw IllegalArgumentException; both are IllegalArgumentException,
                // so the reference is kept as written.
                int codePoint = code.startsWith("x") ? Integer.parseInt(code.substring(1), 16) : Integer.parseInt(code);
                replacement = new String(Character.toChars(codePoint));
            } catch (IllegalArgumentException e) {
                replacement = matcher.group();
            }
            // quoteReplacement stops a decoded $ or \ from being read as a group reference.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(replacement));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /** The WeChat Pay code ("weixin://wxpay/bizpayurl?pr=...") in the raw QR code data of an order; "" when it holds none. */
    public static String wxPayQrCode(String qrCodeRaw) {
        if (isEmpty(qrCodeRaw)) {
            return "";
        }
        // JSON-escaped slashes (\/) are unescaped first, so a link taken from raw JSON still
        // matches; the pr value ends at the first character other than a letter, digit, _ or -.
        Matcher matcher = Pattern.compile("weixin://wxpay/bizpayurl\\?pr=[A-Za-z0-9_-]+").matcher(qrCodeRaw.replace("\\/", "/"));
        return matcher.find() ? matcher.group() : "";
    }
}
