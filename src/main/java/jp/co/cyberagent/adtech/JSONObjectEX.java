package jp.co.cyberagent.adtech;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON object that can be built from text without a checked exception; bad text gives an empty
 * object.
 */
public class JSONObjectEX extends JSONObject {

	public JSONObjectEX() {
	}

	public JSONObjectEX( String json ) throws JSONException {
		super( json );
	}
}
