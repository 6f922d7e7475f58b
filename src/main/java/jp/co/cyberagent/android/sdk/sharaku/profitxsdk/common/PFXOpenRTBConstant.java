/*
 * String keys, gathered as interface constants, for the ad-call JSON and for three request values
 * named as cookies. EXT, ADM_NATIVE_EXT and SEAT_BID_EXT all hold "ext", so the object one of them
 * indexes depends on the call site, not on its value.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common;

public interface PFXOpenRTBConstant {
    String AD_POSITIONS = "adPositions";
    String INTERVAL = "interval";

    /**
     * Constants are compile-time values inlined into callers, so changing one here needs every
     * user recompiled.
     */
    String PLCMTCNT = "plcmtcnt";
    String APP_COOKIE_NAME = "pfx_req_app";
    String DEVICE_COOKIE_NAME = "pfx_req_device";
    String EXT_COOKIE_NAME = "pfx_req_ext";

    String APP = "app";
    String DEVICE = "device";
    String EXT = "ext";
    String ID = "id";
    String FILLER = "filler";
    String LINK = "link";
    String URL = "url";
    String CLICK_TRACKER = "clktrck";

    // nativeAd
    String ADM_NATIVE = "admNative";
    String TITLE = "title";
    String TEXT = "text";

    String IMG = "img";

    String IMP_TRACKER = "imptracker";

    /**
     * Equal to EXT and SEAT_BID_EXT; changing one leaves the other two as they are.
     */
    String ADM_NATIVE_EXT = "ext";

    String ASSETS = "assets";

    // expiresInSec
    String EXPIRES_IN_SEC = "expiresInSec";
    // bidderName
    String BIDDER_NAME = "bidderName";
    // advertiserId
    String ADVERTISER_ID = "advertiserId";

    // admNativeExt
    // bidsShufflingEnabled
    String BIDS_SHUFFLING_ENABLED = "bidsShufflingEnabled";
    // refreshInterval
    String REFRESH_INTERVAL = "refreshInterval";

    // seat bids ext
    String SEAT_BID_EXT = "ext";

}
