package jp.co.cyberagent.adtech;

import android.os.Looper;

/**
 * Looper helpers.
 */
public class LooperUtil {

	public static boolean isMainLooper() {
		return Looper.myLooper() == Looper.getMainLooper();
	}
}
