package jp.co.cyberagent.adtech;

/**
 * Adds view ids, found as fields of R.id.
 */
public class ResourceIdSupport extends ResourceDrawableSupport {

    protected static final String KEY_ID = "id";

    /**
     * idを取得する.
     *
     * @required  Resource
     * @param name 名前.
     * @return 取得成功: id / 取得失敗: Resource.RESOURCE_NOT_FOUND.
     */
    public static int getId(String name) {
        // The id is resolved through the cache. The result is -1 when R, R.id or the field is
        // missing.
        return ResourceCacheSupport.get(KEY_ID, name);
    }

    /**
     * idのクラスを取得する.
     *
     * @required  Resource
     * @return 取得成功: idクラス / 取得失敗: null.
     */
    public static Class getIdClass() {
        return ClassUtil.getInnerClass(KEY_ID, ResourceBase.getR());
    }

    /**
     * idを保持しているか確認する.
     *
     * @required  Resource
     * @param name 名前.
     * @return true : 保持している, false : 保持していない.
     */
    public static boolean hasId(String name) {
        return ResourceBase.has(KEY_ID, name);
    }
}
