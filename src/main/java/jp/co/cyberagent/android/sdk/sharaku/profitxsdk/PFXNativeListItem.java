/*
 * Represents one ad row in a list: getView inflates the registered layout and binds an ad taken
 * from the shared spot for its tag. The first ad fetched is kept in mInfo, so later getView calls
 * rebind the same ad with no new request or impression until clear drops it. After each ad taken
 * from the pool, the spot is asked to refill it.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils.PFXThreadUtil;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio.Logger;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.models.PFXAd;

public class PFXNativeListItem extends PFXNativeListItem_AdView {

    PFXAd mInfo;

    int mViewResourceId;
    String mTagId;
    LayoutInflater mInflater;

    Context mContext;

    /**
     * Set while a fetch is pending so repeated getView calls do not start a second one; those
     * extra views stay unbound.
     */
    boolean mRequestAdLoading;

    public PFXNativeListItem(Context context, String tagId, LayoutInflater inflater, int id) {
        mContext = context;
        mTagId = tagId;
        mInflater = inflater;
        mViewResourceId = id;
    }

    public View getView() {
        View view = mInflater.inflate(mViewResourceId, null);
        fetchAd(view);
        return view;
    }

    void fetchAd(final View view) {
        if (mInfo != null) {
            loadInfo(mContext, mInfo, view, null, null);
        } else {
            if (mRequestAdLoading) {
                return;
            }
            mRequestAdLoading = true;
            PFXNativeManager.PFXFetchAdListener listener = new PFXNativeManager.PFXFetchAdListener() {
                @Override
                public void onResponse(PFXAd info) {
                    mRequestAdLoading = false;
                    if (info != null) {
                        mInfo = info;
                        // The impression is sent once per fetched ad, not on each rebind.
                        mInfo.sendImpression(mContext);
                        // Binds to the view captured when the fetch began; views inflated while it
                        // was pending are left as they are.
                        loadInfo(mContext, info, view, null, null);
                    }
                }

                @Override
                public void onErrorResponse(String errorMessage) {
                    mRequestAdLoading = false;
                }
            };
            fetchAd(mContext.getApplicationContext(), mTagId, listener);
        }
    }

    void fetchAd(final Context context, final String tagId, final PFXNativeManager.PFXFetchAdListener listener) {
        Logger.debug(PFXNativeListItem.class, "fetchAd", "tagId " + tagId);
        // The spot lookup and fetch are handed to PFXThreadUtil.runOnUiThread, so the listener may
        // fire after this method returns.
        PFXThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PFXAdSpot.sharedSpot(context, tagId).fetchAd(new PFXNativeManager.PFXFetchAdListener() {
                    @Override
                    public void onResponse(PFXAd info) {
                        listener.onResponse(info);
                        // Refills the pool after each delivered ad; the null listener means the
                        // outcome of that load is ignored.
                        PFXAdSpot.sharedSpot(context, tagId).loadAd(null);
                    }

                    @Override
                    public void onErrorResponse(String errorMessage) {
                        listener.onErrorResponse(errorMessage);
                    }
                });
            }
        });
    }

    void clear() {
        mInfo = null;
    }
}
