package jp.co.cyberagent.adtech;

import android.content.SharedPreferences;

import java.util.Map;

/**
 * Preference util class.
 */
public class PreferenceUtilListenerSupport extends PreferenceUtilContextSupport{

	/** shared preference changed listener. */
	protected static SharedPreferences.OnSharedPreferenceChangeListener listener;
	

	/**
	 * notify using existing keys and listener.
	 */
	public static void notifyListener(){
		if(listener == null){
			LoggerBase.trace(PreferenceUtil.class, "notifyListener", "listenr is not defined.");
			return ;
		}
		// Replays every stored key to the listener as if it had changed. The order is whatever
		// getAll's map yields.
		Map<String, ?> values = sharedPreferences.getAll();
		for(String key : values.keySet()){
			listener.onSharedPreferenceChanged(sharedPreferences, key);
		}
	}

	/**
	 * set listener.
	 * @param listener SharedPreferences.OnSharedPreferenceChangeListener.
	 */
	public static void setListener(SharedPreferences.OnSharedPreferenceChangeListener listener){
		if(PreferenceUtilListenerSupport.listener != null){
			sharedPreferences.unregisterOnSharedPreferenceChangeListener(PreferenceUtilListenerSupport.listener);
		}
		PreferenceUtilListenerSupport.listener = listener;
		// SharedPreferences keeps listeners weakly, so the static field is what keeps this one
		// registered. An earlier listener is unregistered here.
		sharedPreferences.registerOnSharedPreferenceChangeListener(listener);
	}
}
