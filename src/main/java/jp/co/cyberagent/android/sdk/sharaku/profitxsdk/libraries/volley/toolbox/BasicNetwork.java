package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.volley.toolbox;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;

import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.volley.Network;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.volley.NetworkResponse;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.volley.Request;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.volley.VolleyError;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

/**
 * {@link Network} over an {@link HttpStack}. Statuses outside 200-299 become a VolleyError
 * carrying the response.
 */
public class BasicNetwork implements Network {

    private final HttpStack mHttpStack;

    public BasicNetwork(HttpStack httpStack) {
        mHttpStack = httpStack;
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        HttpResponse httpResponse;
        byte[] data;
        try {
            httpResponse = mHttpStack.performRequest(request, new HashMap<String, String>());
            data = httpResponse.getEntity() == null ? new byte[0] : EntityUtils.toByteArray(httpResponse.getEntity());
        } catch (UncheckedIOException e) {
            throw new VolleyError(e.getCause());
        } catch (IOException e) {
            throw new VolleyError(e);
        }
        HashMap<String, String> headers = new HashMap<String, String>();
        for (Header header : httpResponse.getAllHeaders()) {
            headers.put(header.getName(), header.getValue());
        }
        int status = httpResponse.getStatusLine().getStatusCode();
        NetworkResponse response = new NetworkResponse(status, data, headers);
        if (status < 200 || status > 299) {
            throw new VolleyError(response);
        }
        return response;
    }
}
