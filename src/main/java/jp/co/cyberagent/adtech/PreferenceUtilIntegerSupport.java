package jp.co.cyberagent.adtech;

import android.content.SharedPreferences;

/**
 * Preference util class.
 */
public class PreferenceUtilIntegerSupport extends PreferenceUtilLongSupport{
	
	/**
	 * get integer value from shared preference for `key`.
	 * @param key shared preferecekey
	 * @return integer value
	 */
	public static int getInt(String key){
		// Missing key, null key or preferences not ready all give 0.
		return getInt(key, 0);
	}

	/**
	 * get integer checking from shared preference for `key`.
	 * @param key shared preferecekey
	 * @return true if shared preference key get integer. otherwise false.
	 */
	public static boolean isInt(String key){
		// initialize.
		PreferenceUtilContextSupport.initialize();
		// check.
		if(key == null || !PreferenceUtilContextSupport.isReady()){
			LoggerBase.error(PreferenceUtil.class, "isInt", "context or key is null.");
			return false;
		}
		// check it.
		try {
			// Throws only on a type mismatch. An absent key is reported as false.
			PreferenceUtilContextSupport.sharedPreferences.getInt(key, 0);
		} catch (Exception e){
			return false;
		}
		return PreferenceUtilContextSupport.sharedPreferences.contains(key);
	}

	/**
	 * set integer to shared preference with integer key.
	 * @param array integer key.
	 * @param value value for saving.
	 * @return returns true if success. Otherwise false.
	 */
	public static boolean set(int array, int value){
		// The integer key is stored as its decimal string, for example 3 becomes "3".
		return set(String.format("%d", array), value);
	}

	/**
	 * get integer checking from shared preference for `key`.
	 * @param key shared preference key.
	 * @param default_value default value.
	 * @return integer value.
	 */
	public static int getInt(String key, int default_value){
		// initialize.
		PreferenceUtilContextSupport.initialize();
		// check.
		if(key == null || !PreferenceUtilContextSupport.isReady()){
			LoggerBase.error(PreferenceUtil.class, "getInt", "context or key is null.");
			return default_value;
		}
		// get int from shared preference.
		try {
			// An absent key returns default_value directly from getInt. Fallbacks try string,
			// float, then boolean, so a stored long yields default_value.
			return PreferenceUtilContextSupport.sharedPreferences.getInt(key, default_value);
		} catch (Exception e) {
			// ok, we have to analyse the value.
			// check string.
			if(PreferenceUtilStringSupport.isString(key)){
				// A decimal string is parsed, for example "42" gives 42.
				try {
					return Integer.valueOf(PreferenceUtilStringSupport.getString(key));
				} catch (NumberFormatException nfe) {
					return default_value;
				}
			}
			// check float.
			if(PreferenceUtilFloatSupport.isFloat(key)){
				// The cast truncates toward zero, so 2.9f gives 2 and -2.9f gives -2.
				return (int)PreferenceUtilFloatSupport.getFloat(key);
			}
			// check boolean.
			if(PreferenceUtilBooleanSupport.isBoolean(key)){
				// A boolean maps to 1 for true and 0 for false.
				return PreferenceUtilBooleanSupport.getBoolean(key) ? 1 : 0;
			}
			// error.
			return default_value;
		}
	}

	/**
	 * set integer to shared preference.
	 * @param name shared preferecekey
	 * @param value integer value
	 * @return returns true if success. Otherwise false.
	 */
	public static boolean set(String name, int value){
		// initialize.
		PreferenceUtilContextSupport.initialize();
		// checks name and value.
		if(name == null || !PreferenceUtilContextSupport.isReady()){
			LoggerBase.error(PreferenceUtil.class, "set", "context or key is null.");
			return false;
		}
		// set int.
		SharedPreferences.Editor editor = PreferenceUtilContextSupport.sharedPreferences.edit();
		editor.putInt(name, value);
		// commit writes synchronously and returns whether the value was persisted.
		return editor.commit();
	}
}
