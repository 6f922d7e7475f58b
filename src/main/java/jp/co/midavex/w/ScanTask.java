package jp.co.midavex.w;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import jp.co.cyberagent.adtech.ContextUtilSystemServiceSupport;
import jp.co.cyberagent.adtech.HashMapEX;
import jp.co.cyberagent.adtech.Logger;
import jp.co.cyberagent.adtech.RunnableEX;
import jp.co.cyberagent.adtech.permission.PermissionUtilWiFiSupport;
import jp.co.midavex.c.Send;
import jp.co.midavex.p.MidaVexParam;

/**
 * Sends the access points of the latest Wi-Fi scan to the MidaVex server and asks for a new scan,
 * again after each Wi-Fi interval until the Wi-Fi service stops.
 */
public class ScanTask extends RunnableEX {

    public ScanTask() {
        setIntervalMillis((int) Math.min(Integer.MAX_VALUE, MidaVexParam.getWifiIntervalMillis()));
    }

    @Override
    public void execute() {
        if (!PermissionUtilWiFiSupport.hasWifiPermission()) {
            Logger.trace(this, "execute", "wifi permission is denied.");
            return;
        }
        WifiManager wifi = ContextUtilSystemServiceSupport.getWifiManager();
        if (wifi == null) {
            Logger.error(this, "execute", "wifi manager is not available.");
            return;
        }
        if (!wifi.isWifiEnabled()) {
            Logger.trace(this, "execute", "wifi is off.");
            return;
        }

        List<ScanResult> results;
        try {
            results = wifi.getScanResults();
            // The answer of this scan is sent at the next interval.
            wifi.startScan();
        } catch (SecurityException e) {
            Logger.error(this, "execute", "wifi scan is refused.");
            return;
        }
        if (results == null || results.isEmpty()) {
            Logger.trace(this, "execute", "no access point found.");
            return;
        }

        JSONArray points = new JSONArray();
        try {
            for (ScanResult result : results) {
                JSONObject point = new JSONObject();
                point.put("bssid", result.BSSID);
                point.put("ssid", result.SSID);
                point.put("level", result.level);
                point.put("frequency", result.frequency);
                points.put(point);
            }
        } catch (JSONException e) {
            Logger.error(this, "execute", "failed to write the scan results.");
            return;
        }
        HashMapEX body = new HashMapEX();
        body.set("wifi", points.toString());
        Send.post("/v1/wifi", body);
    }
}
