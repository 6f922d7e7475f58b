package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.volley.toolbox;

import java.util.Map;

import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.volley.Request;

import org.apache.http.HttpResponse;

/**
 * Sends a request with extra headers. I/O failures come back as {@link java.io.UncheckedIOException}.
 */
public interface HttpStack {
    HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders);
}
