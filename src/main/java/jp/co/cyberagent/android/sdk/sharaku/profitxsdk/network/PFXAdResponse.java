/*
 * Turns the JSON array from an ad call into PFXAd objects and reads optional fields from single ad
 * objects. Each lookup goes through hasNot, which treats a null object as missing every key.
 * Missing data becomes 0, an empty string, an empty list or null. The helpers named has… that feed
 * these getters return true when the key is absent.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network;

import android.text.TextUtils;

import java.util.ArrayList;

import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils.PFXJSONUtil;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.models.PFXAd;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PFXAdResponse {

    /**
     * Entries with a "filler" key are skipped, and only entries whose admNative.assets is
     * non-empty become ads. Any JSONException discards everything and returns null. ads must not
     * be null. For example, [filler, {assets:[a], ext:{bidsShufflingEnabled:true}}, {assets:[]}]
     * yields one ad with the flag set to true.
     */
    public static ArrayList<PFXAd> toPFXAds(JSONArray ads, String tagId) {
        try {
            ArrayList<PFXAd> result = new ArrayList(10);
            boolean bidsShufflingEnabled = false;
            for (int i = 0; i < ads.length(); i++) {
                JSONObject jsOb = ads.getJSONObject(i);
                if (existFiller(jsOb)) {
                    continue;
                }

                if (hasBidsShufflingEnabled(jsOb)) {
                    // The flag is read before the assets check, so the last non-filler entry that
                    // carries it wins, even if that entry is not kept as an ad.
                    bidsShufflingEnabled = isBidsShufflingEnabled(jsOb);
                }

                JSONObject admNative = PFXAdResponse.getAdmNative(jsOb);
                JSONArray admNativeAssets = PFXAdResponse.getAssets(admNative);
                if (isAssets(admNativeAssets)) {
                    result.add(new PFXAd(jsOb, tagId));
                }
            }

            // The flag is applied after the loop so that every kept ad gets the same value.
            addBidsShufflingEnabled(result, bidsShufflingEnabled);

            return result;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Returns 0 when the object is null, the key is missing, or the value cannot be read as a
     * long.
     */
    public static long getExpiresInSec(JSONObject resObject) {
        long expiresInSec = 0;
        try {
            if (!hasNotExpiresInSec(resObject)) {
                expiresInSec = resObject.getLong("expiresInSec");
            }
        } catch (JSONException e) {
        }

        return expiresInSec;
    }

    private static boolean hasNotExpiresInSec(JSONObject resObject) {
        return hasNot(resObject, "expiresInSec");
    }

    /**
     * Returns null for a null object or a missing key. It throws if admNative is present but is
     * not an object.
     */
    public static JSONObject getAdmNative(JSONObject resObject) throws JSONException {
        if (resObject == null) {
            return null;
        }
        return hasNotAdmNative(resObject) ? null : resObject.getJSONObject("admNative");
    }

    private static boolean hasNotAdmNative(JSONObject resObject) {
        return hasNot(resObject, "admNative");
    }

    public static JSONArray getAssets(JSONObject admNative) throws JSONException {
        if (admNative == null) {
            return null;
        }
        return hasNotAssets(admNative) ? null : admNative.getJSONArray("assets");
    }

    private static boolean hasNotAssets(JSONObject admNative) {
        return hasNot(admNative, "assets");
    }

    /**
     * A null admNative also yields null, because hasNot treats it as missing the key.
     */
    public static JSONObject getAdmNativeExt(JSONObject admNative) throws JSONException {
        return hasNotAdmNativeExt(admNative) ? null : admNative.getJSONObject("ext");
    }

    private static boolean hasNotAdmNativeExt(JSONObject admNative) {
        return hasNot(admNative, "ext");
    }

    private static boolean isAssets(JSONArray assets) {
        if (assets == null) { return false; }
        return assets.length() > 0;
    }

    /**
     * Throws if ext exists but is not an object, and toPFXAds then returns null.
     */
    private static boolean hasBidsShufflingEnabled(JSONObject jsOb) throws JSONException {
        return jsOb.has("ext") && (jsOb.getJSONObject("ext")).has("bidsShufflingEnabled");
    }

    private static boolean isBidsShufflingEnabled(JSONObject jsOb) throws JSONException {
        return (jsOb.getJSONObject("ext")).getBoolean("bidsShufflingEnabled");
    }

    private static void addBidsShufflingEnabled(ArrayList<PFXAd> pfxAds, boolean bidsShufflingEnabled)   {
        for (PFXAd pfxAd : pfxAds) {
            pfxAd.setBidsShufflingEnabled(bidsShufflingEnabled);
        }
    }

    /**
     * The array overloads read only the first element, and a null or empty array gives the
     * default.
     */
    public static Integer getPlcmtcnt(JSONArray adsArray) throws JSONException {
        if ((null != adsArray) && (adsArray.length() > 0)) {
            JSONObject tmpAdObject = adsArray.getJSONObject(0);
            return getPlcmtcnt(tmpAdObject);
        } else {
            return 0; // Todo Exception
        }
    }

    /**
     * Returns 0 if admNative, ext or plcmtcnt is missing, or if plcmtcnt is not an int, because
     * the JSONException is caught and result stays 0.
     */
    public static Integer getPlcmtcnt(JSONObject adObject) {
        int result = 0;
        try {
            JSONObject admNative = PFXAdResponse.getAdmNative(adObject);
            if (admNative == null) {
                return 0;
            }
            JSONObject admNativeExt = PFXAdResponse.getAdmNativeExt(admNative);
            if (admNativeExt == null) {
                return 0;
            }
            // hasPlcmtcnt returning true means the key is absent, which gives 0.
            result = hasPlcmtcnt(admNativeExt) ? 0 : admNativeExt.getInt("plcmtcnt");
        } catch (JSONException e) {
        }

        return result;
    }

    private static boolean hasPlcmtcnt(JSONObject admNativeExt) {
        return hasNot(admNativeExt, "plcmtcnt");
    }

    public static ArrayList getAdPositions(JSONArray adsArray) throws JSONException {
        if ((null != adsArray) && (adsArray.length() > 0)) {
            JSONObject tmpAdObject = adsArray.getJSONObject(0);
            return getAdPositions(tmpAdObject);
        } else {
            return new ArrayList(0); // Todo Exception
        }
    }

    /**
     * Unlike the int getters, this lets a JSONException escape, for example when adPositions is
     * present but is not an array.
     */
    public static ArrayList getAdPositions(JSONObject adObject) throws JSONException {
        JSONObject admNative = PFXAdResponse.getAdmNative(adObject);
        if (admNative == null) {
            return new ArrayList(0);
        }
        JSONObject admNativeExt = PFXAdResponse.getAdmNativeExt(admNative);
        if (admNativeExt == null) {
            return new ArrayList(0);
        }

        if (hasAdPositions(admNativeExt)) {
            return new ArrayList(0);
        } else {
            return PFXJSONUtil.toList(admNativeExt.getJSONArray("adPositions"));
        }
    }

    private static boolean hasAdPositions(JSONObject admNativeExt) {
        return hasNot(admNativeExt, "adPositions");
    }

    public static Integer getInterval(JSONArray adsArray) throws JSONException {
        if ((null != adsArray) && (adsArray.length() > 0)) {
            JSONObject tmpAdObject = adsArray.getJSONObject(0);
            return getInterval(tmpAdObject);
        } else {
            return 0; // Todo Exception
        }
    }

    /**
     * Follows the same rules as getPlcmtcnt: a missing or non-int interval gives 0.
     */
    public static Integer getInterval(JSONObject adObject) {
        int result = 0;
        try {
            JSONObject admNative = PFXAdResponse.getAdmNative(adObject);
            if (admNative == null) {
                return 0;
            }
            JSONObject admNativeExt = PFXAdResponse.getAdmNativeExt(admNative);
            if (admNativeExt == null) {
                return 0;
            }

            result = hasInterval(admNativeExt) ? 0 : admNativeExt.getInt("interval");
        } catch (JSONException e) {
        }

        return result;
    }

    private static boolean hasInterval(JSONObject admNativeExt) {
        return hasNot(admNativeExt, "interval");
    }


    public static Integer getRefreshInterval(JSONArray adsArray) throws JSONException {
        if ((null != adsArray) && (adsArray.length() > 0)) {
            JSONObject tmpAdObject = adsArray.getJSONObject(0);
            return getRefreshInterval(tmpAdObject);
        } else {
            return 0; // Todo Exception
        }
    }

    /**
     * Follows the same rules as getPlcmtcnt, applied to refreshInterval.
     */
    public static Integer getRefreshInterval(JSONObject adObject) {
        int result = 0;
        try {
            JSONObject admNative = PFXAdResponse.getAdmNative(adObject);
            if (admNative == null) {
                return 0;
            }
            JSONObject admNativeExt = PFXAdResponse.getAdmNativeExt(admNative);
            if (admNativeExt == null) {
                return 0;
            }
            result = hasRefreshInterval(admNativeExt) ? 0 : admNativeExt.getInt("refreshInterval");
        } catch (JSONException e) {
        }

        return result;
    }

    private static boolean hasRefreshInterval(JSONObject admNativeExt) {
        return hasNot(admNativeExt, "refreshInterval");
    }

    /**
     * Returns "" when the object is null, the key is missing, or reading the value fails.
     */
    public static String getBidderName(JSONObject adObject) {
        String result = "";
        if (hasNotBidderName(adObject)) {
            return result;
        }
        try {
            result = adObject.getString("bidderName");
        } catch (JSONException e) {
        }

        if (TextUtils.isEmpty(result)) {
            result = "";
        }
        return result;
    }

    public static boolean hasNotBidderName(JSONObject adObject) {
        return hasNot(adObject, "bidderName");
    }


    public static String getAdvertiserId(JSONObject adObject) {
        String result = "";
        // hasAdvertiserId returns true when the key is missing
        if (hasAdvertiserId(adObject)) {
            return result;
        }
        try {
            result = adObject.getString("advertiserId");
        } catch (JSONException e) {
        }

        if (TextUtils.isEmpty(result)) {
            result = "";
        }
        return result;
    }

    public static boolean hasAdvertiserId(JSONObject adObject) {
        return hasNot(adObject, "advertiserId");
    }

    /**
     * The value is never examined: the mere presence of the key marks the entry as filler.
     */
    private static boolean existFiller(JSONObject jsOb) {
        return jsOb.has("filler");
    }

    private static JSONObject getFiller(JSONObject jsOb) throws JSONException {
        return jsOb.getJSONObject("filler");
    }

    /**
     * A null object counts as lacking every key, which lets callers pass null without checking.
     */
    private static boolean hasNot(JSONObject resObject, String key) {
        if (resObject == null) {
            return true;
        }
        return !resObject.has(key);
    }
}
