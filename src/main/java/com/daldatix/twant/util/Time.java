/*
 * Splits a span in milliseconds into the day, hour, minute, second and millisecond fields of a
 * TimeInfo. The three public variants differ only in their input units and in whether hours roll
 * over into days. The two countdown variants return null once the end is reached.
 */
package com.daldatix.twant.util;

import com.daldatix.twant.entity.TimeInfo;

/** Times and the parts of a time span, for countdowns. */
public class Time {
    public static long timestampMillis() {
        return System.currentTimeMillis();
    }

    /** The span from {@code startSecond} to {@code endSecond} in hours (not split into days), minutes and seconds. */
    public static TimeInfo diff(int startSecond, int endSecond) {
        // The multiplication is done in long, so a span of many seconds can't overflow int there;
        // an end before the start yields negative fields.
        return split((endSecond - startSecond) * 1000L, false);
    }

    /** What remains until {@code endMillis} in days, hours, minutes and seconds; null once it has passed. */
    public static TimeInfo countDownDiff(long nowMillis, long endMillis) {
        return endMillis > nowMillis ? split(endMillis - nowMillis, true) : null;
    }

    /** What remains until {@code endMillis} in hours (not split into days) down to milliseconds; null once it has passed. */
    public static TimeInfo groupTimeDiff(long nowMillis, long endMillis) {
        return endMillis > nowMillis ? split(endMillis - nowMillis, false) : null;
    }

    private static TimeInfo split(long millis, boolean days) {
        TimeInfo info = new TimeInfo();
        long seconds = millis / 1000;
        info.milliSecond = (int) (millis % 1000);
        info.second = (int) (seconds % 60);
        info.minute = (int) (seconds / 60 % 60);
        // Example: 90061000 ms is 90061 s, giving 1 day 1 h 1 min 1 s with days, or 25 h 1 min 1 s
        // without.
        info.hour = (int) (days ? seconds / 3600 % 24 : seconds / 3600);
        info.day = (int) (days ? seconds / 86400 : 0);
        return info;
    }
}
