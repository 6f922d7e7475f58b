package jp.co.cyberagent.adtech.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ServiceConnection;

import jp.co.cyberagent.adtech.LoggerBase;

/**
 * Activity calls that turn a missing argument or a refused call into false.
 */
public class ActivityUtil {

	public static boolean unbindService(Activity activity, ServiceConnection connection) {
		if (activity == null || connection == null) {
			LoggerBase.error(ActivityUtil.class, "unbindService", "activity or connection is null.");
			return false;
		}
		try {
			activity.unbindService(connection);
			return true;
		} catch (Exception e) {
			// Thrown when the connection was never bound or is already unbound.
			LoggerBase.error(ActivityUtil.class, "unbindService", "failed to unbind: %s", e);
			return false;
		}
	}

	public static boolean unregisterReceiver(Activity activity, BroadcastReceiver receiver) {
		if (activity == null || receiver == null) {
			LoggerBase.error(ActivityUtil.class, "unregisterReceiver", "activity or receiver is null.");
			return false;
		}
		try {
			activity.unregisterReceiver(receiver);
			return true;
		} catch (Exception e) {
			LoggerBase.error(ActivityUtil.class, "unregisterReceiver", "failed to unregister: %s", e);
			return false;
		}
	}
}
