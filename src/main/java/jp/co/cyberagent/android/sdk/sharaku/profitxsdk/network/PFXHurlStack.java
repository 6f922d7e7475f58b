/*
 * Sends every Volley request through HurlStack with the user agent given at construction, placed
 * under the header key that PFXResponseHeader.USER_AGENT supplies. The shorter constructors pass
 * null for the URL rewriter and the SSL socket factory.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network;

import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.SSLSocketFactory;

import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.volley.Request;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.volley.toolbox.HurlStack;

import org.apache.http.HttpResponse;

public class PFXHurlStack extends HurlStack {
    private final String mUserAgent;

    public PFXHurlStack(String userAgent) {
        this(userAgent, null);
    }

    public PFXHurlStack(String userAgent, UrlRewriter urlRewriter) {
        this(userAgent, urlRewriter, null);
    }

    public PFXHurlStack(String userAgent, UrlRewriter urlRewriter, SSLSocketFactory sslSocketFactory) {
        super(urlRewriter, sslSocketFactory);
        mUserAgent = userAgent;
    }

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders) {
        // A null header map is replaced with an empty one so the put below works. A non-null map
        // belongs to the caller and is changed in place.
        if(additionalHeaders == null) {
            additionalHeaders = new TreeMap<>();
        }

        // This overwrites any value the caller already set under the same key.
        additionalHeaders.put(PFXResponseHeader.USER_AGENT.getKey(), mUserAgent);
        return super.performRequest(request, additionalHeaders);
    }
}
