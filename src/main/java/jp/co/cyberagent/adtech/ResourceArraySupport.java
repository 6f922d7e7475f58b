package jp.co.cyberagent.adtech;

/**
 * Adds string-array resources, found as fields of R.array.
 */
public class ResourceArraySupport extends ResourceAnimSupport {

    /**
     * "array" names the R inner class and also serves as the cache key prefix.
     */
    protected static final String KEY_STRING_ARRAY = "array";

    /**
     * String配列を取得する.
     *
     * @required  Resource
     * @param name 名前.
     * @return 取得成功: String配列 / 取得失敗: null.
     */
    public static String[] getStringArray(String name) {
        String[] string = null;

        // An unknown name is logged and returns null before any resource access.
        if (false == hasStringArray(name)) {
            LoggerBase.error(ResourceArraySupport.class, "getStringArray", "key '%s' is not found.", name);
            return string;
        }

        try {
            // A failure here is printed and logged, and the result stays null.
            string = ContextUtilContextSupport.getContext().getResources().getStringArray(ResourceCacheSupport.get(KEY_STRING_ARRAY, name));
        } catch (Exception e) {
            e.printStackTrace();
            LoggerBase.error(ResourceArraySupport.class, "getStringArray", "failed to get '%s'.", name);
        }

        return string;
    }


    /**
     * arrayのクラスを取得する.
     *
     * @required  Resource
     * @return 取得成功: arrayクラス / 取得失敗: null.
     */
    public static Class getStringArrayClass() {
        return ClassUtil.getInnerClass(KEY_STRING_ARRAY, ResourceBase.getR());
    }

    /**
     * String配列を保持しているか確認する.
     *
     * @required  Resource
     * @param name 名前.
     * @return true : 保持している, false : 保持していない.
     */
    public static boolean hasStringArray(String name) {
        return ResourceBase.has(KEY_STRING_ARRAY, name);
    }

    /**
     * 指定したインデックスのStringを取得する.
     *
     * @required Resource
     * @param name 名前.
     * @param index インデックス.
     * @return 取得に成功: string / 取得に失敗: null.
     */
    public static String getStringArray(String name, int index) {
        String string = null;

        if (false == hasStringArray(name)) {
            LoggerBase.error(ResourceArraySupport.class, "getStringArray", "key '%s' is not found.", name);
            return string;
        }

        // The whole array is reloaded on every call. Picking the element, including for indexes
        // out of range, is left to objectAt.
        return ArrayUtilObjectAtSupport.objectAt(getStringArray(name), index);
    }
}
