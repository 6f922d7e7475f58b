package jp.co.cyberagent.adtech;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Adds anim resources, found as fields of R.anim named by the caller.
 */
public class ResourceAnimSupport extends ResourceCacheSupport {

    protected static final String KEY_ANIM = "anim";

    /**
     * 非アクティブ化されたアニメーションを取得する.
     *
     * @required  Resource
     * @param name 名前.
     * @return 取得成功: 非アクティブ化されたアニメーション / 取得失敗: null.
     */
    public static Animation getAnim(String name) {
        Animation animation = null;

        // The field is checked first, so an unknown name is logged and returns null without
        // reaching loadAnimation.
        if (false == hasAnim(name)) {
            LoggerBase.error(ResourceAnimSupport.class, "getAnim", "key '%s' is not found.", name);
            return animation;
        }

        try {
            // Any failure while loading, such as Resources.NotFoundException, is logged and leaves
            // the result null.
            animation = AnimationUtils.loadAnimation(ContextUtilContextSupport.getContext(), ResourceCacheSupport.get(KEY_ANIM, name));
        } catch (Exception e) {
            e.printStackTrace();
            LoggerBase.error(ResourceAnimSupport.class, "getAnim", "failed to get '%s'.", name);
        }

        return animation;
    }

    /**
     * animのクラスを取得する.
     *
     * @required  Resource
     * @return 取得成功: animクラス / 取得失敗: null.
     */
    public static Class getAnimClass() {
        // Null when R has no anim inner class.
        return ClassUtil.getInnerClass(KEY_ANIM, ResourceBase.getR());
    }

    /**
     * 非アクティブ化されたアニメーションを保持しているか確認する.
     *
     * @required  Resource
     * @param name 名前.
     * @return true : 保持している, false : 保持していない.
     */
    public static boolean hasAnim(String name) {
        return ResourceBase.has(KEY_ANIM, name);
    }
}
