/*
 * Tracks a streak of consecutive days on which updateRetentionDate is called, storing the last
 * recorded day as a formatted string and the streak length as an int through PrefUtil.
 * updateRetentionDate reads both stored values, compares the stored day with the given day after
 * its time is trimmed, and writes both back. The count is kept on the same day, goes up by one
 * when the stored day is exactly the day before, and resets to 1 in every other case, including a
 * missing or unparseable stored day.
 */
package com.branodex.android.data.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.branodex.android.util.PrefUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import timber.log.Timber;

public class AppRetentionService {
    private static final String RetentionDateCountKey = "RetentionDateCountKey";
    private static final String RetentionDateKey = "RetentionDateKey";

    private static void saveRetentionDateCount(Context context, int dateCount) {
        PrefUtil.setInt(context, RetentionDateCountKey, dateCount);
    }

    private static void saveRetentionDate(Context context, String retentionDates) {
        PrefUtil.setString(context, RetentionDateKey, retentionDates);
    }

    public static int getRetentionDateCount(Context context) {
        return PrefUtil.getInt(context, RetentionDateCountKey, 0);
    }

    public static String getRetentionDateString(Context context) {
        return PrefUtil.getString(context, RetentionDateKey, null);
    }

    /**
     * Example: a stored day of yesterday with count 3 gives 4, a stored day of today keeps 3, and
     * a stored day from two days ago gives 1; in every case today's date is then stored.
     */
    public static void updateRetentionDate(Context context, @NonNull Date date) {
        date = DateUtil.trimTime(date);
        // The null check runs on the trimmed result, so it also throws when trimTime returns null.
        if (date == null) {
            throw new IllegalArgumentException("date must not be null.");
        }

        String retentionDateStr =  getRetentionDateString(context);
        int currentDateCount = getRetentionDateCount(context);

        int nextDateCount = 1;
        if (retentionDateStr != null) {
            Date retentionDate = null;
            try {
                retentionDate = new SimpleDateFormat(DateUtil.INSTANCE.getDATE_FORMAT_YYYYMMDD()).parse(retentionDateStr);
            } catch (ParseException e) {
                // An unparseable stored string leaves retentionDate null, so the first branch
                // below is taken and the count stays at its default of 1.
                currentDateCount = 1;
                Timber.e(e, "Failed to retentionDateString parse");
            }

            if (retentionDate == null) {
                // 必ずどれかの条件にかからないといけない
            } else if (retentionDate.compareTo(date) == 0) {
                // すでに保存済みの場合は更新しない
                nextDateCount = currentDateCount;
            } else {
                // Both dates have their time trimmed, so an exact compareTo against the trimmed
                // previous day detects a one-day step; if beforeDay returns null, the count resets
                // to 1.
                Date yesterday = DateUtil.INSTANCE.beforeDay(date, 1);
                if (yesterday != null && retentionDate.compareTo(yesterday) == 0) {
                    // 昨日と一致した場合のみカウントアップする
                    nextDateCount = currentDateCount + 1;
                }
            }
        }
        // The date is written with the same pattern used to parse it above, so the next call can
        // read it back; it is rewritten even when unchanged.
        String nextRetentionStr = new SimpleDateFormat(DateUtil.INSTANCE.getDATE_FORMAT_YYYYMMDD()).format(date);
        saveRetentionDate(context, nextRetentionStr);
        saveRetentionDateCount(context, nextDateCount);
    }
}
