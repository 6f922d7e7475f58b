package jp.co.cyberagent.adtech;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.os.Looper;

import java.io.InputStream;

/**
 * The entry point of a chain of static helpers. Each Support class adds one resource type and
 * extends the one before it, so Resource exposes all of them. Lookups answer null when no context
 * or R class is available.
 */
public class Resource extends ResourceServiceSupport {

    /**
     * Stores the context for the SDK's lookups and looks up the R class of its package.
     *
     * @param context context.
     * @return true : the context is stored, false : no context.
     */
    public static boolean initialize(Context context) {
        if (false == ContextUtil.initialize(context)) {
            LoggerBase.error(Resource.class, "initialize", "context is null.");
            return false;
        }
        // Without an R class the string and id lookups answer null, but the context is usable.
        initialize();
        return true;
    }

    public static boolean hasContext() {
        return ContextUtilContextSupport.hasContext();
    }

    public static Context getContext() {
        return ContextUtilContextSupport.getContext();
    }

    /**
     * @return the system service, or null when no context is set.
     */
    public static Object getSystemService(String name) {
        return ContextUtilContextSupport.getSystemService(name);
    }

    //
    // Getters
    //

    /**
     * マインルーパーを取得する.
     *
     * @required  Resource
     * @return 取得成功: マインルーパー / 取得失敗: null.
     */
    public static Looper getMainLooper() {
        // Answers null without logging when no context is set.
        if (false == ContextUtilContextSupport.hasContext()) {
            return null;
        }
        return ContextUtilContextSupport.getContext().getMainLooper();
    }

    /**
     * フォーマットされた文字列を取得する.
     *
     * @required  Resource
     * @param name 名前.
     * @return 取得成功: 文字列 / 取得失敗: null.
     */
    public static String getStringFormat(String name, Object... args) {
        // The name is resolved through ResourceStringSupport before args are applied by
        // StringUtil.format.
        return StringUtil.format(ResourceStringSupport.getString(name), args);
    }

    /**
     * rawファイルのストリームを取得する.
     *
     * @required  Resource
     * @param resId r値.
     * @return 取得成功: rawファイルのストリーム / 取得失敗: null.
     */
    public static InputStream openRawResource(int resId) {
        if (false == ContextUtilContextSupport.hasContext()) {
            LoggerBase.error(Resource.class, "getOpenRawResource", "context is null.");
            return null;
        }

        // Resources.openRawResource throws Resources.NotFoundException for an unknown id, and
        // nothing catches it here. The caller owns the stream and must close it.
        return ContextUtilContextSupport.getContext().getResources().openRawResource(resId);
    }

    /**
     * rawファイルのストリームを取得する.
     *
     * @required  Resource
     * @param resId r値.
     * @return 取得成功: rawファイルのストリーム / 取得失敗: null.
     */
    public static AssetFileDescriptor openRawResourceFd(int resId) {
        if (false == ContextUtilContextSupport.hasContext()) {
            LoggerBase.error(Resource.class, "getOpenRawResource", "context is null.");
            return null;
        }

        // openRawResourceFd works only for resources stored uncompressed in the package. The
        // caller must close the descriptor.
        return ContextUtilContextSupport.getContext().getResources().openRawResourceFd(resId);
    }

    /**
     * rawファイルのストリームを取得する.
     *
     * @required  Resource
     * @param name 名前.
     * @return 取得成功: rawファイルのストリーム / 取得失敗: null.
     */
    public static InputStream openRawResource(String name) {
        if (false == ContextUtilContextSupport.hasContext()) {
            LoggerBase.error(Resource.class, "getOpenRawResource", "context is null.");
            return null;
        }

        // The name is resolved through ResourceCacheSupport under the "raw" type, which looks up a
        // field of R.raw by reflection.
        int resourceId = ResourceCacheSupport.get(ResourceRawSupport.KEY_RAW, name);
        // Both 0 and RESOURCE_NOT_FOUND (-1) mean no resource, since 0 is never a valid Android
        // resource id.
        if (0 == resourceId || ResourceBase.RESOURCE_NOT_FOUND == resourceId) {
            LoggerBase.error(Resource.class, "getOpenRawResource", "resourceId is not found.");
            return null;
        }

        LoggerBase.trace(Resource.class, "getInteger", "key '%s', resource id '%d' found.", name, resourceId);
        // Unknown ids throw Resources.NotFoundException here. The caller must close the stream.
        return ContextUtilContextSupport.getContext().getResources().openRawResource(resourceId);
    }
    /**
     * rawファイルのストリームを取得する.
     *
     * @required  Resource
     * @param name 名前.
     * @return 取得成功: rawファイルのストリーム / 取得失敗: null.
     */
    public static AssetFileDescriptor openRawResourceFd(String name) {
        if (false == ContextUtilContextSupport.hasContext()) {
            LoggerBase.error(Resource.class, "getOpenRawResource", "context is null.");
            return null;
        }

        int resourceId = ResourceCacheSupport.get(ResourceRawSupport.KEY_RAW, name);
        if (0 == resourceId || ResourceBase.RESOURCE_NOT_FOUND == resourceId) {
            LoggerBase.error(Resource.class, "getOpenRawResource", "resourceId is not found.");
            return null;
        }

        LoggerBase.trace(Resource.class, "openRawResourceFd", "key '%s', resource id '%d' found.", name, resourceId);
        // This shares the uncompressed-resource rule and closing duty of openRawResourceFd(int).
        return ContextUtilContextSupport.getContext().getResources().openRawResourceFd(resourceId);
    }

    //
    // Fetchers
    //

    /**
     * drawableを取得する.
     *
     * @required Resource
     * @return 取得成功: 型名.drawableのString配列 / 取得失敗: null.
     */
    public static String[] fetchDrawable() {
        // hasR() attempts to initialize R if it is still unset, so the fetch methods need no setup
        // first.
        if (false == ResourceBase.hasR()) {
            LoggerBase.error(Resource.class, "fetchDrawable", "r is empty.");
            return null;
        }

        // Gives the field names declared in the drawable inner class of R.
        return ClassUtil.fetchKey(ResourceDrawableSupport.getDrawableClass());
    }

    /**
     * idを取得する.
     *
     * @required Resource
     * @return 取得成功: 型名.idのString配列 / 取得失敗: null.
     */
    public static String[] fetchId() {
        if (false == ResourceBase.hasR()) {
            LoggerBase.error(Resource.class, "fetchId", "r is empty.");
            return null;
        }

        return ClassUtil.fetchKey(ResourceIdSupport.getIdClass());
    }

    /**
     * stringを取得する.
     *
     * @required  Resource
     * @return 取得成功: 型名.stringのString配列 / 取得失敗: null.
     */
    public static String[] fetchString() {
        if (false == ResourceBase.hasR()) {
            LoggerBase.error(Resource.class, "fetchString", "r is empty.");
            return null;
        }

        return ClassUtil.fetchKey(ResourceStringSupport.getStringClass());
    }

    /**
     * drawableを取得する.
     *
     * @required Resource
     * @param startWith 指定したstartWithから始まるものを取得する.
     * @return 取得成功: 型名.drawableのString配列 / 取得失敗: null.
     */
    public static String[] fetchDrawable(String startWith) {
        if (false == ResourceBase.hasR()) {
            LoggerBase.error(Resource.class, "fetchDrawable", "r is empty.");
            return null;
        }

        // startWith keeps only names with that prefix, so "ic_" keeps names beginning with "ic_".
        return ClassUtil.fetchKey(ResourceDrawableSupport.getDrawableClass(), startWith);
    }

    /**
     * idを取得する.
     *
     * @required Resource
     * @param startWith 指定したstartWithから始まるものを取得する.
     * @return 取得成功: 型名.idのString配列 / 取得失敗: null.
     */
    public static String[] fetchId(String startWith) {
        if (false == ResourceBase.hasR()) {
            LoggerBase.error(Resource.class, "fetchId", "r is empty.");
            return null;
        }

        return ClassUtil.fetchKey(ResourceIdSupport.getIdClass(), startWith);
    }

    /**
     * stringを取得する.
     *
     * @required  Resource
     * @param startWith 指定したstartWithから始まるものを取得する.
     * @return 取得成功: 型名.stringのString配列 / 取得失敗: null.
     */
    public static String[] fetchString(String startWith) {
        if (false == ResourceBase.hasR()) {
            LoggerBase.error(Resource.class, "fetchString", "r is empty.");
            return null;
        }

        return ClassUtil.fetchKey(ResourceStringSupport.getStringClass(), startWith);
    }
}
