package jp.co.cyberagent.adtech;

import android.content.SharedPreferences;

/**
 * Preference util class.
 */
public class PreferenceUtilBooleanSupport extends PreferenceUtilFloatSupport{

	/**
	 * get boolean value from shared preference for `key`.
	 * @param key shared preferecekey
	 * @return boolean value
	 */
	public static boolean getBoolean(String key){
		// Missing key, null key or preferences not ready all give false.
		return getBoolean(key, false);
	}

	/**
	 * get boolean checking from shared preference for `key`.
	 * @param key shared preferecekey
	 * @return true if shared preference key get boolean. otherwise false.
	 */
	public static boolean isBoolean(String key){
		// initialize.
		PreferenceUtilContextSupport.initialize();
		// check.
		if(key == null || !PreferenceUtilContextSupport.isReady()){
			LoggerBase.error(PreferenceUtil.class, "isBoolean", "context or key is null.");
			return false;
		}
		// check it.
		try {
			// The read throws only when the stored value has another type. An absent key is
			// reported as false.
			PreferenceUtilContextSupport.sharedPreferences.getBoolean(key, false);
		} catch (Exception e){
			return false;
		}
		return PreferenceUtilContextSupport.sharedPreferences.contains(key);
	}

	/**
	 * set boolean to shared preference with integer key.
	 * @param array integer key.
	 * @param value value for saving.
	 * @return returns true if success. Otherwise false.
	 */
	public static boolean set(int array, boolean value){
		// The integer key is stored under its decimal string, for example 42 becomes "42".
		return set(String.format("%d", array), value);
	}

	/**
	 * get boolean checking from shared preference for `key`.
	 * @param key shared preference key.
	 * @param default_value default value.
	 * @return boolean value.
	 */
	public static boolean getBoolean(String key, boolean default_value){
		// initialize.
		PreferenceUtilContextSupport.initialize();
		// check.
		if(key == null || !PreferenceUtilContextSupport.isReady()){
			LoggerBase.error(PreferenceUtil.class, "getBoolean", "context or key is null.");
			return default_value;
		}
		// get datas.
		if(!PreferenceUtil.has(key)) return default_value;
		// get boolean from shared preference.
		try {
			// Throws when the stored type is not boolean. The fallbacks below try string, int,
			// long, then float, and the first match wins.
			return PreferenceUtilContextSupport.sharedPreferences.getBoolean(key, default_value);
		} catch (Exception e) {
			// ok, we have to analyse the value.
			// check string.
			if(PreferenceUtilStringSupport.isString(key)){
				// parseBoolean gives true only for "true", ignoring case. "1" or "yes" give false.
				return Boolean.parseBoolean(PreferenceUtilStringSupport.getString(key));
			}
			// check int.
			if(PreferenceUtilIntegerSupport.isInt(key)){
				// Any nonzero int is true, for example -3 gives true and 0 gives false.
				return PreferenceUtilIntegerSupport.getInt(key) == 0 ? false : true;
			}
			// check long.
			if(PreferenceUtilLongSupport.isLong(key)){
				return PreferenceUtilLongSupport.getLong(key) == 0 ? false : true;
			}
			// check float.
			if(PreferenceUtilFloatSupport.isFloat(key)){
				// Compared exactly against 0, so 0.5f gives true.
				return PreferenceUtilFloatSupport.getFloat(key) == 0 ? false : true;
			}
			// error.
			return default_value;
		}
	}

	/**
	 * set boolean to shared preference.
	 * @param key shared preferecekey
	 * @param value boolean value
	 * @return returns true if success. Otherwise false.
	 */
	public static boolean set(String key, boolean value){
		// initialize.
		PreferenceUtilContextSupport.initialize();
		// checks name and value.
		if(key == null || !PreferenceUtilContextSupport.isReady()){
			LoggerBase.error(PreferenceUtil.class, "setBoolean", "context or key is null.");
			return false;
		}
		// set Boolean.
		SharedPreferences.Editor editor = PreferenceUtilContextSupport.sharedPreferences.edit();
		editor.putBoolean(key, value);
		return editor.commit();
	}
}
