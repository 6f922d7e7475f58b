package jp.co.cyberagent.adtech;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

public class ResourceReceiverSupport extends ResourceResourceSupport {

    /**
     * インテントを受け取るレシーバを登録する.
     *
     * @require  Resource
     * @param receiver ブロードキャストレシーバ.
     * @param filter インテントフィルタ.
     * @return true: 成功. false: 失敗.
     */
    public static boolean registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (false == ContextUtilContextSupport.hasContext()) {
            return false;
        }
        // The receiver is tied to this context and has to be unregistered through the same one,
        // with unregisterReceiver below.
        ContextUtilContextSupport.getContext().registerReceiver(
                receiver,
                filter
        );
        // true means only that a context was present.
        return true;
    }

    /**
     * インテントを受け取るレシーバを解除する.
     *
     * @require  Resource
     * @param receiver ブロードキャストレシーバ.
     * @return true: 成功. false: 失敗.
     */
    public static boolean unregisterReceiver(BroadcastReceiver receiver) {
        if (false == ContextUtilContextSupport.hasContext()) {
            return false;
        }
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, and nothing catches it here.
        ContextUtilContextSupport.getContext().unregisterReceiver(
                receiver
        );
        return true;
    }
}
