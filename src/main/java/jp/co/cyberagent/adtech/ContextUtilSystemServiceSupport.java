package jp.co.cyberagent.adtech;

import android.app.ActivityManager;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pManager;
import android.telephony.TelephonyManager;

/**
 * システムサービスを取得するためのクラス
 */
public class ContextUtilSystemServiceSupport extends ContextUtilContextSupport
{
    /**
     * アプリケーションを入れ替えたり、アプリケーションを強制的に終える時に利用する。
     */
    public static ActivityManager getActivityManager()
    {
        // Casting null succeeds, so a missing context shows up as a null manager, not a
        // ClassCastException.
        Object object = getSystemService("activity");
        return (ActivityManager) object;
    }

    /**
     * Bluetooth を操作するために利用する。
     */
    public static BluetoothManager getBluetoothManager()
    {
        Object object = ContextUtilSystemServiceSupport.getSystemService("bluetooth");
        return (BluetoothManager) object;
    }

    /**
     * 接続状態を確認する為に利用する。
     */
    public static ConnectivityManager getConnectivityManager()
    {
        Object object = getSystemService("connectivity");
        return (ConnectivityManager) object;
    }

    /**
     * 位置情報を参照する際に利用する。
     */
    public static LocationManager getLocationManager()
    {
        Object object = getSystemService("location");
        return (LocationManager) object;
    }

    /**
     * センサーを利用する場合に使用する。
     */
    public static SensorManager getSensorManager()
    {
        Object object = getSystemService("sensor");
        return (SensorManager) object;
    }

    /**
     * システムサービスを取得する。
     *
     * @param name システムサービス名
     * @return システムサービスオブジェクト
     */
    public static Object getSystemService(String name)
    {
        // Without a context this returns null, so every getter in this class can return null and
        // callers must check for it.
        if (hasContext() == false) return null;
        Context context = getContext();
        if (context == null) return null;

        // name is a Context service-name string. An unknown name gives null rather than an
        // exception.
        return context.getSystemService(name);
    }

    /**
     * TELEPHONY_SERVICEを参照する場合に利用する。
     */
    public static TelephonyManager getTelephonyManager()
    {
        // "phone" is the service name for TELEPHONY_SERVICE.
        Object object = getSystemService("phone");
        return (TelephonyManager) object;
    }

    /**
     * Wi-Fi の状態にアクセスするために利用する。
     */
    public static WifiManager getWifiManager()
    {
        Object object = getSystemService("wifi");
        return (WifiManager) object;
    }

    /**
     * Wi-Fiダイレクトを使用するために利用する。
     */
    public static WifiP2pManager getWifiP2pManager()
    {
        // "wifip2p" is the service name for WIFI_P2P_SERVICE.
        Object object = getSystemService("wifip2p");
        return (WifiP2pManager) object;
    }
}
