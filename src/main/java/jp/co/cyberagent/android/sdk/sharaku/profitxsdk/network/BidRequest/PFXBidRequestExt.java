/*
 * Formats the ext part of a bid request as a JSON string holding the SDK version and the build
 * environment name.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.BidRequest;

import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.ProFitXSDK;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.PFXBuildConfigure;

/**
 * BidRequest(ext)
 */
public class PFXBidRequestExt {

    /**
     * The Bid request ext.
     */
    private static String bidRequestExt =
            "{\"sdk_ver\":\"%s\",\"sdk_env\":\"%s\"}";

    /**
     * Gets parameter.
     *
     * @return the parameter
     */
    public static String getParameter() {
        // Needs no context and runs synchronously.
        String resultString = String.format(PFXBidRequestExt.bidRequestExt,
                ProFitXSDK.SDK_VERSION,
                PFXBuildConfigure.PFX_NATIVE_AD_ENV.toString());
        return resultString;
    }

}
