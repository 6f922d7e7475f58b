/*
 * Runs an Android started service that coordinates log collection, sending and deletion through
 * one AlogManager, driven by intent actions. onCreate checks API level and device support, creates
 * the manager and settles any pending data delete from the stored delete flag. onStartCommand
 * filters disable, disabled-app and unsupported cases, loads the parameter, and registers screen
 * and out-of-service watchers on a private HandlerThread. It then dispatches the action on a new
 * worker thread. The listener callbacks (finishDelete, finishLogCollect, finishLogSend,
 * finishForceStop) return the manager to state 0, schedule follow-up work and stop the service;
 * they share alogManager, parameter and bgSendLog, guarded by synchronized methods and the lock
 * object.
 */
package com.android.alog;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.List;

/** サービスクラス */
public class ServiceStateManagement extends Service {

    /**
     * Background thread whose looper runs the screen receiver, connectivity receiver and
     * mobile-data observer callbacks. It is started lazily by registerMonitoringReceiver and quit
     * by unregisterMonitoringReceiver.
     */
    private HandlerThread handlerThread = null;

    /**
     * Non-null only while the receiver is registered. The null check guards against registering
     * twice and against unregistering a receiver that was never registered, which
     * unregisterReceiver rejects with an exception.
     */
    private ScreenReceiver screenReceiver = null;

    /**
     * Follows the same rule as screenReceiver: non-null only while registered with the content
     * resolver.
     */
    private MobileDataSettingObserver mobileDataObserver = null;

    /**
     * Registered only on API levels 24 and 25 and only while out-of-service logging is enabled;
     * null everywhere else.
     */
    private ConnectivityActionReceiver connectivityReceiver = null;

    /**
     * Bound to handlerThread's looper. While it is null, no receiver or observer is registered,
     * because every registration below requires it.
     */
    private Handler handler;

    /**
     * Set only when the service runs in the same process as the app; onDestroy uses its non-null
     * value to decide whether to unregister and release.
     */
    private ActivityLifecycleMonitor lifecycleCallbacks = null;

    /**
     * Looper of handlerThread, kept so it can be quit on teardown and on a failed setup.
     */
    private Looper looper;

    /**
     * Created only in onCreate, after the API-level and device checks pass, so it stays null on
     * unsupported devices, and onDestroy sets it back to null. Every use checks for null because
     * worker threads and callbacks can run after onDestroy.
     */
    private AlogManager alogManager;

    /**
     * Current configuration. onStartCommand loads it, and the finish callbacks reload it from
     * storage when it is still null.
     */
    private AlogConfig parameter;

    /**
     * Serializes stopLogCollect against finishLogCollect and finishForceStop, so a cancel and a
     * completion callback cannot reset the manager at the same time.
     */
    private final Object lock = new Object();

    /**
     * When true, the service stops once the current send ends (see finishLogSend). It is set by
     * the background_send_log action, by an inactive app during collection, or by an inactive
     * notice while in state 3. Only finishLogSend clears it.
     */
    boolean bgSendLog = false;

    /**
     * 端末操作監視用Receiverの登録
     *
     * @param context  コンテキスト
     * @param params パラメータ
     */
    private synchronized void registerMonitoringReceiver(Context context,
            AlogConfig params) {
        // Synchronized on the instance, like unregisterMonitoringReceiver and the out-of-service
        // methods, so that register and unregister calls from the worker thread and from callbacks
        // cannot interleave on the receiver fields.
        AlogLogger.debug("ServiceStateManagement",
                "start - registerMonitoringReceiver(Context,AlogParameter)");
        // The thread is created only once and reused by later calls until
        // unregisterMonitoringReceiver clears handler.
        if (handler == null) {
            try {
                handlerThread = new HandlerThread("AlogThread");
                handlerThread.start();
                // getLooper waits until the new thread has prepared its looper, and returns null
                // if the thread is not alive. In that case handler stays null and every
                // registration below is skipped.
                looper = handlerThread.getLooper();
                if (null != looper) {
                    handler = new Handler(looper);
                }
            } catch (Exception ex) {
                // Any failure tears down whatever was partly built, so the next call starts again
                // from a null handler instead of reusing a broken thread.
                AlogLogger.error("ServiceStateManagement", ex);
                if (null != handler) {
                    handler = null;
                }
                if (null != looper) {
                    looper.quit();
                    looper = null;
                }
                if (null != handlerThread) {
                    handlerThread.quit();
                    handlerThread = null;
                }
            }
        }

        // Receiver動的登録
        // Screen連動ログ用Receiver登録
        if (null == screenReceiver) {
            screenReceiver = new ScreenReceiver();
            // Intentフィルター作成
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            // Passing the handler as scheduler makes onReceive run on AlogThread instead of the
            // main thread.
            if (null != handler) {
                AlogLogger.info("ServiceStateManagement",
                        "registerReceiver() mScreenReceiver Other Thread");
                this.registerReceiver(screenReceiver, intentFilter, null,
                        handler);
            } else {
                AlogLogger.info("ServiceStateManagement",
                        "registerReceiver() mScreenReceiver no register");
                // Reset so that unregisterMonitoringReceiver does not try to unregister a receiver
                // that was never registered, and so a later call can retry.
                screenReceiver = null;
            }
        }
        // 圏外ログ用Receiver登録
        registerOutOfServiceReceiver(context, params);
        AlogLogger.debug("ServiceStateManagement",
                "end - registerMonitoringReceiver(Context,AlogParameter)");
    }

    /**
     * 端末操作監視用Receiverの登録解除
     *
     * @param context コンテキスト
     */
    private synchronized void unregisterMonitoringReceiver(Context context) {
        // Receivers and the observer are removed before the looper is quit, so none of them stays
        // registered against a thread that no longer runs.
        if (null != screenReceiver) {
            // Screen連動ログReceiver削除
            AlogLogger.info("ServiceStateManagement", "mScreenReceiver delete");
            this.unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }
        // 圏外ログReceiver削除
        unregisterOutOfServiceReceiver(context);

        if (null != handler) {
            // ThreadLooperの削除
            AlogLogger.info("ServiceStateManagement", "mHandler set null");
            handler = null;
        }
        // looper belongs to handlerThread, so both quit calls below act on the same looper;
        // clearing all three fields lets registerMonitoringReceiver build a fresh thread next
        // time.
        if (null != looper) {
            // ThreadLooperの削除
            AlogLogger.info("ServiceStateManagement", "mLooper quit()");
            looper.quit();
            looper = null;
        }
        if (null != handlerThread) {
            // HandlerThreadの削除
            AlogLogger.info("ServiceStateManagement", "mHandlerThread quit()");
            handlerThread.quit();
            handlerThread = null;
        }
    }

    /**
     * プロセス常駐有無のチェック
     */
    boolean isProcessDone(Context context) {
        // Returns true when the app is active and false when it is not, so callers read false as
        // inactive. On false it also shuts down out-of-service logging and cancels a collection in
        // progress.
        AlogLogger.debug("ServiceStateManagement", "start - isProcessDone(Context)");
        // The check uses the application context, while the shutdown steps below use the context
        // the caller passed in.
        boolean result = AppStateChecker.isAppActive(getApplicationContext());
        if (!result) {
            DeviceUtils.onAppInactive(context);
            // Inactive app: the out-of-service logger is stopped and the ReceiverEvent component
            // is disabled before any running collection is cancelled.
            OutOfServiceLogger.stop(context);

            // 圏外ログ収集サービス起動判定フラグのOFF
            DeviceUtils.setEnabled(context, "com.android.alog.ReceiverEvent",
                    false);
            // ログ収集実行中の場合、キャンセル指示
            try {
                // Collection is cancelled only in state 1. Other states are left for their own
                // completion callbacks.
                if (null != alogManager
                        && alogManager.getState() == 1) {
                    AlogLogger.debug("ServiceStateManagement",
                            "call - stopLogCollect()");
                    // Taking lock keeps this cancel from overlapping a finishLogCollect or
                    // finishForceStop that the manager may be delivering at the same moment.
                    synchronized (lock) {
                        alogManager.stopLogCollect(context);
                    }
                }
            } catch (Exception ex) {
                // A failure while cancelling is logged only; the method still returns false, so
                // the caller still treats the app as inactive.
                AlogLogger.error("ServiceStateManagement", ex);
                AlogLogger.debug("ServiceStateManagement", "ログ停止処理でException発生");
            }
        } else {
            result = true;
        }
        AlogLogger.debug("ServiceStateManagement", "end - isProcessDone(Context) ret = "
                + result);
        return result;
    }

    /**
     * 圏外ログ収集のための各Receiverの登録
     * 圏外ログ収集が有効な場合、必要なReceiverを登録する。
     *
     * @param context  コンテキスト
     * @param params パラメータ
     */
    synchronized void registerOutOfServiceReceiver(Context context,
            AlogConfig params) {
        // When out-of-service logging is enabled, this adds the mobile-data observer and, on API
        // 24/25, the connectivity receiver. When it is disabled, both are removed, so a
        // configuration change takes effect on the next call.
        AlogLogger.debug("ServiceStateManagement",
                "start - registerOutOfServiceReceiver(Context, AlogParameter)");

        // 圏外ログ判定
        if (OutOfServiceLogger.isEnabled(context, params)) {
            // ログ種別「モバイルデータ」判定
            // モバイルデータON/OFFを監視するオブザーバーを登録
            if (null == mobileDataObserver) {
                // The observer is created only when a handler exists, so its onChange runs on
                // AlogThread; without a handler nothing is registered and the field stays null.
                if (null != handler) {
                    AlogLogger.info("ServiceStateManagement",
                            "registerContentObserver() mMobileDataSettingObserver Other Thread");
                    mobileDataObserver = new MobileDataSettingObserver(
                            context,
                            handler);
                    // Registering on the global settings root with notifyForDescendants true
                    // delivers a change for every global setting; MobileDataSettingObserver
                    // filters for names starting with mobile_data.
                    context.getContentResolver().registerContentObserver(
                            Uri.parse("content://settings/global/"), true,
                            mobileDataObserver);
                } else {
                    AlogLogger.info("ServiceStateManagement",
                            "registerContentObserver() mMobileDataSettingObserver no register");
                    mobileDataObserver = null;
                }
            }
            // ログ種別「ネットワーク接続」判定
            // OSバージョンがAndroid 7.0(API Level 24)・7.1(API Level 25)の場合
            // ネットワークの接続状態が変更された用のブロードキャストを受け取るレシーバーを登録
            int version = Build.VERSION.SDK_INT;
            // Exactly API levels 24 and 25 get this runtime receiver; on every other level no
            // connectivity receiver is registered here.
            if (version == Build.VERSION_CODES.N || version == Build.VERSION_CODES.N_MR1) {
                if (null == connectivityReceiver) {
                    connectivityReceiver = new ConnectivityActionReceiver();
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                    // Like the screen receiver, it is registered only when a handler exists, and
                    // its onReceive runs on AlogThread.
                    if (null != handler) {
                        AlogLogger.info("ServiceStateManagement",
                                "registerReceiver() mConnectivityActionReceiver Other Thread");
                        this.registerReceiver(connectivityReceiver, intentFilter,
                                null, handler);
                    } else {
                        AlogLogger.info("ServiceStateManagement",
                                "registerReceiver() mConnectivityActionReceiver no register");
                        connectivityReceiver = null;
                    }
                }
            }
        } else {
            // 各種Receiverを削除する
            unregisterOutOfServiceReceiver(context);
        }

        AlogLogger.debug("ServiceStateManagement",
                "end - registerOutOfServiceReceiver(Context, AlogParameter)");
    }

    /**
     * 登録していた圏外ログ収集用の各Receiverの削除
     *
     * @param context コンテキスト
     */
    synchronized void unregisterOutOfServiceReceiver(Context context) {
        // Each watcher is removed only if its field is non-null, so repeated calls are harmless.
        AlogLogger.debug("ServiceStateManagement",
                "start - unregisterOutOfServiceReceiver(Context)");
        // モバイルデータON/OFFを監視するオブザーバーを解除
        if (null != mobileDataObserver) {
            AlogLogger.info("ServiceStateManagement",
                    "mMobileDataSettingObserver unregister");
            // If unregistering throws NullPointerException, the field keeps its value, so a later
            // call tries again.
            try {
                context.getContentResolver().unregisterContentObserver(
                        mobileDataObserver);
                mobileDataObserver = null;
            } catch (NullPointerException ex) {
                AlogLogger.debug("ServiceStateManagement",
                        "unregisterOutOfServiceReceiver() NullPointerException");
            }
        }

        // ネットワークの接続状態が変更された用のブロードキャストを受け取るレシーバーを解除
        if (null != connectivityReceiver) {
            AlogLogger.info("ServiceStateManagement",
                    "mConnectivityActionReceiver delete");
            // Unregistered through the service itself because it was registered with
            // this.registerReceiver; the context argument is used only for the content resolver.
            this.unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
        AlogLogger.debug("ServiceStateManagement",
                "end - unregisterOutOfServiceReceiver(Context)");
    }

    /**
     * サービスのonCreate処理
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // A service created on an unsupported API level or device returns early with alogManager
        // null, so later commands skip every manager-dependent step.
        AlogLogger.debug("ServiceStateManagement",
                "start - onCreate()");
        AlogLogger.info("ServiceStateManagement", "Alog Ver.02.08.04");
        Context context = getApplicationContext();
        if (!AppStateChecker.isSupportedApiLevel(context, false)) {
            AlogLogger.debug("ServiceStateManagement",
                    "end4 - onCreate()");
            return;
        }
        if (!DeviceUtils.isSupportedDevice(context)) {
            AlogLogger.debug("ServiceStateManagement",
                    "end3 - onCreate()");
            return;
        }

        // Marking the manager enabled here means the first onStartCommand takes the else branch of
        // its startup block, which does not set the delete flag default or apply the parameter.
        alogManager = new AlogManager();
        alogManager.setServiceEnabled(true);
        parameter = null;
        // With a stored flag of -1, the flag is set to 4 without deleting. With 4, nothing
        // happens. With any other value, data is deleted when FlagUtils.hasFlag(flag, 0) is false,
        // and the flag is then stored as 4 either way, so this runs once per stored change.
        int deleteflag = PreferenceStore
                .getDeleteFlag(context);
        if (deleteflag == -1) {
            PreferenceStore.setDeleteFlag(
                    context, 4);
        } else if (deleteflag != 4) {
            boolean deleteingflag = FlagUtils.hasFlag(deleteflag,
                    0);
            if (!deleteingflag) {
                if (alogManager != null) {
                    // Deletion completes asynchronously through finishDelete; a non-zero return
                    // means the request was not accepted, and the service stops.
                    int ret = alogManager.requestDataDelete(context, new AlogLib.DeleteResultListener() {
                        @Override
                        public void onDelete(int result,
                                List<String> list) {
                            finishDelete(result, list);
                        }
                    });
                    if (ret != 0) {
                        stopSelf();
                    }
                }
            }
            PreferenceStore.setDeleteFlag(context,
                            4);
        }
        //プロセス名でアプリ識別
        if (AppStateChecker.isSameProcess(context)) {
            AlogLogger.debug("ServiceStateManagement",
                    "AlogSDK App Same Process");
            lifecycleCallbacks = ActivityLifecycleMonitor.getInstance();
            getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        } else {
            AlogLogger.debug("ServiceStateManagement",
                    "AlogSDK App Other Process");
        }
	// Reports the service_start event only after all setup above; the early returns skip it.
	AlogManager.notifyEvent(context, "com.android.alog.service_start");
        AlogLogger.debug("ServiceStateManagement",
                "end - onCreate()");
    }

    /**
     * サービスのonDestroy処理
     */
    @Override
    public void onDestroy() {
        // Teardown runs in a fixed order: stop the manager's collection and sending, release the
        // receivers and the handler thread, then drop the lifecycle callbacks.
        AlogLogger.debug("ServiceStateManagement",
                "start - onDestroy()");

        // The manager is ended, reset and set to state 0 before it is dropped. The finally block
        // nulls it even if a step throws, so callbacks that arrive later see null and do nothing.
        try {
            if (alogManager != null) {
                alogManager.endCollection();
                alogManager.resetCollection();
                alogManager.endSending();
                alogManager.setState(0);
                alogManager = null;
            }
        } catch (Exception ex) {
            AlogLogger.error("ServiceStateManagement", ex);
            AlogLogger.debug("ServiceStateManagement", "停止処理でException発生");
        } finally {
            alogManager = null;
        }
        // Runs after the manager is dropped and also removes the out-of-service watchers and quits
        // AlogThread.
        unregisterMonitoringReceiver(getApplicationContext());
        if (lifecycleCallbacks != null) {
            getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            // Releases the shared ActivityLifecycleMonitor instance that onCreate obtained, after
            // its callbacks are unregistered.
            ActivityLifecycleMonitor.release();
            lifecycleCallbacks = null;
        }

        AlogLogger.debug("ServiceStateManagement",
                "end - onDestroy()");
    }

    /**
     * Start-only service: returning null means clients cannot bind to it.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * サービスのonStartCommand処理
     *
     * ログ削除が必要な場合ワーカースレッドで呼び出し。
     * Intentに応じた処理をワーカースレッドで実行する。
     *
     * @param intent  は、Start時にサービスが受け取ったIntent
     * @param flags   はそのStartの要求に対する追加情報
     * @param startId は開始要求を識別する固有なID
     * @return 開始要求に対する処理状態
     */
    @Override
    public int onStartCommand(final Intent intent, final int flags, int startId) {
        AlogLogger.info("ServiceStateManagement",
                "start - onStartCommand(Intent, int, int)");

        // s is the start mode returned by most paths. The early exits for an unsupported API,
        // state 2, a disabled app and a startup check return START_NOT_STICKY instead.
        int s = FlagUtils.getStartMode();

        final Context context = this.getApplicationContext();

        // The intent can be null when the system restarts the service after it was killed; action
        // then stays null and only the null-intent path of the worker thread applies.
        String action = null;
        if (null != intent) {
            action = intent.getAction();
            AlogLogger.info("ServiceStateManagement", "action = " + action);
        }
        // The DISABLE action is handled before every other check. It disables the ReceiverEvent
        // component, resets the stored parameter and deletes collected data on its own thread,
        // then returns at once.
        if (!TextUtils.isEmpty(action) && AppStateChecker.isDisableSupported()
                && "com.android.alog.DISABLE".equals(action)) {
            DeviceUtils.setEnabled(context, "com.android.alog.ReceiverEvent",
                        false);
            // Deletion runs off the main thread; its result arrives in finishDelete. If onCreate
            // returned early, alogManager is null and the thread only resets the parameter.
            new Thread() {
                @Override
                public void run() {
                    AlogLogger.debug("ServiceStateManagement",
                            "start - log Delete Thread name = "
                                    + Thread.currentThread().getName());
                    AlogParameterStore.resetParameter(context);
                    try {
                        if (alogManager != null) {
                            int ret = alogManager
                                    .requestDataDelete(context, new AlogLib.DeleteResultListener() {
                                        @Override
                                        public void onDelete(int result,
                                                List<String> list) {
                                            finishDelete(result, list);
                                        }
                                    });
                            if (ret != 0) {
                                stopSelf();
                            }
                        }
                    } catch (Exception ex) {
                        AlogLogger.error("ServiceStateManagement", ex);
                        AlogLogger.debug("ServiceStateManagement", "削除処理でException発生");
                        stopSelf();
                    }
                    AlogLogger.debug("ServiceStateManagement", "end - log Delete Thread");
                }
            }.start();
            AlogLogger.debug("ServiceStateManagement",
                    "end disable - onStartCommand(Intent, int, int)");
            return s;
        }

        // Checked again here because onCreate only returned early on an unsupported level and did
        // not stop the service.
        if (!AppStateChecker.isSupportedApiLevel(context, false)) {
            stopSelf();
            AlogLogger.debug("ServiceStateManagement",
                    "end - not support api level - onStartCommand(Intent, int, int)");
            return START_NOT_STICKY;
        }

        // While the manager reports state 2, new commands are dropped. An exception while reading
        // the state also drops the command without stopping the service.
        try {
            if (alogManager != null) {
                AlogLogger.debug("ServiceStateManagement",
                        alogManager.getStatusText());
                if (alogManager.getState() == 2) {
                    AlogLogger.debug("ServiceStateManagement",
                            "end1 - onStartCommand(Intent, int, int)");
                    return START_NOT_STICKY;
                }
            }
        } catch (Exception ex) {
            AlogLogger.error("ServiceStateManagement", ex);
            AlogLogger.debug("ServiceStateManagement", "削除処理チェックでException発生");
            return START_NOT_STICKY;
        }

        // With the app disabled, collected data is deleted on a separate thread; finishDelete then
        // stops the service unless the app has been re-enabled in the meantime.
        if (!PreferenceStore.isEnabled(context)) {
            new Thread() {
                @Override
                public void run() {
                    AlogLogger.debug("ServiceStateManagement",
                            "start - Log Delete Thread name = "
                                    + Thread.currentThread().getName());
                    try {
                        if (alogManager != null) {
                            int ret = alogManager
                                    .requestDataDelete(context, new AlogLib.DeleteResultListener() {
                                        @Override
                                        public void onDelete(int result,
                                                List<String> list) {
                                            finishDelete(result, list);
                                        }
                                    });
                            if (ret != 0) {
                                stopSelf();
                            }
                        }
                    } catch (Exception ex) {
                        AlogLogger.error("ServiceStateManagement", ex);
                        AlogLogger.debug("ServiceStateManagement", "削除処理でException発生");
                        stopSelf();
                    }
                    AlogLogger.debug("ServiceStateManagement", "end - Log Delete Thread");
                }
            }.start();
            AlogLogger.debug("ServiceStateManagement",
                    "end2 - onStartCommand(Intent, int, int)");
            return START_NOT_STICKY;
        }

        // Device support is checked after the enable check, so a disabled app on an unsupported
        // device still gets its data deleted.
        if (!DeviceUtils.isSupportedDevice(context)) {
            stopSelf();
            AlogLogger.debug("ServiceStateManagement",
                    "end4 - onStartCommand(Intent, int, int)");
            return s;
        }

        // 起動時処理
        boolean enableConfig = false;
        // Startup block: decides whether the parameter comes from the intent or from storage, then
        // toggles the out-of-service component and registers the watchers. Any exception here
        // stops the service.
        try {
            if (null != intent) {
                enableConfig = intent.getBooleanExtra("extra_enable_config", false);
                AlogLogger.debug("ServiceStateManagement", "enableConfig :" + enableConfig);
            }
            // The first branch runs only when the manager is not yet service-enabled, and it marks
            // it enabled. Unlike the else branch, it also sets the delete flag default and applies
            // the parameter immediately.
            if (alogManager != null && (!alogManager
                    .isServiceEnabled())) {
                AlogLogger.debug("ServiceStateManagement", "init start");
                alogManager.setServiceEnabled(true);
                AlogLogger.debug("ServiceStateManagement", "onStartCommand mEnableService false:enableConfig = " +
                        enableConfig);
                // With extra_enable_config true, the parameter string in extra_alog_parameter is
                // parsed and persisted. Without it, an ENABLE action resets the stored parameter
                // and every other action keeps it.
                if (enableConfig) {
                    AlogLogger.debug("ServiceStateManagement",
                            "onStartCommand intent not null");
                    parameter = AlogParameterLoader
                            .parse(intent
                                    .getStringExtra("extra_alog_parameter"));
                    AlogParameterStore.saveParameter(context, parameter);
                } else {
                    AlogLogger.debug("ServiceStateManagement",
                            "onStartCommand intent null");
                    if ("com.android.alog.ENABLE"
                            .equals(action)) {
                        AlogParameterStore.resetParameter(context);
                    }
                }
                // The field is always reloaded through AlogParameterLoader after any save or
                // reset, so it matches what was just stored.
                AlogParameterLoader loader = new AlogParameterLoader();
                loader.load(getApplicationContext());
                parameter = loader.getParameter();
                if (PreferenceStore.getDeleteFlag(context) == -1) {
                    PreferenceStore.setDeleteFlag(
                            context, 4);
                }

                AlogManager.applyParameter(context, parameter);
            } else {
                if (enableConfig) {
                    AlogLogger.debug("ServiceStateManagement", "enableWithConfig");
                    parameter = AlogParameterLoader
                            .parse(intent
                                    .getStringExtra("extra_alog_parameter"));
                    AlogParameterStore.saveParameter(context,
                            parameter);
                } else {
                    AlogLogger.debug("ServiceStateManagement", "enable");
                    if ("com.android.alog.ENABLE"
                            .equals(action)) {
                        AlogParameterStore.resetParameter(context);
                    }
                }
                AlogParameterLoader loader = new AlogParameterLoader();
                loader.load(getApplicationContext());
                parameter = loader.getParameter();
            }
            // This only ever sets bgSendLog to true; a value left from an earlier command stays
            // until finishLogSend clears it.
            if (!TextUtils.isEmpty(action) &&
                    "com.android.alog.background_send_log".equals(action)) {
                bgSendLog = true;
            }

            // Watchers are not registered for a null or empty action, for notify_app_inactive, or
            // while bgSendLog is set. For example, a screen_on action with bgSendLog false toggles
            // the ReceiverEvent component, then registers the watchers if the parameter is valid.
            if (!TextUtils.isEmpty(action) &&
                    !"com.android.alog.notify_app_inactive".equals(action) && !bgSendLog) {
                if (OutOfServiceLogger.isEnabled(context, parameter)) {
                    // 圏外ログ収集サービス起動判定フラグのON
                    DeviceUtils.setEnabled(context, "com.android.alog.ReceiverEvent",
                            true);
                } else {
                    // 圏外ログ収集サービス起動判定フラグのOFF
                    DeviceUtils.setEnabled(context, "com.android.alog.ReceiverEvent",
                            false);

                    // 圏外ログ収集のための各Receiverの削除
                    unregisterOutOfServiceReceiver(context);
                }

                // 設定値がOKの場合は監視用Receiverを登録
                if (AlogParameterLoader.isValid(getApplicationContext(), parameter)) {
                    // registerMonitoringReceiver registers the out-of-service watchers again, so
                    // they are only present when both the parameter and out-of-service logging
                    // allow them.
                    registerMonitoringReceiver(context, parameter);
                }
            }
        } catch (Exception ex) {
            // Startup failures stop the service but still return s, since the worker thread below
            // is never started.
            AlogLogger.error("ServiceStateManagement", ex);
            AlogLogger.debug("ServiceStateManagement", "起動処理でException発生");
            stopSelf();
            return s;
        }

        // Intent処理用スレッドを起動
        new Thread() {
            @Override
            public void run() {
                // The worker thread does the action-specific work so that onStartCommand can
                // return immediately. It reads the parameter field as it was set above, and stops
                // the service when the manager ends idle.
                AlogLogger.debug("ServiceStateManagement",
                        "start - Intent Running Thread name = "
                                + Thread.currentThread().getName());
                AlogLogger.debug("ServiceStateManagement", "isBGSendLog = " + bgSendLog);
                try {
                    // This local s shadows the method's s. It stays 2 while the parameter is
                    // invalid and otherwise takes the current start mode; only
                    // FlagUtils.isNotSticky reads it, at the end.
                    int s = 2;
                    if (AlogParameterLoader.isValid(getApplicationContext(), parameter)) {
                        s = FlagUtils.getStartMode();
                    }
                    // A null intent (a restarted service) only reapplies the parameter and then
                    // reaches the final stop check.
                    if (null == intent) {
                        AlogManager.applyParameter(context, parameter);
                    } else {
                        // iterations 0 means no collection was started for this command, so
                        // pending logs are sent directly below if the manager is idle.
                        int iterations = 1;
                        String action = intent.getAction();

                        // Prepared once before dispatch, for every non-null intent whatever its
                        // action.
                        AlogManager.prepare(context);

                        // The five collection actions share one path: pick logtype, baseTime,
                        // foreground and location, check that the app is still active, then start
                        // a collection.
                        if(("com.android.alog.alog_collection_time").equals(action)
                                || "com.android.alog.alog_collection_manual".equals(action)
                                || "com.android.alog.alog_collection_time_backlight".equals(action)
                                || "com.android.alog.alog_collection_passive".equals(action)
                                || "com.android.alog.alog_out_of_service_log".equals(action)) {
                            // Defaults to 0 when the extra is missing; the passive and
                            // out-of-service branches force it to 0.
                            long baseTime = intent.getLongExtra("alarm_time", 0);
                            boolean foreGround = AppStateChecker.isForeground(context);
                            // The timer action keeps this default of 2200 and reapplies the
                            // parameter; the manual action replaces it with the log_type extra,
                            // which defaults to 1200.
                            int logtype = 2200;

                            Location location = null;
                            if ("com.android.alog.alog_collection_time".equals(action)) {
                                AlogManager.applyParameter(context, parameter);
                            } else if ("com.android.alog.alog_collection_manual".equals(action)) {
                                logtype = intent.getIntExtra("log_type",
                                        1200);
                            } else if ("com.android.alog.alog_collection_time_backlight".equals(action)) {
                                // Backlight logtype is 2200 plus the start-time extra cast to int.
                                // An extra of 5 gives 2205, and a missing extra (-1) gives 2199.
                                // Foreground comes from the intent rather than the current app
                                // state.
                                long getIntentExtra_START_TIME = intent
                                        .getLongExtra(
                                                "extra_collection_bl_start_time", (long) -1);
                                AlogLogger.debug("ServiceStateManagement",
                                        "getIntentExtra_START_TIME : "
                                                + getIntentExtra_START_TIME);
                                logtype = 2200
                                        + (int) getIntentExtra_START_TIME;
                                foreGround = intent.getBooleanExtra("isForeground", false);
                                AlogLogger.debug("ServiceStateManagement", "isForeGround = "
                                        + foreGround);
                            } else if ("com.android.alog.alog_collection_passive".equals(action)) {
                                //パッシブ位置測位契機のログ収集
                                logtype = 2251;
                                // Only the passive action passes a location to startLogCollect;
                                // every other action passes null.
                                location = intent.getParcelableExtra(
                                        "extra_location");

                                baseTime = 0;
                            } else {
                                //圏外ログ関連
                                boolean dataUpdateComplete = intent.getBooleanExtra("extra_out_of_service_data_update", false);
                                // The out-of-service extras default to false, 0 and 0, and all
                                // three go to OutOfServiceLogger.getLogType together with the
                                // parameter.
                                int networkEvent = intent.getIntExtra("extra_out_of_service_data_state", 0);
                                int requestId = intent.getIntExtra("extra_out_of_service_data_debug", 0);

                                baseTime = 0;

                                // The returned logtype feeds the check below, where -1 skips
                                // collection. An active app keeps iterations at 1 in that case, so
                                // nothing is sent either.
                                logtype = OutOfServiceLogger
                                        .getLogType(
                                                context, dataUpdateComplete, networkEvent, parameter,
                                                requestId);
                            }
                            // isProcessDone returns true for an active app, and on false has
                            // already cancelled collection and stopped out-of-service logging.
                            // Setting bgSendLog, logtype -1 and iterations 0 then sends pending
                            // logs and stops the service once sending ends.
                            boolean isInactive = isProcessDone(context);
                            if (!isInactive) {
                                AlogLogger
                                        .info("ServiceStateManagement",
                                                "APP IS INACTIVE(notifyAppInActive not Call)");
                                bgSendLog = true;
                                logtype = -1;
                                iterations = 0;
                            }

                            // startLogCollect returning -1 means no collection started, so
                            // iterations becomes 0 and pending logs are sent instead. On success,
                            // the listener routes a force stop to finishForceStop and a result to
                            // finishLogCollect.
                            if (logtype != -1 && alogManager != null
                                    && alogManager.startLogCollect(context,
                                        parameter, logtype,
                                        baseTime, foreGround,
                                        new InternalListener.AlogCollectionEndListener() {
                                            @Override
                                            public void onAlogForceStop() {
                                                finishForceStop();
                                            }

                                            @Override
                                            public void onAlogRsult(boolean result, int logtype) {
                                                finishLogCollect(result, logtype);
                                            }
                                        }, location, false) == -1) {
                                iterations = 0;
                            }
                        } else if ("com.android.alog.application_update".equals(action)) {

                            // Same delete-flag rule as onCreate, with two differences. A stored -1
                            // is not exempt, so it can trigger a delete, and a non-zero delete
                            // return is only logged rather than stopping the service.
                            int deleteflag = PreferenceStore
                                    .getDeleteFlag(context);
                            if (deleteflag != 4) {
                                boolean deleteingflag = FlagUtils.hasFlag(deleteflag,
                                        0);
                                if (!deleteingflag) {
                                    if (alogManager != null) {
                                        int ret = alogManager.requestDataDelete(context,
                                                new AlogLib.DeleteResultListener() {
                                                    @Override
                                                    public void onDelete(int result,
                                                            List<String> list) {
                                                        finishDelete(result, list);
                                                    }
                                                });
                                        if (ret != 0) {
                                            AlogLogger.debug("ServiceStateManagement",
                                                    "requestDataDelete() ret = " + ret);
                                        }
                                    }
                                }
                                PreferenceStore
                                            .setDeleteFlag(context,
                                            4);
                            }

                            // After an app update, the parameter is reapplied and the
                            // ReceiverEvent component is switched to match the current
                            // out-of-service setting.
                            AlogManager.applyParameter(context, parameter);
                            // APP更新時に圏外ログ収集サービス起動判定フラグ更新
                            if (OutOfServiceLogger.isEnabled(
                                    context, parameter)) {
                                DeviceUtils
                                        .setEnabled(context,
                                                "com.android.alog.ReceiverEvent",
                                                true);
                            } else {
                                DeviceUtils
                                        .setEnabled(context,
                                                "com.android.alog.ReceiverEvent",
                                                false);
                            }
                        } else if ("com.android.alog.screen_on".equals(action)) {
                            // The stored screen-on time is reset to 0 only when DeviceUtils
                            // reports it as needed.
                            if (DeviceUtils.isScreenOnResetNeeded()) {
                                PreferenceStore
                                        .setScreenOnTime(context,
                                                0);
                            }
                            // The parameter is applied before the screen-on notice, which receives
                            // the foreground state at the moment the command runs.
                            AlogManager.applyParameter(context, parameter);
                            boolean foreGround = AppStateChecker.isForeground(context);
                            AlogManager.onScreenOn(
                                    context, foreGround, parameter);
                        } else if ("com.android.alog.background_send_log".equals(action)) {
                            // Setting iterations to 0 without collecting makes this action go
                            // straight to sending; bgSendLog was already set in onStartCommand, so
                            // the service stops after the send.
                            AlogManager.applyParameter(
                                    context, parameter);
                            iterations = 0;
                        } else if ("com.android.alog.notify_app_active".equals(action)) {
                            //アプリ常駐に変わったら、圏外ログ関連用の情報を削除する
                            if (intent.hasExtra("extra_out_of_service_data_init")) {
                                // Out-of-service state, history and count are cleared only when
                                // the extra is present and true. The early return skips both the
                                // send step and the final stop check.
                                boolean isInit = intent.getBooleanExtra("extra_out_of_service_data_init", false);
                                if (isInit) {
                                    PreferenceStore.clearOutOfServiceState(context);
                                    PreferenceStore.clearOutOfServiceHistory(context);
                                    PreferenceStore.clearOutOfServiceCount(context);
                                }
                            }

                            AlogManager.applyParameter(
                                    context, parameter);
                            AlogLogger
                                    .info("ServiceStateManagement",
                                            "end - NOTIFY_APP_ACTIVE - onStartCommand(Intent, int, int)");
                            return;
                        } else if ("com.android.alog.notify_app_inactive".equals(action)) {
                            // The app became inactive. In state 1, collection is cancelled under
                            // lock and the service stops. In state 3, bgSendLog defers the stop
                            // until finishLogSend. Any other state stops at once, and a null
                            // manager leaves the service running.
                            DeviceUtils
                                    .setEnabled(context,
                                            "com.android.alog.ReceiverEvent",
                                            false);
                            DeviceUtils.onAppInactive(context);
                            OutOfServiceLogger
                                    .stop(context);

                            if (alogManager != null) {
                                int curState = alogManager.getState();
                                if (curState == 1) {
                                    AlogLogger.debug("ServiceStateManagement",
                                            "call - stopLogCollect()");
                                    synchronized (lock) {
                                        alogManager.stopLogCollect(context);
                                    }
                                    stopSelf();
                                } else if (curState == 3) {
                                    AlogLogger.debug("ServiceStateManagement",
                                            "Log Sending! Service Stop after Log Send Completed.");
                                    bgSendLog = true;
                                } else {
                                    stopSelf();
                                }
                            }
                            AlogLogger
                                    .info("ServiceStateManagement",
                                            "end - NOTIFY_APP_INACTIVE - onStartCommand(Intent, int, int)");
                            return;
                        } else {
                            // Any other action only reapplies the parameter; with iterations still
                            // 1, nothing is sent.
                            AlogManager.applyParameter(context, parameter);
                        }
                        // Sending is started only when no collection was started for this command
                        // and the manager is idle; a false return is only logged.
                        if (iterations == 0 && alogManager != null
                                && alogManager.getState() == 0) {
                            if (!alogManager
                                    .startAlogSendManager(context, new InternalListener.AlogSendEndListener() {
                                        @Override
                                        public void onSendResult(boolean result) {
                                            finishLogSend(result);
                                        }
                                    })) {
                                AlogLogger.debug("ServiceStateManagement",
                                        "startAlogSendManager() NG");
                            }
                        }
                    }
                    // The service stops here only when the manager is idle and either the start
                    // mode is not sticky or a background send was requested.
                    if (alogManager != null && alogManager.getState() == 0
                            && (FlagUtils.isNotSticky(s) || bgSendLog)) {
                        AlogLogger.debug("ServiceStateManagement", "Service Stop");
                        stopSelf();
                    }
                } catch (Exception ex) {
                    AlogLogger.error("ServiceStateManagement", ex);
                    AlogLogger.debug("ServiceStateManagement", "Intent処理でException発生");
                    // Any failure in the worker stops the service; the start mode already returned
                    // to the system is unaffected.
                    stopSelf();
                }
            }
        }.start();

        AlogLogger.debug("ServiceStateManagement",
                "end - onStartCommand(Intent, int, int)");
        // Returned while the worker thread may still be running.
        return s;

    }

    /**
     * ログ削除完了イベントメソッド
     *
     * @param result   削除完了結果
     * @param filelist 削除対象ファイルリスト
     */
    public synchronized void finishDelete(int result, List<String> filelist) {
        // Delete completion. If the app was re-enabled while deleting, the service is restored
        // with the current parameter. Otherwise, or if the parameter is invalid, the watchers are
        // removed and the service stops. The manager ends in state 0 either way.
        AlogLogger.debug("ServiceStateManagement",
                "start - finishDelete(int, List<String>)");

        Context context = getApplicationContext();
        try {
            // stopAlog starts true, so a still-disabled app always leads to teardown; only a valid
            // parameter on an enabled app keeps the service running.
            boolean deleteWaiting = PreferenceStore
                    .isEnabled(context);
            boolean stopAlog = true;
            if (deleteWaiting) {
                if (alogManager != null) {
                    alogManager.setServiceEnabled(true);
                }

                // The parameter is loaded only if no command has set it yet, for example when the
                // delete started from onCreate.
                if (parameter == null) {
                    AlogParameterLoader loader = new AlogParameterLoader();
                    loader.load(getApplicationContext());
                    parameter = loader.getParameter();
                }

                AlogManager.applyParameter(context, parameter);

                stopAlog = !AlogParameterLoader
                        .isValid(context, parameter);

                if (OutOfServiceLogger.isEnabled(
                        context, parameter)) {
                    // 圏外ログ収集サービス起動判定フラグのON
                    DeviceUtils.setEnabled(context,
                            "com.android.alog.ReceiverEvent",
                            true);
                } else {
                    // 圏外ログ収集サービス起動判定フラグのOFF
                    DeviceUtils.setEnabled(context,
                            "com.android.alog.ReceiverEvent",
                            false);
                    unregisterOutOfServiceReceiver(context);
                }
            }
            if (stopAlog) {
                unregisterMonitoringReceiver(context);
                stopSelf();
            }

            // Reset even after stopSelf, so a command that arrives before destruction sees an idle
            // manager.
            if (alogManager != null) {
                alogManager.setState(0);
            }
        } catch (Exception ex) {
            AlogLogger.error("ServiceStateManagement", ex);
            AlogLogger.debug("ServiceStateManagement", "ログ削除終了処理でException発生");
            stopSelf();
        }
        AlogLogger.debug("ServiceStateManagement",
                "end - finishDelete(int, List<String>)");
    }

    /**
     * ログ収集完了イベントメソッド
     * ログ収集の後処理を行い、ログ送信を開始する
     *
     * @param result 完了結果
     * @param logtype ログ収集種別
     */
    public void finishLogCollect(boolean result, int logtype) {
        // Uses lock rather than the instance monitor, so it excludes stopLogCollect and
        // finishForceStop. The calls to unregisterMonitoringReceiver inside still take the
        // instance monitor as well.
        AlogLogger.debug("ServiceStateManagement",
                "call - finishLogCollect(boolean) result = " + result);
        synchronized (lock) {
            AlogLogger.debug("ServiceStateManagement",
                    "start - finishLogCollect(boolean)");
            try {
                // The collection is ended and the manager set to state 0 before sending starts.
                if (null != alogManager) {
                    alogManager.endCollection();
                    alogManager.resetCollection();
                    alogManager.setState(0);
                }

                boolean enabled = PreferenceStore
                        .isEnabled(getApplicationContext());
                // When the app has been disabled, nothing after the manager reset runs: no send,
                // no next schedule.
                if (enabled) {
                    if (parameter == null) {
                        AlogParameterLoader loader = new AlogParameterLoader();
                        loader.load(getApplicationContext());
                        parameter = loader.getParameter();
                    }

                    // If the send manager does not start and the parameter is invalid, the
                    // watchers are removed and the service stops; with a valid parameter the
                    // service keeps running.
                    if (alogManager != null && (!alogManager
                                .startAlogSendManager(getApplicationContext(),
                                        new InternalListener.AlogSendEndListener() {
                                            @Override
                                            public void onSendResult(boolean result) {
                                                finishLogSend(result);
                                            }
                                        }))) {
                        // 設定値がNG場合は監視用Receiver削除など
                        if (!AlogParameterLoader.isValid(
                                getApplicationContext(), parameter)) {
                            unregisterMonitoringReceiver(getApplicationContext());
                            stopSelf();
                        }
                    }

                    // ログ収集完了時に自動測位（他アプリ測位契機）収集可能タイミングを退避＋時間表示

                    
                    if (alogManager != null) {
                        // Next allowed collection time is now plus the collection interval. For
                        // example, a current time of 1,000,000 ms with an interval of 600,000 ms
                        // stores 1,600,000.
                        long alogCollectionPossibleDt = System.currentTimeMillis() + AlogManager.getCollectionInterval();
                        AlogLogger.debug("ServiceStateManagement",
                                "自動測定(他アプリ測位契機)収集可能時刻：" + DeviceUtils.formatTime(alogCollectionPossibleDt));

                        PreferenceStore.setCollectionPossibleTime(
                                getApplicationContext(),
                                alogCollectionPossibleDt);
                    }

                    // パッシブ測位契機以外の場合、次回の収集を設定
                    if (logtype != 2251) {
                        // Logtype 2251 is the value the passive branch of onStartCommand assigns,
                        // so a passive collection never schedules the next one.
                        AlogManager
                                .scheduleNext(getApplicationContext(),
                                        parameter);
                    }
                }
            } catch (Exception ex) {
                AlogLogger.error("ServiceStateManagement", ex);
                AlogLogger.debug("ServiceStateManagement", "ログ収集終了処理でException発生");
                stopSelf();
            }
        }
        AlogLogger
                .debug("ServiceStateManagement", "end - finishLogCollect(boolean)");
    }

    /**
     * ログ送信完了イベントメソッド
     * ログ送信の後処理を行い、必要に応じてServiceを停止する。
     *
     * @param result 完了結果
     */
    public synchronized void finishLogSend(boolean result) {
        // A background send ends by clearing the flag, removing the watchers and stopping the
        // service, without calling endSending or resetting state. A normal send returns the
        // manager to state 0 and stops only when the app is enabled and the parameter is invalid.
        AlogLogger.debug("ServiceStateManagement", "start - finishLogSend(boolean) result = "
                + result);
        if (bgSendLog) {
            bgSendLog = false;
            AlogLogger.debug("ServiceStateManagement", "BG SEND LOG END Service STOP");
            unregisterMonitoringReceiver(getApplicationContext());
            stopSelf();
        } else {
            try {
                if (null != alogManager) {
                    alogManager.endSending();
                    alogManager.setState(0);
                }
            } catch (Exception ex) {
                AlogLogger.error("ServiceStateManagement", ex);
                AlogLogger.debug("ServiceStateManagement", "ログ送信終了処理でException発生");
            }

            // The parameter is loaded lazily, as in the other callbacks, so the validity check
            // below has a value.
            if (null == parameter) {
                AlogParameterLoader loader = new AlogParameterLoader();
                loader.load(getApplicationContext());
                parameter = loader.getParameter();
            }
            boolean enabled = PreferenceStore
                    .isEnabled(getApplicationContext());
            if (enabled) {
                // 設定値がNG場合は監視用Receiver削除
                if (!AlogParameterLoader.isValid(
                        getApplicationContext(), parameter)) {
                    unregisterMonitoringReceiver(getApplicationContext());
                    stopSelf();
                }
            }
        }
        AlogLogger.debug("ServiceStateManagement", "end - finishLogSend(boolean)");
    }

    /**
     * Called when the manager force-stops a collection: it returns the manager to state 0,
     * schedules a restart broadcast one minute later if the parameter is valid, and always stops
     * the service.
     */
    public void finishForceStop() {
        AlogLogger.debug("ServiceStateManagement", "call - finishForceStop()");
        synchronized (lock) {
            AlogLogger.debug("ServiceStateManagement", "start - finishForceStop()");
            try {
                if (null != alogManager) {
                    alogManager.endCollection();
                    alogManager.resetCollection();
                    alogManager.setState(0);
                }

            } catch (Exception ex) {
                AlogLogger.error("ServiceStateManagement", ex);
                AlogLogger.debug("ServiceStateManagement", "ログ収集強制停止処理でException発生");
            }

            // 設定値がOK場合、1分後のアラーム設定・再開処理
            Context context = getApplicationContext();
                if (AlogParameterLoader
                        .isValid(getApplicationContext(), parameter)) {
                    Calendar cal = Calendar.getInstance();
                    // 60000 ms is one minute, so a force stop at time T schedules the restart for
                    // T + 60000.
                    long time = cal.getTimeInMillis()
                            + 60000L;
                    Intent intent = new Intent(context,
                            ReceiverServiceStart.class);
                    intent.setAction("com.android.alog.restart");
                    // Request code 0, the fixed component and the fixed action make every force
                    // stop resolve to the same PendingIntent; FLAG_UPDATE_CURRENT updates it
                    // instead of creating a second one.
                    int prCode = 0; // リクエストコード
                    PendingIntent pending = PendingIntent.getBroadcast(context,
                            prCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    // The alarm is handed to AppStateChecker.setAlarm with the RTC type and the
                    // absolute wall-clock time.
                    AppStateChecker.setAlarm(context,
                            AlarmManager.RTC, time, pending);
                    AlogLogger.debug("ServiceStateManagement",
                            "set alarm: action=" + intent.getAction() + " time="
                                    + DeviceUtils.formatTime(time));
                }

                // The service stops whether or not a restart was scheduled; with an invalid
                // parameter nothing restarts it here.
                stopSelf();
            AlogLogger.debug("ServiceStateManagement", "end - finishForceStop()");
        }
    }

    /**
     * モバイルデータ通信設定監視用オブザーバー　サブクラス
     * <p>モバイルデータ通信のON/OFF設定の変化を検知する</p>
     *
     */
    class MobileDataSettingObserver extends ContentObserver {
        /**
         * Context given at construction, used for the enable checks, the settings read and the
         * OutOfServiceLogger calls.
         */
        Context context;

        /**
         * コンストラクタ
         *
         * @param c       contextクラス
         * @param handler ハンドラー
         */
        MobileDataSettingObserver(Context c, Handler handler) {
            // The handler passed to super determines the thread onChange runs on: AlogThread, when
            // registered by registerOutOfServiceReceiver.
            super(handler);
            this.context = c;
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            AlogLogger.debug("MobileDataSettingObserver",
                    "start - onChange(boolean, Uri) thread name = "
                            + Thread.currentThread().getName());

            // The parameter is reloaded from storage on every change instead of reading the
            // service field, which this local variable shadows.
            AlogParameterLoader loader = new AlogParameterLoader();

            loader.load(getApplicationContext());
            com.android.alog.AlogConfig parameter = loader.getParameter();

            // アプリ有効・対応端末・設定値OK・圏外ログ有効の場合のみ処理
            if (PreferenceStore.isEnabled(context)
                    && DeviceUtils.isSupportedDevice(context)
                    && AlogParameterLoader.isValid(getApplicationContext(), parameter)
                    && OutOfServiceLogger.isEnabled(context, parameter)) {
                String paramName = uri.toString().replace("content://settings/global/", "");
                AlogLogger.debug("MobileDataSettingObserver", "paramName : " + paramName);
                //現在のモバイルデータの接続状態を取得します
                if (paramName.startsWith("mobile_data")) {
                    boolean mobileDataOnOff;
                    try {
                        // A stored value of 1 counts as on and any other value as off; a missing
                        // setting throws SettingNotFoundException, which is logged without
                        // reporting a change.
                        mobileDataOnOff = (Settings.Global.getInt(context.getContentResolver(), paramName) == 1);
                        AlogLogger.debug("MobileDataSettingObserver", "モバイルデータ通信設定値：" + mobileDataOnOff);
                        // The on and off states are reported to OutOfServiceLogger as the
                        // constants 131 and 130.
                        if (mobileDataOnOff) {
                            // モバイルデータがONになった場合
                            OutOfServiceLogger
                                    .onMobileDataChanged(
                                            context, parameter,
                                            131);
                        } else {
                            // モバイルデータがOFFになった場合
                            OutOfServiceLogger
                                    .onMobileDataChanged(
                                            context, parameter,
                                            130);
                        }
                    } catch (Settings.SettingNotFoundException e) {
                        AlogLogger.debug("MobileDataSettingObserver", e.toString());
                    }
                }
            }
            AlogLogger.debug("MobileDataSettingObserver", "end onChange()");
        }
    }

    /**
     * ネットワーク接続状態監視用レシーバー クラス
     * 接続状態が変更された場合のブロードキャストを監視
     */
    class ConnectivityActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            AlogLogger.debug("ConnectivityActionReceiver",
                    "start - onReceive(Context,Intent) thread name = "
                            + Thread.currentThread().getName());
            // Null context or intent skips all work; only the end log runs.
            if (context != null && intent != null) {
                // The enabled check runs first so that a disabled app does not load the parameter;
                // the condition below checks it again together with device support and parameter
                // validity.
                if (!PreferenceStore.isEnabled(context)) {
                    // アプリ自体がオフの場合、機能停止
                    AlogLogger.debug("ConnectivityActionReceiver",
                            "end - enable off - onReceive(Context, Intent)");
                    return;
                }

                AlogConfig parameter;
                AlogParameterLoader loader = new AlogParameterLoader();
                // The parameter is read from storage on each broadcast, independent of the service
                // field.
                loader.load(getApplicationContext());
                parameter = loader.getParameter();

                // アプリ有効・対応端末・設定値OKの場合のみ処理
                if (PreferenceStore.isEnabled(context)
                        && DeviceUtils.isSupportedDevice(context)
                        && AlogParameterLoader.isValid(context, parameter)) {
                    // The network state is recorded with the arguments false, 0 and 0, and only
                    // when out-of-service logging is enabled for the freshly loaded parameter.
                    String action = intent.getAction();
                    AlogLogger.debug("ConnectivityActionReceiver", "action = " + action);

                    // 接続状態変更の場合
                    if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)
                            && OutOfServiceLogger.isEnabled(context, parameter)) {
                        // 圏外ログのネットワーク接続の状態を記録
                        OutOfServiceLogger.recordNetworkState(context, false, 0, 0);
                    }
                }
            }
            AlogLogger.debug("ConnectivityActionReceiver",
                    "end - onReceive(Context,Intent)");
        }
    }

    /**
     * スクリーンON/OFF用レシーバー クラス
     */
    static class ScreenReceiver extends BroadcastReceiver {
        /**
         * 画面の電源ON/OFF状態が変化した場合の処理
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // Static nested class, so it uses only the context passed to onReceive and forwards
            // work to the service through startService.
            AlogLogger.debug("ScreenReceiver",
                    "start - onReceive(Context,Intent) thread name = " + Thread.currentThread().getName());
            if (context != null && intent != null) {
                // Broadcasts are ignored on an unsupported API level before any preference is
                // read.
                if (!AppStateChecker.isSupportedApiLevel(context, false)) {
                    AlogLogger.debug("ScreenReceiver",
                            "end - API level over - onReceive(Context, Intent)");
                    return;
                }

                // アプリ自体がオフの場合は何もしない
                if (PreferenceStore
                        .isEnabled(context)) {
                    String action = intent.getAction();
                    if (action != null) {
                        AlogLogger.debug("ScreenReceiver",
                                "broadcast: action=" + action);

                        // Only SCREEN_ON is forwarded, as the screen_on action. SCREEN_OFF is also
                        // in the filter but starts nothing.
                        Intent newintent = new Intent(context, ServiceStateManagement.class);
                        if (action
                                .equals(Intent.ACTION_SCREEN_ON)) { // スクリーンON
                            AlogLogger.debug("ScreenReceiver", "Received SCREEN_ON");
                            newintent.setAction(
                                    "com.android.alog.screen_on");
                            // startService can throw IllegalStateException when background starts
                            // are not allowed and SecurityException when not permitted; both are
                            // logged and the broadcast is dropped.
                            try {
                                context.startService(newintent);
                            } catch (IllegalStateException ex) {
                                AlogLogger.debug("ScreenReceiver",
                                        "startService() IllegalStateException");
                            } catch (SecurityException ex) {
                                AlogLogger.debug("ScreenReceiver",
                                        "startService() SecurityException");
                            }
                        }
                    }
                }
            }
            AlogLogger.debug("ScreenReceiver", "end - onReceive(Context,Intent)");
        }
    }

}
