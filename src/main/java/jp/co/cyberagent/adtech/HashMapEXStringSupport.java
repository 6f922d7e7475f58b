package jp.co.cyberagent.adtech;

/**
 * String values of the map.
 */
public class HashMapEXStringSupport extends HashMapEXBase
{
	private static final long serialVersionUID = 1L;

	public HashMapEXStringSupport()
	{
	}

	public String set( String key, String value ) { return put( key, value ); }
	public String set( int key, String value ) { return put( key, value ); }

	public String getString( String key ) { return getString( key, "" ); }
	public String getString( int key ) { return getString( String.format( "%d", key ) ); }
	/**
	 * The stored text, or defaultValue when the key is absent or holds null.
	 */
	public String getString( String key, String defaultValue ) {
		if ( key == null || !containsKey( key ) ) return defaultValue;
		String value = get( key );
		return value == null ? defaultValue : value;
	}
}
