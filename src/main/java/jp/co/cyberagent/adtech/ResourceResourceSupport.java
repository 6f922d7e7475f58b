/*
 * Gives the context's Resources and their current Configuration, answering null when no context is
 * set.
 */
package jp.co.cyberagent.adtech;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

public class ResourceResourceSupport extends ResourcePackageSupport {

    /**
     * リソースの設定を取得する.
     *
     * @require  Resource
     * @return 取得成功: リソースの設定 / 取得失敗: null.
     */
    public static Configuration getConfiguration() {
        // A null here means there is no context, so the configuration is null too.
        Resources resources = getResources();
        if (null == resources) {
            return null;
        }
        return resources.getConfiguration();
    }

    /**
     * リソースを取得する.
     *
     * @require  Resource
     * @return 取得成功: リソース / 取得失敗: null.
     */
    public static Resources getResources() {
        // This static method hides ResourceBase.getResources with the same signature; calls made
        // through this class or its subclasses reach this version.
        if (false == ContextUtilContextSupport.hasContext()) {
            return null;
        }
        Context context = ContextUtilContextSupport.getContext();
        if (null == context) {
            return null;
        }
        return context.getResources();
    }
}
