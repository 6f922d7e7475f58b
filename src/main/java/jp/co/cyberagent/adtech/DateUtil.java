package jp.co.cyberagent.adtech;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date クラスのラッパー
 */
public class DateUtil
{
    /**
     * 現在の日時を取得する。 (yyyy/MM/dd HH:mm:ss)
     */
    public static String getDate()
    {
        return getDate("yyyy/MM/dd HH:mm:ss");
    }

    /**
     * 指定された時刻の日時を取得する。 (yyyy/MM/dd HH:mm:ss)
     * @param millis 取得対象時刻 (ミリ秒)
     */
    public static String getDateMillis(long millis)
    {
        // The sub-second part is dropped. For example, 1999 ms becomes 1 s.
        return getDate(millis / 1000);
    }

    /**
     * 指定された時刻の日時を取得する。 (yyyy/MM/dd HH:mm:ss)
     * @param timestamp 取得対象時刻
     */
    public static String getDate(long timestamp)
    {
        return getDate("yyyy/MM/dd HH:mm:ss", timestamp);
    }

    /**
     * 現在時刻を指定されたフォーマットで文字列にする。
     *
     * @param pattern フォーマットパターン
     * @return 現在時刻
     */
    public static String getDate(String pattern)
    {
        // The current time is cut to whole seconds first, so a pattern with "SSS" always prints
        // 000.
        return getDate(pattern, System.currentTimeMillis() / 1000);
    }

    /**
     * 指定された日時を指定されたフォーマットで文字列にする。
     *
     * @param date オブジェクト
     * @param pattern フォーマットパターン
     * @return 日時文字列
     */
    public static String getDate(Date date, String pattern)
    {
        // date must not be null.
        return getDateMillis(date.getTime(), pattern);
    }

    /**
     * 指定された日時を文字列にする。 (yyyy/MM/dd HH:mm:ss)
     *
     * @param date オブジェクト
     * @return 日時文字列
     */
    public static String getDate(Date date)
    {
        return getDateMillis(date.getTime());
    }

    /**
     * 指定された時刻を指定されたフォーマットで文字列にする。
     *
     * @param millis 対象時刻 (ミリ秒)
     * @param pattern フォーマットパターン
     * @return 日時文字列
     */
    public static String getDateMillis(long millis, String pattern)
    {
        return getDate(pattern, millis / 1000);
    }

    /**
     * 現在日付を解析して日を返す。
     */
    public static int getDay()
    {
        return getDay(unixtime());
    }

    /**
     * 指定されたUNIX TIMESTAMPを解析して日を返す。
     *
     * @param timestamp タイムスタンプ
     */
    public static int getDay(long timestamp)
    {
        // "dd" yields two digits. For example, "07" parses to 7.
        return Integer.parseInt(getDate("dd", timestamp));
    }

    /**
     * 現在時刻を解析して時を返す。
     */
    public static int getHour()
    {
        return getHour(unixtime());
    }

    /**
     * 指定されたUNIX TIMESTAMPを解析して時を返す。
     *
     * @param timestamp  タイムスタンプ
     */
    public static int getHour(long timestamp)
    {
        return Integer.parseInt(getDate("HH", timestamp));
    }

    /**
     * 現在時刻を解析して分を返す。
     */
    public static int getMinute()
    {
        return getMinute(unixtime());
    }

    /**
     * 指定されたUNIX TIMESTAMPを解析して分を返す。
     *
     * @param timestamp タイムスタンプ
     */
    public static int getMinute(long timestamp)
    {
        return Integer.parseInt(getDate("mm", timestamp));
    }

    /**
     * 現在日付を解析して月を返す。
     */
    public static int getMonth()
    {
        return getMonth(unixtime());
    }

    /**
     * 指定されたUNIX TIMESTAMPを解析して月を返す。
     *
     * @param timestamp タイムスタンプ
     */
    public static int getMonth(long timestamp)
    {
        return Integer.parseInt(getDate("MM", timestamp));
    }

    /**
     * 現在時刻を解析して秒を返す。
     */
    public static int getSecond()
    {
        return getSecond(unixtime());
    }

    /**
     * 指定されたUNIX TIMESTAMPを解析して秒を返す。
     *
     * @param timestamp タイムスタンプ
     */
    public static int getSecond(long timestamp)
    {
        return Integer.parseInt(getDate("ss", timestamp));
    }

    /**
     * 現在日付を解析して年を返す。
     */
    public static int getYear()
    {
        return getYear(unixtime());
    }

    /**
     * 指定されたUNIX TIMESTAMPを解析して年を返す。
     *
     * @param timestamp タイムスタンプ
     */
    public static int getYear(long timestamp)
    {
        return Integer.parseInt(getDate("yyyy", timestamp));
    }

    /**
     * 指定された時刻を指定されたフォーマットで文字列にする。
     *
     * @param pattern フォーマットパターン
     * @param timestamp タイムスタンプ
     * @return 日時文字列
     */
    public static String getDate(String pattern, long timestamp)
    {
        // timestamp is in seconds. For example, 1700000000 becomes 1700000000000 ms. A new
        // formatter is built on each call because SimpleDateFormat is not thread-safe. Output uses
        // the default time zone and locale.
        Date date = new Date(timestamp * 1000);

        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    /**
     * 指定されたミリ秒の時刻が、現在の時刻をすぎているか
     *
     * @param millis 判定対象時刻
     * @return すぎている場合true
     */
    public static boolean isTimeoutMillis(long millis)
    {
        // Takes milliseconds. It is strict, so a time equal to now is not yet past.
        return millis < unixtimeMillis();
    }

    /**
     * 指定された時刻が、現在の時刻をすぎているか
     *
     * @param timestamp 判定対象時刻
     * @return すぎている場合true
     */
    public static boolean isTimeout(long timestamp)
    {
        // Takes seconds, unlike isTimeoutMillis. Passing milliseconds here gives a time far in the
        // future.
        return timestamp < unixtime();
    }

    /**
     * 日付文字列を解析して、 unixtime と同形式の数値を返す。
     * @param date 日付文字列 (yyyy/MM/dd HH:mm:ss, yyyy-MM-dd HH:mm:ss, yyyyMMddHHmmss)
     * @return date と等しい時刻の unixtime 、解析に失敗した場合 -1
     */
    public static long strtotime(String date)
    {
        String[] patterns =
        {
                "yyyy/MM/dd HH:mm:ss",
                "yyyy-MM-dd HH:mm:ss",
                "yyyyMMddHHmmss"
        };

        for (String pattern : patterns)
        {
            long timestamp = strtotime(date, pattern);
            // Patterns are tried in order and the first positive result wins. A parse that gives 0
            // or less is treated as a miss.
            if (0 < timestamp) return timestamp;
        }

        LoggerBase.error(String.format("[%s::%s] parse date time failed.", "Util", "strtotime"));
        return -1;
    }

    /**
     * 日付文字列を指定されたフォーマットで解析して unixtime を返す。
     *
     * @param date 時刻文字列
     * @param pattern フォーマットパターン
     * @return unixtime 、解析に失敗した場合 -1
     */
    public static long strtotime(String date, String pattern)
    {
        SimpleDateFormat format = new SimpleDateFormat();
        format.applyPattern(pattern);
        try
        {
            Date d = format.parse(date);
            // Milliseconds are dropped. For example, 1700000000999 ms becomes 1700000000.
            return d.getTime() / 1000;
        }
        catch (Exception e)
        {
            // Every exception ends here, so a null or malformed string gives -1.
            return -1;
        }
    }

    /**
     * 現在のUNIX TIMESTAMPを取得する。
     */
    public static long unixtime()
    {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 現在のUNIX TIMESTAMPをミリ秒で取得する。
     */
    public static long unixtimeMillis()
    {
        return System.currentTimeMillis();
    }

    /**
     * ファイル名を日時で生成する。
     * @param extension 拡張子
     * @return 生成されたファイル名
     */
    public static String getFilename(String extension)
    {
        // The name only resolves to the second, so two calls within the same second produce the
        // same name.
        String datetime = DateUtil.getDate("yyyyMMddHHmmss");
        return String.format("%s.%s", datetime, extension);
    }
}
