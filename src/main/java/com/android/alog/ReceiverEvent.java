/*
 * Turns service-state, connectivity, phone-state and shutdown broadcasts into OutOfServiceLogger
 * calls on a worker thread started through AlogReceiverSub, while goAsync() holds each broadcast
 * open. The worker disables this receiver's own component when the API-level check fails or the
 * enable flag is off. Otherwise it takes the stored parameter, falling back to
 * AlogParameterLoader, and dispatches by action only if OutOfServiceLogger is enabled for those
 * parameters. The synchronized finish(), reached from the worker's finally block, completes the
 * PendingResult and clears the shared fields.
 */
package com.android.alog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class ReceiverEvent extends BroadcastReceiver {

    private static final String TAG_EVENT = "ReceiverEvent";
    private static final String RECEIVER_EVENT = "com.android.alog.ReceiverEvent";
    private static final String ACTION_SERVICE_STATE = "android.intent.action.SERVICE_STATE";
    private static final String CUSTOM_CONNECTIVITY_ACTION = "com.android.alog.CONNECTIVITY_ACTION";
    /**
     * Event codes passed to OutOfServiceLogger.onCallStateChanged for the ringing and off-hook
     * phone states.
     */
    private static final int EVENT_CALL_RINGING = 121;
    private static final int EVENT_CALL_OFF_HOOK = 122;

    PendingResult pendingResult = null;
    EventWorker runnable;
    AlogReceiverSub receiverSub;

    /**
     * コンストラクタ
     */
    public ReceiverEvent() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        AlogLogger.debug(TAG_EVENT, "start - onReceive(Context, Intent)");

        if ((context != null) && (intent != null)) {

            // A second intent arriving while a broadcast is held on this instance is logged and
            // dropped, not queued.
            if (pendingResult == null) {

                pendingResult = goAsync();

                runnable = new EventWorker(context, intent);

                // PendingResultの開始・終了通知のためのインスタンス
                receiverSub = new AlogReceiverSub(runnable);

                // スレッドを開始する
                if (!receiverSub.start()) {
                    // スレッドの実行に失敗したらfinishさせる
                    finish();
                }
            } else {
                AlogLogger.debug(TAG_EVENT, "PendingResult not null skip Intent");
            }
        }

        AlogLogger.debug(TAG_EVENT, "end - onReceive(Context, Intent)");
    }

    /**
     * runnable
     *
     */
    class EventWorker implements Runnable {

        Context context;
        Intent intent;

        /**
         * コンストラクタ
         * @param context context
         * @param intent intent
         */
        EventWorker(Context context, Intent intent) {

            this.context = context;
            this.intent = intent;
        }

        @Override
        public void run() {

            AlogLogger.debug(TAG_EVENT, "start goAsync() thread name = " + Thread.currentThread().getName());

            try {

                if ((intent != null) && (context != null)) {

                    // API レベルチェック
                    boolean ret = AppStateChecker.checkApiLevel(context, true);

                    // API level 判定 (ret: true = OK, false = NG)
                    if (!ret) {
                        // API level NGはサービス起動せずreturn
                        DeviceUtils.setComponentEnabled(context, RECEIVER_EVENT, false);
                        // The receiver has just disabled its own component; the return still runs
                        // finish() from finally.
                        AlogLogger.debug(TAG_EVENT, "end - API level NG - onReceive(Context, Intent)");
                        return;
                    }

                    if (!PreferenceStore.isEnabled(context)) {
                        AlogLogger.debug(TAG_EVENT, "end2 - enable off - onReceive(Context, Intent)");
                        // Same self-disable as for the API-level failure, here because collection
                        // is switched off.
                        DeviceUtils.setComponentEnabled(context, RECEIVER_EVENT, false);
                        return;
                    }

                    String action = intent.getAction();

                    AlogLogger.debug(TAG_EVENT, "action = " + action);

                    // The stored parameter is preferred; the loader is used only when none is
                    // stored and hasParameter is true, and with neither source the intent is
                    // ignored.
                    AlogParameter parameter = AlogParameterStore.loadStoredParameter(context);

                    if (AlogParameterLoader.hasParameter(context) || (parameter != null)) {

                        if (parameter == null) {
                            AlogParameterLoader awbParameterLoader = new AlogParameterLoader();
                            awbParameterLoader.load(context);
                            parameter = awbParameterLoader.getParameter();
                        }

                        // Every action below is handled only when OutOfServiceLogger is enabled
                        // for these parameters.
                        if (OutOfServiceLogger.isEnabled(context, parameter)) {

                            if (ACTION_SERVICE_STATE.equals(action)) {

                                // A true result from clearIfNeeded ends handling for this intent
                                // without recording the state change.
                                if (OutOfServiceLogger.clearIfNeeded(context, action, parameter)) {
                                    AlogLogger.debug(TAG_EVENT, "preference clear");
                                    return;
                                }

                                Bundle extras = intent.getExtras();

                                if (extras != null) {
                                    int state;
                                    // The voice registration state is read from the "state" extra
                                    // on API 17 only and from "voiceRegState" on every other
                                    // level; a missing extra gives -1, which is still passed on.
                                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                        // Android4.2
                                        state = intent.getIntExtra("state", -1);
                                        AlogLogger.debug(TAG_EVENT, "state = " + state);

                                    } else {
                                        // Android4.3以上
                                        state = intent.getIntExtra("voiceRegState", -1);
                                        AlogLogger.debug(TAG_EVENT, "voiceRegState = " + state);

                                    }

                                    // Service-state events pass true with the read state;
                                    // connectivity events below pass false and 0.
                                    OutOfServiceLogger.onServiceStateChanged(context, true, state, 0);
                                }

                            } else if (CUSTOM_CONNECTIVITY_ACTION.equals(action) || ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {

                                if (OutOfServiceLogger.clearIfNeeded(context, action, parameter)) {
                                    AlogLogger.debug(TAG_EVENT, "preference clear");
                                    return;
                                }

                                // Both the app's custom connectivity action and the platform
                                // CONNECTIVITY_ACTION take this path.
                                OutOfServiceLogger.onServiceStateChanged(context, false, 0, 0);

                            } else if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)){

                                // 音声関係のイベント受信
                                Bundle extras = intent.getExtras();

                                if (extras != null) {

                                    // Only OFFHOOK and RINGING are forwarded; a missing, empty or
                                    // any other state is ignored.
                                    String audio = intent.getStringExtra(TelephonyManager.EXTRA_STATE);

                                    if ( !TextUtils.isEmpty(audio)) {
                                        if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(audio)) {
                                            // オフフック
                                            OutOfServiceLogger.onCallStateChanged(context, parameter, EVENT_CALL_OFF_HOOK);
                                        } else if (TelephonyManager.EXTRA_STATE_RINGING.equals(audio)) {
                                            // 着信
                                            OutOfServiceLogger.onCallStateChanged(context, parameter, EVENT_CALL_RINGING);
                                        }
                                    }
                                }

                            } else if (Intent.ACTION_SHUTDOWN.equals(action)) {
                                // 端末電源OFF

                                if (OutOfServiceLogger.clearIfNeeded(context, action, parameter)) {
                                    // On shutdown only clearIfNeeded runs; its result changes
                                    // nothing but this log line.
                                    AlogLogger.debug(TAG_EVENT, "preference clear");
                                }
                            }
                        }

                    }

                } else  {
                    // intent or context Null継続はサービス起動せず終了

                    AlogLogger.debug(TAG_EVENT, "end1 - onReceive(Context, Intent)");
                    return;
                }

            } catch (Exception e) {

                // Exceptions are only logged; finally still completes the broadcast.
                AlogLogger.error(TAG_EVENT, e);

            } finally {

                finish();
            }

            AlogLogger.debug(TAG_EVENT, "end goAsync()");
        }
    }

    /**
     * 非同期処理完了
     */
    synchronized void finish() {

        AlogLogger.debug(TAG_EVENT, "start - finish()");

        // Synchronized because it may run on the worker thread or on the onReceive thread after a
        // failed start; each reference is nulled after use, so a repeated call does nothing
        // further.
        try {
            if (pendingResult != null) {
                AlogLogger.debug(TAG_EVENT, "PendingResult.finish()");
                pendingResult.finish();
                pendingResult = null;
            }

            if (runnable != null) {
                AlogLogger.debug(TAG_EVENT, "mRunnable set null");
                runnable = null;
            }

            if (receiverSub != null) {
                AlogLogger.debug(TAG_EVENT, "mAlogReceiverSub.finish()");
                receiverSub.finish();
                receiverSub = null;
            }
        } catch (Exception e) {
            AlogLogger.error(TAG_EVENT, e);
        }

        AlogLogger.debug(TAG_EVENT, "end - finish()");
    }
}
