package jp.co.cyberagent.android.sdk.sharaku.profitxsdk;

/**
 * SDK facts sent with each bid request.
 */
public class ProFitXSDK {

    public static final String SDK_VERSION = "2.3.0";
}
