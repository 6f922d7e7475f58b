/*
 * Copies an Intent's extras into the map as text, and writes the entries back out as String
 * extras.
 */
package jp.co.cyberagent.adtech;

import android.content.Intent;

import java.util.Date;
import java.util.Set;

@SuppressWarnings("deprecation")
public class HashMapEXIntentSupport extends HashMapEXQuerySupport
{
	private static final long serialVersionUID = 1L;

	public HashMapEXIntentSupport()
	{
	}
	
	/**
	 * Returns false when there is no intent or no extras. Strings, numbers and booleans are stored
	 * through their typed setters, a Date through DateUtil.getDate, and any other type is logged
	 * and skipped.
	 */
	public boolean set( Intent intent ) {
		if ( intent == null ) return false;
		if ( intent.getExtras() == null ) return false;
		Set<String> keys = intent.getExtras().keySet();
		if ( keys == null ) return false;
		for ( String key : keys ) {
			Object value = intent.getExtras().get( key );
			
			if ( value instanceof String ) set( key, intent.getExtras().getString( key ) );
			else if ( value instanceof Integer ) set( key, intent.getExtras().getInt( key ) );
			else if ( value instanceof Long ) set( key, intent.getExtras().getLong( key ) );
			else if ( value instanceof Float ) set( key, intent.getExtras().getFloat( key ) );
			else if ( value instanceof Double ) set( key, intent.getExtras().getDouble( key ) );
			else if ( value instanceof Boolean ) set( key, intent.getExtras().getBoolean( key ) );
			else if ( value instanceof Date ) set( key, DateUtil.getDate( (Date)value ) );
			else LoggerBase.notice( this, "HashtableEX", "key '%s', class '%s' is not set into HashtableEX.", key, value == null ? null : value.getClass() );
		}
		return true;
	}
	
	public Intent getIntent() { return getIntent( new Intent() ); }
	/**
	 * Adds the entries to the given intent and returns it, so an int extra read in as 5 goes back
	 * out as the String "5".
	 */
	public Intent getIntent( Intent i ) {
		for ( String key : keySet() ) {
			i.putExtra( key, get( key ) );
		}
		return i;
	}

}
