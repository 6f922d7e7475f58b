/*
 * Stores longs as decimal text and parses them back, using a default for missing, null or non-long
 * values; getLong(key) defaults to 0.
 */
package jp.co.cyberagent.adtech;

@SuppressWarnings("deprecation")
public class HashMapEXLongSupport extends HashMapEXStringSupport
{
	private static final long serialVersionUID = 1L;
	
	public HashMapEXLongSupport()
	{
	}
	
	public String set( String key, long value ) { return put( key, String.format( "%d", value ) ); }
	
	public long getLong( String key ) { return getLong( key, 0 ); }
	public long getLong( int key ) { return getLong( String.format( "%d", key ) ); }
	public long getLong( String key, long defaultValue ) {
		if ( !containsKey( key ) ) return defaultValue;
		if ( get( key ) == null ) return defaultValue;
		// The text is checked with isLong before parseLong, so a rejected value returns the
		// default instead of reaching the parser.
		if ( !MathUtil.Parse.isLong( get( key ) ) ) return defaultValue;
		return MathUtil.Parse.parseLong( get( key ) );
	}
}
