/*
 * Façade for native ads, shared as one instance: each call first starts loading the advertising
 * ID, then hands the tag id to PFXAdSpot.sharedSpot(context, tagId). prepareAd, fetchAd and
 * fetchAds post that work to the UI thread through PFXThreadUtil and report back through the
 * listener interfaces declared here. The ad ID and limit-tracking flag live in public fields that
 * loadAdvertisingInfo fills asynchronously. The view tag constants come from the superclass, so
 * callers can reach them as PFXNativeManager constants.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.LinkedList;

import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.PFXAdvertisingIdClient;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.PFXBuildConfigure;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils.PFXThreadUtil;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio.Logger;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.models.PFXAd;

public class PFXNativeManager extends PFXNativeManager_NativeViewTag {

	/**
	 * Returns the one instance held by InstanceHolder, so every caller shares the same pfxAdID and
	 * limitAdTracking fields.
	 */
	public static PFXNativeManager getInstance() {
		return InstanceHolder.sInstance;
	}


	/**
	 * The JVM initializes this holder class, and so runs the private constructor, only on the
	 * first getInstance call, and it does so thread-safely without explicit locking.
	 */
	private static class InstanceHolder {
		private static final PFXNativeManager sInstance = new PFXNativeManager();
	}

	public interface PFXPrepareAdListener {
		void onSuccess();
		void onFailure(String reason);
	}

	public interface PFXFetchAdListener {
		void onResponse(PFXAd info);
		void onErrorResponse(String reason);
	}

	public interface PFXFetchAdsListener {
		void onResponse(LinkedList<PFXAd> infos);
		void onErrorResponse(String reason);
	}

	/**
	 * Sets the Logger level once, when the instance is created: level 4 for DEV and STG builds, 0
	 * for every other build environment.
	 */
	private PFXNativeManager() {

		// Verbose logging only in DEV/STG builds
		if (PFXBuildConfigure.PFX_NATIVE_AD_ENV == PFXBuildConfigure.PFXBuildEnv.DEV
				|| PFXBuildConfigure.PFX_NATIVE_AD_ENV == PFXBuildConfigure.PFXBuildEnv.STG) {
			Logger.setLevel(4);
		}
		else {
			Logger.setLevel(0);
		}
	}

	public void prepareAd(final Context context, final String tagId, final PFXPrepareAdListener listener) {
		// Defaults isResourcesCache to true, so the cached loadAd path is taken.
		this.prepareAd(context, tagId, listener, true);
	}

	public void prepareAd(final Context context, final String tagId, final PFXPrepareAdListener listener, final boolean isResourcesCache) {

		// Starts the advertising-ID lookup and returns without waiting for it; the ad request
		// below does not depend on its result.
		loadAdvertisingInfo(context);

		PFXThreadUtil.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				Logger.debug(PFXNativeManager.class, "prepareAd", "tagId " + tagId);

				// An empty tag id ends here, and the listener, if any, gets onFailure.
				if (TextUtils.isEmpty(tagId)) {
					if (listener != null) {
						listener.onFailure("tagId is empty");
					}
					return;
				}

				// true goes to PFXAdSpot.loadAd, false to loadAdResourcesNoCache; both receive the
				// same listener.
				if (isResourcesCache) {
					PFXAdSpot.sharedSpot(context, tagId).loadAd(listener);
				} else {
					PFXAdSpot.sharedSpot(context, tagId).loadAdResourcesNoCache(listener);
				}

			}
		});
	}


	/**
	 * Unlike prepareAd, there is no empty-tag check here: the tag id goes to PFXAdSpot as given,
	 * and the caller's listener is wrapped and forwarded to unchanged.
	 */
	public void fetchAd(final Context context, final String tagId, final PFXFetchAdListener listener) {

		loadAdvertisingInfo(context);

		Logger.debug(PFXNativeManager.class, "fetchAd", "tagId " + tagId);
		PFXThreadUtil.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				PFXAdSpot.sharedSpot(context, tagId).fetchAdResourcesNoCache(new PFXFetchAdListener() {
					@Override
					public void onResponse(PFXAd info) {
						listener.onResponse(info);
					}

					@Override
					public void onErrorResponse(String reason) {
						listener.onErrorResponse(reason);
					}
				});
			}
		});
	}

	/**
	 * Same flow as fetchAd, except the caller's listener is passed to PFXAdSpot directly instead
	 * of being wrapped.
	 */
	public void fetchAds(final Context context, final String tagId, final PFXFetchAdsListener listener) {

		loadAdvertisingInfo(context);

		PFXThreadUtil.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Logger.debug(PFXNativeManager.class, "fetchAds", "tagId " + tagId);
				PFXAdSpot.sharedSpot(context, tagId).fetchAdsResourcesNoCache(listener);
			}
		});
	}

	/**
	 * These helpers are static and do not trigger the advertising-ID lookup; they only route to
	 * the spot for tagId.
	 */
	public static ArrayList<Object> newDataSource(Context context, ArrayList data, String tagId) {
		return PFXAdSpot.sharedSpot(context, tagId).newDataSource(data);
	}

	public static void registerViewResource(Context context, String tagId, int resourceId, LayoutInflater inflater) {
		PFXAdSpot.sharedSpot(context, tagId).registerViewResource(resourceId, inflater);
	}

	public boolean isTypePFXNativeListItem(Context context, String tagId, Class clazz) {
		return PFXAdSpot.sharedSpot(context, tagId).isTypePFXNativeListItem(clazz);
	}

	/**
	 * Both fields keep their defaults (false and null) until a lookup succeeds, and are written
	 * from the PFXAdIdListener callback.
	 */
	public boolean limitAdTracking;
	public String pfxAdID;

	public void loadAdvertisingInfo(final Context context) {
		// A non-empty pfxAdID makes later calls return at once; after a failed lookup it stays
		// empty, so the next call tries again.
		if (!TextUtils.isEmpty(pfxAdID)) return;
		PFXThreadUtil.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				PFXAdvertisingIdClient.getInstance().loadAdvertisingInfo(context, new PFXAdvertisingIdClient.PFXAdIdListener() {
					@Override
					public void onSuccess(PFXAdvertisingIdClient.Info info) {
						// The ID and the flag are set together here and nowhere else in this
						// class.
						pfxAdID = info.getAdID();
						limitAdTracking = info.isLimitAdTracking();

					}
					@Override
					public void onFailure(String e) {
					}
				});
			}
		});
	}

}
