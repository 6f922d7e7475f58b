package jp.co.cyberagent.adtech;

/**
 * Adds raw resources, found as fields of R.raw.
 */
public class ResourceRawSupport extends ResourceMenuSupport {

    protected static final String KEY_RAW = "raw";

    /**
     * Rawファイルを取得する.
     *
     * @required  Resource
     * @param name 名前.
     * @return 取得成功: Rawファイル / 取得失敗: Resource.RESOURCE_NOT_FOUND.
     */
    public static int getRaw(String name) {
        // Returns the id. Opening the stream is done by Resource.openRawResource.
        return ResourceCacheSupport.get(KEY_RAW, name);
    }

    /**
     * rawのクラスを取得する.
     *
     * @required  Resource
     * @return 取得成功: rawクラス / 取得失敗: null.
     */
    public static Class getRawClass() {
        return ClassUtil.getInnerClass(KEY_RAW, ResourceBase.getR());
    }

    /**
     * Rawファイルを保持しているか確認する.
     *
     * @required  Resource
     * @param name 名前.
     * @return true : 保持している, false : 保持していない.
     */
    public static boolean hasRaw(String name) {
        return ResourceBase.has(KEY_RAW, name);
    }
}
