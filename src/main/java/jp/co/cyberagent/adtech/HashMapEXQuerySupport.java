/*
 * Turns the map into header lines or a URL query string in key order, and fills it from a query
 * string.
 */
package jp.co.cyberagent.adtech;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class HashMapEXQuerySupport extends HashMapEXJSONSupport
{
	private static final long serialVersionUID = 1L;

	public HashMapEXQuerySupport()
	{
	}
	
	public String getHeader() {
		ArrayList<String> values = new ArrayList<String>();
		String[] keys = getKeys();
		for ( String key : keys ) values.add( String.format( "%s: %s", key, getString( key ) ) );
		// Lines are joined by CRLF between entries.
		return ArrayUtilJoinSupport.join( "\r\n", values );
	}
	
	public String getQuery() { return getQuery( false ); }
	public String getQuery( boolean encode ) {
		ArrayList<String> values = new ArrayList<String>();
		String[] keys = getKeys();
		for ( String key : keys ) {
			String value = getString( key );
			// Only values are URL-encoded; keys are written as stored.
			value = encode ? StringUtil.urlencode( value ) : value;
			values.add( String.format( "%s=%s", key, value ) );
		}
		return ArrayUtilJoinSupport.join( "&", values );
	}
	
	public boolean setQuery( String q ) {
		if ( StringUtilEmptySupport.empty( q ) ) return true;
		String[] values = StringUtilRegexpSupport.preg_split( "&", q );
		if ( StringUtilEmptySupport.empty( values ) ) return true;
		
		for ( String d : values ) {
			ArrayList<String> m = new ArrayList<String>();
			// Each piece splits at its first "=" because the lazy group stops there: "a=b=c" gives
			// key a and value "b=c". A piece with no "=" becomes a key with an empty value, and
			// values are not decoded.
			if ( !StringUtilRegexpSupport.preg_match( "^(.*?)=(.*)$", d, m ) ) {
				set( d, "" );
				
			} else {
				set( m.get( 1 ), m.get( 2 ) );
				
			}
		}
		return true;
	}
}
