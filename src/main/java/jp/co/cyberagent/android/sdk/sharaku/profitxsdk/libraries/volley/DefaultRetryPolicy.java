package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.volley;

/**
 * Timeout and retries of a request. Each retry multiplies the timeout by (1 + backoffMultiplier).
 */
public class DefaultRetryPolicy {

    public static final int DEFAULT_TIMEOUT_MS = 2500;

    private int currentTimeoutMs;
    private final int maxNumRetries;
    private final float backoffMultiplier;
    private int currentRetryCount;

    public DefaultRetryPolicy() {
        this(DEFAULT_TIMEOUT_MS, 1, 1f);
    }

    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        this.currentTimeoutMs = initialTimeoutMs;
        this.maxNumRetries = maxNumRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    int getCurrentTimeout() {
        return currentTimeoutMs;
    }

    /**
     * True when one more attempt may be made; the timeout grows for it.
     */
    boolean retry() {
        currentRetryCount++;
        currentTimeoutMs += (int) (currentTimeoutMs * backoffMultiplier);
        return currentRetryCount <= maxNumRetries;
    }
}
