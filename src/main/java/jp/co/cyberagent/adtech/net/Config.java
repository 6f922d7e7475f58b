/*
 * Writes a preference only when has(key) is false, with one overload per value type, and leaves
 * any value already stored untouched.
 */
package jp.co.cyberagent.adtech.net;

import jp.co.cyberagent.adtech.PreferenceUtil;
import jp.co.cyberagent.adtech.PreferenceUtilBooleanSupport;
import jp.co.cyberagent.adtech.PreferenceUtilFloatSupport;
import jp.co.cyberagent.adtech.PreferenceUtilIntegerSupport;
import jp.co.cyberagent.adtech.PreferenceUtilStringSupport;

public class Config extends PreferenceUtil {
	public static boolean setDefault(String key, boolean value) {
		// Returns true without writing whenever the key is present, so the result cannot tell
		// "already set" from "written now"; only a failed set gives false.
		if (has(key)) {
			return true;
		}
		return PreferenceUtilBooleanSupport.set(key, value);
	}

	public static boolean setDefault(String key, String value) {
		if (has(key)) {
			return true;
		}
		return PreferenceUtilStringSupport.set(key, value);
	}

	public static boolean setDefault(String key, int value) {
		if (has(key)) {
			return true;
		}
		return PreferenceUtilIntegerSupport.set(key, value);
	}

	public static boolean setDefault(String key, float value) {
		if (has(key)) {
			return true;
		}
		return PreferenceUtilFloatSupport.set(key, value);
	}
}
