package jp.co.cyberagent.adtech;

import android.content.SharedPreferences;

import java.util.Map;

/**
 * Preference util class.
 */
public class PreferenceUtil extends PreferenceUtilHashMapSupport{
	
	/** empty function of shared preference.
	 * @param key shared preference key.
	 * @returns true if `key` value is empty, otehrwise false.
	 */
	public static boolean empty(String key){
		// A missing key counts as empty before any value is read.
		if(!has(key)) return true;
		// The value is read as a string, so emptiness is judged on its string form.
		return StringUtilEmptySupport.empty(PreferenceUtilStringSupport.getString(key));
	}

	/**
	 * gets all of keys in shared preference.
	 * @return all keys.
	 */
	public static String[] getKeys(){
		// Keys come from the typed copy built by getHashMapEX. A key whose value fits none of its
		// probed types is left out.
		return PreferenceUtilHashMapSupport.getHashMapEX().getKeys();
	}

	/**
	 * checks key is contained in shared preference.
	 * @param key shared preference key.
	 * @returns true if shared preference has `key`, otehrwise false.
	 */
	public static boolean has(String key){
		// initialize.
		PreferenceUtilContextSupport.initialize();
		// check.
		if(key == null || !PreferenceUtilContextSupport.isReady()){
			LoggerBase.error(PreferenceUtil.class, "has", "context or key is null.");
			return false;
		}
		// check key.
		Map<String, ?> keys = PreferenceUtilContextSupport.sharedPreferences.getAll();
		// Null from getAll is treated as "key absent", not as an error to the caller.
		if(keys == null){
			LoggerBase.error(PreferenceUtil.class, "has", "fetch all preference keys failed.");
			return false;
		}
		// check key in keys.
		return keys.containsKey(key);
	}

	/**
	 * remove shared preference for `key`.
	 * @param key shared preference key.
	 * @return returns true if success. Otherwise false.
	 */
	public static boolean remove(String key){
		// initialize.
		PreferenceUtilContextSupport.initialize();
		// check.
		if(key == null || !PreferenceUtilContextSupport.isReady()){
			LoggerBase.error(PreferenceUtil.class, "remove", "context or key is null.");
			return false;
		}
		// remove it.
		SharedPreferences.Editor editor = PreferenceUtilContextSupport.sharedPreferences.edit();
		editor.remove(key);
		// commit writes synchronously and returns whether the change was persisted.
		return editor.commit();
	}

	/**
	 * remove all shared preferences.
	 * @return returns true.
	 */
	public static boolean removeAll(){
		// get all keys.
		String[] keys = getKeys();
		// remove all key.
		for(String key : keys){
			// Each remove result is ignored, so this returns true even if some commits fail. Keys
			// left out by getKeys are not removed.
			remove(key);
		}
		// returns true.
		return true;
	}
}
