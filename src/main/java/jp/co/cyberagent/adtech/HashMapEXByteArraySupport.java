/*
 * Stores byte arrays as Base64 text through the string setter and decodes them on read.
 */
package jp.co.cyberagent.adtech;

@SuppressWarnings("deprecation")
public class HashMapEXByteArraySupport extends HashMapEXHashMapSupport
{
	private static final long serialVersionUID = 1L;

	public HashMapEXByteArraySupport()
	{
	}
	
	public String set( String key, byte[] value ) { return set( key, Base64.encodeBytes( value ) ); }
	public String set( int key, byte[] value ) { return set( String.format( "%d", key ), value ); }
	public String set( long key, byte[] value ) { return set( String.format( "%d", key ), value ); }
	
	/**
	 * Returns null when the key is missing or its text does not decode; a valid value is decoded
	 * twice, once by isByteArray and once here.
	 */
	public byte[] getByteArray( String key ) {
		if ( !isByteArray( key ) ) return null;
		
		try {
			return Base64.decode( getString( key ) );
			
		} catch ( Exception e ) {
			return null;
		}
	}
	public byte[] getByteArray( int key ) { return getByteArray( String.format( "%d", key ) ); }
	
	/**
	 * Any present value that the Base64 decoder accepts counts as a byte array, including text
	 * that was never set as bytes.
	 */
	public boolean isByteArray( String key ) {
		if ( !has( key ) ) return false;
		
		try {
			Base64.decode( getString( key ) );
			
		} catch ( Exception e ) {
			return false;
		}
		return true;
	}
	public boolean isByteArray( int key ) { return isByteArray( String.format( "%d", key ) ); }
}
