package jp.co.cyberagent.adtech;

import android.os.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 文字列処理の機能提供をします。
 */
public class StringUtilToStringSupport extends StringUtilRegexpSupport {

	/**
	 * バイト列を文字列に変換します。
	 * 
	 * @param data バイト列
	 * @return 文字列
	 */
	public static String toString(byte[] data) {
		if (data == null) {
			return null;
		}
		// Decodes with the platform default charset, like StringUtil.get(byte[]).
		return new String(data, 0, data.length);
	}

	/**
	 * チャレンシークエンスを文字列に変換します。
	 * 
	 * @param seq チャレンシークエンス
	 * @return 文字列
	 */
	public static String toString(CharSequence seq) {
		if (seq == null) {
			return null;
		}
		return seq.toString();
	}

	/**
	 * ファイルを文字列に変換します。
	 * 
	 * @param file
	 * @return 文字列
	 */
	public static String toString(File file) {
		if (file == null) {
			return null;
		}
		return file.getAbsolutePath();
	}

	/**
	 * ファイルの配列を文字列の配列に変換します。
	 * 
	 * @param files ファイルの配列
	 * @return 文字列の配列
	 */
	public static String[] toString(File[] files) {
		// files and every element must be non-null, unlike the single-File overload.
		String[] paths = new String[files.length];
		for (int i = 0; i < files.length; i++) {
			paths[i] = files[i].getAbsolutePath();
		}
		return paths;
	}

	/**
	 * 対象の数値のリストを文字列のリストに変換します。
	 * 
	 * @param ints 対象の数値リスト
	 * @return 文字列のリスト
	 */
	public static String[] toString(int[] ints) {
		List<String> list = new ArrayList<String>();
		for (int value : ints) {
			list.add(String.format("%d", value));
		}
		return list.toArray(new String[0]);
	}

	/**
	 * JSON配列を文字列の配列に変換します。
	 * 
	 * @param jsonArray JSON配列
	 * @return 文字列の配列
	 */
	public static String[] toString(JSONArray jsonArray) {
		if (jsonArray == null) {
			return null;
		}
		List<String> params = new ArrayList<String>();
		for (int i = 0; i < jsonArray.length(); i++) {
			try {
				//　文字列への変換と配列への追加
				params.add(toString(jsonArray.get(i)));
			} catch (Exception e) {
				LoggerBase.error(StringUtil.class, "toString", "failed to parse json array index '%d'.", i);
			}
		}
		return params.toArray(new String[0]);
	}

	/**
	 * メッセージを文字列に変換します。
	 * 
	 * @param m メッセージ
	 * @return 文字列
	 */
	public static String toString(Message m) {
		if (m == null) {
			// A null message and a non-String obj both give "".
			return "";
		}
		if (m.obj instanceof String) {
			return (String) m.obj;
		}
		return "";
	}

	/**
	 * オブジェクトを文字列に変換します。
	 * 
	 * @param obj オブジェクト
	 * @return 文字列
	 */
	public static String toString(Object obj) {
		if (obj == null) {
			// Null becomes "" here, while the byte[], CharSequence, File and JSONArray overloads
			// return null.
			return "";
		}
		if (obj instanceof String) {
			return (String) obj;
		}
		return obj.toString();
	}
}
