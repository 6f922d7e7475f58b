package jp.co.cyberagent.adtech;

import android.content.SharedPreferences;

/**
 * Preference util class.
 */
public class PreferenceUtilFloatSupport extends PreferenceUtilIntegerSupport{
	
	/**
	 * get float value from shared preference for `key`.
	 * @param key shared preferecekey
	 * @return float value
	 */
	public static float getFloat(String key){
		// Missing key, null key or preferences not ready all give 0.
		return getFloat(key, 0);
	}

	/**
	 * get float checking from shared preference for `key`.
	 * @param key shared preferecekey
	 * @return true if shared preference key get float. otherwise false.
	 */
	public static boolean isFloat(String key){
		// initialize.
		PreferenceUtilContextSupport.initialize();
		// check.
		if(key == null || !PreferenceUtilContextSupport.isReady()){
			LoggerBase.error(PreferenceUtil.class, "isFloat", "context or key is null.");
			return false;
		}
		// check it.
		try {
			// Throws only on a type mismatch. An absent key is reported as false.
			PreferenceUtilContextSupport.sharedPreferences.getFloat(key, 0);
		} catch (Exception e){
			return false;
		}
		return PreferenceUtilContextSupport.sharedPreferences.contains(key);
	}

	/**
	 * set float to shared preference with integer key.
	 * @param array integer key.
	 * @param value value for saving.
	 * @return returns true if success. Otherwise false.
	 */
	public static boolean set(int array, float value){
		// The integer key is stored as its decimal string, for example 7 becomes "7".
		return set(String.format("%d", array), value);
	}

	/**
	 * get float checking from shared preference for `key`.
	 * @param key shared preference key.
	 * @param default_value default value.
	 * @return float value.
	 */
	public static float getFloat(String key, float default_value){
		// initialize.
		PreferenceUtilContextSupport.initialize();
		// check.
		if(key == null || !PreferenceUtilContextSupport.isReady()){
			LoggerBase.error(PreferenceUtil.class, "getFloat", "context or key is null.");
			return default_value;
		}
		// get datas.
		if(!PreferenceUtil.has(key)){
			return default_value;
		}
		// get float from shared preference.
		try {
			// Fallbacks on a type mismatch run in order: string, int, long, boolean.
			return PreferenceUtilContextSupport.sharedPreferences.getFloat(key, default_value);
		} catch (Exception e) {
			// ok, we have to analyse the value.
			// check string.
			if(PreferenceUtilStringSupport.isString(key)){
				// A numeric string is parsed, for example "2.5" gives 2.5f.
				try {
					return Float.parseFloat(PreferenceUtilStringSupport.getString(key));
				} catch (NumberFormatException nfe) {
					return default_value;
				}
			}
			// check int.
			if(PreferenceUtilIntegerSupport.isInt(key)){
				return PreferenceUtilIntegerSupport.getInt(key);
			}
			// check long.
			if(PreferenceUtilLongSupport.isLong(key)){
				// Converting a long to a float can round, for example 16777217L becomes 16777216f.
				return PreferenceUtilLongSupport.getLong(key);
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
	 * set float to shared preference.
	 * @param name shared preferecekey
	 * @param value float value
	 * @return returns true if success. Otherwise false.
	 */
	public static boolean set(String name, float value){
		// initialize.
		PreferenceUtilContextSupport.initialize();
		// checks name and value.
		if(name == null || !PreferenceUtilContextSupport.isReady()){
			LoggerBase.error(PreferenceUtil.class, "set", "context or key is null.");
			return false;
		}
		// set float.
		SharedPreferences.Editor editor = PreferenceUtilContextSupport.sharedPreferences.edit();
		editor.putFloat(name, value);
		return editor.commit();
	}
}
