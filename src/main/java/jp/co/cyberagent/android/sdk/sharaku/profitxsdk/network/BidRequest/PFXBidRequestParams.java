package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.BidRequest;

import android.content.Context;

import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio.HashMapEX;

/**
 * BidRequest(parameter)
 */
public class PFXBidRequestParams {

    /**
     * async bid request params completion listener
     */
    public interface PFXBidRequestParamsListener {
        /**
         * get bid request params completion
         *
         * @param paramsapp    the app params
         * @param paramsdevice the device params
         * @param paramsext    the ext params
         */
        void onSuccess(final HashMapEX paramsapp, final HashMapEX paramsdevice, final HashMapEX paramsext);
    }

    /**
     * Builds the app, device and ext bid request parameters.
     *
     * @param context  the context
     * @param listener the listener
     */
    public static void setCookieForAdCallParams(final Context context, final PFXBidRequestParamsListener listener) {

        // The app and ext params are built synchronously. The device params arrive through a
        // callback.
        final HashMapEX retParamsapp = new HashMapEX();
        retParamsapp.put("pfx_req_app", PFXBidRequestApp.getParameter(context));

        final HashMapEX retParamsext = new HashMapEX();
        retParamsext.put("pfx_req_ext", PFXBidRequestExt.getParameter());

        final HashMapEX retParamsdevice = new HashMapEX();
        // The device lookup calls back on both success and failure, so onSuccess fires either way,
        // possibly on another thread.
        PFXBidRequestDevice.getParameter(context, new PFXBidRequestDevice.PFXBidRequestDeviceListener() {
            @Override
            public void onLoadedAdvertisingInfo(final String pfxAdInfo) {
                retParamsdevice.put("pfx_req_device", pfxAdInfo);
                // The device map is filled just before this call, so all three maps are complete
                // when the listener receives them.
                listener.onSuccess(retParamsapp, retParamsdevice, retParamsext);
            }

        });
    }

}
