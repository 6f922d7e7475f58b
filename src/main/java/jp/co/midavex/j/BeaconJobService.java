package jp.co.midavex.j;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.RequiresApi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Locale;

import jp.co.cyberagent.adtech.ContextUtilContextSupport;
import jp.co.cyberagent.adtech.ContextUtilSystemServiceSupport;
import jp.co.cyberagent.adtech.HashMapEX;
import jp.co.cyberagent.adtech.JobServiceEX;
import jp.co.cyberagent.adtech.LoggerBase;
import jp.co.cyberagent.adtech.RunnableEX;
import jp.co.cyberagent.adtech.ThreadManager;
import jp.co.cyberagent.adtech.permission.PermissionUtilBluetoothSupport;
import jp.co.midavex.c.Send;
import jp.co.midavex.p.MidaVexParam;
import jp.co.midavex.p.MidaVexParamActivateSupport;

/**
 * Periodic job that scans for iBeacons for the beacon scan time and sends the ones found to the
 * MidaVex server, every beacon interval while the app stays activated.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class BeaconJobService extends JobServiceEX {

    public static final int JOB_ID = 0x4d560002;

    /** Manufacturer id in iBeacon advertisements. */
    protected static final int IBEACON_COMPANY = 0x004c;

    protected BluetoothLeScanner scanner = null;
    protected ScanCallback callback = null;
    protected final LinkedHashMap<String, JSONObject> beacons = new LinkedHashMap<String, JSONObject>();
    protected final Handler handler = new Handler(Looper.getMainLooper());

    public static boolean start() {
        Context context = ContextUtilContextSupport.getContext();
        if (context == null) {
            LoggerBase.error(BeaconJobService.class, "start", "context is null.");
            return false;
        }
        JobInfo job = new JobInfo.Builder(JOB_ID, new ComponentName(context, BeaconJobService.class))
                .setPeriodic(MidaVexParam.getBeaconIntervalMillis())
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build();
        return JobUtil.schedule(context, job);
    }

    @Override
    public boolean onStartJob(final JobParameters params) {
        super.onStartJob(params);

        if (!MidaVexParamActivateSupport.isActivate()) {
            LoggerBase.trace(this, "onStartJob", "not activated, the job is cancelled.");
            JobUtil.cancel(this, JOB_ID);
            return false;
        }
        if (!PermissionUtilBluetoothSupport.hasBluetoothPermission()) {
            LoggerBase.trace(this, "onStartJob", "bluetooth permission is denied.");
            return false;
        }
        BluetoothManager manager = ContextUtilSystemServiceSupport.getBluetoothManager();
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            LoggerBase.trace(this, "onStartJob", "bluetooth is off.");
            return false;
        }
        scanner = adapter.getBluetoothLeScanner();
        if (scanner == null) {
            LoggerBase.trace(this, "onStartJob", "bluetooth le scanner is not available.");
            return false;
        }

        synchronized (beacons) {
            beacons.clear();
        }
        callback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                add(result);
            }

            @Override
            public void onScanFailed(int errorCode) {
                LoggerBase.error(BeaconJobService.this, "onScanFailed", "scan failed with '%d'.", errorCode);
            }
        };
        try {
            scanner.startScan(callback);
        } catch (SecurityException e) {
            LoggerBase.error(this, "onStartJob", "bluetooth scan is refused.");
            return false;
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopScan();
                send(params);
            }
        }, MidaVexParam.getBeaconScanMillis());
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        handler.removeCallbacksAndMessages(null);
        stopScan();
        return super.onStopJob(params);
    }

    protected void stopScan() {
        if (scanner == null || callback == null) {
            return;
        }
        try {
            scanner.stopScan(callback);
        } catch (Exception e) {
            LoggerBase.error(this, "stopScan", "failed to stop the scan.");
        }
        callback = null;
    }

    /**
     * Keeps an iBeacon advertisement, one entry per beacon with its latest signal strength.
     */
    protected void add(ScanResult result) {
        ScanRecord record = result.getScanRecord();
        if (record == null) {
            return;
        }
        JSONObject beacon = parse(record.getManufacturerSpecificData(IBEACON_COMPANY), result.getRssi());
        if (beacon == null) {
            return;
        }
        synchronized (beacons) {
            beacons.put(beacon.optString("uuid") + ":" + beacon.optInt("major") + ":" + beacon.optInt("minor"), beacon);
        }
    }

    /**
     * An iBeacon frame is 0x02 0x15, a 16-byte proximity UUID, major, minor (big-endian) and the
     * measured power. Null for anything else.
     */
    protected static JSONObject parse(byte[] data, int rssi) {
        if (data == null || data.length < 23 || data[0] != 0x02 || data[1] != 0x15) {
            return null;
        }
        StringBuilder uuid = new StringBuilder();
        for (int i = 2; i < 18; i++) {
            if (i == 6 || i == 8 || i == 10 || i == 12) {
                uuid.append('-');
            }
            uuid.append(String.format(Locale.US, "%02x", data[i] & 0xff));
        }
        try {
            JSONObject beacon = new JSONObject();
            beacon.put("uuid", uuid.toString());
            beacon.put("major", ((data[18] & 0xff) << 8) | (data[19] & 0xff));
            beacon.put("minor", ((data[20] & 0xff) << 8) | (data[21] & 0xff));
            beacon.put("tx_power", (int) data[22]);
            beacon.put("rssi", rssi);
            return beacon;
        } catch (JSONException e) {
            return null;
        }
    }

    protected void send(final JobParameters params) {
        final JSONArray list = new JSONArray();
        synchronized (beacons) {
            for (JSONObject beacon : beacons.values()) {
                list.put(beacon);
            }
        }
        if (list.length() == 0) {
            LoggerBase.trace(this, "send", "no beacon found.");
            jobFinished(params, false);
            return;
        }
        ThreadManager.start(new RunnableEX() {
            @Override
            public void execute() {
                HashMapEX body = new HashMapEX();
                body.set("beacons", list.toString());
                Send.post("/v1/beacons", body);
                jobFinished(params, false);
            }
        });
    }
}
