/*
 * Stores ints as decimal text and reads them back through MathUtil.Parse.
 */
package jp.co.cyberagent.adtech;

@SuppressWarnings("deprecation")
public class HashMapEXIntegerSupport extends HashMapEXLongSupport
{
	private static final long serialVersionUID = 1L;
	
	public HashMapEXIntegerSupport()
	{
	}
	
	/**
	 * Int keys are formatted the same way, so set(3, 4) stores "4" under "3".
	 */
	public String set( String key, int value ) { return put( key, String.format( "%d", value ) ); }
	public String set( int key, int value ) { return set( String.format( "%d", key ), value ); }
	public String set( long key, int value ) { return set( String.format( "%d", key ), value ); }

	public int getInteger( String key ) { return getInteger( key, 0 ); }
	public int getInteger( int key ) { return getInteger( String.format( "%d", key ) ); }
	/**
	 * Returns the default when the key is missing, its value is null, or isInt rejects the text,
	 * so getInteger on a stored "abc" gives 0.
	 */
	public int getInteger( String key, int defaultValue ) {
		if ( !containsKey( key ) ) return defaultValue;
		if ( get( key ) == null ) return defaultValue;
		if ( !MathUtil.Parse.isInt( get( key ) ) ) return defaultValue;
		return MathUtil.Parse.parseInt( get( key ) );
	}
}
