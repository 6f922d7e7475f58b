package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network;

/**
 * HTTP header names used by the SDK's requests.
 */
public enum PFXResponseHeader {
    USER_AGENT("User-Agent");

    private final String key;

    PFXResponseHeader(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
