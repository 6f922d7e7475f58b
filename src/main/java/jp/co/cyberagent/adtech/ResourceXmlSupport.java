package jp.co.cyberagent.adtech;

import android.content.res.XmlResourceParser;

/**
 * リソースXML関連の機能提供をします。
 */
public class ResourceXmlSupport extends ResourceStringSupport {

	// XMLタイプ
	protected static final String KEY_XML = "xml";

	/**
	 * XMLを取得します。
	 * 
	 * @param key キー
	 * @return パーサ
	 */
	public static XmlResourceParser getXml(String key) {
		// XMLの存在チェック
		if (!hasXml(key)) {
			// Same contract as getString: a missing key logs an error and returns null.
			LoggerBase.error(ResourceXmlSupport.class, "getXml", "key '%s' is not found.", key);
			return null;
		}
		try {
			// XMLリソースの取得
			return ContextUtilContextSupport.getContext().getResources().getXml(ResourceCacheSupport.get(KEY_XML, key));
		} catch (Exception e) {
			// Lookup or open failures are swallowed, so callers must null-check the parser before
			// use.
			LoggerBase.error(ResourceXmlSupport.class, "getXml", "failed to get '%s'.", key);
		}
		return null;
	}

	/**
	 * XMLのクラスを取得します。
	 * 
	 * @return クラス
	 */
	public static Class getXmlClass() {
		return ClassUtil.getInnerClass(KEY_XML, ResourceBase.getR());
	}

	/**
	 * XMLの存在を確認します。
	 * 
	 * @param key キー
	 * @return true = 存在する
	 */
	public static boolean hasXml(String key) {
		return ResourceBase.has(KEY_XML, key);
	}
}
