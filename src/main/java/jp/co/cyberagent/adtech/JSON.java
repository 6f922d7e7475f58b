package jp.co.cyberagent.adtech;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * JSON text checks.
 */
public class JSON {

	/**
	 * True only for text that is a whole JSON object or array.
	 */
	public static boolean isJSON(String text) {
		if (StringUtilEmptySupport.empty(text)) {
			return false;
		}
		try {
			JSONTokener tokener = new JSONTokener(text);
			Object value = tokener.nextValue();
			if (!(value instanceof JSONObject) && !(value instanceof JSONArray)) {
				return false;
			}
			return tokener.nextClean() == 0;
		} catch (JSONException e) {
			return false;
		}
	}
}
