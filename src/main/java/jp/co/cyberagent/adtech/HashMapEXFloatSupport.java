/*
 * Stores floats as %f text and parses them back with MathUtil.Parse, using a default when the key
 * is missing, null or not a float.
 */
package jp.co.cyberagent.adtech;

@SuppressWarnings("deprecation")
public class HashMapEXFloatSupport extends HashMapEXIntegerSupport
{
	private static final long serialVersionUID = 1L;
	
	public HashMapEXFloatSupport()
	{
	}
	
	/**
	 * Six decimal places are kept, so 2.25f becomes "2.250000" and finer digits are rounded away.
	 */
	public String set( String key, float value ) { return put( key, String.format( "%f", value ) ); }
	public String set( int key, float value ) { return set( String.format( "%d", key ), value ); }
	public String set( long key, float value ) { return set( String.format( "%d", key ), value ); }

	public float getFloat( String key ) { return getFloat( key, 0 ); }
	public float getFloat( int key ) { return getFloat( String.format( "%d", key ) ); }
	public float getFloat( String key, float defaultValue ) {
		if ( !containsKey( key ) ) return defaultValue;
		if ( get( key ) == null ) return defaultValue;
		if ( !MathUtil.Parse.isFloat( get( key ) ) ) return defaultValue;
		return MathUtil.Parse.parseFloat( get( key ) );
	}
}
