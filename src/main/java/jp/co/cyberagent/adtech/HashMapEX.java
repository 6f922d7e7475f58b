/*
 * Builds string-to-string maps from intents, attribute sets, XML resources, JSON, lists, arrays,
 * maps and rectangles, and exports them as a Bundle, ContentValues or Hashtable. All input goes
 * through the inherited set/put overloads, so every value ends up as text in insertion order. XML
 * is read recursively: each element becomes a nested map, is serialized as JSON, and is stored
 * under a key from xmlKey, so repeated sibling names do not overwrite each other.
 */
package jp.co.cyberagent.adtech;

import android.content.ContentValues;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class HashMapEX extends HashMapEXEmptySupport
{
	public static boolean empty( HashMapEX[] maps )
	{
		if ( maps == null ) return true;
		if ( maps.length == 0 ) return true;
		
		return false;
	}
	
	/**
	 * Returns a new map and leaves both arguments untouched; on a shared key other's value wins
	 * because it is put last. A null or empty base yields a copy of other, or an empty map when
	 * other is also null.
	 */
	public static HashMapEX merge( HashMapEX base, HashMapEX other )
	{
		if ( empty( base ) ) return new HashMapEX( other );
		HashMapEX merged = new HashMapEX( base );
		merged.merge( other );
		return merged;
	}

    /**
     * Returns the element's attributes as entries, its text under the key ".", and each child as a
     * nested map. On return the parser sits on this element's END_TAG, so the caller can continue
     * with next(); on failure the entries read so far are returned.
     */
    private HashMapEX xml(XmlResourceParser p){
        HashMapEX m = new HashMapEX();
		try{
			String tag = p.getName();
			
			if ( p.getEventType() != XmlResourceParser.START_TAG )
			{
				LoggerBase.error( this, "xml", "eventType is not START_TAG." );
				return m;
			}
			
			for ( int i = 0; i < p.getAttributeCount(); i++ )
			{
				LoggerBase.trace( this, "xml", "key '%s', val '%s' is set.", p.getAttributeName(i), p.getAttributeValue(i) );
				m.set( p.getAttributeName(i), p.getAttributeValue(i) );
			}
			
	        int eventType = p.next();
	        // Children are consumed by the recursive call, end tags included, so a nested child
	        // with the same name cannot end this loop early.
	        while ( !(eventType == XmlResourceParser.END_TAG && tag.equals( p.getName() )) )
	        {
				if ( eventType == XmlResourceParser.TEXT ) m.set( ".", p.getText() );
				else if ( eventType == XmlResourceParser.START_TAG ) m.set( xmlKey( m, p ), xml( p ) );
		        eventType = p.next();
	        }
		}catch(Exception e){
			LoggerBase.error( this, "xml", "failed to read element." );
			e.printStackTrace();
		}
		return m;
	}
	
	/**
	 * The first occurrence uses the bare name; on a repeat the first value is copied to name#0 and
	 * later ones go to name#1, name#2 and so on, with name.count holding the total. Example: three
	 * item siblings give item, item#0, item#1, item#2 and item.count=3.
	 */
	private String xmlKey(HashMapEX m, XmlResourceParser p){
		if(!m.containsKey(p.getName()))
			return p.getName();

		String key0 = String.format("%s#%d", p.getName(), 0);
		if(!m.containsKey(key0))
			m.set(String.format("%s#%d", p.getName(), 0), m.getHashMapEX(p.getName()));
		
		for ( int i = 1; ; i++ ){
			String key = String.format("%s#%d", p.getName(), i);
			if( !m.containsKey( key ) ) {
				m.set( String.format("%s.count", p.getName()), i + 1);
				return key;
			}
		}
	}
	
	public Bundle getBundle()
	{
		Bundle bundle = new Bundle();
		String[] keys = getKeys();
		for ( String key : keys ) bundle.putString( key, getString( key ) );
		return bundle;
	}
	
	public ContentValues getContentValue()
	{
		ContentValues contentValue = new ContentValues();
		String[] keys = getKeys();
		for ( String key : keys ) contentValue.put( key, getString( key ) );
		return contentValue;
	}
	
	public Hashtable<String,String> getHashtable()
	{
		Hashtable<String,String> hashtable = new Hashtable<String,String>();
		String[] keys = getKeys();
		for ( String key : keys ) hashtable.put( key, getString( key ) );
		return hashtable;
	}
	
	public HashMapEX()
	{
	}

	public HashMapEX( AttributeSet attrs )
	{
		if ( attrs == null ) return;
		for ( int i = 0; i < attrs.getAttributeCount(); i++ ) {
			set( attrs.getAttributeName( i ), attrs.getAttributeValue( i ) );
		}
	}
	
	/**
	 * The bytes are decoded with the platform default charset and then parsed as JSON by setJSON.
	 */
	public HashMapEX( byte[] binary )
	{
		if ( binary == null ) return;
		setJSON( new String( binary, 0, binary.length ) );
	}
	
	public HashMapEX( Intent intent )
	{
		set( intent );
	}
	
	/**
	 * Each top-level element is read whole by xml(), which stops on its end tag, so next() moves
	 * past it. A failure is printed and keeps the entries already set.
	 */
	public HashMapEX( XmlResourceParser xml)
	{
		if(xml == null) return;
		
		try{
	     	int eventType = xml.getEventType();
	        while (eventType != XmlResourceParser.END_DOCUMENT) {
	             if(eventType == XmlResourceParser.START_DOCUMENT) {
	             } else if(eventType == XmlResourceParser.END_DOCUMENT) {
	             } else if(eventType == XmlResourceParser.START_TAG) {
	            	 set( xmlKey( this, xml ), xml( xml ) );
	             }
	             eventType = xml.next();
	        }
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public HashMapEX( ArrayList<String> list )
	{
		if ( list == null ) return;
		for ( int i = 0; i < list.size(); i++ ) {
			set( i, list.get( i ) );
		}
	}

	public HashMapEX( String[] array )
	{
		if ( array == null ) return;
		for ( int i = 0; i < array.length; i++ ) {
			set( i, array[ i ] );
		}
	}
	
	public HashMapEX( Map<String,String> map )
	{
		if ( map == null ) return;
		for ( String k : map.keySet() ) put( k, map.get( k ) ); 
	}

	public HashMapEX( HashMapEX source )
	{
		if ( empty( source ) ) return;
		String[] keys = source.getKeys();
		for ( String k : keys ) put( k, source.get( k ) ); 
	}
	
	public HashMapEX( HashMap<String, String> map )
	{
		if ( map == null ) return;
		for ( String k : map.keySet() ) put( k, map.get( k ) );
	}

	public HashMapEX( JSONArray j )
	{
		set( j );
	}
	
	public HashMapEX( JSONArrayEX j )
	{
		set( j );
	}
	
	public HashMapEX( JSONObject j )
	{
		set( j );
	}
	
	public HashMapEX( JSONObjectEX j )
	{
		set( j );
	}
	
	public HashMapEX( String json )
	{
		setJSON( json );
	}
	
	public HashMapEX( String key, int value )
	{
		set( key, value );
	}
	
	public HashMapEX( String key, String value )
	{
		set( key, value );
	}
	
	public HashMapEX( String key, boolean value )
	{
		set( key, value );
	}
	
	public HashMapEX( Rect r )
	{
		if ( r == null ) return;
		set( "left", r.left );
		set( "top", r.top );
		set( "right", r.right );
		set( "bottom", r.bottom );
	}
	
	public static boolean empty( HashMapEX map )
	{
		if ( map == null ) return true;
		if ( map.isEmpty() ) return true;
		return false;
	}
	
	public boolean merge( String json )
	{
		return merge( new HashMapEX( json ) );
	}
	
	/**
	 * Overwrites keys that already exist; returns false only for a null other, and true even when
	 * copying stopped on an exception.
	 */
	public boolean merge( HashMapEX other )
	{
		if ( other == null ) return false;
		
		try {
			for ( String k : other.keySet() ) {
				put( k, other.get( k ) );
			}
			
		} catch ( Exception e ) {
			e.printStackTrace();
		}
		return true;
	}
}
