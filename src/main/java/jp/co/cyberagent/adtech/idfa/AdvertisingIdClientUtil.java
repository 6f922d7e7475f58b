/*
 * Fetches the advertising ID and the limit-ad-tracking flag from AdvertisingIdClient and caches
 * each in its own static field once a lookup succeeds. Both getters go through
 * getAdvertisingIdInfo and try up to five times, calling Util.sleep(100) after each failure. The
 * two values are cached separately, so fetching one does not mark the other as fetched.
 */
package jp.co.cyberagent.adtech.idfa;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import jp.co.cyberagent.adtech.ContextUtilContextSupport;
import jp.co.cyberagent.adtech.Util;

public class AdvertisingIdClientUtil {
	protected static String id = null;
	protected static boolean id_fetched = false;

	protected static boolean limit = false;
	protected static boolean limit_fetched = false;

	public static String getAdvertisingId() {
		if (id_fetched) {
			return id;
		}

		if (!ContextUtilContextSupport.hasContext()) {
			// Returns the fixed placeholder without setting id_fetched, so a later call made once
			// a context exists still queries the client.
			return "00000000-0000-0000-0000-000000000000";
		}

		// If all five attempts return null, id keeps its previous value (null on first use) and
		// id_fetched stays false, so the next call retries.
		for (int i = 0; i < 5; i++) {
			AdvertisingIdClient.Info info = getAdvertisingIdInfo();
			if (info != null) {
				id = info.getId();
				id_fetched = true;
				break;
			} else {
				Util.sleep(100);
			}
		}

		return id;
	}

	protected static AdvertisingIdClient.Info getAdvertisingIdInfo() {
		try {
			return AdvertisingIdClient.getAdvertisingIdInfo(ContextUtilContextSupport
					.getContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static boolean isLimitAdTrackingEnabled() {
		if (limit_fetched) {
			return limit;
		}

		if (!ContextUtilContextSupport.hasContext()) {
			return false;
		}

		// A successful getAdvertisingId does not set limit_fetched, so this loop makes its own
		// calls to the client.
		for (int i = 0; i < 5; i++) {
			AdvertisingIdClient.Info info = getAdvertisingIdInfo();
			if (info != null) {
				limit = info.isLimitAdTrackingEnabled();
				limit_fetched = true;
				break;
			} else {
				Util.sleep(100);
			}
		}

		return limit;
	}
}
