package jp.co.cyberagent.adtech;

/**
 * Adds integer resources, found as fields of R.integer.
 */
public class ResourceIntegerSupport extends ResourceIdSupport {

    protected static final String KEY_INTEGER = "integer";

    /**
     * Integerを取得する.
     *
     * @required  Resource
     * @param name 名前.
     * @return 取得成功: Integer / 取得失敗: -1.
     */
    public static int getInteger(String name) {
        // -1 can also be a stored integer value. The two-argument overload tells a missing name
        // apart from it.
        int integer = -1;

        if (false == hasInteger(name)) {
            LoggerBase.error(ResourceIntegerSupport.class, "getInteger", "key '%s' is not found.", name);
            return integer;
        }

        try {
            integer = ContextUtilContextSupport.getContext().getResources().getInteger(ResourceCacheSupport.get(KEY_INTEGER, name));
        } catch (Exception e) {
            e.printStackTrace();
            LoggerBase.error(ResourceIntegerSupport.class, "getInteger", "failed to get '%s'.", name);
        }

        return integer;
    }

    /**
     * integerのクラスを取得する.
     *
     * @required  Resource
     * @return 取得成功: integerクラス / 取得失敗: null.
     */
    public static Class getIntegerClass() {
        return ClassUtil.getInnerClass(KEY_INTEGER, ResourceBase.getR());
    }

    /**
     * Integerを保持しているか確認する.
     *
     * @required  Resource
     * @param name 名前.
     * @return true : 保持している, false : 保持していない.
     */
    public static boolean hasInteger(String name) {
        return ResourceBase.has(KEY_INTEGER, name);
    }

    /**
     * 取得する.
     *
     * @required Resource
     * @param name 名前.
     * @param defaulValue デフォルト値.
     * @return Integer.
     */
    public static int getInteger(String name, int defaulValue) {
        // A missing name returns the default silently, without the error log that getInteger(name)
        // writes.
        if (false == hasInteger(name)) {
            return defaulValue;
        }

        // This can still return -1 if loading fails after the name check.
        return getInteger(name);
    }
}
