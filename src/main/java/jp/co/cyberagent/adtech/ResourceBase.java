package jp.co.cyberagent.adtech;

import android.content.res.Resources;

import java.lang.reflect.Field;

/**
 * Holds the app's R class. Every lookup goes from R to the inner class named by the type, then to
 * the static field named by the resource.
 */
public class ResourceBase {

    /**
     * Returned when R, the type class or the field is missing.
     */
    protected static final int RESOURCE_NOT_FOUND = -1;

    /**
     * Stays null until initialize(Class) succeeds. A failed attempt leaves it null, so the next
     * hasR or getR call tries again.
     */
    protected static Class r = null;

    /**
     * R値を取得する.
     *
     * @required  Resource
     * @return 取得成功: R値 / 取得失敗: -1.
     */
    public static int get(String type, String name) {
        if (false == hasR()) {
            LoggerBase.error(Resource.class, "get", "r is empty.");
            return RESOURCE_NOT_FOUND;
        }

        // A type with no matching inner class, such as "foo", gives RESOURCE_NOT_FOUND rather than
        // an exception.
        Class typeClass = getClass(type);
        if (null == typeClass) {
            return RESOURCE_NOT_FOUND;
        }

        Field field = ClassUtilFieldSupport.getField(typeClass, name);
        if (null == field) {
            return RESOURCE_NOT_FOUND;
        }

        return ClassUtilIntegerSupport.getInt(getR().getClass(), field);
    }

    /**
     * クラスを取得する.
     *
     * @required  Resource
     * @param type 名前.
     * @return 取得成功: クラス / 取得失敗: null.
     */
    public static Class getClass(String type) {
        if (false == hasR()) {
            LoggerBase.error(Resource.class, "getClass", "r is empty.");
            return null;
        }

        Class _class = ClassUtil.getInnerClass(type, getR());
        if (null == _class) {
            return null;
        }

        return _class;
    }

    /**
     * R値を取得する.
     *
     * @required  Resource
     * @return 取得成功: R値 / 取得失敗: null.
     */
    public static Class getR() {
        // This may still return null if initialization fails again.
        if (false == hasR()) {
            initialize();
        }

        return r;
    }

    /**
     * リソースを取得する.
     *
     * @required  Resource
     * @return 取得成功: リソース / 取得失敗: null.
     */
    public static Resources getResources() {
        if (false == ContextUtilContextSupport.hasContext()) {
            return null;
        }
        return ContextUtilContextSupport.getContext().getResources();
    }

    /**
     * R値を持っているか確認する.
     *
     * @required  Resource
     * @return true : 持っている, false : 持っていない.
     */
    public static boolean has(String type, String name) {
        // Each check answers false instead of throwing, so has() can guard get() and the loaders
        // without a try block.
        if (false == hasR()) {
            LoggerBase.error(Resource.class, "has", "r is empty.");
            return false;
        }

        if (false == ClassUtil.hasInnerClass(type, getR())) {
            return false;
        }

        Class _class = ClassUtil.getInnerClass(type, getR());
        if (null == _class) {
            return false;
        }

        if (false == ClassUtilFieldSupport.hasField(_class, name)) {
            return false;
        }

        Field field = ClassUtilFieldSupport.getField(_class, name);
        if (null == field) {
            return false;
        }

        return ClassUtilIntegerSupport.hasInt(getR().getClass(), field);
    }

    /**
     * R値を持っているか確認する.
     *
     * @required  Resource
     * @return true : 持っている, false : 持っていない.
     */
    public static boolean hasR() {
        // While r is null, every call repeats the reflective lookup until one succeeds.
        if (null == r) {
            initialize();
        }

        return null != r;
    }

    /**
     * 初期化する.
     *
     * @required  Resource
     * @return true : 成功, false : 失敗.
     */
    protected static boolean initialize() {
        // The context is read at call time. Without one, R cannot be found and r stays null.
        return initialize(ClassUtilRSupport.getR(ContextUtilContextSupport.getContext()));
    }

    /**
     * 初期化する.
     *
     * @required  Resource
     * @return true : 成功, false : 失敗.
     */
    protected static boolean initialize(Class r) {
        if (null == r) {
            LoggerBase.error(Resource.class, "initialize", "r is null.");
            return false;
        }

        // A later successful call replaces the R class stored before.
        ResourceBase.r = r;

        return true;
    }
}
