package jp.co.cyberagent.adtech;

/**
 * Adds color resources, found as fields of R.color.
 */
public class ResourceColorSupport extends ResourceArraySupport {

    protected static final String KEY_COLOR = "color";

    /**
     * 色を取得する
     *
     * @required  Resource
     * @param name 名前.
     * @return 取得成功: 色 / 取得失敗: -1.
     */
    public static int getColor(String name) {
        // -1 is also the valid color 0xFFFFFFFF, opaque white. The return value alone cannot tell
        // a failure from white.
        int color = -1;

        if (false == hasColor(name)) {
            LoggerBase.error(ResourceColorSupport.class, "getColor", "key '%s' is not found.", name);
            return color;
        }

        try {
            // A lookup or load failure is printed and logged, and -1 is returned.
            color = ContextUtilContextSupport.getContext().getResources().getColor(ResourceCacheSupport.get(KEY_COLOR, name));
        } catch (Exception e) {
            e.printStackTrace();
            LoggerBase.error(ResourceColorSupport.class, "getColor", "failed to get '%s'.", name);
        }

        return color;
    }

    /**
     * colorのクラスを取得する.
     *
     * @required  Resource
     * @return 取得成功: colorクラス / 取得失敗: null.
     */
    public static Class getColorClass() {
        return ClassUtil.getInnerClass(KEY_COLOR, ResourceBase.getR());
    }

    /**
     * 色を保持しているか確認する.
     *
     * @required  Resource
     * @param name 名前.
     * @return true : 保持している, false : 保持していない.
     */
    public static boolean hasColor(String name) {
        return ResourceBase.has(KEY_COLOR, name);
    }
}
