/*
 * Sends a click-tracker URL by handing it unchanged to the base URL request.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network;

import android.content.Context;

public class PFXClickTrackerRequest extends PFXUrlRequest {
    public static void request(Context context, String url) {
        PFXUrlRequest.request(context, url);
    }
}
