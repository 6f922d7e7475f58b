/*
 * Stores booleans as the text "true" or "false" and reads them back leniently.
 */
package jp.co.cyberagent.adtech;

@SuppressWarnings("deprecation")
public class HashMapEXBooleanSupport extends HashMapEXDoubleSupport
{
	private static final long serialVersionUID = 1L;

	public HashMapEXBooleanSupport()
	{
	}
	
	public String set( String key, boolean value ) { return put( key, value ? "true" : "false" ); }
	public String set( int key, boolean value ) { return set( String.format( "%d", key ), value ); }
	public String set( long key, boolean value ) { return set( String.format( "%d", key ), value ); }
	
	public boolean getBoolean( String key ) { return getBoolean( key , false ); }
	public boolean getBoolean( int key ) { return getBoolean( String.format( "%d", key ) ); }
	/**
	 * A missing key gives the default; otherwise the value is true if it equals "true" exactly or
	 * parses as a non-zero integer. Example: "1" and "-3" are true, while "TRUE", "yes" and "0"
	 * are false.
	 */
	public boolean getBoolean( String key, boolean defaultValue ) {
		if ( !containsKey( key ) ) return defaultValue;
		
		if ( getString( key ).equals( "true" ) ) return true;
		if ( getInteger( key ) != 0 ) return true;
		
		return false;
	}
	

}
