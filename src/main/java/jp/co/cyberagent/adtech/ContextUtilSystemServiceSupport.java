/*
 * Looks up Android system services through the context given by the inherited hasContext and
 * getContext methods, and returns them already cast to their manager types. Each typed getter
 * passes a service name string to getSystemService, which checks for a context before asking it.
 * As a result each getter returns null when no context is available instead of throwing.
 */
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
        // Casting a null result gives null, so callers of any typed getter must check for null
        // before use.
        return (ActivityManager) getSystemService("activity");
    }

    /**
     * Bluetooth を操作するために利用する。
     */
    public static BluetoothManager getBluetoothManager()
    {
        return (BluetoothManager) ContextUtilSystemServiceSupport.getSystemService("bluetooth");
    }

    /**
     * 接続状態を確認する為に利用する。
     */
    public static ConnectivityManager getConnectivityManager()
    {
        return (ConnectivityManager) getSystemService("connectivity");
    }

    /**
     * 位置情報を参照する際に利用する。
     */
    public static LocationManager getLocationManager()
    {
        return (LocationManager) getSystemService("location");
    }

    /**
     * センサーを利用する場合に使用する。
     */
    public static SensorManager getSensorManager()
    {
        return (SensorManager) getSystemService("sensor");
    }

    /**
     * システムサービスを取得する。
     *
     * @param name システムサービス名
     * @return システムサービスオブジェクト
     */
    public static Object getSystemService(String name)
    {
        // Returns null without calling into Android when hasContext reports false; the following
        // check also returns null if getContext gives null.
        if (hasContext() == false) return null;
        Context context = getContext();
        if (context == null) return null;

        // The result comes straight from Context.getSystemService. An unknown or unavailable
        // service name gives null, which the typed getters pass on unchanged.
        return context.getSystemService(name);
    }

    /**
     * TELEPHONY_SERVICEを参照する場合に利用する。
     */
    public static TelephonyManager getTelephonyManager()
    {
        return (TelephonyManager) getSystemService("phone");
    }

    /**
     * Wi-Fi の状態にアクセスするために利用する。
     */
    public static WifiManager getWifiManager()
    {
        return (WifiManager) getSystemService("wifi");
    }

    /**
     * Wi-Fiダイレクトを使用するために利用する。
     */
    public static WifiP2pManager getWifiP2pManager()
    {
        return (WifiP2pManager) getSystemService("wifip2p");
    }
}
