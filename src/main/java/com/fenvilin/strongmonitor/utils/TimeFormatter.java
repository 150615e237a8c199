package com.fenvilin.strongmonitor.utils;

public abstract class TimeFormatter {

    // Formats a duration in seconds as HH:mm:ss
    public static String formatDuration(long duration) {
        long minutes;
        long hours = 0;
        long seconds = duration % 3600;
        // Under one hour, minutes and seconds come straight from the duration. From one hour up,
        // they come from the remainder after whole hours. For example, 3725 becomes "01:02:05".
        if (duration >= 3600) {
            hours = duration / 3600;
            if(seconds != 0) {
                if(seconds >= 60) {
                    minutes = seconds / 60;
                    seconds %= 60;
                    if(seconds == 0) {
                        seconds = 0;
                    }
                }
                else {
                    minutes = 0;
                }
            }
            else {
                minutes = 0;
                seconds = 0;
            }
        }
        else {
            minutes = duration / 60;
            seconds = duration % 60;
            if(seconds == 0) {
                seconds = 0;
            }
        }

        // Each field is padded to two digits. Hours above 99 print in full, for example 360000
        // becomes "100:00:00".
        return (hours >= 10 ? "" + hours : "0" + hours) + ":" + (minutes >= 10 ? "" + minutes : "0" + minutes) + ":" + (seconds >= 10 ? "" + seconds : "0" + seconds);
    }
}
