package jp.co.cyberagent.adtech;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preference util class.
 */
public class PreferenceUtilContextSupport{
	
	/** shared preference. */
	protected static SharedPreferences sharedPreferences;

	/**
	 * dumps shared preferecnce key value.
	 * @return return true in success. otehrwise false.
	 */
	public static boolean dump(){
		// Dumps the typed copy from getHashMapEX, so keys it skips are missing from the dump.
		LoggerDumpSupport.vardump(PreferenceUtilHashMapSupport.getHashMapEX());
		return true;
	}

	/**
	 * initialize shared preference.
	 * @return return true in success. otehrwise false.
	 */
	public static boolean initialize(){
		// A null context from ContextUtilContextSupport makes this return false and leaves
		// preferences not ready.
		return initialize(ContextUtilContextSupport.getContext());
	}

	/**
	 * check preference is ready.
	 * @return check preference is ready.
	 */
	public static boolean isReady(){
		// Every getter and setter checks this after initialize() and returns its default or false
		// when it fails.
		return sharedPreferences != null;
	}

	/**
	 * initialize shared preference.
	 * @param context application context.
	 * @return return true in success. otherwise false.
	 */
	public static boolean initialize(Context context){
		// check status.
		if(isReady()) return true;
		// initialize shared preference.
		if(context == null){
			LoggerBase.error(PreferenceUtilContextSupport.class, "initialize", "context is null.");
			return false;
		}
		// get shared preference.
		sharedPreferences = context.getSharedPreferences("midavex", Context.MODE_PRIVATE);
		// Later initialize(Context) calls return early, so the first file opened stays in use
		// until initialize(SharedPreferences) replaces it.
		return true;
	}

	/**
	 * initialize shared preference.
	 * @param preference shared preference object.
	 * @return return true in success. otherwise false.
	 */
	public static boolean initialize(SharedPreferences preference){
		// checks preference.
		if(preference == null){
			// Null is accepted with only a warning. It resets to not ready, and the next
			// initialize() reopens from the context.
			LoggerBase.warn(PreferenceUtilContextSupport.class, "initialize", "preference is null.");
		}
		sharedPreferences = preference;
		// Always returns true, even for null.
		return true;
	}
}
