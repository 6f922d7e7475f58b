package jp.brilatro.fsolutionandroid.viewkit.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

/**
 * Connectivity checks against the active network.
 */
public final class NetworkUtil {

    private NetworkUtil() {
    }

    public static boolean isOnline(@NonNull Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** True when the active connection is a mobile (cellular) one. */
    public static boolean isOnlineWith3G(@NonNull Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    private static NetworkInfo activeNetwork(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            Logger.getInstance().error(NetworkUtil.class.getSimpleName(), e);
            return null;
        }
    }
}
