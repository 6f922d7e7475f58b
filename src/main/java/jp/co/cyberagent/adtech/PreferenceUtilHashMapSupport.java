package jp.co.cyberagent.adtech;

import java.util.Map;

/**
 * Preference util class.
 */
public class PreferenceUtilHashMapSupport extends PreferenceUtilBooleanSupport{

	/**
	 * get all shared preference values as hashtable extend value.
	 * @return hashtable extend value.
	 */
	public static HashMapEX getHashMapEX(){
		// initialize.
		PreferenceUtilContextSupport.initialize();
		// check.
		if(!PreferenceUtilContextSupport.isReady()){
			// Returns null when not ready. Callers such as getKeys and dump receive that null.
			LoggerBase.error(PreferenceUtil.class, "HashtableEX", "context is null.");
			return null;
		}
		// get datas.
		HashMapEX datas = new HashMapEX();
		Map<String, ?> values = PreferenceUtilContextSupport.sharedPreferences.getAll();
		// Each key is re-read through typed probes in order: string, int, long, boolean, float. The
		// first that reads without error decides the stored type.
		for(String key : values.keySet()){
			// check string.
			if(PreferenceUtilStringSupport.isString(key)){
				datas.set(key, PreferenceUtilStringSupport.getString(key));
				continue;
			}
			// check int.
			if(PreferenceUtilIntegerSupport.isInt(key)){
				datas.set(key, PreferenceUtilIntegerSupport.getInt(key));
				continue;
			}
			// check long.
			if(PreferenceUtilLongSupport.isLong(key)){
				datas.set(key, PreferenceUtilLongSupport.getLong(key));
				continue;
			}
			// check boolean.
			if(PreferenceUtilBooleanSupport.isBoolean(key)){
				datas.set(key, PreferenceUtilBooleanSupport.getBoolean(key));
				continue;
			}
			// check float.
			if(PreferenceUtilFloatSupport.isFloat(key)){
				datas.set(key, PreferenceUtilFloatSupport.getFloat(key));
				continue;
			}
			// error.
			LoggerBase.warn(PreferenceUtil.class, "getHashtableEX", "key '%s' failed.", key);
		}
		return datas;
	}

	/**
	 * get hashtable extend value from shared preference for `name`.
	 * @param key shared preferecekey
	 * @return hashtable extend value.
	 */
	public static HashMapEX getHashMapEX(String key){
		// With a null default, a missing or empty entry returns null.
		return getHashMapEX(key, null);
	}

	/**
	 * get hashtable extend array value from shared preference for `name`.
	 * @param key shared preferecekey
	 * @param default_value default hashtable extend array value.
	 * @return hashtable extend array value.
	 */
	public static HashMapEX getHashMapEX(String key, HashMapEX default_value){
		// get json's string.
		String json = PreferenceUtilStringSupport.getString(key, null);
		// A missing or empty string returns default_value. Otherwise the string is parsed as JSON
		// by HashMapEX.
		if(StringUtilEmptySupport.empty(json)){
			return default_value;
		}
		// returns.
		return new HashMapEX(json);
	}

	/**
	 * set array to shared preference.
	 * @param key shared preferecekey
	 * @param array Hashtable Extend array value.
	 * @return returns true if success. Otherwise false.
	 */
	public static boolean set(String key, HashMapEX[] array){
		// optimize array.
		if(array == null)	array = new HashMapEX[0];
		// create array hashtable.
		HashMapEX datas = new HashMapEX();
		// Elements are keyed by index, so two elements become keys 0 and 1. A null array stores an
		// empty map, and a null value in set(String, HashMapEX) does the same.
		for(int i = 0; i < array.length; ++i){
			datas.set(i, array[i]);
		}
		// save in shared preference.
		return set(key, datas);
	}

	/**
	 * set value to shared preference.
	 * @param key shared preferecekey
	 * @param value Hashtable Extend value.
	 * @return returns true if success. Otherwise false.
	 */
	public static boolean set(String key, HashMapEX value){
		// initialize.
		if(value == null)	value = new HashMapEX();
		// set it.
		return PreferenceUtilStringSupport.set(key, value.getJSON());
	}

	/**
	 * set params to shared preference.
	 * @param params Hashtable Extend values.
	 * @return returns true if success. Otherwise false.
	 */
	public static boolean set(HashMapEX params){
		// check.
		if(params == null){
			// A null map writes nothing and returns false.
			LoggerBase.error(PreferenceUtil.class, "set", "params is null.");
			return false;
		}
		// set datas.
		boolean result = true;
		for(String key : params.getKeys()){
			// Every value is written as a string, so a number read back goes through getInt's
			// string fallback. Any failed key makes the method return false.
			if(!PreferenceUtilStringSupport.set(key, params.getString(key))){
				result = false;
			}
		}
		return result;
	}
}
