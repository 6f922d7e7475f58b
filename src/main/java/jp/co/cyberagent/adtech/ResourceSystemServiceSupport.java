package jp.co.cyberagent.adtech;

import android.app.ActivityManager;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pManager;

/**
 * ResourceSystemServiceSupport class
 */
public class ResourceSystemServiceSupport extends ResourceResourceSupport {

    /**
     * get system service.
     * @param name service name
     * @return service, or null when no context is available
     */
    public static Object getSystemService(String name) {
        // Returns null when no context has been set, instead of throwing.
        if (!Resource.hasContext()) {
            return null;
        }
        // A context can still be null after hasContext(), so it is checked again.
        Context context = Resource.getContext();
        if (context == null) {
            return null;
        }
        return context.getSystemService(name);
    }

    /**
     * get activity Manager.
     * @return ActivityManager
     */
    public static ActivityManager getActivityManager() {
        // Each getter below casts the raw result, so a missing context passes null through;
        // callers must check for null.
        return (ActivityManager) Resource.getSystemService(Context.ACTIVITY_SERVICE);
    }

    /**
     * get Connectivity Manager.
     * @return ConnectivityManager
     */
    public static ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) Resource.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * get Wi-Fi Manager.
     * @return WifiManager
     */
    public static WifiManager getWifiManager() {
        return (WifiManager) Resource.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * get Sensor Manager.
     * @return SensorManager
     */
    public static SensorManager getSensorManager() {
        return (SensorManager) Resource.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * get Bluetooth Manager.
     * @return BluetoothManager
     */
    public static BluetoothManager getBluetoothManager() {
        return (BluetoothManager) Resource.getSystemService(Context.BLUETOOTH_SERVICE);
    }

    /**
     * get Wi-Fi p2p Manager.
     * @return WifiP2pManager
     */
    public static WifiP2pManager getWifiP2pManager() {
        // Like the others, this returns whatever the platform gives for the name, cast to the
        // manager type.
        return (WifiP2pManager) Resource.getSystemService(Context.WIFI_P2P_SERVICE);
    }

}
