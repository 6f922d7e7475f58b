/*
 * Stores doubles as %f text and parses them back, falling back to a default for missing or
 * non-numeric values.
 */
package jp.co.cyberagent.adtech;

@SuppressWarnings("deprecation")
public class HashMapEXDoubleSupport extends HashMapEXFloatSupport
{
	private static final long serialVersionUID = 1L;
	
	public HashMapEXDoubleSupport()
	{
	}
	
	/**
	 * %f keeps six decimal places, so 1.5 is stored as "1.500000" and 0.0000004 as "0.000000".
	 */
	public String set( String key, double value ) { return put( key, String.format( "%f", value ) ); }
	public String set( int key, double value ) { return set( String.format( "%d", key ), value ); }
	public String set( long key, double value ) { return set( String.format( "%d", key ), value ); }

	public double getDouble( String key ) { return getDouble( key, 0 ); }
	/**
	 * The float default is widened to double; getDouble(key) passes 0.
	 */
	public double getDouble( String key, float defaultValue ) {
		if ( !containsKey( key ) ) return defaultValue;
		if ( get( key ) == null ) return defaultValue;
		if ( !MathUtil.Parse.isDouble( get( key ) ) ) return defaultValue;
		return MathUtil.Parse.parseDouble( get( key ) );
	}
}
