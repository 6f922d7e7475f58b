package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio;

import java.util.Collection;

/**
 * Collection helpers bundled with the SDK.
 */
public class ArrayUtil {

    /**
     * True for null or an empty collection.
     */
    public static boolean empty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
