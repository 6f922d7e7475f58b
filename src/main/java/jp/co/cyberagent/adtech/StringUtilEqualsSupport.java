package jp.co.cyberagent.adtech;

/**
 * Null-safe string comparison.
 */
public class StringUtilEqualsSupport extends StringUtilEmptySupport {

	/**
	 * True when both are null or both hold the same text.
	 */
	public static boolean equals(String a, String b) {
		if (a == null) {
			return b == null;
		}
		return a.equals(b);
	}
}
