/*
 * Reads the old morning, noon, evening and night notification preferences and turns them into one
 * NotificationSetting.TimeSetting. needMigration checks whether the old data exists,
 * getMigratedSetting builds the new setting, and cleanUpPreferences then deletes the old keys.
 * Calling cleanUpPreferences first would remove the values that getMigratedSetting reads.
 * onDestroy drops the Context, after which cleanUpPreferences does nothing.
 */
package com.branodex.android.migrate;

import android.content.Context;

import com.branodex.android.entity.NotificationSetting;
import com.branodex.android.entity.NotificationSetting.TimeSetting.TimeSlot;
import com.branodex.android.util.PrefUtil;

public class NotificationTimeMigrator {

    public NotificationTimeMigrator(Context context) {
        this.context = context;
    }

    /**
     * These times are used when a stored value is missing or unparseable: 8:00, 12:00, 17:00 and
     * 21:00.
     */
    private static final NotificationSetting.TimeSetting.TimeSlot morningDefault =
            new NotificationSetting.TimeSetting.TimeSlot(8, 0);
    private static final NotificationSetting.TimeSetting.TimeSlot noonDefault =
            new NotificationSetting.TimeSetting.TimeSlot(12, 0);
    private static final NotificationSetting.TimeSetting.TimeSlot eveningDefault =
            new NotificationSetting.TimeSetting.TimeSlot(17, 0);
    private static final NotificationSetting.TimeSetting.TimeSlot nightDefault =
            new NotificationSetting.TimeSetting.TimeSlot(21, 0);

    private Context context;

    /**
     * Only the morning flag key is checked, and its presence with any value, not just "1", counts
     * as old data.
     */
    public boolean needMigration() {
        return PrefUtil.getString(context, "app_flag", null) != null;
    }

    private static TimeSlot parseOrDefault(String str, TimeSlot defaultValue) {
        TimeSlot parsed = NotificationTimeConverter.fromPreferenceValue(str);
        return parsed != null ? parsed : defaultValue;
    }

    /**
     * A period is enabled only when its flag is exactly "1", and a disabled period becomes null
     * even if a time is stored. For example, app_flag "1" with app_time "7.5" gives a morning time
     * of 7:30, while app_time "abc" gives the 8:00 default.
     */
    public NotificationSetting.TimeSetting getMigratedSetting() {
        boolean morningEnabled = "1".equals(PrefUtil.getString(context, "app_flag", ""));
        boolean noonEnabled = "1".equals(PrefUtil.getString(context, "app_daytime_flag", ""));
        boolean eveningEnabled = "1".equals(PrefUtil.getString(context, "app_evening_flag", ""));
        boolean nightEnabled = "1".equals(PrefUtil.getString(context, "app_night_flag", ""));

        TimeSlot morningTime = parseOrDefault(PrefUtil.getString(context, "app_time", ""), morningDefault);
        TimeSlot noonTime = parseOrDefault(PrefUtil.getString(context, "app_daytime_time", ""), noonDefault);
        TimeSlot eveningTime = parseOrDefault(PrefUtil.getString(context, "app_evening_time", ""), eveningDefault);
        TimeSlot nightTime = parseOrDefault(PrefUtil.getString(context, "app_night_time", ""), nightDefault);

        NotificationSetting.TimeSetting timeSetting = new NotificationSetting.TimeSetting(
                morningEnabled ? morningTime : null,
                noonEnabled ? noonTime : null,
                eveningEnabled ? eveningTime : null,
                nightEnabled ? nightTime : null);
        return timeSetting;
    }

    public void cleanUpPreferences() {
        if (context != null) {
            PrefUtil.remove(context,
                    "app_flag", "app_time",
                    "app_daytime_flag", "app_daytime_time",
                    "app_evening_flag", "app_evening_time",
                    "app_night_flag", "app_night_time");
        }
    }

    public void onDestroy() {
        context = null;
    }
}
