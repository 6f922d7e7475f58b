package jp.co.cyberagent.adtech;

/**
 * Adds layout resources, found as fields of R.layout.
 */
public class ResourceLayoutSupport extends ResourceIntegerSupport {

    protected static final String KEY_LAYOUT = "layout";

    /**
     * レイアウトを取得する.
     *
     * @required  Resource
     * @param name 名前.
     * @return 取得成功: layout / 取得失敗: Resource.RESOURCE_NOT_FOUND.
     */
    public static int getLayout(String name) {
        // Returns the layout id, not an inflated view. The result is -1 when the name is missing.
        return ResourceCacheSupport.get(KEY_LAYOUT, name);
    }

    /**
     * layoutのクラスを取得する.
     *
     * @required  Resource
     * @return 取得成功: layoutクラス / 取得失敗: null.
     */
    public static Class getLayoutClass() {
        return ClassUtil.getInnerClass(KEY_LAYOUT, ResourceBase.getR());
    }

    /**
     * レイアウトを保持しているか確認する.
     *
     * @required  Resource
     * @param name 名前.
     * @return true : 保持している, false : 保持していない.
     */
    public static boolean hasLayout(String name) {
        return ResourceBase.has(KEY_LAYOUT, name);
    }
}
