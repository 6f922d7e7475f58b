/*
 * Stores nested maps as their JSON text and parses that text into a new map on read.
 */
package jp.co.cyberagent.adtech;

@SuppressWarnings("deprecation")
public class HashMapEXHashMapSupport extends HashMapEXBooleanSupport
{
	private static final long serialVersionUID = 1L;

	public HashMapEXHashMapSupport()
	{
	}
	
	/**
	 * Copies the entries of map into this one; returns false and changes nothing when map is null
	 * or empty.
	 */
	public boolean set( HashMapEX map ) {
		if ( HashMapEX.empty( map ) ) return false;
		String[] keys = map.getKeys();
		for ( String k : keys ) {
			set( k, map.get( k ) );
		}
		return true;
	}
	
	/**
	 * A null or empty map is stored as an empty map's JSON.
	 */
	public String set( String key, HashMapEX map ) {
		if ( HashMapEX.empty( map ) ) map = new HashMapEX(); 
		return set( key, map.getJSON() );
	}
	
	public String set( int key, HashMapEX map ) { return set( String.format( "%d", key ), map ); }

	/**
	 * Each call parses a fresh map, so edits to the result do not change the stored text; the
	 * default is used only when the key is missing.
	 */
	public HashMapEX getHashMapEX( String key, HashMapEX defaultValue ) {
		if ( !has( key ) ) return defaultValue;
		return new HashMapEX( getString( key ) );
	}
	public HashMapEX getHashMapEX( String key ) { return getHashMapEX( key, new HashMapEX() ); }
	public HashMapEX getHashMapEX( int key, HashMapEX defaultValue ) { return getHashMapEX( String.format( "%d", key ), defaultValue ); }
	public HashMapEX getHashMapEX( int key ) { return getHashMapEX( key, new HashMapEX() ); }
	
	public boolean isHashMapEX( String key ) {
		if ( !has( key ) ) return false;
		return JSON.isJSON( getString( key ) );  
	}
	public boolean isHashMapEX( int key ) { return isHashMapEX( String.format( "%d", key ) ); }
}
