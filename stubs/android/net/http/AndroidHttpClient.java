// Stand-in for android.net.http.AndroidHttpClient, which the Android SDK no longer has. Only the
// factory that the bundled ProFitX volley calls; it performs no requests itself.
package android.net.http;

public final class AndroidHttpClient {

    private final String userAgent;

    private AndroidHttpClient(String userAgent) {
        this.userAgent = userAgent;
    }

    public static AndroidHttpClient newInstance(String userAgent) {
        return new AndroidHttpClient(userAgent);
    }
}
