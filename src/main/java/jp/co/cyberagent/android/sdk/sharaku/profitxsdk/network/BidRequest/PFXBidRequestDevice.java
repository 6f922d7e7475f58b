/*
 * Builds the device part of a bid request as a JSON string and passes it to a listener rather than
 * returning it. If the native manager already holds an ad ID, the ifa template is filled at once.
 * Otherwise the advertising ID client loads the ID and one of its two callbacks fills either the
 * ifa template or the error template. A non-empty loaded ID is stored back on the manager so later
 * calls take the fast path. Callers must allow for the listener running before getParameter
 * returns or later.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.BidRequest;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.PFXNativeManager;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.PFXAdvertisingIdClient;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio.Logger;

/**
 * BidRequest(device)
 */
public class PFXBidRequestDevice {

    /**
     * The constant bidRequestAppDeviceUseIfa.
     */
    private static final String bidRequestAppDeviceUseIfa =
            "{\"hwv\":\"%s\",\"carrier\":\"%s\",\"ifa\":\"%s\",\"dnt\":%d,\"ext\":{\"uuid\":\"%s\",\"gms_ver\":\"%s\"}}";

    /**
     * The constant bidRequestAppDeviceUseUuid.
     */
    private static final String bidRequestAppDeviceUseUuid =
            "{\"hwv\":\"%s\",\"carrier\":\"%s\",\"dnt\":%d,\"ext\":{\"uuid\":\"%s\",\"gms_ver\":\"%s\",\"error\":\"%s\"}}";

    /**
     * async task completion listener
     */
    public interface PFXBidRequestDeviceListener {
        /**
         * get ad info completion
         *
         * @param pfxAdInfo pfx ad info
         */
        void onLoadedAdvertisingInfo(String pfxAdInfo);
    }

    /**
     * Gets parameter.
     *
     * @param context  the context
     * @param listener the listener
     */
    public static void getParameter(final Context context, final PFXBidRequestDeviceListener listener) {

        // Both values are read from the shared manager, and the tracking flag is used only on the
        // fast path below.
        final String adId = PFXNativeManager.getInstance().pfxAdID;
        final boolean isLimitAdTracking = PFXNativeManager.getInstance().limitAdTracking;

        // Fast path: no lookup is started and the listener is called synchronously, so no callback
        // from the lookup follows.
        if (!TextUtils.isEmpty(adId)) {
            String resultString = String.format(bidRequestAppDeviceUseIfa,
                    PFXBidRequestDevice.getHwv(context),
                    PFXBidRequestDevice.getCarrier(context),
                    adId,
                    PFXBidRequestDevice.getDnt(isLimitAdTracking),
                    PFXAdvertisingIdClient.getUuid(context),
                    PFXBidRequestDevice.getGmsVersion(context));
            listener.onLoadedAdvertisingInfo(resultString);
            Logger.debug(">>>>>>>>>>>>>>>>>>>>already AdID :" + resultString);
            return;
        }

        // Slow path: each of the callbacks below ends by calling the listener exactly once.
        PFXAdvertisingIdClient.getInstance().loadAdvertisingInfo(context, new PFXAdvertisingIdClient.PFXAdIdListener() {
            /**
             * async task success completion
             *
             * @param adInfo ad info
             */
            @Override
            public void onSuccess(final PFXAdvertisingIdClient.Info adInfo) {

                String adId = adInfo.getAdID();
                String uuid = PFXAdvertisingIdClient.getUuid(context);

                // Here dnt comes from the freshly loaded info, not the manager's flag, and the ID
                // is formatted even when it is empty.
                String resultString = String.format(bidRequestAppDeviceUseIfa,
                        PFXBidRequestDevice.getHwv(context),
                        PFXBidRequestDevice.getCarrier(context),
                        adId,
                        PFXBidRequestDevice.getDnt(adInfo.isLimitAdTracking()),
                        uuid,
                        PFXBidRequestDevice.getGmsVersion(context));

                // Only a non-empty ID is cached, so an empty result sends the next call down the
                // slow path again.
                if (!TextUtils.isEmpty(adId)) {
                    PFXNativeManager.getInstance().pfxAdID = adId;
                }

                Logger.debug(">>>>>>>>>>>>>>>>>>>>Request Params(Success):" + resultString);
                listener.onLoadedAdvertisingInfo(resultString);
            }

            /**
             * async task illegal situation completion
             *
             * @param errMsg err msg
             */
            @Override
            public void onFailure(final String errMsg) {
                String uuid = PFXAdvertisingIdClient.getUuid(context);
                // With no ID the ifa key is left out, dnt is forced to 1 and the failure message
                // goes into ext.error.
                String resultString = String.format(bidRequestAppDeviceUseUuid,
                        PFXBidRequestDevice.getHwv(context),
                        PFXBidRequestDevice.getCarrier(context),
                        PFXBidRequestDevice.getDnt(true),
                        uuid,
                        PFXBidRequestDevice.getGmsVersion(context),
                        errMsg);

                Logger.debug(">>>>>>>>>>>>>>>>>>>>Request Params(Failure):" + resultString);
                listener.onLoadedAdvertisingInfo(resultString);
            }
        });
    }

    /**
     * Gets hwv.
     *
     * @param context the context
     * @return the hwv
     */
    private static String getHwv(final Context context) {
        // The hwv field carries the device model; the context parameter is not used.
        return Build.MODEL;
    }

    /**
     * Gets carrier.
     *
     * @param context the context
     * @return the carrier
     */
    private static String getCarrier(final Context context) {
        // The carrier field is filled with the device brand.
        return Build.BRAND;
    }

    /**
     * Gets gms version.
     *
     * @param context the context
     * @return the gms version
     */
    private static String getGmsVersion(final Context context) {
        final PackageManager pm = context.getPackageManager();
        try {
            // Reads the installed versionCode of the Google Play services package.
            final int versionCode = pm.getPackageInfo("com.google.android.gms", 0).versionCode;
            return Integer.toString(versionCode);
        } catch (final PackageManager.NameNotFoundException e) {
            // When that package is absent the field holds the literal "unknown" instead of failing
            // the request.
            return "unknown";
        }
    }

    /**
     * Gets dnt.
     *
     * @param limitAdTracking the limit ad tracking
     * @return the dnt
     */
    private static int getDnt(final boolean limitAdTracking) {
        // Maps the flag to the %d in both templates, for example true gives 1 and false gives 0.
        return (limitAdTracking ? 1 : 0);
    }
}
