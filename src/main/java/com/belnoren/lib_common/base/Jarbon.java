/*
 * Each instance holds an immutable epoch-millisecond instant. parse tries PATTERNS in order with
 * strict formatters in the default time zone. format translates PHP-style letters into a
 * SimpleDateFormat pattern and prints in the same zone.
 */
package com.belnoren.lib_common.base;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** A point in time (local time zone), read from and written as the server's date strings. */
public class Jarbon {
    /**
     * The order must stay longest first. A text with hours and minutes but no seconds fails the
     * first pattern and matches the second.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * Milliseconds since the epoch, fixed at construction.
     */
    private final long timestampMillis;

    /** Now. */
    public Jarbon() {
        this(System.currentTimeMillis());
    }

    public Jarbon(long timestampMillis) {
        this.timestampMillis = timestampMillis;
    }

    /** Reads "yyyy-MM-dd HH:mm:ss" (or without seconds, or a date alone). */
    public static Jarbon parse(String text) {
        for (String pattern : PATTERNS) {
            // SimpleDateFormat is not thread-safe, so each attempt gets its own formatter.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling
            // them into the next year.
            format.setLenient(false);
            try {
                // parse(String) needs only a prefix of the text to match. A date-only pattern
                // tried first would accept a full timestamp and drop its time, which is why
                // shorter patterns come later.
                return new Jarbon(format.parse(text).getTime());
            } catch (ParseException ignored) {
                // try the next, shorter pattern
            }
        }
        // Reached only when no pattern matches the start of the text.
        throw new IllegalArgumentException("not a date: " + text);
    }

    /** Seconds since the epoch. */
    public int getTimestamp() {
        // Integer division truncates the milliseconds; 1999 ms gives 1 second.
        return (int) (timestampMillis / 1000);
    }

    public long getTimestampMillis() {
        return timestampMillis;
    }

    /** Formats with PHP-style letters: Y year, m month, d day, H hour (24), i minutes, s seconds; others stay. */
    public String format(String pattern) {
        StringBuilder javaPattern = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            switch (c) {
                // For example, "Y-m-d H:i" becomes "yyyy-MM-dd HH:mm".
                case 'Y': javaPattern.append("yyyy"); break;
                case 'm': javaPattern.append("MM"); break;
                case 'd': javaPattern.append("dd"); break;
                case 'H': javaPattern.append("HH"); break;
                case 'i': javaPattern.append("mm"); break;
                case 's': javaPattern.append("ss"); break;
                default:
                    if (Character.isLetter(c)) {
                        // Other letters are quoted so SimpleDateFormat prints them literally
                        // instead of reading them as fields; 'T' becomes 'T' in quotes.
                        javaPattern.append('\'').append(c).append('\'');
                    } else {
                        // Digits, spaces and punctuation such as '-' or ':' pass through
                        // unchanged.
                        javaPattern.append(c);
                    }
            }
        }
        // Printed in the device's default time zone, the same zone parse reads in.
        return new SimpleDateFormat(javaPattern.toString(), Locale.US).format(new Date(timestampMillis));
    }
}
