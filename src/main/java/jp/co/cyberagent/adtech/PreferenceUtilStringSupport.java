package jp.co.cyberagent.adtech;

import android.content.SharedPreferences;

/**
 * Static String accessors for the shared preferences. The long reader falls back on isString and
 * getString from here.
 */
public class PreferenceUtilStringSupport extends PreferenceUtilListenerSupport {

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
    public static String getString(String key) {
        // Uses null as the default, so callers must expect null for a missing key.
        return getString(key, null);
    }

    /**
     * 値が存在するか確認する.
     *
     * @required PreferenceUtil
     * @param key キー名.
     * @return true: 存在する. false: 存在しない.
     */
    public static boolean isString(String key) {
        PreferenceUtilContextSupport.initialize();

        if (null == key || false == PreferenceUtilContextSupport.isReady()) {
            LoggerBase.error(PreferenceUtil.class, "isString", "context or key is null.");
            return false;
        }

        try {
            // Used only as a probe. getString throws ClassCastException for another type, and that
            // is reported as false.
            PreferenceUtilContextSupport.sharedPreferences.getString(key, null);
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
     * @param key キー名.
     * @param value 値.
     * @return true: 成功. false: 失敗.
     */
    public static boolean set(String key, String value) {
        PreferenceUtilContextSupport.initialize();

        // A null value is rejected with false rather than passed to putString, so this setter
        // cannot remove a key.
        if (null == key || null == value || false == PreferenceUtilContextSupport.isReady()) {
            LoggerBase.error(PreferenceUtil.class, "set", "context or key is null.");
            return false;
        }

        SharedPreferences.Editor editor = PreferenceUtilContextSupport.sharedPreferences.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    /**
     * 取得する(デフォルト値指定型).
     *
     * @required PreferenceUtil
     * @param key キー名.
     * @param defaultValue デフォルト値.
     * @return 値.
     */
    public static String getString(String key, String defaultValue) {
        PreferenceUtilContextSupport.initialize();

        if (null == key || false == PreferenceUtilContextSupport.isReady()) {
            LoggerBase.error(PreferenceUtil.class, "getString", "context or key is null.");
            return defaultValue;
        }

        try {
            // The typed read comes first. A value of another type throws and falls through to the
            // conversions below.
            return PreferenceUtilContextSupport.sharedPreferences.getString(key, defaultValue);
        } catch (Exception e) {
        }

        // Conversions are tried in this order: int, long, float, string, boolean. The first probe
        // that does not throw wins, and its value goes through String.valueOf, so a stored int 7
        // returns "7".
        if (PreferenceUtilIntegerSupport.isInt(key)) {
            return String.valueOf(PreferenceUtilIntegerSupport.getInt(key));
        } else if (PreferenceUtilLongSupport.isLong(key)) {
            return String.valueOf(PreferenceUtilLongSupport.getLong(key));
        } else if (PreferenceUtilFloatSupport.isFloat(key)) {
            return String.valueOf(PreferenceUtilFloatSupport.getFloat(key));
        } else if (isString(key)) {
            return String.valueOf(getString(key));
        } else if (PreferenceUtilBooleanSupport.isBoolean(key)) {
            return String.valueOf(PreferenceUtilBooleanSupport.getBoolean(key));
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
    public static boolean set(int key, String value) {
        // Uses the same decimal-text key as set(int, long), so both overloads address the same
        // preference.
        return set(String.format("%d", key), value);
    }

    /**
     * 設定する.
     *
     * @required PreferenceUtil
     * @param key プリファレンスキー.
     * @param value 値.
     * @return true: 成功. false: 失敗.
     */
    public static boolean set(String key, CharSequence value) {
        // Any CharSequence, such as a StringBuilder, is converted with toString. A null value stays
        // null.
        return set(key, null == value ? null : value.toString());
    }
}
