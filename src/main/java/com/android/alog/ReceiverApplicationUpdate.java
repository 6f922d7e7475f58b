/*
 * Handles the package-replaced broadcast off the main thread: onReceive holds the broadcast with
 * goAsync() and starts an ApplicationUpdateWorker through AlogReceiverSub. The worker's finally
 * block calls the synchronized finish(), which completes the PendingResult and clears the shared
 * fields. After the API-level check, the worker resets update-related preferences for any intent.
 * Then, if collection is enabled and allowed and a parameter set exists, it starts
 * ServiceStateManagement or schedules an AlogJobService job. When the enable flag is off, it
 * disables the ReceiverEvent component instead.
 */
package com.android.alog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReceiverApplicationUpdate extends BroadcastReceiver {

    private static final String TAG = "ReceiverApplicationUpdate";
    private static final String ACTION_APPLICATION_UPDATE = "com.android.alog.application_update";
    private static final String RECEIVER_EVENT = "com.android.alog.ReceiverEvent";

    /**
     * Non-null while a broadcast is being held; an intent arriving meanwhile is logged and
     * dropped, and finish() sets it back to null.
     */
    PendingResult  pendingResult = null;
    ApplicationUpdateWorker runnable;
    AlogReceiverSub  receiverSub;

    /**
     * コンストラクタ
     */
    public ReceiverApplicationUpdate() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        AlogLogger.debug(TAG, "start - onReceive(Context, Intent)");

        if ((context != null) && (intent != null)) {

            if (pendingResult == null) {

                // The broadcast stays pending after onReceive returns until finish() calls
                // PendingResult.finish(); each path through the worker, including early returns,
                // reaches it through finally.
                pendingResult = goAsync();

                runnable = new ApplicationUpdateWorker(context, intent);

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
    class ApplicationUpdateWorker implements Runnable {

        Context context;
        Intent intent;

        /**
         * コンストラクタ
         * @param context context
         * @param intent intent
         */
        ApplicationUpdateWorker(Context context, Intent intent) {

            this.context = context;
            this.intent = intent;
        }

        @Override
        public void run() {

            AlogLogger.debug(TAG, "start goAsync() thread name = " + Thread.currentThread().getName());

            try {

                if ((intent != null) && (context != null)) {

                    // API レベルチェック
                    boolean ret = AppStateChecker.checkApiLevel(context, true);

                    // API level 判定 (ret: true = OK, false = NG)
                    if (!ret) {
                        // API level NGはサービス起動せずreturn
                        AlogLogger.debug(TAG, "end - API level NG - onReceive(Context, Intent)");
                        // Returns before resetOnUpdate, so preferences are left as they were;
                        // finish() still runs from finally.
                        return;
                    }

                    // Runs for every intent that passes the API check, before the enable and
                    // action checks, so even an unhandled action resets these preferences.
                    PreferenceStore.resetOnUpdate(context);

                    String action;

                    if (PreferenceStore.isEnabled(context)) {

                        if (DeviceUtils.isCollectionAllowed(context)) {

                            action = intent.getAction();
                            AlogLogger.debug(TAG, "action=" + action);

                            // Only the package-replaced action is acted on; any other action just
                            // reaches finish().
                            if (Intent.ACTION_MY_PACKAGE_REPLACED.equals(action)) {

                                // Proceeds when either the loader reports parameters or a stored
                                // parameter exists; with neither, nothing is started or scheduled.
                                if (AlogParameterLoader.hasParameter(context)
                                        || (AlogParameterStore.loadStoredParameter(context) != null)) {

                                    if (!AppStateChecker.isJobServiceRequired()) {

                                        Intent startIntent = new Intent(context, ServiceStateManagement.class);
                                        startIntent.setAction(ACTION_APPLICATION_UPDATE);
                                        // A start refused with either of these exceptions is only
                                        // logged, and the worker goes on to finish normally.
                                        try {
                                            context.startService(startIntent);
                                        } catch (IllegalStateException e) {
                                            AlogLogger.debug(TAG, "startService() IllegalStateException");
                                        } catch (SecurityException e) {
                                            AlogLogger.debug(TAG, "startService() SecurityException");
                                        }

                                        AlogLogger.debug(TAG, "start service - application update");

                                    } else {

                                        // JobService

                                        AlogParameterLoader awbParameterLoader = new AlogParameterLoader();
                                        awbParameterLoader.load(context);
                                        AlogConfig parameter = awbParameterLoader.getParameter();

                                        AlogJobService.scheduleMyPackageReplaced(context, parameter);
                                    }
                                }
                            }
                        }
                    } else {
                        // With the enable flag off, the ReceiverEvent component is disabled
                        // through DeviceUtils rather than starting anything.
                        DeviceUtils.setComponentEnabled(context, RECEIVER_EVENT, false);
                    }

                } else  {
                    // intent or context Null継続はサービス起動せず終了

                    AlogLogger.debug(TAG, "end1 - onReceive(Context, Intent)");
                    return;
                }

            } catch (Exception e) {

                // Exceptions are only logged; the finally block still completes the broadcast.
                AlogLogger.error(TAG, e);

            } finally {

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

        // Synchronized because it may run on the worker thread or, if the thread fails to start,
        // on the thread that called onReceive; nulling pendingResult makes a repeated call skip
        // PendingResult.finish().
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
}
