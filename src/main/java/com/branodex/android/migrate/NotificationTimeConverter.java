/*
 * Converts a notification TimeSlot to and from its stored "hour.digit" text, where the digit only
 * marks whether the time is on the hour or half past.
 */
package com.branodex.android.migrate;

import com.branodex.android.entity.NotificationSetting.TimeSetting.TimeSlot;

public class NotificationTimeConverter {

    /**
     * Returns null for null input, for text that is not exactly two dot-separated integers, or for
     * an hour outside 0 to 23; otherwise "7.5" gives 7:30.
     */
    public static TimeSlot fromPreferenceValue(String value) {
        if (value == null) {
            return null;
        }
        String[] splits = value.split("\\.");
        if (splits.length != 2) {
            return null;
        }
        int hour;
        int min;
        try {
            hour = Integer.parseInt(splits[0]);
            min = Integer.parseInt(splits[1]);
        } catch (NumberFormatException e) {
            return null;
        }
        if (hour < 0 || hour > 23) {
            return null;
        }
        return new TimeSlot(hour, min == 0 ? 0 : 30);
    }


    public static String toPreferenceValue(TimeSlot timeSlot) {
        if (timeSlot == null) {
            return null;
        }
        // Minute 0 writes "0" and any other minute writes "5", so 7:30 becomes "7.5".
        return String.valueOf(timeSlot.getHour()) + "."
                + (timeSlot.getMinute() == 0 ? "0" : "5");
    }
}
