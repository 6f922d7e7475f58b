package jp.co.cyberagent.adtech;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import jp.co.cyberagent.adtech.service.ServiceManager;

/**
 * The receiver that ServiceManager registers for a context and service; a broadcast with the
 * service's key as its action tells the context that the service has news.
 */
public class BroadcastReceiverEX extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		LoggerBase.trace(this, "onReceive", "action is '%s'.", intent == null ? null : intent.getAction());

		// Only a listening context is told, through the same onServiceUpdate that ServiceEX.update
		// calls.
		if (context instanceof ServiceManager.ServiceListener) {
			ClassUtilCallSupport.call(context, "onServiceUpdate");
		}
	}
}
