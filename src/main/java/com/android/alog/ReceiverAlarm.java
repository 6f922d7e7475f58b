/*
 * Receives alarm, enable, manual-collection and passive-location broadcasts and keeps each one
 * pending with goAsync(). It hands the work to an AlarmWorker, which AlogReceiverSub runs off the
 * main thread. The worker checks the API level, the stored enable flag and
 * DeviceUtils.isCollectionAllowed, then acts on the intent's action. Depending on the action it
 * starts ServiceStateManagement through startServiceSafely, schedules an AlogJobService job, or
 * runs the passive-location checks in receivePassiveLocation. Whatever path the worker takes, its
 * finally block calls the synchronized finish(), which completes the PendingResult and clears the
 * three shared fields so this instance accepts another broadcast. For the periodic collection
 * action, the finally block first re-arms the collection alarm.
 */
package com.android.alog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

public class ReceiverAlarm extends BroadcastReceiver {

    private static final String TAG = "ReceiverAlarm";
    /**
     * The periodic and backlight action strings are reused as the actions set on the
     * ServiceStateManagement intent, so the service sees the same action the alarm carried.
     */
    private static final String ALOG_COLLECTION_TIME = "com.android.alog.alog_collection_time";
    private static final String ALOG_COLLECTION_MANUAL = "com.android.alog.alog_collection_manual";
    private static final String ACTION_ENABLE = "com.android.alog.ENABLE";
    private static final String ALOG_COLLECTION_TIME_BACKLIGHT = "com.android.alog.alog_collection_time_backlight";
    private static final String PASSIVE_LOG_ACTION = "com.android.alog.passive_location";
    private static final String ALOG_COLLECTION_PASSIVE = "com.android.alog.alog_collection_passive";
    private static final String TAG_ENABLE = "enable";
    private static final String ALARM_TIME = "alarm_time";
    private static final String EXTRA_LOG_TYPE = "log_type";
    /**
     * Log type used for a manual collection when the intent carries no log_type extra.
     */
    private static final int MANUAL_APP_COLLECTION = 1200;
    private static final String EXTRA_BL_START_TIME = "extra_collection_bl_start_time";
    private static final String EXTRA_FOREGROUND = "isForeground";
    private static final String EXTRA_LOCATION = "extra_location";
    /**
     * Minimum gap in milliseconds between the last collection's location time and accepting a
     * passive location in receivePassiveLocation.
     */
    private static final long INTERVAL_60_SEC = 60000L;

    /**
     * Non-null while a worker holds the broadcast open. finish() resets it, so the broadcast is
     * finished at most once.
     */
    PendingResult    pendingResult    = null;
    /**
     * Worker for the broadcast now being handled; set in onReceive and set back to null by
     * finish().
     */
    AlarmWorker      runnable;
    /**
     * Runs the worker thread and is told of completion through its own finish(), which finish()
     * calls before dropping the reference.
     */
    AlogReceiverSub  receiverSub;

    /**
     * コンストラクタ
     */
    public ReceiverAlarm() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        AlogLogger.debug(TAG, "start - onReceive(Context, Intent)");

        // A null context or intent is ignored before goAsync(), so nothing is left pending in that
        // case.
        if ((context != null) && (intent != null)) {

            // While a broadcast is still pending on this instance, a further intent is logged and
            // dropped rather than queued.
            if (pendingResult == null) {

                // After goAsync() the broadcast stays pending past onReceive until finish() calls
                // PendingResult.finish(), so every path below must reach finish().
                pendingResult = goAsync();

                runnable = new AlarmWorker(context, intent);

                // PendingResultの開始・終了通知のためのインスタンス
                receiverSub = new AlogReceiverSub(runnable);

                // スレッドを開始する
                if (!receiverSub.start()) {
                    // スレッドの実行に失敗したらfinishさせる
                    finish();
                }
            } else {
                AlogLogger.debug(TAG, "PendingResult not null skip Intent");
            }
        }

        AlogLogger.debug(TAG, "end - onReceive(Context, Intent)");
    }

    /**
     * runnable
     *
     */
    class AlarmWorker implements Runnable {

        Context context;
        Intent intent;

        /**
         * コンストラクタ
         * @param context context
         * @param intent intent
         */
        AlarmWorker(Context context, Intent intent) {

            this.context = context;
            this.intent = intent;
        }

        @Override
        public void run() {

            AlogLogger.debug(TAG, "start goAsync() thread name = " + Thread.currentThread().getName());

            // Declared outside the try so the finally block can see which action was handled; it
            // stays null when the method returns before reading the action.
            String action = null;

            try {

                if ((intent != null) && (context != null)) {

                    // API レベルチェック
                    boolean ret = AppStateChecker.checkApiLevel(context, true);

                    // API level 判定 (ret: true = OK, false = NG)
                    if (!ret) {
                        // API level NGはサービス起動せずreturn
                        AlogLogger.debug(TAG, "end - API level NG - onReceive(Context, Intent)");
                        // Returning here still runs the finally block, so the broadcast is
                        // finished; because action is still null, the collection alarm is not
                        // re-armed.
                        return;
                    }

                    action = intent.getAction();

                    AlogLogger.debug(TAG, "action=" + action);

                    // Both the enable flag and the collection-allowed check must pass; otherwise
                    // no action is handled and only the finally block runs.
                    if (PreferenceStore.isEnabled(context)) {

                        if (DeviceUtils.isCollectionAllowed(context)) {

                            // Actions are compared by calling equals on the constants, so a null
                            // action matches no branch. The manual and enable actions do anything
                            // only when AppStateChecker.isJobServiceRequired() is true.
                            if (ALOG_COLLECTION_TIME.equals(action)) {

                                // alogログ収集
                                Intent startIntent = new Intent(context, ServiceStateManagement.class);
                                startIntent.setAction(ALOG_COLLECTION_TIME);
                                // The alarm time is forwarded unchanged; when the alarm intent
                                // lacks the extra, the service receives -1.
                                startIntent.putExtra(ALARM_TIME, intent.getLongExtra(ALARM_TIME, -1));
                                startServiceSafely(context, startIntent);

                                AlogLogger.debug(TAG, "start service - alog collection time");

                            } else if (ALOG_COLLECTION_MANUAL.equals(action)) {

                                // alog手動ログ収集
                                if (AppStateChecker.isJobServiceRequired()) {

                                    // JobService
                                    int logType = intent.getIntExtra(EXTRA_LOG_TYPE,
                                            MANUAL_APP_COLLECTION);

                                    // コンテキストとログタイプを設定して、Jobスケジュールする
                                    AlogJobService.scheduleManualLog(context, logType);
                                }

                            } else if (ACTION_ENABLE.equals(action)) {

                                // ジョブ登録処理
                                if (AppStateChecker.isJobServiceRequired()) {

                                    // The enable job is scheduled with parameters freshly loaded
                                    // from AlogParameterLoader rather than any stored copy.
                                    AlogParameterLoader awbParameterLoader = new AlogParameterLoader();
                                    awbParameterLoader.load(context);
                                    AlogConfig parameter = awbParameterLoader.getParameter();

                                    AlogJobService.scheduleEnable(context, TAG_ENABLE, parameter);
                                }

                            } else if (ALOG_COLLECTION_TIME_BACKLIGHT.equals(action)) {

                                // alogログ収集
                                Intent startIntent = new Intent(context, ServiceStateManagement.class);
                                startIntent.setAction(ALOG_COLLECTION_TIME_BACKLIGHT);
                                startIntent.putExtra(ALARM_TIME, intent.getLongExtra(ALARM_TIME, -1));
                                // Backlight collections also forward the backlight start time (-1
                                // if absent) and the foreground flag (false if absent).
                                startIntent.putExtra(EXTRA_BL_START_TIME, intent.getLongExtra(EXTRA_BL_START_TIME, -1));
                                startIntent.putExtra(EXTRA_FOREGROUND, intent.getBooleanExtra(EXTRA_FOREGROUND, false));
                                startServiceSafely(context, startIntent);

                                AlogLogger.debug(TAG, "start service - alog collection backlight");

                            } else if (PASSIVE_LOG_ACTION.equals(action) && intent.hasExtra(LocationManager.KEY_LOCATION_CHANGED)) {

                                // Reached only when the passive intent carries a location under
                                // LocationManager.KEY_LOCATION_CHANGED; other passive intents just
                                // reach finish().
                                receivePassiveLocation(context, intent);
                            }
                        }
                    }

                } else  {
                    // intent or context Null継続はサービス起動せず終了

                    AlogLogger.debug(TAG, "end1 - onReceive(Context, Intent)");
                    // This return also passes through the finally block, so finish() runs here
                    // too.
                    return;
                }

            } catch (Exception e) {

                // Any exception from the handling above is only logged; the finally block still
                // follows, so a failure in the handling does not leave the broadcast pending.
                AlogLogger.error(TAG, e);

            } finally {

                // The collection alarm is rescheduled after each periodic collection alarm,
                // whether collection was disabled, the service start failed or an exception was
                // caught. This happens before finish(), while the broadcast is still held.
                if ((action != null) && ALOG_COLLECTION_TIME.equals(action)) {

                    AlogParameterLoader awbParameterLoader = new AlogParameterLoader();
                    awbParameterLoader.load(context);
                    AlogParameter parameter = awbParameterLoader.getParameter();

                    AlogManager.updateCollectionAlarm(context, parameter);
                }

                // Completes the PendingResult and clears the shared fields so the next broadcast
                // to this instance is accepted.
                finish();
            }

            AlogLogger.debug(TAG, "end goAsync()");
        }
    }

    /**
     * 非同期処理完了
     */
    synchronized void finish() {

        AlogLogger.debug(TAG, "start - finish()");

        // Can run on the worker thread or, when the thread fails to start, on the thread that
        // called onReceive; it is synchronized so those calls do not interleave. Each reference is
        // nulled after use, so a repeated call skips PendingResult.finish().
        try {
            if (pendingResult != null) {
                AlogLogger.debug(TAG, "PendingResult.finish()");
                pendingResult.finish();
                pendingResult = null;
            }

            if (runnable != null) {
                AlogLogger.debug(TAG, "mRunnable set null");
                runnable = null;
            }

            if (receiverSub != null) {
                AlogLogger.debug(TAG, "mAlogReceiverSub.finish()");
                receiverSub.finish();
                receiverSub = null;
            }
        } catch (Exception e) {
            AlogLogger.error(TAG, e);
        }

        AlogLogger.debug(TAG, "end - finish()");
    }

    /**
     * 他アプリ測位受信
     *
     * @param context コンテキスト
     * @param intent  受信Intent
     */
    void receivePassiveLocation(Context context, Intent intent) {

        AlogLogger.debug(TAG, "start receivePassiveLocation()");

        // A missing extras bundle or missing location ends the method without calling
        // onPassiveLocationRejected.
        Bundle extras = intent.getExtras();

        if (extras != null) {

            Location location = (Location) extras.get(LocationManager.KEY_LOCATION_CHANGED);

            if (location != null) {

                // Fused-provider locations are replaced by the result of
                // AppStateChecker.resolveFusedLocation; a null result drops the location silently.
                if (location.getProvider().equals(LocationManager.FUSED_PROVIDER)) {
                    location = AppStateChecker.resolveFusedLocation(context, location);

                    if (location == null) {
                        return;
                    }
                }

                AlogLogger.debug(TAG, "LocationData: " + "locationType=" + location.getProvider() + " Latitude=" + location.getLatitude()
                        + " Longitude=" + location.getLongitude() + " Accuracy=" + location.getAccuracy()
                        + " Altitude=" + location.getAltitude() + " Speed=" + location.getSpeed() + " Bearing=" + location.getBearing() + " Time=" + DeviceUtils.formatTime(location.getTime()));

                // Parameters are loaded for every received location; their passive enable setting,
                // together with the enable state from AppStateChecker, decides whether any check
                // below runs.
                AlogParameterLoader awbParameterLoader = new AlogParameterLoader();
                awbParameterLoader.load(context);
                AlogConfig parameter = awbParameterLoader.getParameter();

                // 動作許可状態をチェック
                boolean isAlogEnabled = FlagUtils.isCollectionEnabled(context, parameter.mPassiveEnable, AppStateChecker.getEnableState(context));
                // When disabled, DeviceUtils.onCollectionDisabled is called; every rejection
                // further down instead calls onPassiveLocationRejected before returning.
                if (isAlogEnabled) {

                    // Locationデータのサニタイズチェック
                    if (LocationValidator.isValid(location, true)) {

                        // Checks run in a fixed order and the first failure rejects: the 60-second
                        // gap, next allowed passive time, GPS time gap, mock location, accuracy,
                        // then the non-GPS rate limit.
                        long cTime = System.currentTimeMillis();
                        long lastCollectionLocationTime = PreferenceStore.getLastCollectionLocationTime(context);

                        AlogLogger.info(TAG, "前回のログ収集の位置測位終了時刻：" + DeviceUtils.formatTime(lastCollectionLocationTime));
                        // Rejects while less than 60 s have passed, e.g. last = 1,000,000 ms: at
                        // cTime 1,050,000 the sum 1,060,000 is greater, so it rejects; at cTime
                        // 1,060,000 it is not greater, so the check passes.
                        if ((lastCollectionLocationTime + INTERVAL_60_SEC) > cTime) {

                            // 前回位置測位からAlogSDKログ収集60秒未経過の際はAlogログ収集不可
                            AlogManager.onPassiveLocationRejected(context, parameter);
                            AlogLogger.info(TAG, "end - ログ収集不可：AlogSDKログ収集後60秒未経過 - onReceive(Context, Intent)");
                            return;
                        }

                        long nextTime = PreferenceStore.getNextPassiveCollectionTime(context);
                        AlogLogger.info(TAG, "次回自動測定(他アプリ測位)収集可能時間：" + DeviceUtils.formatTime(nextTime));
                        // The test is strictly greater, so a stored next time equal to the current
                        // time already passes.
                        if (nextTime > cTime) {

                            // 次回自動測位(他アプリ測位)開始可能時間からログ収集未経過の際はAlogログ収集不可
                            AlogManager.onPassiveLocationRejected(context, parameter);
                            AlogLogger.info(TAG, "end - ログ収集不可：自動測定(他アプリ測位)ログ収集可能時間未経過 - onReceive(Context, Intent)");
                            return;
                        }

                        // GPS時刻とシステム時刻の差を判定
                        if (AlogManager.isGpsTimeValid(location)) {

                            // 疑似ロケーションセキュリティ対応
                            if (AppStateChecker.shouldCheckMockLocation() && location.isFromMockProvider()) {
                                // 疑似ロケーション検知 Alog/SDKのログ収集不可
                                AlogManager.onPassiveLocationRejected(context, parameter);
                                AlogLogger.info(TAG, "end - ログ収集不可：疑似ロケーションON - onReceive(Context, Intent)");
                                return;
                            }

                            // 測位精度閾値判断
                            if (location.getAccuracy() > 30) {
                                // 閾値以上では機能を停止する
                                AlogManager.onPassiveLocationRejected(context, parameter);
                                // Reached for accuracy above 30 (metres, as Location.getAccuracy
                                // reports); a location of exactly 30.0 is still accepted.
                                AlogLogger.info(TAG, "end - ログ収集不可：水平精度閾値以上 - onReceive(Context, Intent)");
                                return;
                            }

                            // provider判別
                            if (!location.getProvider().equals(LocationManager.GPS_PROVIDER)) {

                                // provider=gps以外は測位頻度制限
                                if (parameter.mPassiveProviderNonGpsRateRestrict >= AlogManager.getRateValue()) {
                                    // 測位頻度制限NG-ログ収集なし
                                    AlogManager.onPassiveLocationRejected(context, parameter);
                                    // Non-GPS locations are rejected when the configured
                                    // restriction is at least the rate value: with a restriction
                                    // of 30, a rate value of 30 rejects and 31 passes. GPS
                                    // locations skip this limit.
                                    AlogLogger.info(TAG, "end - ログ収集不可：非GPS制限率 - onReceive(Context, Intent)");
                                    return;
                                }
                            }

                            // サービス起動
                            if (!AppStateChecker.isJobServiceRequired()) {

                                // Without a JobService the location travels to
                                // ServiceStateManagement as an extra under the passive collection
                                // action; otherwise AlogJobService schedules a request with the
                                // location and parameters.
                                Intent startIntent = new Intent(context, ServiceStateManagement.class);
                                startIntent.setAction(ALOG_COLLECTION_PASSIVE);
                                startIntent.putExtra(EXTRA_LOCATION, location);
                                startServiceSafely(context, startIntent);

                            } else {

                                AlogJobService.schedulePassiveLogRequest(context, location, parameter);
                            }

                        } else {
                            // GPS時刻ギャップエラー、処理終了
                            AlogManager.onPassiveLocationRejected(context, parameter);
                            AlogLogger.info(TAG, "end - ログ収集不可：GPS時刻ギャップエラー - checkPassiveLocation(Context, Intent)");
                            return;
                        }

                    } else {
                        // 内容エラーの為終了
                        AlogManager.onPassiveLocationRejected(context, parameter);
                        AlogLogger.info(TAG, "end - ログ収集不可：location Value error - checkPassiveLocation(Context, Intent)");
                        return;
                    }

                } else {
                    // 機能無効により終了
                    DeviceUtils.onCollectionDisabled(context);
                    AlogLogger.info(TAG, "end - ログ収集不可：無効状態 - onReceive(Context, Intent)");
                    return;
                }
            }
        }

        // Logged after a service start or job schedule, and also when the extras or location are
        // missing.
        AlogLogger.debug(TAG, "end receivePassiveLocation()");
    }

    /**
     * startService
     *
     * @param context Context
     * @param intent Intent
     */
    void startServiceSafely(Context context, Intent intent) {

        // Only IllegalStateException and SecurityException are absorbed and logged; the platform
        // throws the former when a service may not be started, such as from the background on
        // newer Android versions. Other exceptions reach the caller, where run's catch block logs
        // them.
        try {

            context.startService(intent);

        } catch (IllegalStateException e) {

            AlogLogger.debug(TAG, "startService() IllegalStateException");

        } catch (SecurityException e) {

            AlogLogger.debug(TAG, "startService() SecurityException");
        }
    }

}
