/*
 * Holds one shared web view inside a layout and loads ad-call URLs in it. It passes the JSON array
 * of ads that the view reports back to the caller's listener. The instance is built lazily on the
 * first getInstance call.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network;

import android.content.Context;
import android.widget.LinearLayout;

import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.Views.PFXWebView;

import org.json.JSONArray;

public class PFXAdCallRequestExecutor {
    static Context sContext;
    public PFXWebView mWebView = null;
    LinearLayout mLayout = new LinearLayout(sContext);

    public static PFXAdCallRequestExecutor getInstance(Context context) {
        // The context must be stored before InstanceHolder is first touched, because the layout
        // field and the constructor both read it. Only the first call's context builds the view,
        // and later calls just overwrite the static.
        PFXAdCallRequestExecutor.sContext = context;
        return InstanceHolder.sInstance;
    }

    private PFXAdCallRequestExecutor() {
        mWebView = new PFXWebView(sContext);
        mLayout.addView(mWebView);
    }

    public void request(final PFXAdCallQueueManagerListener listener, String url) {
        mWebView.loadUrl(url, new PFXWebView.PFXWebViewAdCallListener() {
            @Override
            public void onAdCallResponse(JSONArray adsArray) {
                listener.onAdCallResponse(adsArray);
            }
        });
    }

    private static class InstanceHolder {
        private static final PFXAdCallRequestExecutor sInstance =
                new PFXAdCallRequestExecutor();
    }

    public interface PFXAdCallQueueManagerListener {
        public void onAdCallResponse(JSONArray ads);
    }
}
