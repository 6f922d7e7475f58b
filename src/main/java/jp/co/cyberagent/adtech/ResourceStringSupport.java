package jp.co.cyberagent.adtech;

/**
 * リソース文字列関連の機能提供をします。
 */
public class ResourceStringSupport extends ResourceRawSupport {

	// 文字列タイプ
	protected static final String KEY_STRING = "string";

	/**
	 * 文字列を取得します。
	 * 
	 * @param key
	 * @return 文字列
	 */
	public static String getString(String key) {
		// 文字列の存在チェック
		if (!hasString(key)) {
			// A missing key is logged and yields null. Callers wanting a fallback without the
			// error log should use getString(key, text).
			LoggerBase.error(ResourceStringSupport.class, "getString", "key '%s' is not found.", key);
			return null;
		}
		try {
			// 文字列リソースの取得
			return ContextUtilContextSupport.getContext().getResources().getText(ResourceCacheSupport.get(KEY_STRING, key)).toString();
		} catch (Exception e) {
			// Any failure while resolving the id or reading the text is swallowed, so null means
			// either "missing" or "failed".
			LoggerBase.error(ResourceStringSupport.class, "getString", "failed to get '%s'.", key);
		}
		return null;
	}

	/**
	 * 文字列のクラスを取得します。
	 * 
	 * @return クラス
	 */
	public static Class getStringClass() {
		return ClassUtil.getInnerClass(KEY_STRING, ResourceBase.getR());
	}

	/**
	 * 文字列の存在を確認します。
	 * 
	 * @param key
	 * @return true = 存在する
	 */
	public static boolean hasString(String key) {
		return ResourceBase.has(KEY_STRING, key);
	}

	/**
	 * 文字列を取得します。
	 * 
	 * @param key リソースのキー
	 * @param text キーが存在しない場合に返す文字列
	 * @return 文字列
	 */
	public static String getString(String key, String text) {
		// 指定の文字列の存在確認
		if (!hasString(key)) {
			// The fallback is returned as given, including null, and nothing is logged.
			return text;
		}
		return getString(key);
	}
}
