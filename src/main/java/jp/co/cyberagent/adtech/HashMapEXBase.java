/*
 * Keeps string keys and values in insertion order on top of LinkedHashMap and adds int-keyed
 * variants that format the int as a decimal key, so put(7, v) and has(7) both use the key "7".
 */
package jp.co.cyberagent.adtech;

import java.util.LinkedHashMap;

public class HashMapEXBase extends LinkedHashMap<String,String>
{
	private static final long serialVersionUID = 1L;
	
	public HashMapEXBase()
	{
	}

	public HashMapEX copy(){
		return new HashMapEX( this );
	}
	
	@Override
	public String put( String s, String t )
	{
		// Null becomes an empty string, so values added through put are never null.
		if ( t == null ) {
			t = "";
		}

		return super.put( s, t );
	}
	
	public String put( int i, String s )
	{
		return put( String.format( "%d", i ), s );
	}
	
	public boolean has( String key )
	{
		if (key == null) return false;

		return super.containsKey( key );
	}
	
	public boolean has( int key )
	{
		return has( String.format( "%d", key ) );
	}
	
	public String[] getKeys()
	{
		return keySet().toArray( new String[ 0 ] );
	}
	
	public String[] getValues()
	{
		return values().toArray( new String[ 0 ] );
	}
	
	public String remove( int key )
	{
		return super.remove( String.format( "%d", key ) );
	}
}
