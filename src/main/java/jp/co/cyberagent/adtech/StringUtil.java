package jp.co.cyberagent.adtech;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * 文字列処理を提供します。
 */
public class StringUtil extends StringUtilSizeSupport {

	/**
	 * バイト列がCRLF(改行コード)で終わるかを確認します。
	 * 
	 * @param data
	 * @return TRUE = バイト列がCRLFで終わる
	 */
	public static boolean endsWithCRLF(byte[] data) {
		// Fewer than two bytes cannot hold CR followed by LF.
		if (data == null || data.length < 2) {
			return false;
		}
		return data[data.length - 2] == 13
				&& data[data.length - 1] == 10;
	}

	/**
	 * 正規表現の特殊文字(* . - [ ] ( ))をエスケープします。
	 * 
	 * @param str 元の文字列
	 * @return エスケープされた文字列
	 */
	public static String escape(String str) {
		// Only these seven characters are escaped. Other regex metacharacters such as + ? ^ $ { }
		// | and backslash pass through unchanged. A null str throws.
		return str.replace("*", "\\*")
				.replace(".", "\\.").replace("-", "\\-")
				.replace("[", "\\[")
				.replace("]", "\\]")
				.replace("(", "\\(")
				.replace(")", "\\)");
	}

	/**
	 * 可変引数の文字列を整形します。
	 * 
	 * @param format
	 * @param args
	 * @return 整形済み文字列
	 */
	public static String format(String format, Object... args) {
		try {
			// On a format error the raw pattern is returned unformatted instead of throwing.
			format = String.format(format, args);
		} catch (Exception e) {
			LoggerBase.error(StringUtil.class, "format", "String.format error, format is '%s'.", format);
		}
		return format;
	}

	/**
	 * バイト列を文字列に変換します。
	 * 
	 * @param data バイト列
	 * @return 文字列
	 */
	public static String get(byte[] data) {
		if (data == null) {
			return null;
		}
		// Decodes with the platform default charset.
		return new String(data);
	}

	/**
	 * 対象の文字列が含まれるかを確認します。
	 * 
	 * @param needle 対象の文字列
	 * @param haystack 文字列の配列
	 * @return TRUE = 文字列の配列内に対象の文字列が含まれる
	 */
	public static boolean inArray(String needle, String[] haystack) {
		if (needle == null || haystack == null) {
			return false;
		}
		for (String str : haystack) {
			// Null entries are skipped, and the match is case-sensitive.
			if (str != null && str.equals(needle)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * バイト列でバイト列を検索します。
	 * 
	 * @param source 元のバイト列
	 * @param target 対象のバイト列
	 * @return インデックス
	 */
	public static int indexOf(byte[] source, byte[] target) {
		return indexOf(source, target, 0);
	}

	/**
	 * 文字列が数値化を確認します。
	 * 
	 * @param str
	 * @return TRUE = 文字列が数値
	 */
	public static boolean isNumeric(String str) {
		// Accepts any run of digits and dots, so "1.2.3" and "." pass. Signs, spaces and exponents
		// fail.
		return StringUtilRegexpSupport.preg_match("^[\\.0-9]+$", str);
	}

	/**
	 * 文字列がURLかを確認します。
	 * 
	 * @param str
	 * @return TRUE = 文字列がURL
	 */
	public static boolean isURL(String str) {
		return StringUtilRegexpSupport.preg_match("^https?://", str);
	}

	/**
	 * 文字列の最初の1文字目を小文字に変換します。
	 * 
	 * @param str
	 * @return 文字列
	 */
	public static String lcfirst(String str) {
		if (str == null || str.isEmpty()) {
			return str;
		}
		if (str.length() == 1) {
			return str.toLowerCase().substring(0, 1);
		}
		return String.format("%s%s", str.toLowerCase().substring(0, 1), str.substring(1));
	}

	/**
	 * バイト数を返します。
	 * 
	 * @param data バイト列
	 * @return バイト数
	 */
	public static int length(byte[] data) {
		if (data == null) {
			return 0;
		}
		return data.length;
	}

	/**
	 * 数値を整形します。
	 * 
	 * @param number
	 * @return 整形済み文字列
	 */
	public static String numberFormat(long number) {
		// Grouping follows the default locale, e.g. 1234567 becomes "1,234,567" in an English
		// locale.
		return java.text.NumberFormat.getInstance().format(number);
	}

	/**
	 * HTMLの特殊文字(< > &)をエスケープします。
	 * 
	 * @param str 元の文字列
	 * @return 変換後の文字列
	 */
	public static String sanitize(String str) {
		// & must be replaced first, or the & of the later &lt;/&gt; would be escaped again.
		return str.replaceAll("&", "&amp;").replaceAll("<", "&lt;")
				.replaceAll(">", "&gt;");
	}

	/**
	 * 指定された回数だけ文字列を繰り返します。
	 * 
	 * @param str 元の文字列
	 * @param repeatTimes 繰り返し回数
	 * @return 繰り返し後の文字列
	 */
	public static String strRepeat(String str, int repeatTimes) {
		String out = "";
		// A repeatTimes of zero or less yields "".
		for (int i = 0; i < repeatTimes; i++) {
			out += str;
		}
		return out;
	}

	/**
	 * 複数バイトで文字列の切り出しをします。
	 * 
	 * @param targetStr 元の文字列
	 * @param start
	 * @param width
	 * @param trimMaker
	 * @return 切り出し後の文字列
	 */
	public static String strimwidth(String targetStr, int start, int width, String trimMaker) {
		if (targetStr == null) {
			return "";
		}
		// If start+width runs past the end, the whole string comes back untouched, ignoring start
		// and without trimMaker. E.g. "abcdef",0,3,"…" gives "abc…", and "abcdef",0,6,"…" gives
		// "abcdef…".
		int end = start + width;
		if (targetStr.length() < end) {
			return targetStr;
		}
		return targetStr.substring(start, end).concat(trimMaker);
	}

	/**
	 * 文字列位置の文字を返します。
	 * 
	 * @param number 対象の数値
	 * @param pos 位置
	 * @return
	 */
	public static String stringAt(int number, int pos) {
		// Negative numbers keep their sign, so stringAt(-42, 0) is "-".
		return stringAt(String.format("%d", number), pos);
	}

	/**
	 * 文字列の全ての文字を小文字にして返します。
	 * 
	 * @param str
	 * @return 小文字化された文字列
	 */
	public static String strrtolower(String str) {
		if (StringUtilEmptySupport.empty(str)) {
			return str;
		}
		return str.toLowerCase();
	}

	/**
	 * 文字列の全ての文字を大文字にして返します。
	 * 
	 * @param str
	 * @return 大文字化された文字列
	 */
	public static String strtoupper(String str) {
		if (StringUtilEmptySupport.empty(str)) {
			return str;
		}
		return str.toUpperCase();
	}

	/**
	 * 文字列からある範囲を切り出したものを返します。
	 * 
	 * @param targetStr 対象の文字列
	 * @param start 開始位置
	 * @return 切り出し後の文字列
	 */
	public static String substr(String targetStr, int start) {
		if (targetStr == null) {
			return "";
		}
		if (start < 0) {
			// A negative start counts from the end, e.g. "hello" with -2 gives start 3 and "lo".
			start = Math.max(0, start + targetStr.length());
		}
		return substr(targetStr, start, targetStr.length() - start);
	}

	/**
	 * 文字列に含まれる指定文字列の個数を返します。
	 * 
	 * @param target
	 * @param find
	 * @return 特定文字列の出現回数
	 */
	public static int substr_count(String target, String find) {
		if (target == null || find == null) {
			// Null input gives -1, distinct from 0 for an empty find.
			return -1;
		}
		if (StringUtilEmptySupport.empty(find)) {
			return 0;
		}
		// find is matched literally, and each match has find.length()
		// characters. E.g. "abab","ab" gives (4-0)/2 = 2.
		return (target.length() - target.replace(find, "").length()) / find.length();
	}

	/**
	 * 小文字にします。
	 * 
	 * @param str
	 * @return 小文字化された文字列
	 */
	public static String toLowerCase(String str) {
		if (str == null) {
			return null;
		}
		return str.toLowerCase();
	}

	/**
	 * アンダースコアで区切られた文字列に変更します。
	 * 
	 * @param name
	 * @return
	 */
	public static String toUnderScore(String name) {
		if (name == null) {
			return null;
		}
		String result = "";

		String c = null;
		String c_pre = "";
		for (int i = 0; i < name.length(); i++) {
			c = name.substring(i, i + 1);
			if (i > 0) {
				c_pre = name.substring(i - 1, i);
			}
			// 大文字の連続を防止
			if (c.equals(c.toUpperCase()) && !c.equals(c.toLowerCase()) && !c_pre.equals(c_pre.toUpperCase())) {
				result = String.format("%s_%s", result, c.toLowerCase());
			} else {
				result = String.format("%s%s", result, c.toLowerCase());
			}
		}
		return result;
	}

	/**
	 * 大文字にします。
	 * 
	 * @param str
	 * @return 大文字化された文字列
	 */
	public static String toUpperCase(String str) {
		if (str == null) {
			return null;
		}
		return str.toUpperCase();
	}

	/**
	 * 文字列の空白文字を取り除きます。
	 * 
	 * @param str
	 * @return 先頭・末尾のスペース削除された文字列
	 */
	public static String trim(String str) {
		if (StringUtilEmptySupport.empty(str)) {
			return str;
		}
		ArrayList<String> params = new ArrayList<String>();
		// Per the pattern, only spaces are trimmed. Tabs and other whitespace stay.
		if (!StringUtilRegexpSupport.preg_match("^( *)(.*?)( *)$", str, params)){
			return str;
		}
		return params.get(2);
	}

	/**
	 * 文字列の最初の1文字目を大文字に変換します。
	 * 
	 * @param str
	 * @return 文字列
	 */
	public static String ucfirst(String str) {
		if (str == null || str.isEmpty()) {
			return str;
		}
		if (str.length() == 1) {
			return str.toUpperCase().substring(0, 1);
		}
		return String.format("%s%s", str.toUpperCase().substring(0, 1), str.substring(1));
	}

	/**
	 * URLデコードします。
	 * 
	 * @param str エンコード文字列
	 * @return デコード文字列
	 */
	public static String urldecode(String str) {
		try {
			// Malformed escapes make decoding fail, and the input is then returned unchanged. '+'
			// decodes to a space.
			return URLDecoder.decode(str, "UTF-8");
		} catch (Exception e) {
			LoggerBase.error(StringUtil.class, "urldecode", "failed to decode.");
		}
		return str;
	}

	/**
	 * URLエンコードします。
	 * 
	 * @param str デコード文字列
	 * @return エンコード文字列
	 */
	public static String urlencode(String str) {
		try {
			// Form encoding: spaces become '+', not %20.
			return URLEncoder.encode(str, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			LoggerBase.error(StringUtil.class, "urlencode", "failed to encode.");
		}
		return str;
	}

	/**
	 * 文字列を返します。
	 * 
	 * @param value
	 * @return
	 */
	public static String get(int value) {
		return String.format("%d", value);
	}

	/**
	 * バイト列でバイト列を検索します。
	 * 
	 * @param source 元のバイト列
	 * @param target 対象のバイト列
	 * @param pos 検索開始位置
	 * @return インデックス
	 */
	public static int indexOf(byte[] source, byte[] target, int pos) {
		if (source == null || source.length == 0) {
			return -1;
		}
		if (target == null || target.length == 0) {
			return -1;
		}
		if (source.length < target.length) {
			return -1;
		}

		//　最初の一致箇所を検索。直前で検索を終了
		for (int i = pos; i < source.length - target.length + 1; i++) {
			if (source[i] != target[0]) {
				continue;
			}
			boolean found = true;
			for (int j = 1; j < target.length; j++) {
				if (source[i + j] != target[j]) {
					found = false;
					break;
				}
			}
			if (found) {
				return i;
			}
		}

		// 見つからなかった場合
		return -1;
	}

	/**
	 * 文字数を返します。
	 * 
	 * @param text 文字列
	 * @return 文字数
	 */
	public static int length(String text) {
		if (text == null) {
			return 0;
		}
		return text.length();
	}

	/**
	 * 文字列位置の文字を返します。
	 * 
	 * @param str
	 * @param pos
	 * @return
	 */
	public static String stringAt(String str, int pos) {
		if (str == null) {
			return "";
		}
		// Out-of-range positions yield "" rather than throwing.
		if (pos > str.length() - 1 || pos < 0) {
			return "";
		}
		return str.substring(pos, pos + 1);
	}

	/**
	 * 文字列からある範囲を切り出したものを返します。
	 * 
	 * @param targetStr 対象の文字列
	 * @param start 開始位置
	 * @param length 文字数
	 * @return 切り出し後の文字列
	 */
	public static String substr(String targetStr, int start, int length) {
		if (targetStr == null) {
			return "";
		}
		// start equal to the length passes this check and yields "".
		if (start > targetStr.length()) {
			return "";
		}
		if (start + length > targetStr.length()) {
			// Clamps to the end, e.g. "abc",1,10 gives "bc".
			length = targetStr.length() - start;
		}
		return targetStr.substring(start, start + length);
	}

	/**
	 * 未実装のため、常にnullを返します。
	 * 
	 * @param str
	 * @return null
	 */
	public static String toCamel(String str) {
		return null;
	}
}
