package jp.co.cyberagent.adtech;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * JSON array of the SDK's maps.
 */
public class JSONArrayEX extends JSONArray {

	public JSONArrayEX() {
	}

	public JSONArrayEX( String json ) throws JSONException {
		super( json );
	}
}
