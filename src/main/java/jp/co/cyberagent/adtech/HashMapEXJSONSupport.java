package jp.co.cyberagent.adtech;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * JSON in and out. Nested objects and arrays are kept as their JSON text; an array is stored
 * under the keys "0", "1", ...
 */
public class HashMapEXJSONSupport extends HashMapEXByteArraySupport
{
	private static final long serialVersionUID = 1L;

	public HashMapEXJSONSupport()
	{
	}

	public boolean set( JSONObject json ) {
		if ( json == null ) return false;
		Iterator<String> keys = json.keys();
		while ( keys.hasNext() ) {
			String key = keys.next();
			Object value = json.opt( key );
			put( key, value == null || value == JSONObject.NULL ? "" : value.toString() );
		}
		return true;
	}

	public boolean set( JSONArray json ) {
		if ( json == null ) return false;
		for ( int i = 0; i < json.length(); i++ ) {
			Object value = json.opt( i );
			put( i, value == null || value == JSONObject.NULL ? "" : value.toString() );
		}
		return true;
	}

	/**
	 * Reads a JSON object or array; false (and nothing set) for anything else.
	 */
	public boolean setJSON( String json ) {
		if ( StringUtilEmptySupport.empty( json ) ) return false;
		try {
			Object value = new JSONTokener( json ).nextValue();
			if ( value instanceof JSONObject ) return set( (JSONObject) value );
			if ( value instanceof JSONArray ) return set( (JSONArray) value );
		} catch ( JSONException e ) {
			LoggerBase.error( this, "setJSON", "failed to parse json." );
		}
		return false;
	}

	/**
	 * The map as a JSON object; values that are JSON text are written as nested JSON.
	 */
	public String getJSON() {
		JSONObject json = new JSONObject();
		String[] keys = getKeys();
		for ( String key : keys ) {
			String value = getString( key );
			try {
				Object nested = null;
				if ( value.startsWith( "{" ) || value.startsWith( "[" ) ) {
					try {
						nested = new JSONTokener( value ).nextValue();
					} catch ( JSONException ignored ) {
						nested = null;
					}
				}
				json.put( key, nested instanceof JSONObject || nested instanceof JSONArray ? nested : value );
			} catch ( JSONException e ) {
				LoggerBase.error( this, "getJSON", "failed to put '%s'.", key );
			}
		}
		return json.toString();
	}
}
