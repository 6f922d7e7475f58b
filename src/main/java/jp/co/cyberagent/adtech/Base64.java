package jp.co.cyberagent.adtech;

/**
 * Base64 text for byte arrays, on one line without breaks.
 */
public class Base64 {

	public static String encodeBytes(byte[] source) {
		if (source == null) {
			throw new NullPointerException("source is null.");
		}
		return android.util.Base64.encodeToString(source, android.util.Base64.NO_WRAP);
	}

	/**
	 * Throws IllegalArgumentException for text that is not Base64.
	 */
	public static byte[] decode(String s) {
		if (s == null) {
			throw new NullPointerException("text is null.");
		}
		return android.util.Base64.decode(s, android.util.Base64.NO_WRAP);
	}
}
