/*
 * Lets other code close a fullscreen ad through an app-local broadcast. sendAdActivityBroadcast
 * tags an intent with an identifier. Each receiver is built by a FullscreenManager with that
 * manager's identifier and registers through LocalBroadcastManager. It calls the manager's finish
 * only for the finish action when the identifier matches.
 */
package com.nordelin.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class FullscreenActivityBroadcastReceiver extends BroadcastReceiver {

	public static final String ACTION_FINISH = "com.nordelin.action.activity.finish";
	
	/**
	 * One static filter is shared by every instance and created lazily.
	 */
	private static IntentFilter intentFilter;

	/**
	 * Fullscreen Manager
	 */
	private final FullscreenManager manager;

	private Context context;
	
	private final long adIdentifier;

	/**
	 * @param manager
	 * @param adIdentifier
	 */
	public FullscreenActivityBroadcastReceiver(FullscreenManager manager, final long adIdentifier) {
		this.manager = manager;
		this.adIdentifier = adIdentifier;
		// Makes sure the shared filter exists before register passes it to LocalBroadcastManager.
		FullscreenActivityBroadcastReceiver.intentFilter = getHtmlInterstitialIntentFilter();
	}

	/**
	 * @param context
	 * @param broadcastIdentifier
	 * @param action
	 */
	static void sendAdActivityBroadcast(Context context, long broadcastIdentifier, String action) {
		Intent intent = new Intent(action);
		intent.putExtra("com.nordelin.ads.AdActivityBroadcastIdentifier", broadcastIdentifier);

		// A local broadcast reaches only receivers registered in this app's process.
		LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
	}

	/**
	 * @return IntentFilter
	 */
	public static IntentFilter getHtmlInterstitialIntentFilter() {
		if (FullscreenActivityBroadcastReceiver.intentFilter == null) {
			FullscreenActivityBroadcastReceiver.intentFilter = new IntentFilter();
			FullscreenActivityBroadcastReceiver.intentFilter.addAction(ACTION_FINISH);
		}
		return FullscreenActivityBroadcastReceiver.intentFilter;
	}

	/**
	 * Receive
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		if (manager == null) return;

		// A missing extra reads as -1; a broadcast whose identifier differs from this receiver's
		// is ignored.
		final long broadcastIdentifier = intent.getLongExtra("com.nordelin.ads.AdActivityBroadcastIdentifier", -1L);
		if (adIdentifier != broadcastIdentifier) return;

		final String action = intent.getAction();
		if (ACTION_FINISH.equals(action)) {
			manager.finish();
		}
	}

	/**
	 * @param context
	 */
	public void register(Context context) {
		// The context is kept so unregister can reach the same LocalBroadcastManager.
		this.context = context;
		LocalBroadcastManager.getInstance(context.getApplicationContext()).registerReceiver(this, intentFilter);
	}

	public void unregister() {
		// Clearing the context makes any later unregister call do nothing.
		if (context != null) {
			LocalBroadcastManager.getInstance(context.getApplicationContext()).unregisterReceiver(this);
			context = null;
		}
	}
}
