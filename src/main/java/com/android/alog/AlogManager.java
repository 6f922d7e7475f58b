package com.android.alog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellInfo;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

/**
 * ログ収集の制御
 * 端末の無線・接続状態 (TelephonyManager・ConnectivityManager) と位置を収集し、LogIOManagerに書き込む
 * 状態: 0 待機, 1 収集中, 2 削除中, 3 送信中
 */
class AlogManager {

    static final int STATE_IDLE = 0;
    static final int STATE_COLLECTING = 1;
    static final int STATE_DELETING = 2;
    static final int STATE_SENDING = 3;

    /** 自動収集 */
    static final int TYPE_AUTO = 2200;
    /** 他アプリ測位契機 */
    static final int TYPE_PASSIVE = 2251;

    private static final String ACTION_PASSIVE_LOCATION = "com.android.alog.passive_location";
    private static final String ACTION_COLLECTION_TIME = "com.android.alog.alog_collection_time";
    private static final String ACTION_COLLECTION_TIME_BACKLIGHT = "com.android.alog.alog_collection_time_backlight";

    /** 他アプリ測位の最小受信間隔 (ミリ秒) */
    private static final long PASSIVE_MIN_TIME = 60000L;
    /** GPS時刻とシステム時刻の許容差 (ミリ秒) */
    private static final long GPS_TIME_GAP = 10 * 60 * 1000L;
    /** 位置情報として使う最終測位の有効期間 (ミリ秒) */
    private static final long LAST_LOCATION_AGE = 10 * 60 * 1000L;

    private static long collectionInterval = new AlogParameter().mAutoCollectionSpanAPI26 * 1000L;
    private static final Random random = new Random();

    private volatile int state = STATE_IDLE;
    private boolean jobMode = false;
    private boolean serviceEnabled = false;

    private Thread collectThread;
    private volatile boolean stopRequested = false;
    private InternalListener.AlogCollectionEndListener collectionListener;
    private InternalListener.AlogSendEndListener sendListener;
    private LogData logData;

    AlogManager() {
    }

    // ---- 状態 ----

    int getState() {
        return state;
    }

    void setState(int state) {
        this.state = state;
    }

    String getStatusText() {
        return "AlogManager state = " + state + " jobMode = " + jobMode + " serviceEnabled = " + serviceEnabled;
    }

    void setJobMode(boolean jobMode) {
        this.jobMode = jobMode;
    }

    void setServiceEnabled(boolean enabled) {
        this.serviceEnabled = enabled;
    }

    boolean isServiceEnabled() {
        return serviceEnabled;
    }

    // ---- 収集 ----

    /**
     * ログ収集を開始する。収集はワーカースレッドで行い、終了はlistenerに通知する
     *
     * @param collectionType 収集種別 (2200 自動, 1200-1299 手動, 2251 他アプリ測位, 2300/2301 圏外)
     * @param baseTime       収集契機の時刻 (0の場合は現在時刻)
     * @param location       他アプリ測位の位置 (ない場合null)
     * @param boostMode      補正モードの収集
     * @return 収集種別、開始しない場合-1
     */
    synchronized int startLogCollect(final Context context, final AlogConfig config, final int collectionType,
            final long baseTime, boolean isForeground,
            InternalListener.AlogCollectionEndListener listener, final Location location, boolean boostMode) {
        if (context == null || config == null || listener == null || state != STATE_IDLE) {
            return -1;
        }
        if (!PreferenceStore.isEnabled(context) || !AppStateChecker.hasPermission(context)) {
            return -1;
        }
        if (!isTypeEnabled(config, collectionType, isForeground)) {
            AlogLog.debug("AlogManager", "collection type disabled : " + collectionType);
            return -1;
        }
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        if (PreferenceStore.getDailyCount(context, today) >= config.mTotalDailyMaxLogCount) {
            AlogLog.debug("AlogManager", "daily max log count");
            return -1;
        }
        // 補正モードの収集は頻度制限の対象外
        if (!boostMode) {
            if (random.nextInt(100) < rateRestrict(config, collectionType, isForeground)) {
                AlogLog.debug("AlogManager", "rate restrict");
                return -1;
            }
            if (isWifiConnected(context)
                    && random.nextInt(100) < wifiRestrict(config, collectionType)) {
                AlogLog.debug("AlogManager", "wifi restrict");
                return -1;
            }
        }
        collectionInterval = Math.max(1, config.mAutoCollectionSpanAPI26) * 1000L;

        state = STATE_COLLECTING;
        stopRequested = false;
        collectionListener = listener;
        final String collectionDay = today;
        collectThread = new Thread("AlogCollectThread") {
            @Override
            public void run() {
                collect(context, config, collectionType, baseTime, location, collectionDay);
            }
        };
        try {
            collectThread.start();
        } catch (Exception | OutOfMemoryError e) {
            AlogLog.error("AlogManager", "collect thread error", e);
            state = STATE_IDLE;
            collectionListener = null;
            collectThread = null;
            return -1;
        }
        return collectionType;
    }

    private void collect(Context context, AlogConfig config, int collectionType, long baseTime,
            Location location, String today) {
        boolean error = true;
        try {
            LogData data = new LogData();
            logData = data;
            long time = baseTime > 0 ? baseTime : System.currentTimeMillis();

            collectDevice(context, data);
            collectNetwork(context, data, "S");
            collectCells(context, data);

            Location loc = location;
            if (loc == null && collectionType != OutOfServiceLogger.LOG_TYPE_OUT_OF_SERVICE_SIMPLE) {
                loc = lastKnownLocation(context);
            }
            if (loc != null) {
                putLocation(data, loc);
            }

            collectNetwork(context, data, "E");
            data.put("dateMinutes", new SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(new Date(time)));
            data.put("logType", collectionType);

            if (stopRequested) {
                InternalListener.AlogCollectionEndListener l = collectionListener;
                if (l != null) {
                    l.onAlogForceStop();
                }
                return;
            }

            int maxStore = config.mTotalMaxLogCount;
            error = !LogIOManager.getInstance().writeLog(context, 1, data, maxStore, maxStore);
            if (!error) {
                PreferenceStore.incrementDailyCount(context, today);
                if (loc != null) {
                    PreferenceStore.setLastCollectionLocationTime(context, System.currentTimeMillis());
                }
            }
        } catch (Exception e) {
            AlogLog.printException("AlogManager", e);
            error = true;
        }
        InternalListener.AlogCollectionEndListener l = collectionListener;
        if (l != null) {
            l.onAlogRsult(error, collectionType);
        }
    }

    /**
     * 収集の停止要求。収集スレッドはonAlogForceStopで終了を通知する
     */
    void stopLogCollect(Context context) {
        stopRequested = true;
        Thread t = collectThread;
        if (t == null || !t.isAlive()) {
            InternalListener.AlogCollectionEndListener l = collectionListener;
            if (state == STATE_COLLECTING && l != null) {
                l.onAlogForceStop();
            }
        }
    }

    void releaseCollection() {
        collectionListener = null;
        collectThread = null;
    }

    void clearCollection() {
        logData = null;
        stopRequested = false;
    }

    void endCollection() {
        releaseCollection();
    }

    void resetCollection() {
        clearCollection();
    }

    // ---- 送信 ----

    /**
     * 未送信ログの送信開始
     * この構成では保存したログは連携アプリがAlogLib.readで取得して転送するため、SDK自身の送信先を持たない。
     * 未送信テーブルは書き込み時に件数上限で古いものから削除される。
     *
     * @return 送信を開始した場合true
     */
    boolean startLogSend(Context context, InternalListener.AlogSendEndListener listener) {
        if (context == null || listener == null || state != STATE_IDLE || !BuildConfig.FUNCTION_LOG_SEND) {
            return false;
        }
        int unsent = LogIOManager.getInstance().getStoreLogsNum(context, "alogsendtable");
        AlogLog.debug("AlogManager", "unsent log count = " + unsent);
        return false;
    }

    boolean startAlogSendManager(Context context, InternalListener.AlogSendEndListener listener) {
        return startLogSend(context, listener);
    }

    void releaseSend() {
        sendListener = null;
    }

    void endSending() {
        releaseSend();
    }

    // ---- 削除 ----

    /**
     * 保存しているログ (読み出し用・未送信) を全て削除する
     *
     * @param listener 完了通知、nullの場合はこのスレッドで削除する
     * @return 0: 成功, それ以外: 開始できない
     */
    int deleteLog(Context context, final AlogLib.DeleteResultListener listener) {
        if (context == null) {
            return -1;
        }
        if (listener == null) {
            synchronized (LogIOManager.dbLock) {
                for (String table : new String[]{"alogtable", "alogsendtable"}) {
                    List<String> ids = LogDatabase.queryLogIds(context, table);
                    if (ids != null) {
                        LogDatabase.deleteLogs(context, ids, table);
                    }
                }
            }
            return 0;
        }
        state = STATE_DELETING;
        int ret = LogIOManager.getInstance().delete(context, listener, null, 3);
        if (ret != 0) {
            state = STATE_IDLE;
        }
        return ret;
    }

    int requestDataDelete(Context context, AlogLib.DeleteResultListener listener) {
        return deleteLog(context, listener);
    }

    // ---- 共通 (static) ----

    /**
     * JOB・サービスの処理前準備 (端末UUIDの用意)
     */
    static void prepare(Context context) {
        if (context == null) {
            return;
        }
        String uuid = PreferenceStore.getUuid(context);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            PreferenceStore.setUuid(context, uuid);
        }
        try {
            AlogUtils.setUuid(UUID.fromString(uuid));
        } catch (IllegalArgumentException e) {
            AlogUtils.setUuid(null);
        }
        LogIOManager.getInstance();
    }

    /**
     * 設定を反映する (収集間隔、収集アラーム、他アプリ測位)
     */
    static void applyParameter(Context context, AlogParameter parameter) {
        if (context == null || parameter == null) {
            return;
        }
        collectionInterval = Math.max(1, parameter.mAutoCollectionSpanAPI26) * 1000L;
        if (PreferenceStore.isEnabled(context) && AlogParameterLoader.isValid(context, parameter)) {
            updateCollectionAlarm(context, parameter);
            startPassiveLog(context, parameter);
        } else {
            stopPassiveLog(context);
        }
    }

    /**
     * 次回の自動収集時刻
     * 保存している次回時刻が現在から1間隔以内の未来であればそれを使い、そうでなければ現在+間隔
     *
     * @return 次回時刻、間隔が不正な場合-1
     */
    static long calcNextAutoLogTime(Context context, long spanMillis, long currentTime) {
        if (spanMillis <= 0) {
            return -1L;
        }
        long stored = PreferenceStore.getNextAutoLogTime(context);
        if (stored > currentTime && stored <= currentTime + spanMillis) {
            return stored;
        }
        return currentTime + spanMillis;
    }

    /**
     * @return 収集後、次に他アプリ測位契機で収集できるまでの間隔 (ミリ秒)
     */
    static long getCollectionInterval() {
        return collectionInterval;
    }

    /**
     * 他アプリ測位の受信を開始する (他アプリ測位が有効で位置情報の権限がある場合)
     */
    @SuppressLint("MissingPermission")
    static void startPassiveLog(Context context, AlogParameter parameter) {
        if (context == null || parameter == null) {
            return;
        }
        PreferenceStore.setPassiveRejectCount(context, 0);
        if (parameter.mPassiveEnable != 1 || !AppStateChecker.hasPermission(context)) {
            stopPassiveLog(context);
            return;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return;
        }
        try {
            lm.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, PASSIVE_MIN_TIME, 0f,
                    passiveIntent(context));
        } catch (IllegalArgumentException | SecurityException e) {
            AlogLog.error("AlogManager", "requestLocationUpdates error", e);
        }
    }

    static void stopPassiveLog(Context context) {
        if (context == null) {
            return;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) {
            try {
                lm.removeUpdates(passiveIntent(context));
            } catch (IllegalArgumentException | SecurityException e) {
                AlogLog.error("AlogManager", "removeUpdates error", e);
            }
        }
    }

    private static PendingIntent passiveIntent(Context context) {
        Intent intent = new Intent(context, ReceiverAlarm.class);
        intent.setAction(ACTION_PASSIVE_LOCATION);
        return PendingIntent.getBroadcast(context, 1, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }

    /**
     * 他アプリ測位を採用しなかった場合
     * 連続して受信回数の上限に達したら、次の収集まで受信を止める
     */
    static void onPassiveLocationRejected(Context context, AlogParameter parameter) {
        if (context == null || parameter == null) {
            return;
        }
        int count = PreferenceStore.getPassiveRejectCount(context) + 1;
        if (count >= parameter.mPassiveReceiveCount) {
            stopPassiveLog(context);
            count = 0;
        }
        PreferenceStore.setPassiveRejectCount(context, count);
    }

    /**
     * 他アプリ測位のJOBを登録できなかった場合は受信を止める
     */
    static void onPassiveScheduleError(Context context, AlogParameter parameter) {
        stopPassiveLog(context);
    }

    /**
     * 自動収集のアラームを設定する (JobSchedulerを使わないOSのみ)
     */
    static void updateCollectionAlarm(Context context, AlogParameter parameter) {
        if (context == null || parameter == null || AppStateChecker.isJobSupported()) {
            return;
        }
        long now = System.currentTimeMillis();
        long next = calcNextAutoLogTime(context, parameter.mAutoCollectionSpan * 1000L, now);
        if (next == -1L || !AlogParameterLoader.isAutoCollectionEnabled(context, parameter)) {
            return;
        }
        PreferenceStore.setNextAutoLogTime(context, next);
        Intent intent = new Intent(context, ReceiverAlarm.class);
        intent.setAction(ACTION_COLLECTION_TIME);
        intent.putExtra("alarm_time", next);
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AppStateChecker.setAlarm(context, AlarmManager.RTC_WAKEUP, next, pending);
    }

    static void scheduleNext(Context context, AlogParameter parameter) {
        updateCollectionAlarm(context, parameter);
    }

    /**
     * スクリーンON契機の収集 (スクリーン連動が有効な場合、収集間隔後にアラームを設定)
     */
    static void onScreenOn(Context context, boolean isForeground, AlogParameter parameter) {
        if (context == null || parameter == null) {
            return;
        }
        int enable = isForeground ? parameter.mBlEnable : parameter.mBlEnableBg;
        int span = isForeground ? parameter.mBlCollectionSpan : parameter.mBlCollectionSpanBg;
        if (enable != 1 || span <= 0) {
            return;
        }
        long now = System.currentTimeMillis();
        PreferenceStore.setScreenOnTime(context, now);
        Intent intent = new Intent(context, ReceiverAlarm.class);
        intent.setAction(ACTION_COLLECTION_TIME_BACKLIGHT);
        intent.putExtra("alarm_time", now + span * 1000L);
        intent.putExtra("extra_collection_bl_start_time", 1L);
        intent.putExtra("isForeground", isForeground);
        PendingIntent pending = PendingIntent.getBroadcast(context, 2, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AppStateChecker.setAlarm(context, AlarmManager.RTC, now + span * 1000L, pending);
    }

    /**
     * @return 測位時刻とシステム時刻の差が許容範囲内の場合true
     */
    static boolean isGpsTimeValid(Location location) {
        return location != null
                && Math.abs(System.currentTimeMillis() - location.getTime()) <= GPS_TIME_GAP;
    }

    /**
     * @return 頻度制限の判定値 (0〜99)
     */
    static int getRateValue() {
        return random.nextInt(100);
    }

    /**
     * イベント (サービス起動など) の記録
     */
    static void notifyEvent(Context context, String event) {
        if (context != null) {
            PreferenceStore.setLastEvent(context, event, System.currentTimeMillis());
        }
    }

    // ---- 判定 ----

    private static boolean isTypeEnabled(AlogParameter p, int type, boolean fg) {
        if (1200 <= type && type <= 1299) {
            return (fg ? p.mManualEnable : p.mManualEnableBg) == 1;
        }
        if (type == TYPE_PASSIVE) {
            return p.mPassiveEnable == 1;
        }
        if (type == OutOfServiceLogger.LOG_TYPE_OUT_OF_SERVICE
                || type == OutOfServiceLogger.LOG_TYPE_OUT_OF_SERVICE_SIMPLE) {
            return p.mOutOfServiceEnable == 1;
        }
        if (type == TYPE_AUTO) {
            return (fg ? p.mAutoEnable : p.mAutoEnableBg) == 1;
        }
        // スクリーン連動 (2200 + 開始番号)
        return (fg ? p.mBlEnable : p.mBlEnableBg) == 1;
    }

    private static int rateRestrict(AlogParameter p, int type, boolean fg) {
        if (1200 <= type && type <= 1299) {
            return fg ? p.mManualRateRestrict : p.mManualRateRestrictBg;
        }
        if (type == TYPE_PASSIVE) {
            return p.mPassiveRateRestrict;
        }
        if (type == TYPE_AUTO) {
            return fg ? p.mAutoRateRestrict : p.mAutoRateRestrictBg;
        }
        if (type == OutOfServiceLogger.LOG_TYPE_OUT_OF_SERVICE
                || type == OutOfServiceLogger.LOG_TYPE_OUT_OF_SERVICE_SIMPLE) {
            return 0;
        }
        return fg ? p.mBlRateRestrict : p.mBlRateRestrictBg;
    }

    private static int wifiRestrict(AlogParameter p, int type) {
        if (1200 <= type && type <= 1299) {
            return p.mManualWifiRestrict;
        }
        if (type == TYPE_AUTO) {
            return p.mAutoWifiRestrict;
        }
        if (2200 < type && type < TYPE_PASSIVE) {
            return p.mBlWifiRestrict;
        }
        return 0;
    }

    // ---- 端末状態の取得 ----

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        try {
            return cm.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return null;
        }
    }

    private static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static void collectDevice(Context context, LogData data) {
        data.put("os", "Android");
        data.put("osV", Build.VERSION.RELEASE);
        data.put("model", Build.MODEL);
        data.put("sdkV", BuildConfig.SDK_VERSION);
        data.put("service", context.getPackageName());

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            data.put("opr", emptyToNull(tm.getNetworkOperator()));
            data.put("apn", emptyToNull(tm.getNetworkOperatorName()));
            try {
                data.put("tState", tm.getCallState());
            } catch (SecurityException e) {
                AlogLog.debug("AlogManager", "getCallState SecurityException");
            }
        }

        Intent battery = null;
        try {
            battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        } catch (Exception e) {
            AlogLog.debug("AlogManager", "battery " + e);
        }
        if (battery != null) {
            int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            if (level >= 0 && scale > 0) {
                data.put("battery", level * 100 / scale);
            }
            data.put("charging", battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0 ? 1 : 0);
            int temperature = battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, Integer.MIN_VALUE);
            if (temperature != Integer.MIN_VALUE) {
                data.put("temperature", temperature / 10.0);
            }
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memoryInfo);
            data.put("mem", memoryInfo.availMem / (1024 * 1024));
        }
    }

    /**
     * 通信方式・接続インターフェース (suffix: S 収集開始時, E 収集終了時)
     */
    private static void collectNetwork(Context context, LogData data, String suffix) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            data.put("nwTyp" + suffix, networkType(tm));
            if ("S".equals(suffix)) {
                try {
                    ServiceState serviceState = tm.getServiceState();
                    if (serviceState != null) {
                        data.put("serviceV", serviceState.getState());
                    }
                } catch (SecurityException e) {
                    AlogLog.debug("AlogManager", "getServiceState SecurityException");
                }
            }
        }
        NetworkInfo info = activeNetwork(context);
        String connection = "none";
        if (info != null && info.isConnected()) {
            connection = info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi"
                    : info.getType() == ConnectivityManager.TYPE_MOBILE ? "mobile"
                    : String.valueOf(info.getTypeName()).toLowerCase(Locale.US);
        }
        data.put("cIf" + suffix, connection);

        if ("S".equals(suffix) && "wifi".equals(connection)) {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wm != null) {
                WifiInfo wifiInfo = wm.getConnectionInfo();
                if (wifiInfo != null) {
                    data.put("wSsid", wifiInfo.getSSID());
                    data.put("wBssid", wifiInfo.getBSSID());
                }
            }
        }
    }

    private static int networkType(TelephonyManager tm) {
        try {
            return tm.getDataNetworkType();
        } catch (SecurityException e) {
            try {
                return tm.getNetworkType();
            } catch (SecurityException e2) {
                return TelephonyManager.NETWORK_TYPE_UNKNOWN;
            }
        }
    }

    /**
     * 在圏セル (LTE・NR) と近隣LTEセル3件の情報
     */
    @SuppressLint("MissingPermission")
    private static void collectCells(Context context, LogData data) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return;
        }
        List<CellInfo> cells = null;
        if (AlogUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            try {
                cells = tm.getAllCellInfo();
            } catch (SecurityException e) {
                AlogLog.debug("AlogManager", "getAllCellInfo SecurityException");
            }
        }
        boolean servingLte = false;
        int neighbor = 0;
        if (cells != null) {
            for (CellInfo cell : cells) {
                if (cell instanceof CellInfoLte) {
                    CellIdentityLte id = ((CellInfoLte) cell).getCellIdentity();
                    CellSignalStrengthLte ss = ((CellInfoLte) cell).getCellSignalStrength();
                    if (cell.isRegistered() && !servingLte) {
                        servingLte = true;
                        putLteServing(data, id, ss);
                    } else if (!cell.isRegistered() && neighbor < 3) {
                        neighbor++;
                        String n = "n" + neighbor;
                        data.put(n + "Reg", 0);
                        data.put(n + "Pci", valid(id.getPci()));
                        data.put(n + "Rsrp", valid(ss.getRsrp()));
                        data.put(n + "Rsrq", valid(ss.getRsrq()));
                    }
                } else if (cell instanceof CellInfoNr && cell.isRegistered() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    putNrServing(data, (CellIdentityNr) ((CellInfoNr) cell).getCellIdentity(),
                            (CellSignalStrengthNr) ((CellInfoNr) cell).getCellSignalStrength());
                }
            }
        }
        if (!servingLte) {
            // セル情報がない場合は信号強度から取得する
            SignalStrength signal = null;
            try {
                signal = tm.getSignalStrength();
            } catch (SecurityException e) {
                AlogLog.debug("AlogManager", "getSignalStrength SecurityException");
            }
            if (signal != null) {
                data.put("antennaLv", signal.getLevel());
                for (CellSignalStrength css : signal.getCellSignalStrengths()) {
                    if (css instanceof CellSignalStrengthLte) {
                        CellSignalStrengthLte lte = (CellSignalStrengthLte) css;
                        data.put("rsrp", valid(lte.getRsrp()));
                        data.put("rsrq", valid(lte.getRsrq()));
                        data.put("sinr", valid(lte.getRssnr()));
                        data.put("asu", valid(lte.getAsuLevel()));
                        break;
                    }
                }
            }
        }
    }

    private static void putLteServing(LogData data, CellIdentityLte id, CellSignalStrengthLte ss) {
        data.put("rsrp", valid(ss.getRsrp()));
        data.put("rsrq", valid(ss.getRsrq()));
        data.put("sinr", valid(ss.getRssnr()));
        data.put("asu", valid(ss.getAsuLevel()));
        data.put("antennaLv", ss.getLevel());
        int ci = id.getCi();
        if (ci != Integer.MAX_VALUE) {
            data.put("enbid", ci >> 8);
            data.put("sid", ci & 0xff);
        }
        data.put("pci", valid(id.getPci()));
        data.put("tCode", valid(id.getTac()));
        data.put("ChannelNum", valid(id.getEarfcn()));
    }

    private static void putNrServing(LogData data, CellIdentityNr id, CellSignalStrengthNr ss) {
        data.put("nrMcc", id.getMccString());
        data.put("nrMnC", id.getMncString());
        long nci = id.getNci();
        if (nci != Long.MAX_VALUE) {
            data.put("nrCellID", nci);
        }
        data.put("nrChNum", valid(id.getNrarfcn()));
        data.put("nrPCI", valid(id.getPci()));
        data.put("nrTAC", valid(id.getTac()));
        data.put("csiRsrp", valid(ss.getCsiRsrp()));
        data.put("csiRsrq", valid(ss.getCsiRsrq()));
        data.put("csiSinr", valid(ss.getCsiSinr()));
        data.put("ssRsrp", valid(ss.getSsRsrp()));
        data.put("ssRsrq", valid(ss.getSsRsrq()));
        data.put("ssSinr", valid(ss.getSsSinr()));
    }

    @SuppressLint("MissingPermission")
    private static Location lastKnownLocation(Context context) {
        if (!AlogUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            return null;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return null;
        }
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                Location loc = lm.getLastKnownLocation(provider);
                if (loc != null && (best == null || loc.getTime() > best.getTime())) {
                    best = loc;
                }
            } catch (IllegalArgumentException | SecurityException e) {
                AlogLog.debug("AlogManager", "getLastKnownLocation " + e);
            }
        }
        if (best == null || System.currentTimeMillis() - best.getTime() > LAST_LOCATION_AGE
                || !LocationValidator.isValid(best, false)) {
            return null;
        }
        return best;
    }

    private static void putLocation(LogData data, Location loc) {
        data.put("lat", loc.getLatitude());
        data.put("lon", loc.getLongitude());
        data.put("prv", loc.getProvider());
        if (loc.hasAccuracy()) {
            data.put("accH", loc.getAccuracy());
        }
        if (loc.hasVerticalAccuracy()) {
            data.put("accV", loc.getVerticalAccuracyMeters());
        }
        if (loc.hasAltitude()) {
            data.put("high", loc.getAltitude());
        }
        if (loc.hasSpeed()) {
            data.put("spd", loc.getSpeed());
        }
        if (loc.hasBearing()) {
            data.put("direct", loc.getBearing());
        }
        data.put("gTime", new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(loc.getTime())));
    }

    /**
     * 取得できない値 (CellInfo.UNAVAILABLE) はnull
     */
    private static Integer valid(int value) {
        return value == Integer.MAX_VALUE ? null : value;
    }

    private static String emptyToNull(String s) {
        return s == null || s.isEmpty() ? null : s;
    }
}
