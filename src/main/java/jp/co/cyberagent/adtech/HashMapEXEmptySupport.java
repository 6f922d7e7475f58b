/*
 * Adds emptiness checks: the whole map is empty when it has no entries, and a key is empty when it
 * is missing, since the check then sees "" as the default.
 */
package jp.co.cyberagent.adtech;

@SuppressWarnings("deprecation")
public class HashMapEXEmptySupport extends HashMapEXIntentSupport
{
	private static final long serialVersionUID = 1L;

	public HashMapEXEmptySupport()
	{
	}
	
	public boolean empty() { return size() == 0; }
	public boolean empty( String key ) {
		return StringUtilEmptySupport.empty( getString( key, "" ) );
	}
	public boolean empty( int key ) { return empty( String.format( "%d", key ) ); }
	
}
