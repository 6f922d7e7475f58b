package jp.co.cyberagent.adtech;

/**
 * "Empty" means null or zero length. Whitespace-only strings and arrays holding only null elements
 * are not empty.
 */
public class StringUtilEmptySupport {

	/**
	 * バイト列が空かを確認します。
	 * 
	 * @param data
	 * @return TRUE = バイト列が空
	 */
	public static boolean empty(byte[] data) {
		if (data == null || data.length == 0) {
			return true;
		}
		return false;
	}

	/**
	 * 文字列が空かを確認します。
	 * 
	 * @param str1
	 * @param str2
	 * @return TRUE = 文字列1と文字列2が空
	 */
	public static boolean emptyAND(String str1, String str2) {
		// True only when every argument is empty. The emptyOR variants are true when any one is.
		return empty(str1) && empty(str2);
	}

	/**
	 * 文字列が空かを確認します。
	 * 
	 * @param str1
	 * @param str2
	 * @return TRUE = 文字列1もしくは文字列2が空
	 */
	public static boolean emptyOR(String str1, String str2) {
		return empty(str1) || empty(str2);
	}

	/**
	 * 文字列りが空かを確認します。
	 * 
	 * @param str
	 * @return TRUE = 文字列が空
	 */
	public static boolean empty(String str) {
		if (str == null) {
			return true;
		}
		if (str.equals("")) {
			return true;
		}
		return false;
	}

	/**
	 * 文字列が空かを確認します。
	 * 
	 * @param str1
	 * @param str2
	 * @param str3
	 * @return TRUE = 文字列1と文字列2と文字列3が空
	 */
	public static boolean emptyAND(String str1, String str2, String str3) {
		return empty(str1) && empty(str2) && empty(str3);
	}

	/**
	 * 文字列が空かを確認します。
	 * 
	 * @param str1
	 * @param str2
	 * @param str3
	 * @return TRUE = 文字列1,文字列2,文字列3のどれかが空
	 */
	public static boolean emptyOR(String str1, String str2, String str3) {
		return empty(str1) || empty(str2) || empty(str3);
	}

	/**
	 * 文字列の配列が空かを確認します。
	 * 
	 * @param strings
	 * @return TRUE = 文字列の配列が空
	 */
	public static boolean empty(String[] strings) {
		if (strings == null || strings.length == 0) {
			return true;
		}
		return false;
	}

	/**
	 * 文字列が空かを確認します。
	 * 
	 * @param str1
	 * @param str2
	 * @param str3
	 * @param str4
	 * @return TRUE = 文字列1と文字列2と文字列3と文字列4が空
	 */
	public static boolean emptyAND(String str1, String str2, String str3, String str4) {
		return empty(str1) && empty(str2) && empty(str3) && empty(str4);
	}

	/**
	 * 文字列が空かを確認します。
	 * 
	 * @param str1
	 * @param str2
	 * @param str3
	 * @param str4
	 * @return TRUE = 文字列1,文字列2,文字列3,文字列4のどれかが空
	 */
	public static boolean emptyOR(String str1, String str2, String str3, String str4) {
		return empty(str1) || empty(str2) || empty(str3) || empty(str4);
	}

	/**
	 * 文字列が空かを確認します。
	 * 
	 * @param str
	 * @param strings
	 * @return TRUE = 文字列もしくは文字列の配列が空
	 */
	public static boolean emptyOR(String str, String[] strings) {
		// Mixes a string and an array check. A non-null array with length 0 counts as empty.
		return empty(str) || empty(strings);
	}

	/**
	 * 文字列が空かを確認します。
	 * 
	 * @param strings
	 * @param str
	 * @return TRUE = 文字列の配列もしくは文字列が空
	 */
	public static boolean emptyOR(String[] strings, String str) {
		return empty(strings) || empty(str);
	}

	/**
	 * 文字列が空かを確認します。
	 * 
	 * @param strings1
	 * @param strings2
	 * @return TRUE = 文字列の配列1もしくは文字列の配列2が空
	 */
	public static boolean emptyOR(String[] strings1, String[] strings2) {
		return empty(strings1) || empty(strings2);
	}
}
