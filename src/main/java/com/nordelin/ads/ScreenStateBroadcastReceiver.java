/*
 * Forwards screen-off and screen-on system broadcasts to an AdManager's onScreenOff and
 * onScreenOn. It registers directly on a context rather than through LocalBroadcastManager. Both
 * register and unregister catch exceptions: a failed registration is only logged, and a failed
 * unregistration is ignored.
 */
package com.nordelin.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.nordelin.common.Log;

public class ScreenStateBroadcastReceiver extends BroadcastReceiver {
	
	/**
	 * One static filter is shared by every instance and created lazily.
	 */
	private static IntentFilter intentFilter;

	private final AdManager adManager;

	private Context context;

	/**
	 * @param adManager
	 */
	public ScreenStateBroadcastReceiver(AdManager adManager) {
		this.adManager = adManager;
		ScreenStateBroadcastReceiver.intentFilter = getIntentFilter();
	}
	
	public static IntentFilter getIntentFilter() {
		if (intentFilter == null) {
			intentFilter = new IntentFilter();
			intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
			intentFilter.addAction(Intent.ACTION_SCREEN_ON);
		}

		return intentFilter;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("[ScreenStateBroadcastReceiver] onReceive");
		// Without an AdManager, each broadcast is only logged.
		if (adManager == null) return;
		
		final String action = intent.getAction();
		if (Intent.ACTION_SCREEN_OFF.equals(action)) {
			adManager.onScreenOff();
		} else if (Intent.ACTION_SCREEN_ON.equals(action)) {
			adManager.onScreenOn();
		}
	}

	/**
	 * @param context
	 */
	public void register(Context context) {
		this.context = context;
		try {
			// Screen on and off broadcasts reach only receivers registered at runtime, so this
			// registration cannot be moved to the manifest.
			context.registerReceiver(this, intentFilter);
		} catch (Exception e) {
			Log.e(ErrorCode.UNSPECIFIED, e);
		}
	}

	public void unregister() {
		if (context != null) {
			try {
				// Any exception is ignored, and the context is then cleared so later calls do
				// nothing.
				context.unregisterReceiver(this);
			} catch (Exception e) {
				// 解除できなくても無視する
			}
			context = null;
		}
	}
}
