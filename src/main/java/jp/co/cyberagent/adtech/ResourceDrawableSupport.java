package jp.co.cyberagent.adtech;

import android.graphics.drawable.Drawable;

/**
 * Adds drawable resources, found as fields of R.drawable.
 */
public class ResourceDrawableSupport extends ResourceColorSupport {

    protected static final String KEY_DRAWABLE = "drawable";

    /**
     * 画像を取得する
     *
     * @required  Resource
     * @param name 名前.
     * @return 取得成功: 画像 / 取得失敗: null.
     */
    public static Drawable getDrawable(String name) {
        Drawable drawable = null;

        // An unknown name is logged and returns null without touching Resources.
        if (false == hasDrawable(name)) {
            LoggerBase.error(ResourceDrawableSupport.class, "getDrawable", "key '%s' is not found.", name);
            return drawable;
        }

        try {
            // Failures such as Resources.NotFoundException are printed and logged, and the result
            // stays null.
            drawable = ContextUtilContextSupport.getContext().getResources().getDrawable(ResourceCacheSupport.get(KEY_DRAWABLE, name));
        } catch (Exception e) {
            e.printStackTrace();
            LoggerBase.error(ResourceDrawableSupport.class, "getDrawable", "failed to get '%s'.", name);
        }

        return drawable;
    }

    /**
     * drawableのクラスを取得する.
     *
     * @required  Resource
     * @return 取得成功: drawableクラス / 取得失敗: null.
     */
    public static Class getDrawableClass() {
        // Null when R has no drawable inner class.
        return ClassUtil.getInnerClass(KEY_DRAWABLE, ResourceBase.getR());
    }

    /**
     * 画像を保持しているか確認する.
     *
     * @required  Resource
     * @param name 名前.
     * @return true : 保持している, false : 保持していない.
     */
    public static boolean hasDrawable(String name) {
        return ResourceBase.has(KEY_DRAWABLE, name);
    }
}
