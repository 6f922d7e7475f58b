package jp.co.cyberagent.adtech;

import android.content.SharedPreferences;

/**
 * Static long accessors for the shared preferences. Every call first runs
 * PreferenceUtilContextSupport.initialize(). A null key or an unready store is logged and answered
 * with a default or false.
 */
public class PreferenceUtilLongSupport extends PreferenceUtilStringSupport {

    //
    // Getters
    //

    /**
     * 取得する.
     *
     * @required PreferenceUtil
     * @param key キー名.
     * @return 値.
     */
    public static long getLong(String key) {
        // Uses 0 as the default, so a missing key and a stored 0 both read as 0.
        return getLong(key, 0);
    }

    /**
     * 値が存在するか確認する.
     *
     * @required PreferenceUtil
     * @param key キー名.
     * @return true: 存在する. false: 存在しない.
     */
    public static boolean isLong(String key) {
        PreferenceUtilContextSupport.initialize();

        if (null == key || false == PreferenceUtilContextSupport.isReady()) {
            LoggerBase.error(PreferenceUtil.class, "isInt", "context or key is null.");
            return false;
        }

        try {
            // Used only as a probe. getLong throws ClassCastException when the key holds another
            // type, and that is reported as false.
            PreferenceUtilContextSupport.sharedPreferences.getLong(key, 0);
            return PreferenceUtilContextSupport.sharedPreferences.contains(key);
        } catch (Exception e) {
            return false;
        }
    }

    //
    // Setters
    //

    /**
     * 設定する.
     *
     * @required PreferenceUtil
     * @param key プリファレンスキー.
     * @param value 値.
     * @return true: 成功. false: 失敗.
     */
    public static boolean set(int key, long value) {
        // An int key is stored under its decimal text, so key 42 writes the preference "42".
        return set(String.format("%d", key), value);
    }

    /**
     * 取得する(デフォルト値指定型).
     *
     * @required PreferenceUtil
     * @param key キー名.
     * @param defaultValue デフォルト値.
     * @return 値.
     */
    public static long getLong(String key, long defaultValue) {
        PreferenceUtilContextSupport.initialize();

        if (null == key || false == PreferenceUtilContextSupport.isReady()) {
            LoggerBase.error(PreferenceUtil.class, "getLong", "context or key is null.");
            return defaultValue;
        }

        try {
            // The typed read comes first. If the stored value has another type, it throws and the
            // conversions below are tried.
            return PreferenceUtilContextSupport.sharedPreferences.getLong(key, defaultValue);
        } catch (Exception e) {
        }

        // Conversions are tried in this order: string, then float, then boolean. The first probe
        // that does not throw decides the result.
        if (PreferenceUtilStringSupport.isString(key)) {
            // The stored text must parse as a long. Other text returns defaultValue.
            try {
                return Long.parseLong(PreferenceUtilStringSupport.getString(key));
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        } else if (PreferenceUtilFloatSupport.isFloat(key)) {
            // A float passes through a long cast and is truncated toward zero, so 2.9f reads as 2.
            return (long)PreferenceUtilFloatSupport.getFloat(key);
        } else if (PreferenceUtilBooleanSupport.isBoolean(key)) {
            // true reads as 1 and false reads as 0.
            return PreferenceUtilBooleanSupport.getBoolean(key) ? 1 : 0;
        }

        return defaultValue;
    }

    /**
     * 設定する.
     *
     * @required PreferenceUtil
     * @param key プリファレンスキー.
     * @param value 値.
     * @return true: 成功. false: 失敗.
     */
    public static boolean set(String key, long value) {
        PreferenceUtilContextSupport.initialize();

        if (null == key || false == PreferenceUtilContextSupport.isReady()) {
            LoggerBase.error(PreferenceUtil.class, "set", "context or key is null.");
            return false;
        }

        SharedPreferences.Editor editor = PreferenceUtilContextSupport.sharedPreferences.edit();
        editor.putLong(key, value);
        // commit() writes synchronously and returns whether the write reached storage.
        return editor.commit();
    }
}
