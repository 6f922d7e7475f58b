/*
 * Keeps one ad spot per tag id, each owning a pool of PFXAd objects, and serves ads from that
 * pool, asking the server through PFXAdRequest for more whenever it is empty. A server response
 * sets the pool limit, the list positions where ads go and the repeat interval, and the last two
 * are also persisted so they can be read back when memory holds none. newDataSource rebuilds an
 * app's list with PFXNativeListItem rows at those positions, reusing ad rows already in it. Spots
 * must come from sharedSpot, which sets the shared Context before the pool is built, and
 * registerViewResource must run before newDataSource.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;

import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils.PFXSharedPreferencesUtil;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils.PFXURLUtil;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio.ArrayUtil;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.volley.VolleyError;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.volley.toolbox.ImageLoader;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.models.PFXAd;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.PFXAdRequest;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.PFXNetworking;

import org.json.JSONException;

public class PFXAdSpot extends PFXAdSpot_PFXNativeListType {

    /**
     * Initial capacity of the spot map, not a limit on the number of tag ids.
     */
    private static final Integer SPOT_MAP_CAPACITY = 10;
    /**
     * Interval value meaning no ads repeat after the last fixed position; getInterval also treats
     * it as unset and rereads the stored value.
     */
    private static final Integer INTERVAL_INVALID = 0;
    /**
     * Starting value of mPoolSizeMax, so a new spot never reports a full pool before its first
     * response.
     */
    private static final Integer PFX_NATIVE_POOL_SIZE_DEFAULT = -1; // 無制限

    /**
     * The first Context handed to sharedSpot; later ones are ignored, and every spot, pool,
     * request and list row built here uses this one.
     */
    private static Context sContext;
    private static HashMap<String, PFXAdSpot> sSharedSpotMap;
    String mTagId;
    PFXAdPool mPool;
    /**
     * Null until a response sets it or getInterval reads the stored value.
     */
    Integer mInterval;
    Integer mPoolSizeMax = PFX_NATIVE_POOL_SIZE_DEFAULT;
    int mLayoutId;
    LayoutInflater mInflater;
    /**
     * In-memory copy of the stored positions, filled lazily by getAdPositions.
     */
    ArrayList<Integer> mAdPositions;

    /**
     * The pool is created from sContext, so sContext must already be set, as sharedSpot ensures.
     */
    PFXAdSpot(String tagId) {
        mTagId = tagId;
        mPool = new PFXAdPool(sContext, mTagId);
    }

    /**
     * tagIdを設定した、唯一のSpotを取得する
     */
    public static PFXAdSpot sharedSpot(Context context, String tagId) {
        if (sContext == null) {
            sContext = context;
        }
        // Creating before reading means the returned spot is never null, and repeated calls with
        // one tag id return the same instance sharing one pool.
        addSpot(tagId);
        return sharedSpotMap().get(tagId);
    }

    private static void addSpot(String tagId) {
        if (!sharedSpotMap().containsKey(tagId)) {
            sharedSpotMap().put(tagId, new PFXAdSpot(tagId));
        }
    }

    private static HashMap<String, PFXAdSpot> sharedSpotMap() {
        if (sSharedSpotMap == null) {
            sSharedSpotMap = new HashMap<>(SPOT_MAP_CAPACITY);
        }
        return sSharedSpotMap;
    }

    /**
     * Decides whether a network request is needed. Below API 14 it reports failure. A limit of -1
     * always allows a request. A limit of 0 blocks it and reports failure. A full pool reports
     * success without a request.
     */
    private boolean canPrepareAd(PFXNativeManager.PFXPrepareAdListener listener) {
        // Build.VERSION < 14 のチェック
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (listener != null) {
                listener.onFailure("this devices is not supported.");
            }
            return false;
        }

        // mPoolSizeMax設定のチェック
        if (this.mPoolSizeMax.intValue() == PFX_NATIVE_POOL_SIZE_DEFAULT.intValue()) {
            return true;
        } else if (mPoolSizeMax == 0) {
            if (listener != null) {
                listener.onFailure("pool size max is 0.");
            }
            return false;
        } else {
            // Example: with a limit of 5, four pooled ads lead to a request, while five stop here.
            if (mPool.count() < this.mPoolSizeMax) {
                return true;
            } else {
                if (listener != null) {
                    listener.onSuccess();
                }
                return false;
            }
        }
    }

    /**
     * Same flow as loadAd but without the image prefetch, so only ad data is pooled and images
     * load when a row is bound.
     */
    void loadAdResourcesNoCache(final PFXNativeManager.PFXPrepareAdListener listener) {
        if (!canPrepareAd(listener)) {
            return;
        }

        PFXAdRequest.requestAd(sContext, mTagId, new PFXAdRequest.PFXRequestAdListener() {
            @Override
            public void onResponse(ArrayList<PFXAd> infos,
                                   Integer poolSizeMax,
                                   ArrayList<Integer> adPositions,
                                   Integer interval) {
                // The server sets the pool limit on every response, replacing the -1 default or
                // any earlier value.
                mPoolSizeMax = poolSizeMax;
                // 広告をプールに格納（キャッシュ）
                for (PFXAd info : infos) {
                    mPool.enqueue(info);
                    // AdPostion
                    if (ArrayUtil.empty(mAdPositions) && !ArrayUtil.empty(adPositions)
                            || !ArrayUtil.empty(adPositions) && !adPositions.equals(mAdPositions)) {
                        setAdPositions(adPositions);
                    }
                    //Interval
                    if ((INTERVAL_INVALID == interval || interval != mInterval)) {
                        setInterval(interval);
                    }
                }

                // Success depends on the whole pool, not this response: a response with no ads
                // still succeeds if older ads remain pooled.
                if (mPool.count() > 0) {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else {
                    if (listener != null) {
                        // An empty message is sent when neither this response nor earlier loads
                        // left any ad in the pool.
                        listener.onFailure("");
                    }
                }
            }

            @Override
            public void onErrorResponse(String errorMessage) {
                if (listener != null) {
                    listener.onFailure(errorMessage);
                }
            }
        });
    }

    /**
     * Requests ads and, for each one, starts downloads of its icon, main and iMark images before
     * pooling it, so they are already under way when a row binds the ad.
     */
    void loadAd(final PFXNativeManager.PFXPrepareAdListener listener) {
        if (!canPrepareAd(listener)) {
            return;
        }

        PFXAdRequest.requestAd(sContext, mTagId, new PFXAdRequest.PFXRequestAdListener() {
            @Override
            public void onResponse(ArrayList<PFXAd> infos,
                                   Integer poolSizeMax,
                                   ArrayList<Integer> adPositions,
                                   Integer interval) {
                // PoolSizeMax
                mPoolSizeMax = poolSizeMax;
                // 広告をプールに格納（キャッシュ）
                for (PFXAd info : infos) {
                    // 画像の先読み
                    ImageLoader loader = PFXNetworking.getInstance().getImageLoader(sContext);
                    // Icon
                    String iconUrl = info.getIconImageUrl();
                    // Data URLs and empty values are skipped here; an iMark data URL is decoded at
                    // bind time instead.
                    if (PFXURLUtil.isHttpOrHttpsUrl(iconUrl)) {
                        loader.get(iconUrl, new ImageLoader.ImageListener() {
                            @Override
                            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                            }
                        });
                    }

                    // Main
                    String mainUrl = info.getMainImageUrl();
                    if (PFXURLUtil.isHttpOrHttpsUrl(mainUrl)) {
                        loader.get(mainUrl, new ImageLoader.ImageListener() {
                            @Override
                            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                            }
                        });
                    }

                    // iMark
                    String iMarkUrl = info.getIMarkImageUrl();
                    if (PFXURLUtil.isHttpOrHttpsUrl(iMarkUrl)) {
                        loader.get(iMarkUrl, new ImageLoader.ImageListener() {
                            @Override
                            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                            }
                        });
                    }

                    mPool.enqueue(info);

                    // AdPostion
                    if (ArrayUtil.empty(mAdPositions) && !ArrayUtil.empty(adPositions)
                            || !ArrayUtil.empty(adPositions) && !adPositions.equals(mAdPositions)) {
                        setAdPositions(adPositions);
                    }
                    //Interval
                    if ((INTERVAL_INVALID == interval || interval != mInterval)) {
                        setInterval(interval);
                    }
                }

                if (mPool.count() > 0) {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else {
                    if (listener != null) {
                        listener.onFailure("");
                    }
                }
            }

            @Override
            public void onErrorResponse(String errorMessage) {
                if (listener != null) {
                    listener.onFailure(errorMessage);
                }
            }
        });
    }

    /**
     * False for a null listener as well as for an empty pool.
     */
    private boolean canFetchAd(PFXNativeManager.PFXFetchAdListener listener) {
        if (listener == null) {
            return false;
        }
        return (mPool.count() > 0);
    }

    /**
     * Delivers a pooled ad synchronously when one exists; otherwise loads and calls itself again.
     * loadAd reports success only when the pool ends up non-empty, so that second call normally
     * dequeues.
     */
    public void fetchAd(final PFXNativeManager.PFXFetchAdListener listener) {
        // キャッシュがあるならそれを返す
        if (canFetchAd(listener)) {
            PFXAd ad = mPool.dequeue();
            if (ad != null) {
                listener.onResponse(ad);
            } else {
                // A null dequeue reports an error rather than starting another load.
                listener.onErrorResponse("error");
            }
        } else {
            loadAd(new PFXNativeManager.PFXPrepareAdListener() {
                @Override
                public void onSuccess() {
                    fetchAd(listener);
                }

                @Override
                public void onFailure(String errorMessage) {
                    listener.onErrorResponse(errorMessage);
                }
            });
        }
    }

    /**
     * Same flow as fetchAd, but refills through loadAdResourcesNoCache, so no images are
     * prefetched.
     */
    public void fetchAdResourcesNoCache(final PFXNativeManager.PFXFetchAdListener listener) {
        // キャッシュがあるならそれを返す
        if (canFetchAd(listener)) {
            PFXAd ad = mPool.dequeue();
            if (ad != null) {
                listener.onResponse(ad);
            } else {
                listener.onErrorResponse("error");
            }
        } else {
            loadAdResourcesNoCache(new PFXNativeManager.PFXPrepareAdListener() {
                @Override
                public void onSuccess() {
                    fetchAdResourcesNoCache(listener);
                }

                @Override
                public void onFailure(String errorMessage) {
                    listener.onErrorResponse(errorMessage);
                }
            });
        }

    }

    /**
     * Hands back several ads at once, passing mPoolSizeMax as the count to dequeue; with an empty
     * pool it loads first and then calls itself again, as fetchAd does.
     */
    void fetchAdsResourcesNoCache(final PFXNativeManager.PFXFetchAdsListener listener) {
        if (listener == null) return;
        // キャッシュがあるならそれを返す
        if (mPool.count() > 0) {
            LinkedList<PFXAd> ads = mPool.dequeue(mPoolSizeMax);
            if (ads != null && !ads.isEmpty()) {
                listener.onResponse(ads);
            } else {
                listener.onErrorResponse("error");
            }
        } else {
            loadAdResourcesNoCache(new PFXNativeManager.PFXPrepareAdListener() {
                @Override
                public void onSuccess() {
                    fetchAdsResourcesNoCache(listener);
                }

                @Override
                public void onFailure(String errorMessage) {
                    listener.onErrorResponse(errorMessage);
                }
            });
        }
    }

    /**
     * Builds a new list from dataSource with ad rows inserted. Existing PFXNativeListItem entries
     * are pulled out and reused in order, and the number of ad rows is capped at those reused rows
     * plus the ads now pooled.
     */
    ArrayList<Object> newDataSource(ArrayList dataSource) {
        // Returns null, not the input, when registerViewResource has not run, since new rows would
        // have no layout to inflate.
        if (mInflater == null || mLayoutId == 0) {
            Log.e("", "事前にregisterViewResourceを実行してください");
            return null;
        }
        if (ArrayUtil.empty(dataSource)) {
            return new ArrayList<>();
        }
        ArrayList positions = getAdPositions();
        Integer interval = getInterval();

        // With no positions the input list itself is returned, ad rows included.
        if (ArrayUtil.empty(positions)) {
            return dataSource;
        }
        ArrayList<PFXNativeListItem> nativeAdList = new ArrayList<>();
        ArrayList<Object> newDataSource = new ArrayList<>();
        for (int i = 0, l = dataSource.size(); i < l; i++) {
            if (isTypePFXNativeListItem(dataSource.get(i).getClass())) {
                nativeAdList.add((PFXNativeListItem) dataSource.get(i));
            } else {
                newDataSource.add(dataSource.get(i));
            }
        }
        Integer count = nativeAdList.size() + this.mPool.count();
        // With no ads available the result is the input with its ad rows removed.
        if (count <= 0) return newDataSource;
        // Keeps only as many positions as there are ads, e.g. positions [2,5,9] with count 2
        // become [2,5].
        if (positions.size() > count) {
            ArrayList<Integer> temp = new ArrayList<>(positions.subList(0, count));
            positions.clear();
            positions = temp;
        }
        for (int i = 0, l = positions.size(); i < l; i++) {
            int pos = (Integer) positions.get(i);
            // Positions index the list as it grows, so each insert shifts the items after it; the
            // first position past the current end stops all further fixed inserts.
            if (pos < newDataSource.size()) {
                // The i-th reused row goes to the i-th position; once they run out, fresh rows are
                // created that fetch their own ad when their view is built.
                PFXNativeListItem nativeListItem = nativeAdList.size() > i ? nativeAdList.get(i) : new PFXNativeListItem(sContext, mTagId, mInflater, mLayoutId);
                newDataSource.add(pos, nativeListItem);
            } else {
                break;
            }
        }
        // Extra rows repeat every interval items after the last fixed position. Example: 10 items,
        // positions [2,5], count 4, interval 3: fixed inserts give 12 items, countWillInsertAd
        // returns min((12-5)/3, 4-2) = 2, and rows go in at 8 and then 11, for 14 items.
        if (interval.intValue() != INTERVAL_INVALID.intValue() && positions.size() < count) {
            // Sorting puts the largest position last, which both countWillInsertAd and posOffset
            // read.
            Collections.sort(positions);
            int insertCount = countWillInsertAd(newDataSource, positions, count, interval);
            int posOffset = (Integer) positions.get(positions.size() - 1);
            for (int i = 1; i <= insertCount; i++) {
                PFXNativeListItem nativeListItem = new PFXNativeListItem(sContext, mTagId, mInflater, mLayoutId);
                newDataSource.add(posOffset + (interval * i), nativeListItem);
            }
        }

        return newDataSource;
    }

    /**
     * Must run before newDataSource; the layout id and inflater are handed to every new list row.
     */
    void registerViewResource(int layoutId, LayoutInflater inflater) {
        this.mLayoutId = layoutId;
        this.mInflater = inflater;
    }

    /**
     * Matches only the exact class loaded through this class's loader, so a subclass of
     * PFXNativeListItem counts as ordinary data.
     */
    boolean isTypePFXNativeListItem(Class clazz) {
        try {
            return (clazz == getClass().getClassLoader().loadClass("jp.co.cyberagent.android.sdk.sharaku.profitxsdk.PFXNativeListItem"));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    void setAdPositions(ArrayList positions) {
        // Written to storage before caching, so getAdPositions can recover the list when the
        // in-memory copy is empty.
        PFXSharedPreferencesUtil.setArrayList(sContext, positions, "jp.co.cyberagent.android.sdk.sharaku.profitxsdk.nativead", "jp.co.cyberagent.android.sdk.sharaku.profitxsdk.nativead.adpositions.key");
        this.mAdPositions = positions;
    }

    ArrayList getAdPositions() {
        try {
            // An empty cached list triggers the reread as well as null.
            if (ArrayUtil.empty(this.mAdPositions)) {
                this.mAdPositions = PFXSharedPreferencesUtil.getArrayList(sContext, "jp.co.cyberagent.android.sdk.sharaku.profitxsdk.nativead", "jp.co.cyberagent.android.sdk.sharaku.profitxsdk.nativead.adpositions.key");
            }
        } catch (JSONException e) {
            // On a parse error the cached value, possibly null or empty, is returned unchanged.
            e.printStackTrace();
        }

        return this.mAdPositions;
    }

    void setInterval(Integer interval) {
        PFXSharedPreferencesUtil.setInteger(sContext, interval, "jp.co.cyberagent.android.sdk.sharaku.profitxsdk.nativead", "jp.co.cyberagent.android.sdk.sharaku.profitxsdk.nativead.interval.key");
        this.mInterval = interval;
    }

    Integer getInterval() {
        // Null or 0 both cause a reread from storage on every call.
        if (mInterval == null || mInterval.intValue() == INTERVAL_INVALID.intValue()) {
            this.mInterval = PFXSharedPreferencesUtil.getInteger(sContext, "jp.co.cyberagent.android.sdk.sharaku.profitxsdk.nativead", "jp.co.cyberagent.android.sdk.sharaku.profitxsdk.nativead.interval.key");
        }

        return this.mInterval;
    }

}
