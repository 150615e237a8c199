/*
 * Static helpers that turn millisecond counts into day counts, minute counts or clock strings, and
 * format the current local time with SimpleDateFormat.
 */
package com.fenvilin.strongmonitor.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;

public abstract class DateTimeUtils {

    /**
     * Minutes are neither capped at 60 nor padded: 65000 gives "1:05" and 3725000 gives "62:05".
     */
    public static String formatElapsed(int time) {
        int totalSeconds = time / 1000;
        int seconds = totalSeconds % 60;
        if(seconds < 10) {
            return totalSeconds / 60 + ":" + '0' + seconds;
        }

        return totalSeconds / 60 + ":" + seconds;
    }

    public static String currentDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
    }

    /**
     * Integer division drops the remainder, so 1.5 days of milliseconds gives 1.
     */
    public static Long toDays(Long time) {
        return time / 1000 / 60 / 60 / 24;
    }

    public static Long toMinutes(Long time) {
        return time / 1000 / 60;
    }

    /**
     * Hours are padded to two digits but not capped: 3725000 gives "01:02:05".
     */
    public static String formatHms(Long millis) {
        long totalSeconds = millis / 1000;
        long seconds = totalSeconds % 60;
        long minutes = totalSeconds / 60 % 60;
        return new Formatter().format("%02d:%02d:%02d", totalSeconds / 3600, minutes, seconds).toString();
    }

    public static String currentDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
    }
}
