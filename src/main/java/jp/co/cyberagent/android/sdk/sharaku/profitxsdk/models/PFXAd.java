package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.models;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;

import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.Views.PFXAdView;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.PFXOpenRTBConstant;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils.PFXURLUtil;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio.Logger;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.PFXAdResponse;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.PFXClickTrackerRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One native ad of an ad call response (an OpenRTB native "admNative" with its bid fields).
 *
 * Assets: the title asset gives the short title; data assets of type 1 (sponsored) give the
 * service name and of type 2 (description) the long title; image assets of type 1 give the icon
 * and of type 3 the main image. admNative.link holds the landing URL and its click trackers,
 * admNative.imptracker the impression trackers, and admNative.ext.optout the iMark image and the
 * opt-out page.
 */
public class PFXAd {

    static final int DATA_TYPE_SPONSORED = 1;
    static final int DATA_TYPE_DESC = 2;
    static final int IMG_TYPE_ICON = 1;
    static final int IMG_TYPE_MAIN = 3;

    private final long mExpireTimeMillis;
    private final String mAdvertiserId;
    private final Integer mPlcmtcnt;
    private final ArrayList<Integer> mAdPositions;
    private final Integer mInterval;
    private final int mRefreshInterval;

    private String mTitleShort = "";
    private String mTitleLong = "";
    private String mServiceName = "";
    private String mIconImageUrl = "";
    private String mMainImageUrl = "";
    private String mIMarkImageUrl = "";
    private String mOptoutUrl = "";
    private String mLinkUrl = "";
    private final ArrayList<String> mClickTrackers = new ArrayList<String>();
    private final ArrayList<String> mImpTrackers = new ArrayList<String>();

    private boolean mBidsShufflingEnabled;
    private String mDefaultSponsoredByMessage;
    private boolean mImpressionSent;

    /**
     * An ad without expiresInSec never expires in the pool.
     */
    public PFXAd(JSONObject ad, String tagId) {
        long expiresInSec = PFXAdResponse.getExpiresInSec(ad);
        mExpireTimeMillis = expiresInSec > 0
                ? System.currentTimeMillis() + expiresInSec * 1000L : Long.MAX_VALUE;
        mAdvertiserId = PFXAdResponse.getAdvertiserId(ad);
        mPlcmtcnt = PFXAdResponse.getPlcmtcnt(ad);
        mInterval = PFXAdResponse.getInterval(ad);
        mRefreshInterval = PFXAdResponse.getRefreshInterval(ad);
        ArrayList<Integer> positions = new ArrayList<Integer>();
        try {
            for (Object position : PFXAdResponse.getAdPositions(ad)) {
                if (position instanceof Number) {
                    positions.add(((Number) position).intValue());
                }
            }
        } catch (JSONException e) {
            Logger.error("PFXAd adPositions " + e);
        }
        mAdPositions = positions;

        try {
            JSONObject admNative = PFXAdResponse.getAdmNative(ad);
            if (admNative != null) {
                readAssets(PFXAdResponse.getAssets(admNative));
                readLink(admNative.optJSONObject(PFXOpenRTBConstant.LINK));
                readStrings(admNative.optJSONArray(PFXOpenRTBConstant.IMP_TRACKER), mImpTrackers);
                JSONObject ext = PFXAdResponse.getAdmNativeExt(admNative);
                JSONObject optout = ext == null ? null : ext.optJSONObject("optout");
                if (optout != null) {
                    mIMarkImageUrl = optout.optString(PFXOpenRTBConstant.IMG, "");
                    mOptoutUrl = optout.optString(PFXOpenRTBConstant.LINK, "");
                }
            }
        } catch (JSONException e) {
            Logger.error("PFXAd admNative " + e);
        }
    }

    private void readAssets(JSONArray assets) {
        if (assets == null) {
            return;
        }
        for (int i = 0; i < assets.length(); i++) {
            JSONObject asset = assets.optJSONObject(i);
            if (asset == null) {
                continue;
            }
            JSONObject title = asset.optJSONObject(PFXOpenRTBConstant.TITLE);
            JSONObject img = asset.optJSONObject(PFXOpenRTBConstant.IMG);
            JSONObject data = asset.optJSONObject("data");
            if (title != null) {
                mTitleShort = title.optString(PFXOpenRTBConstant.TEXT, "");
            } else if (img != null) {
                int type = img.optInt("type", IMG_TYPE_MAIN);
                if (type == IMG_TYPE_ICON) {
                    mIconImageUrl = img.optString(PFXOpenRTBConstant.URL, "");
                } else if (type == IMG_TYPE_MAIN) {
                    mMainImageUrl = img.optString(PFXOpenRTBConstant.URL, "");
                }
            } else if (data != null) {
                int type = data.optInt("type", 0);
                if (type == DATA_TYPE_SPONSORED) {
                    mServiceName = data.optString("value", "");
                } else if (type == DATA_TYPE_DESC) {
                    mTitleLong = data.optString("value", "");
                }
            }
        }
    }

    private void readLink(JSONObject link) {
        if (link == null) {
            return;
        }
        mLinkUrl = link.optString(PFXOpenRTBConstant.URL, "");
        readStrings(link.optJSONArray(PFXOpenRTBConstant.CLICK_TRACKER), mClickTrackers);
    }

    private static void readStrings(JSONArray array, ArrayList<String> into) {
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            String value = array.optString(i, "");
            if (!TextUtils.isEmpty(value)) {
                into.add(value);
            }
        }
    }

    /**
     * Sends the impression trackers once; later calls send nothing.
     */
    public void sendImpression(Context context) {
        if (mImpressionSent) {
            return;
        }
        mImpressionSent = true;
        for (String url : mImpTrackers) {
            PFXClickTrackerRequest.request(context, url);
        }
    }

    public void onTap(Context context) {
        onTap(context, null, false);
    }

    /**
     * With a listener and useListener, the app decides through a {@link PFXAdClicker}, which taps
     * back without a listener. Otherwise the click trackers are sent and the landing page opens.
     */
    public void onTap(Context context, PFXAdView.PFXAdViewClickListener listener, boolean useListener) {
        if (listener != null && useListener) {
            listener.onClick(new PFXAdClicker(this));
            return;
        }
        for (String url : mClickTrackers) {
            PFXClickTrackerRequest.request(context, url);
        }
        openUrl(context, mLinkUrl);
    }

    public void onTapIMark(Context context) {
        openUrl(context, mOptoutUrl);
    }

    public void onTapIMark(Context context, PFXAdView.PFXAdViewOptoutClickListener listener) {
        if (listener != null) {
            listener.onClick(new PFXAdClicker(this));
            return;
        }
        onTapIMark(context);
    }

    private static void openUrl(Context context, String url) {
        if (!PFXURLUtil.isHttpOrHttpsUrl(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public long getExpireTimeMillis() {
        return mExpireTimeMillis;
    }

    public String getAdvertiserId() {
        return mAdvertiserId;
    }

    public Integer getPlcmtcnt() {
        return mPlcmtcnt;
    }

    public ArrayList<Integer> getAdPositions() {
        return mAdPositions;
    }

    public Integer getInterval() {
        return mInterval;
    }

    public int getRefreshInterval() {
        return mRefreshInterval;
    }

    public String getTitleShort() {
        return mTitleShort;
    }

    public String getTitleLong() {
        return mTitleLong;
    }

    public String getServiceName() {
        return mServiceName;
    }

    public String getIconImageUrl() {
        return mIconImageUrl;
    }

    public String getMainImageUrl() {
        return mMainImageUrl;
    }

    public String getIMarkImageUrl() {
        return mIMarkImageUrl;
    }

    public boolean isBidsShufflingEnabled() {
        return mBidsShufflingEnabled;
    }

    public void setBidsShufflingEnabled(boolean bidsShufflingEnabled) {
        mBidsShufflingEnabled = bidsShufflingEnabled;
    }

    public String getDefaultSponsoredByMessage() {
        return mDefaultSponsoredByMessage;
    }

    public void setDefaultSponsoredByMessage(String defaultSponsoredByMessage) {
        mDefaultSponsoredByMessage = defaultSponsoredByMessage;
    }
}
