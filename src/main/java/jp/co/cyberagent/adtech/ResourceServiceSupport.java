/*
 * Starts a service through the shared context, either from a ready Intent or from a class that
 * IntentUtilRequestSupport.get turns into an Intent. Both overloads check for null input and for a
 * context, log the cause and return false before starting anything.
 */
package jp.co.cyberagent.adtech;

import android.content.Intent;

public class ResourceServiceSupport extends ResourceReceiverSupport {


    /**
     * サービスを開始する.
     *
     * @required Resource
     * @param clazz 実行したいクラス.
     * @return true : 成功, false : 失敗.
     */
    public static boolean startService(Class clazz) {
        if (null == clazz) {
            LoggerBase.error(Resource.class, "startService", "clazz is null.");
            return false;
        }

        if (false == ContextUtilContextSupport.hasContext()) {
            LoggerBase.error(Resource.class, "startService", "context is not available.");
            return false;
        }

        return startService(IntentUtilRequestSupport.get(clazz));
    }

    /**
     * サービスを開始する.
     *
     * @required  Resource
     * @param intent IntentUtil.
     */
    public static boolean startService(Intent intent) {
        if (null == intent) {
            LoggerBase.error(Resource.class, "startService", "clazz is null.");
            return false;
        }

        if (false == ContextUtilContextSupport.hasContext()) {
            LoggerBase.error(Resource.class, "startService", "context is not available.");
            return false;
        }

        // True only means the Intent was handed to startService; the value that call returns is
        // not checked.
        ContextUtilContextSupport.getContext().startService(intent);

        return true;
    }
}
