/*
 * Keeps one log client per tag id in a lazily built static map and formats log messages as JSON.
 * Each message is combined with the app and ext parameters and queued as a Volley POST with a
 * single 10-second attempt. The server's reply can turn tracing off for that tag, because isTrace
 * reads context.trace and mTrace gates later messages. The context comes from the first non-null
 * sharedInstance call and is shared by all clients.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.PFXBuildConfigure;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio.HashMapEX;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.volley.DefaultRetryPolicy;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.volley.RequestQueue;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.volley.Response;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.volley.VolleyError;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.volley.toolbox.JsonObjectRequest;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.BidRequest.PFXBidRequestApp;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.BidRequest.PFXBidRequestExt;

import org.json.JSONException;
import org.json.JSONObject;

public class PFXLogServiceClient {

    private static final String SERVER_HOSTNAME = "log.adservice.example";
    private static final String SERVER_POST_MESSAGE_PATH = "/api/v1/inputs";
    private static final String SERVER_PROTOCOL = "https://";
    private static final Integer MAP_CAPACITY = 10;

    /**
     * Created on first use by sharedMap and keyed by tag id, so every call with the same tag
     * returns the same client.
     */
    private static HashMap<String, PFXLogServiceClient> sSharedMap;
    private static Context sContext;
    /**
     * The text is inserted without quotes, so it must already be JSON, which is why postMessage
     * quotes it. lineNumber and createdAt need integral arguments for %d.
     */
    private static final String messageString = "{\"id\":\"%s\",\"type\":\"%s\",\"text\":%s,\"class\":{\"name\":\"%s\",\"method\":\"%s\",\"lineNumber\":%d},\"createdAt\":%d}";

    boolean mTrace;
    String mTagId;

    /**
     * sContext is set only while it is null. If the first call passes A and a later call passes B,
     * A is kept. If the first call passes null, the next non-null context is stored.
     */
    public static PFXLogServiceClient sharedInstance(Context context, String tagId) {
        if (PFXLogServiceClient.sContext == null) {
            PFXLogServiceClient.sContext = context;
        }

        addSpot(tagId);
        return sharedMap().get(tagId);
    }

    private static void addSpot(String tagId) {
        if (!sharedMap().containsKey(tagId)) {
            sharedMap().put(tagId, new PFXLogServiceClient(tagId));
        }
    }

    private static HashMap<String, PFXLogServiceClient> sharedMap() {
        if (sSharedMap == null) {
            sSharedMap = new HashMap<>(MAP_CAPACITY);
        }
        return sSharedMap;

    }

    PFXLogServiceClient(String tagId) {
        mTagId = tagId;
        // Tracing starts on and stays on until a server reply turns it off.
        mTrace = true;
    }

    private boolean canPost() {
        return (PFXBuildConfigure.PFX_NATIVE_AD_ENV == PFXBuildConfigure.PFXBuildEnv.PRD);
    }

    /**
     * The id is empty, lineNumber is 0 and createdAt is the current time in milliseconds.
     * JSONObject.quote escapes the text, so a"b becomes "a\"b", which keeps the template valid
     * JSON.
     */
    private void postMessage(String className, String methodName, String type, String text) {
        if (!mTrace) { return; }

        String uid = "";
        int lineNumber = 0;
        long currentMillis = System.currentTimeMillis();
        String message = String.format(
                messageString,
                uid,
                type,
                JSONObject.quote(text),
                className,
                methodName,
                lineNumber,
                currentMillis
        );

        JSONObject params = getParams(sContext, mTagId, message);
        String endPoint = "";
        JsonObjectRequest jsonRequest = new JsonObjectRequest(
                1,
                endPoint,
                params,
                getListener(),
                getErrorListener()
        );
        RequestQueue queue = PFXNetworking.getInstance().getRequestQueue(sContext);

        // The request gets a 10000 ms timeout, zero retries and a backoff multiplier of 1.0, so it
        // is attempted once.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
        queue.add(jsonRequest);
    }

    public void postErrorMessage(String className, String methodName, String text) {
    }

    public void postInfoMessage(String className, String methodName, String text) {
    }

    private String getUrl(String uid) {
        return SERVER_PROTOCOL +
                SERVER_HOSTNAME +
                SERVER_POST_MESSAGE_PATH +
                "/" +
                mTagId +
                ".json" +
                getQueryParams(uid);
    }

    private String getQueryParams(String uid) {
        return "?" + "uid" + "=" + uid;
    }

    /**
     * msg is added only for a non-empty message, while app and ext are always included.
     */
    private static JSONObject getParams(Context context, String tagId, String message) {
        HashMapEX paramsHash = new HashMapEX();
        paramsHash.put("app", PFXBidRequestApp.getParameter(context));
        paramsHash.put("ext", PFXBidRequestExt.getParameter());

        if(!TextUtils.isEmpty(message)) {
            paramsHash.put("msg", message);
        }

        return new JSONObject(paramsHash);
    }

    /**
     * Each reply resets mTrace for this client, so a body like {"context":{"trace":false}} stops
     * further messages for its tag.
     */
    Response.Listener getListener() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsObject) {
                mTrace = isTrace(jsObject);
            }
        };
    }

    Response.ErrorListener getErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        };
    }

    /**
     * Returns true when context or trace is missing or cannot be read as the expected type, so
     * tracing stays on by default.
     */
    static boolean isTrace(JSONObject jsObject) {
        try {
            if (jsObject.has("context")) {
                JSONObject contextObject = jsObject.getJSONObject("context");
                if (contextObject.has("trace")) {
                    return contextObject.getBoolean("trace");
                }
            }
        } catch (JSONException e) {
        }
        return true;
    }
}
