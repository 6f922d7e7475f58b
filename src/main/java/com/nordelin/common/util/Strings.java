package com.nordelin.common.util;

import android.text.TextUtils;

/**
 * String helpers for VAST time offsets.
 */
public class Strings {

    public static boolean isNullOrEmpty(String string) {
        return string == null || string.length() == 0;
    }

    /**
     * True for an absolute offset such as "00:00:05" or "00:00:05.250".
     */
    public static boolean isAbsoluteTracker(String progressValue) {
        return !TextUtils.isEmpty(progressValue)
                && progressValue.matches("\\d{2}:\\d{2}:\\d{2}(\\.\\d{1,3})?");
    }

    /**
     * True for a percentage offset from 0% to 100%, such as "25%".
     */
    public static boolean isPercentageTracker(String progressValue) {
        return !TextUtils.isEmpty(progressValue)
                && progressValue.matches("((\\d{1,2})|(100))%");
    }

    /**
     * Parses HH:MM:SS(.mmm) into milliseconds: "00:01:05.500" gives 65500.
     *
     * @throws NumberFormatException when the value is not an absolute offset
     */
    public static Integer parseAbsoluteOffset(String progressValue) {
        if (!isAbsoluteTracker(progressValue)) {
            throw new NumberFormatException("Invalid absolute offset: " + progressValue);
        }
        String[] parts = progressValue.split(":");
        int hours = Integer.parseInt(parts[0]);
        int minutes = Integer.parseInt(parts[1]);
        String[] secondParts = parts[2].split("\\.");
        int seconds = Integer.parseInt(secondParts[0]);
        int millis = 0;
        if (secondParts.length > 1) {
            String fraction = (secondParts[1] + "00").substring(0, 3);
            millis = Integer.parseInt(fraction);
        }
        return ((hours * 60 + minutes) * 60 + seconds) * 1000 + millis;
    }
}
