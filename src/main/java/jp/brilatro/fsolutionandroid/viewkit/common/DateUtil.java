/*
 * Static date and time text helpers. Absolute dates are formatted through
 * ConcurrentDateFormatAccess with patterns read from string resources, and the year appears only
 * when it differs from the current year. Durations given in seconds become "m:ss", "h:mm:ss" or a
 * worded form. Relative strings pick the largest fitting unit of the gap to now and wrap it as
 * before or after. A fixed 24-hour window decides whether local database data counts as still
 * valid.
 */
package jp.brilatro.fsolutionandroid.viewkit.common;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.common.ConcurrentDateFormatAccess;

/**
 * 日付共通クラス
 */
@SuppressWarnings("WeakerAccess")
public final class DateUtil {

    /** このクラスのインスタンスの生成を禁止する **/
    private DateUtil() {
    }

    /** ミリ秒 - 1ヶ月 **/
    private static final long monthMillis = Math.round(365L * 24 * 3600 * 1000 / 12.0);

    /**
     * 日付をフォーマットする
     *
     * @param context コンテキスト
     * @param date 日付
     * @return フォーマットした日付
     */
    @NonNull
    public static String formatDate(@NonNull Context context, @Nullable Date date) {
        // Delegates to the three-argument overload without a time part.
        return formatDate(context, date, false);
    }

    /**
     * 録画時間をフォーマットする
     *
     * @param duration 録画時間(秒指定)
     * @param isHour 時間表記を付加するか
     * @return フォーマットした日付
     */
    @NonNull
    public static String getDurationString(double duration, boolean isHour) {

        String format;
        double seconds = duration;
        StringBuilder strBuilder = new StringBuilder();
        // The hour prefix is added only when isHour is set and the duration is at least one hour;
        // minutes are then zero-padded. For example 3725 s gives "1:" and then 125 s left, so
        // "1:02:05"; with isHour false the result is "62:05".
        if (isHour && seconds >= 60 * 60) {
            strBuilder.append(String.format(Locale.getDefault(), "%d:", (int) Math.floor(seconds / (60 * 60))));
            seconds %= 60 * 60;
            format = "%02d:%02d";
        } else {
            format = "%d:%02d";
        }
        // Fractions are floored before formatting, so 59.9 s gives "0:59".
        strBuilder.append(String.format(Locale.getDefault(), format, (int) Math.floor(seconds / 60), (int) Math.floor(seconds) % 60));
        return strBuilder.toString();
    }

    /**
     * 録画時間をフォーマットする
     *
     * @param context コンテキスト
     * @param duration 録画時間(秒指定)
     * @return フォーマットした日付
     */
    @NonNull
    public static String getDurationStringWithLetters(@NonNull Context context, double duration) {

        // Below one minute only whole seconds are shown. Otherwise seconds are dropped: 3725 s
        // gives 1 hour plus 2 minutes as two joined strings, and 125 s gives only 2 minutes. A
        // whole hour still shows 0 minutes.
        if (duration < 60) {
            return context.getString(R.string.brilatro___date_n_seconds, (int)Math.floor(duration));
        } else {
            int hours = (int)Math.floor(duration/(60.0*60.0));
            int minutes = (int)Math.floor((duration - hours*(60*60))/60.0);

            if (hours != 0) {
                return context.getString(R.string.brilatro___date_n_hours, hours) + context.getString(R.string.brilatro___date_n_minutes, minutes);
            } else {
                return context.getString(R.string.brilatro___date_n_minutes, minutes);
            }
        }
    }

    /**
     * 日付をフォーマットした文字列を取得する
     *
     * @param date 日付
     * @param format フォーマット
     * @return フォーマットした文字列
     */
    @NonNull
    public static String getString(@NonNull Date date, @NonNull String format) {
        // A new formatter is built for each call with the default locale.
        return new ConcurrentDateFormatAccess(format, Locale.getDefault(), null).convertDateToString(date);
    }

    /**
     * 相対文字列の時間を取得する
     * eg. "X分前", "X時間前", "X日前"
     *
     * @param context コンテキスト
     * @param date 日付
     * @return 日付の相対文字列
     */
    @NonNull
    public static String getTimeRelativeString(@NonNull Context context, @Nullable Date date) {
        if (date == null) {
            return "";
        }
        long dateMillis = date.getTime();
        long nowMillis = System.currentTimeMillis();
        // The absolute gap is used so past and future dates share the same unit choice. Integer
        // division truncates, for example 90 minutes (5400000 ms) gives 1 hour.
        long diff = Math.abs(nowMillis - dateMillis);
        String doneMsg;
        // 31449600000 ms is 52 times the 604800000 ms week. monthMillis is one twelfth of 365
        // days, 2628000000 ms.
        if (diff >= 31449600000L) {
            doneMsg = context.getString(R.string.brilatro___date_suffix_y, diff / 31449600000L);
        } else if (diff >= monthMillis) {
            doneMsg = context.getString(R.string.brilatro___date_suffix_mo, diff / monthMillis);
        } else if (diff >= 604800000L) {
            doneMsg = context.getString(R.string.brilatro___date_suffix_w, diff / 604800000L);
        } else if (diff >= 86400000L) {
            doneMsg = context.getString(R.string.brilatro___date_suffix_d, diff / 86400000L);
        } else if (diff >= 3600000L) {
            doneMsg = context.getString(R.string.brilatro___date_suffix_h, diff / 3600000L);
        } else if (diff >= 60000L) {
            doneMsg = context.getString(R.string.brilatro___date_suffix_m, diff / 60000L);
        } else {
            // Gaps under one second give 0 seconds.
            doneMsg = context.getString(R.string.brilatro___date_suffix_s, diff / 1000L);
        }
        // Only a strictly future date uses the "after" wording; an equal time counts as before.
        if (dateMillis > nowMillis) {
            return context.getString(R.string.brilatro___date_after, doneMsg);
        } else {
            return context.getString(R.string.brilatro___date_before, doneMsg);
        }
    }

    /**
     * UTC時間に変換する
     *
     * @param time 時間
     * @return UTC時間
     */
    @NonNull
    public static String getUTCString(@NonNull Date time) {
        // Uses the formatter's no-argument configuration, whose pattern and zone come from
        // ConcurrentDateFormatAccess.
        return new ConcurrentDateFormatAccess().convertDateToString(time);
    }

    /**
     * UTCの時間を取得する
     *
     * @return UTC時間
     */
    @NonNull
    public static Date getUTCTime() {
        // A Date holds only an instant in milliseconds with no zone, so this is simply the current
        // time.
        return new Date(System.currentTimeMillis());
    }

    /**
     * DB有効日付を取得する
     *
     * @return DB有効日付
     */
    @NonNull
    public static Date getValidDBDate() {
        // Exactly 24 hours (86400000 ms) before now.
        Date now = new Date();
        return new Date(now.getTime() - 86400000L);
    }

    /**
     * 時間が有効範囲内か判定する
     *
     * @param date 日付
     * @return 有効範囲内か判定結果 true: 有効範囲内, false: 有効範囲外
     */
    public static boolean isLocalDBPeriodValid(@NonNull Date date) {
        // True when the date is less than 24 hours old; a future date gives a negative gap and
        // also counts as valid.
        Date now = new Date();
        return (now.getTime() - date.getTime()) < 86400000L;
    }

    /**
     * 日付をフォーマットする
     *
     * @param context コンテキスト
     * @param date 日付
     * @param withTime 時間を付加するか否か
     * @return フォーマットした日付
     */
    @NonNull
    public static String formatDate(@NonNull Context context, @Nullable Date date, boolean withTime) {
        if (date == null) {
            return "";
        }
        try {
            Calendar target = Calendar.getInstance();
            target.setTime(date);
            Calendar now = Calendar.getInstance();
            String dateFormat;
            if (withTime) {
                // The time pattern is picked first and then replaced by the year variant when
                // needed.
                dateFormat = context.getString(R.string.brilatro___date_format_MdHHmm);
                // The year is shown only for dates in a different year from now. Dates in the
                // current year use the month-day format.
                if (target.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
                    dateFormat = context.getString(R.string.brilatro___date_format_yyMdHHmm);
                }
            } else {
                // The date-only pattern follows the same year rule as the time pattern.
                dateFormat = context.getString(R.string.brilatro___date_format_Md);
                if (target.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
                    dateFormat = context.getString(R.string.brilatro___date_format_yyMd);
                }
            }
            return new ConcurrentDateFormatAccess(dateFormat, Locale.getDefault(), null).convertDateToString(date);
        } catch (Exception ex) {
            Logger.getInstance().error(DateUtil.class.getSimpleName(), ex);
            return "";
        }
    }
}
