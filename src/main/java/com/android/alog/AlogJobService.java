/*
 * Runs the library's scheduled work as a platform JobService and also provides the static helpers
 * that register that work. Each schedule method takes the first free ID from the configured job ID
 * list through getJobId, builds a JobInfo aimed at this service, and adds extras holding an action
 * key and the configuration as JSON. onStartJob reads the action key and does the work on a new
 * thread: collection actions start log collection through the shared static controller, while
 * lifecycle and notify actions cancel and re-register jobs. When collection, sending or deletion
 * goes on asynchronously, the job ends later in finishLogCollect, finishForceStop, finishLogSend
 * or finishDelete, which reset the controller and call finishJob on the stored jobParameters. On
 * API 29 a one-thread executor's threads carry a handler that, for one specific telephony crash,
 * cancels the running job instead of passing the crash on.
 */
package com.android.alog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@TargetApi(Build.VERSION_CODES.O)
public class AlogJobService extends JobService {
    /**
     * The three settings URIs are registered as content triggers by scheduleMonitoringReceiver and
     * compared with Uri.equals against the triggered URIs in the monitoring_receiver case, so the
     * same constants must serve both places.
     */
    private final static Uri airplaneModeUri = Uri.parse("content://settings/global/airplane_mode_on");
    private final static Uri mobileDataUri = Uri.parse("content://settings/global/mobile_data");
    private final static Uri mobileData0Uri = Uri.parse("content://settings/global/mobile_data0");

    // Logコントローラ
    private static AlogManager controller = null;

    /**
     * Guards stopLogCollect against finishForceStop and finishLogCollect, which run from
     * collection callbacks on other threads, so a stop cannot interleave with the
     * end-of-collection release.
     */
    private static final Object lock = new Object();

    // API29で使用する例外キャッチ用スレッドプール
    @RequiresApi(api = Build.VERSION_CODES.Q)
    static AlogExecutorService executorService = new AlogExecutorService();

    // JOB終了通知用のJOBパラメータ
    private JobParameters jobParameters;

    // Boostモード実行か
    private boolean boostMode = false;

    /**
     * A pool of exactly one thread with a queue of one slot. Every thread it creates gets
     * AlogExceptionCatchHandler as its uncaught-exception handler, and the handler gets the
     * context and job parameters of the current job through setContext and setJobParameters.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    static class AlogExecutorService extends ThreadPoolExecutor {
        /**
         * Written by the factory each time it creates a thread and read by the handler when it
         * delegates an exception. It is therefore the process default handler as it stood when the
         * thread was made, not when the crash happens.
         */
        private Thread.UncaughtExceptionHandler defaultExceptionHandler;
        /**
         * The single handler instance shared by every thread of this pool, so its context and
         * jobParameters describe one job at a time.
         */
        AlogExceptionCatchHandler exceptionCatchHandler;
        AlogExceptionThreadFactory exceptionThreadFactory;

        /**
         * コンストラクタ
         */
        AlogExecutorService() {
            // スレッド数の最小・最大を1、キューの容量を1としたスレッドプール
            super(1, 1, 0, TimeUnit.MILLISECONDS, new ArrayBlockingQueue<Runnable>(1));
            AlogLog.debug("AlogExecutorService", "start - CustomExecutorService()");
            // The handler is built before the factory because the factory needs it, and the
            // factory is installed through setThreadFactory after super so that every worker
            // thread gets the handler.
            exceptionCatchHandler = new AlogExceptionCatchHandler();
            exceptionThreadFactory = new AlogExceptionThreadFactory(exceptionCatchHandler);
            setThreadFactory(exceptionThreadFactory);
            AlogLog.debug("AlogExecutorService", "end - AlogExecutorService()");
        }

        /**
         * 処理後に呼び出されるメソッド
         */
        @Override
        protected void afterExecute(Runnable r, Throwable t) {
            AlogLog.debug("AlogExecutorService", "start - afterExecute(): thread name = " + Thread.currentThread().getName());
            // The handler's context and job parameters are cleared only when the task ends
            // normally. If it threw, the exception then reaches the thread's uncaught-exception
            // handler, which still needs them to cancel the job. Tasks passed through submit keep
            // their exception in the Future, so t is null for them and the handler is not reached.
            if (t != null) {
                t.printStackTrace();
            } else {
                // 正常終了時のみこの位置でclearさせたいので、t==nullのときだけ
                exceptionCatchHandler.clear();
            }
            AlogLog.debug("AlogExecutorService", "end - afterExecute()");
        }

        @Override
        protected void beforeExecute(Thread t, Runnable r) {
            AlogLog.debug("AlogExecutorService", "start - beforeExecute(): thread name = " + Thread.currentThread().getName());
            AlogLog.debug("AlogExecutorService", "end - beforeExecute()");
        }


        /**
         * setAlogExecutorService calls this and setJobParameters on API 29 before collection
         * starts. The values stay in the handler until afterExecute clears them after a normal
         * run.
         */
        void setContext(Context c) {
            AlogLog.debug("AlogExecutorService", "start - setContext(Context)");
            if (exceptionCatchHandler != null) {
                exceptionCatchHandler.setContext(c);
            }
            AlogLog.debug("AlogExecutorService", "end - setContext(Context)");
        }

        void setJobParameters(JobParameters jp) {
            AlogLog.debug("AlogExecutorService", "start - setJobParameters(JobParameters)");
            if (exceptionCatchHandler != null) {
                exceptionCatchHandler.setJobParameters(jp);
            }
            AlogLog.debug("AlogExecutorService", "end - setJobParameters(JobParameters)");
        }

        /**
         * An inner class, so it can read the enclosing pool's defaultExceptionHandler. Its methods
         * that touch context and jobParameters are synchronized, apart from the plain setters.
         */
        public class AlogExceptionCatchHandler implements Thread.UncaughtExceptionHandler {
            private Context context;
            private JobParameters jobParameters;

            /**
             * コンストラクタ
             */
            AlogExceptionCatchHandler() {
                AlogLog.debug("AlogExceptionCatchHandler", "start - AlogExceptionCatchHandler()");
                AlogLog.debug("AlogExceptionCatchHandler", "end - AlogExceptionCatchHandler()");
            }

            /**
             * メンバ変数クリア処理
             */
            synchronized void clear() {
                AlogLog.debug("AlogExceptionCatchHandler", "start - clear()");
                context = null;
                jobParameters = null;
                AlogLog.debug("AlogExceptionCatchHandler", "end - clear()");
            }

            /**
             * 各JOBのキャンセル処理
             */
            synchronized void cancelJobs() {
                AlogLog.debug("AlogExceptionCatchHandler", "start - jobCancel()");

                try {
                    // Both values are required. After clear() has run, or before any job has set
                    // them, a crash cancels nothing.
                    if (context != null && jobParameters != null) {
                        AlogParameterLoader dts = new AlogParameterLoader();
                        dts.load(context);
                        AlogConfig rtnAlogParameter = dts.getParameter();
                        // The action key and job ID of the job that was running when the thread
                        // died. A pending job is acted on only when both match.
                        String foregroundJobActionKey = jobParameters.getExtras().getString("action_type_key");

                        // 処理中だったJOBをキャンセル
                        int fgJobId = jobParameters.getJobId();
                        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                        if (scheduler != null) {

                            int tmpJobId;
                            // Only IDs from the freshly loaded configuration are checked, and only
                            // those with a pending job are looked at.
                            ArrayList<Integer> rtnJobIDs = rtnAlogParameter.mAlogJobID;
                            for (int jobID : rtnJobIDs) {
                                tmpJobId = jobID;
                                JobInfo jobInfo = scheduler.getPendingJob(tmpJobId);
                                if (jobInfo != null) {
                                    PersistableBundle extras = jobInfo.getExtras();
                                    String action = null;
                                    action = extras.getString("action_type_key");
                                    AlogLog.debug("AlogExceptionCatchHandler", "Check JOB action : " + action + " jobID = " + tmpJobId);

                                    int jobId = jobInfo.getId();
                                    if (action != null) {
                                        switch (action) {
                                            // An auto_collection job whose collection_time is
                                            // still ahead is left alone. For example, a time one
                                            // minute in the future breaks out here, while a past
                                            // time falls through and is handled like manual or
                                            // passive collection.
                                            case "auto_collection":// 未実行の未来JOBは対象外
                                                long fireTime = extras.getLong("collection_time");
                                                if (fireTime > System.currentTimeMillis()) {
                                                    break;
                                                }
                                                // fall through!
                                            case "manual_collection":
                                            case "passive_collection":
                                                // The matching job is cancelled only while the
                                                // controller reports state 1. Collection is stopped
                                                // first, and both steps run inside the shared lock
                                                // so they cannot interleave with finishForceStop or
                                                // finishLogCollect. In any other state the job is
                                                // left alone.
                                                if (action.equals(foregroundJobActionKey) && jobId == fgJobId) {
                                                    if (controller != null && controller.getState() == 1) {
                                                        // 処理中だったJOB
                                                        AlogLog.debug("AlogExceptionCatchHandler", "call - stopLogCollect()");
                                                        synchronized (lock) {
                                                            controller.stopLogCollect(context);
                                                            scheduler.cancel(tmpJobId);
                                                        }
                                                    }
                                                }
                                                break;
                                            // An out-of-service job that matches is cancelled as
                                            // long as a controller exists. Unlike the collection
                                            // cases, its state is not checked and collection is
                                            // not stopped here.
                                            case "out_of_service_log":
                                                if (action.equals(foregroundJobActionKey) && jobId == fgJobId) {
                                                    if (controller != null) {
                                                        scheduler.cancel(tmpJobId);
                                                    }
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure during cancellation is logged and swallowed, so the handler
                    // itself never throws back into the dying thread.
                    AlogLog.printException("AlogExceptionCatchHandler", e);
                    AlogLog.debug("AlogExceptionCatchHandler", "JOBのキャンセルでException");
                }

                AlogLog.debug("AlogExceptionCatchHandler", "end - jobCancel()");
            }

            void setContext(Context c) {
                AlogLog.debug("AlogExceptionCatchHandler", "start - setContext(Context)");
                context = c;
                AlogLog.debug("AlogExceptionCatchHandler", "end - setContext(Context)");
            }

            void setJobParameters(JobParameters jp) {
                AlogLog.debug("AlogExceptionCatchHandler", "start - setJobParameters(JobParameters)");
                jobParameters = jp;
                AlogLog.debug("AlogExceptionCatchHandler", "end - setJobParameters(JobParameters)");
            }

            @Override
            public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
                AlogLog.debug("AlogExceptionCatchHandler", "start - uncaughtException(Thread,Throwable)");
                AlogLog.debug("AlogExceptionCatchHandler", "Thread    = " + t.toString());
                AlogLog.debug("AlogExceptionCatchHandler", "Throwable = " + e.toString());

                // Only one crash shape is absorbed. The text must contain both
                // NullPointerException and ParcelableException.getCause(), and the top stack frame
                // must name TelephonyManager and onError. The length check keeps the index-0
                // access in range. A match cancels the job and does not call the default handler,
                // so the exception ends only this worker thread.
                String throwableMessage = e.toString();
                StackTraceElement[] stableTraceElements = e.getStackTrace();
                // TelephonyManagerのonErrorから発生したParcelableException.getCause()のNullPointerExceptionのみ対象とする
                if (throwableMessage.contains("java.lang.NullPointerException")
                        && throwableMessage.contains("android.os.ParcelableException.getCause()")
                        && stableTraceElements.length != 0
                        && stableTraceElements[0].toString().contains("android.telephony.TelephonyManager")
                        && stableTraceElements[0].toString().contains("onError")) {
                    AlogLog.debug("AlogExceptionCatchHandler", "safety");
                    this.cancelJobs();
                    AlogLog.debug("AlogExceptionCatchHandler", "end - uncaughtException(Thread,Throwable)");
                } else {
                    // それ以外の例外はスレッド生成時に保存したデフォルトの例外ハンドラに任せる
                    AlogLog.debug("AlogExceptionCatchHandler", "not safety!! Call DefaultUncaughtExceptionHandler");
                    // Every other throwable goes to the default handler captured when this thread
                    // was created, which keeps the platform's normal crash behaviour.
                    defaultExceptionHandler.uncaughtException(t, e);
                }
            }
        }

        /**
         * Wraps the platform default factory. It only adds the handler and records the current
         * default handler; thread naming and priority stay those of the default factory.
         */
        public class AlogExceptionThreadFactory implements ThreadFactory {
            private final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
            private final Thread.UncaughtExceptionHandler handler;

            /**
             * コンストラクタ
             *
             * @param handler CustomExceptionHandlerを指定
             */
            AlogExceptionThreadFactory(Thread.UncaughtExceptionHandler handler) {
                AlogLog.debug("AlogExceptionThreadFactory", "start - AlogExceptionThreadFactory(Thread.UncaughtExceptionHandler)");
                this.handler = handler;
                AlogLog.debug("AlogExceptionThreadFactory", "end - AlogExceptionThreadFactory(Thread.UncaughtExceptionHandler)");
            }

            @Override
            public Thread newThread(@NonNull Runnable r) {
                AlogLog.debug("AlogExceptionThreadFactory", "start - newThread(Runnable)");
                // The default handler is recorded on every thread creation, overwriting the
                // enclosing pool's field each time. setUncaughtExceptionHandler changes only this
                // thread, so threads outside the pool keep the process-wide default.
                Thread th = defaultFactory.newThread(r);
                // デフォルトの例外キャッチハンドラを保存
                defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                // 自前の例外キャッチハンドラに設定変更
                th.setUncaughtExceptionHandler(handler);
                AlogLog.debug("AlogExceptionThreadFactory", "end - newThread(Runnable)");
                return th;
            }
        }
    }

    /*
     * JobInfo.Builderの生成
     */
    static JobInfo.Builder getJobInfoBuilder(Context context, int jobId) {
        AlogLog.debug("AlogJobService", "start getJobInfoBuilder(Context)");

        // パッケージ名
        String pName = context.getPackageName();
        // サービス（実行クラス指定）
        ComponentName service = new ComponentName(pName, "com.android.alog.AlogJobService");
        // The component is this class inside whatever package the given context belongs to, so the
        // scheduler starts this service in the host app.
        JobInfo.Builder builder = new JobInfo.Builder(jobId, service);

        AlogLog.debug("AlogJobService", "end getJobInfoBuilder(Context)");

        return builder;
    }

    /*
     * JobShedulerにJOBのスケジュール登録
     */
    static void schedule(Context context, JobInfo job) {
        AlogLog.debug("AlogJobService", "start schedule(Context,JobInfo)");

        if (job != null) {
            AlogLog.info("AlogJobService", "schedule() jobId = " + job.getId() + " action = " + job.getExtras().getString("action_type_key"));
            // schedule replaces any pending job with the same ID, which is why callers take a free
            // ID from getJobId first; the scheduling methods are synchronized, so two receivers'
            // threads can't take the same free ID. An IllegalStateException is only logged, so a
            // failed registration is silent to the caller.
            JobScheduler manager = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (manager != null) {
                try {
                    // A result other than RESULT_SUCCESS is only logged. Callers get no return
                    // value and cannot tell a rejected job from a registered one.
                    if (manager.schedule(job) != JobScheduler.RESULT_SUCCESS) {
                        AlogLog.debug("AlogJobService", "schedule(JobInfo) Faile");
                    }
                } catch (IllegalStateException iste) {
                    AlogLog.error("AlogJobService", "IllegalStateException", iste);
                }
            }
        }

        AlogLog.debug("AlogJobService", "end schedule(Context,JobInfo)");
    }

    /*
     * 自動測位の次回実行スケジュール登録
     */
    static void scheduleAutoLog(Context context, AlogConfig rtnAlogParameter) {
        // Passes false, so no auto_collection job is cancelled first. A pending one stays unless
        // the caller removed it beforehand.
        scheduleAutoLogCancelling(context, rtnAlogParameter, false);
    }


    /*
     * 自動測位の次回実行スケジュール登録
     */
    @SuppressLint("MissingPermission")
    static synchronized void scheduleAutoLogCancelling(Context context, AlogConfig rtnAlogParameter, boolean isPackageReplaced) {
        AlogLog.debug("AlogJobService", "start scheduleAutoLog(Context,AlogParameter)");

        if (context == null || rtnAlogParameter == null) {
            AlogLog.debug("AlogJobService", "end - param error - scheduleAutoLog(Context,String,AlogParameter)");
            return;
        }

        // On a package replacement the existing auto job is cancelled first. cancelSchedule
        // leaves it in place while collection is running.
        if (isPackageReplaced) {
            // 登録済みの自動測位JOBをキャンセルする
            cancelSchedule(context, "auto_collection", rtnAlogParameter.mAlogJobID);
        }

        // The configured span is in seconds and is turned into milliseconds for
        // calcNextAutoLogTime. For example, 3600 becomes 3,600,000.
        int rtnAutoLogSpan = rtnAlogParameter.mAutoCollectionSpanAPI26;
        int autoLogSpanMillisec = rtnAutoLogSpan * 1000;

        AlogLog.debug("AlogJobService", "auto_log_span :" + autoLogSpanMillisec);

        // -1 means every configured ID already has a pending job, so nothing is scheduled and the
        // stored next auto time is left unchanged.
        int jobId = getJobId(context, rtnAlogParameter.mAlogJobID);
        if (jobId == -1) {
            AlogLog.debug("AlogJobService", "end - jobId error - scheduleAutoLog(Context,long)");
            return;
        }

        JobInfo.Builder builder = getJobInfoBuilder(context, jobId);

        long currentTime = System.currentTimeMillis();
        AlogLog.debug("AlogJobService", "Current time        = " + AlogUtils.formatTime(currentTime));

        // 次回実行時刻
        long nextTime = AlogManager.calcNextAutoLogTime(context, autoLogSpanMillisec, currentTime);

        // When calcNextAutoLogTime gives -1, no job is built and the stored next auto time is not
        // updated.
        if (nextTime != -1L) {
            // 現在時刻からの差分を遅延時間とする
            long diffTime = nextTime - currentTime;

            AlogLog.debug("AlogJobService", "set time(span) = " + diffTime);
            // The job may run no earlier than nextTime and must run by one second after it. For
            // example, nextTime ten minutes ahead gives a latency of 600,000 ms and a deadline of
            // 601,000 ms.
            builder.setMinimumLatency(diffTime);
            builder.setOverrideDeadline(diffTime + 1000);

            AlogLog.debug("AlogJobService", "Next   AutoLog time = " + AlogUtils.formatTime(nextTime));

            // Stored so that scheduleBoostAutoLog can reuse the same auto time in its
            // collection_time extra instead of recomputing it.
            AlogAgreement.setNextAutoLogTime(context, nextTime);

            // setPersisted is used only when the manifest grants RECEIVE_BOOT_COMPLETED, because
            // the scheduler rejects persisted jobs from apps without it. Without it, the auto job
            // does not survive a reboot.
            boolean isBootPermission = checkBootPermission(context);
            if (isBootPermission) {
                builder.setPersisted(true);
            }

            PersistableBundle extras = AlogJobService.createExtras("auto_collection", rtnAlogParameter);
            extras.putInt("collection_type", 2200);
            // checkAndCancelSchedule and cancelJobs compare collection_time with the clock to
            // tell a future auto job from an overdue one.
            extras.putLong("collection_time", nextTime);
            builder.setExtras(extras);

            AlogJobService.schedule(context, builder.build());
        }
        AlogLog.debug("AlogJobService", "end scheduleAutoLog(Context,long)");
    }

    /*
     * 自動測位補正の次回実行スケジュール登録
     */
    @SuppressLint("MissingPermission")
    static synchronized void scheduleBoostAutoLog(Context context, AlogConfig rtnAlogParameter, int boostCnt) {
        AlogLog.debug("AlogJobService", "start scheduleBoostAutoLog(Context,AlogParameter) boostCnt = " + boostCnt);

        if (context == null || rtnAlogParameter == null) {
            AlogLog.debug("AlogJobService", "end - param error - scheduleBoostAutoLog(Context,String,AlogParameter)");
            return;
        }

        int jobId = getJobId(context, rtnAlogParameter.mAlogJobID);
        if (jobId == -1) {
            AlogLog.debug("AlogJobService", "end - jobId error - scheduleBoostAutoLog(Context,long)");
            return;
        }

        JobInfo.Builder builder = getJobInfoBuilder(context, jobId);

        long currentTime = System.currentTimeMillis();
        AlogLog.debug("AlogJobService", "Current time        = " + AlogUtils.formatTime(currentTime));

        //自動測位スケジュールを更新
        long nextAutoLogTime = AlogAgreement.getNextAutoLogTime(context);
        // The stored auto time is reused while it is still ahead. Once it has passed it is
        // recomputed from the configured span and stored again. For example, a stored time of five
        // minutes ago is replaced, while one due in an hour is kept.
        if (nextAutoLogTime <= currentTime) {
            //自動測位時刻が過ぎていたら再計算
            int rtnAutoLogSpan = rtnAlogParameter.mAutoCollectionSpanAPI26;
            int autoLogSpanMillisec = rtnAutoLogSpan * 1000;
            nextAutoLogTime = AlogManager.calcNextAutoLogTime(context, autoLogSpanMillisec, currentTime);
            AlogAgreement.setNextAutoLogTime(context, nextAutoLogTime);
        }

        long boostSpanSec;

        // Only the first boost span comes from getBoostCollectionTime, which already returns
        // milliseconds (10,000 to 30,000), or -1 when no UUID exists. Later spans are boostSpanSec
        // times 1000.
        if (boostCnt == 0) {
            //初回の補正時間は端末ごとに決まる値を使用する
            boostSpanSec = getBoostCollectionTime();

            //補正モード開始時刻を保存
            AlogAgreement.setBoostStartTime(context, currentTime);

            AlogLog.debug("AlogJobService", "Next Can Boost time = " + AlogUtils.formatTime(currentTime + rtnAlogParameter.boostWaitSec * 1000));
        } else {
            // Later boost spans come from the configured boostSpanSec in seconds. For example, 60
            // gives a latency of 60,000 ms and a deadline of 61,000 ms.
            boostSpanSec = rtnAlogParameter.boostSpanSec * 1000;
        }

        // The count stored in the job is the number of boost jobs scheduled so far. With
        // boostMaxCount 3: the first call gets 0 and stores 1, and runs carrying 1 and 2 schedule
        // boosts storing 2 and 3. The run carrying 3 fails the 3 < 3 test in onStartJob and
        // returns to the normal schedule, so three boost jobs run in all.
        ++boostCnt;

        AlogLog.debug("AlogJobService", "set time(span) = " + boostSpanSec);
        // The same one-second window as the normal auto job, measured from now. The first boost
        // therefore fires 10 to 30 seconds out.
        builder.setMinimumLatency(boostSpanSec);
        builder.setOverrideDeadline(boostSpanSec + 1000);

        long nextBoostTime = currentTime + boostSpanSec;

        AlogLog.debug("AlogJobService", "Next   BoostAutoLog time = " + AlogUtils.formatTime(nextBoostTime));

        PersistableBundle extras = AlogJobService.createExtras("auto_collection", rtnAlogParameter);
        // The normal auto time stays in collection_time next to the boost time, so the past/future
        // checks on collection_time still see the normal schedule. The presence of
        // collection_boost_time is what marks the job as a boost job for checkNextAutoLogSchedule
        // and onStartJob.
        extras.putInt("collection_type", 2200);
        // 自動測位スケジュール時刻を設定
        extras.putLong("collection_time", nextAutoLogTime);
        // 補助時刻を設定
        extras.putLong("collection_boost_time", nextBoostTime);
        //補正回数を設定
        extras.putInt("collection_boost_count", boostCnt);
        builder.setExtras(extras);

        AlogJobService.schedule(context, builder.build());

        AlogLog.debug("AlogJobService", "end scheduleBoostAutoLog(Context,long)");
    }

    /*
     * Disable処理のJOBスケジュール登録
     */
    static synchronized void scheduleDisable(Context context, AlogConfig rtnAlogParameter) {
        AlogLog.debug("AlogJobService", "start scheduleDisable(Context)");

        if (context == null || rtnAlogParameter == null) {
            AlogLog.debug("AlogJobService", "end - param error - scheduleDisable(Context,AlogParameter)");
            return;
        }

        int jobId = getJobId(context, rtnAlogParameter.mAlogJobID);
        if (jobId == -1) {
            AlogLog.debug("AlogJobService", "end - jobId error - scheduleDisable(Context,long)");
            return;
        }

        JobInfo.Builder builder = getJobInfoBuilder(context, jobId);

        // A latency of 0 lets the job run as soon as the scheduler allows. Only the action key is
        // stored, with no extra_alog_parameter, so onStartJob skips its action switch. The job
        // does work only when the agreement is missing, because that branch runs for any action.
        builder.setMinimumLatency(0);

        PersistableBundle extras = new PersistableBundle();
        extras.putString("action_type_key", "disable");
        builder.setExtras(extras);

        AlogJobService.schedule(context, builder.build());

        AlogLog.debug("AlogJobService", "end scheduleDisable(Context)");
    }

    /*
     * Enable処理のJOBスケジュール登録
     */
    static synchronized void scheduleEnable(Context context, String action, AlogConfig rtnAlogParameter) {
        AlogLog.debug("AlogJobService", "start scheduleEnable(Context,String,String,ArrayList<Integer>)");

        if (context == null || rtnAlogParameter == null) {
            AlogLog.debug("AlogJobService", "end - param error - scheduleEnable(Context,String,String,ArrayList<Integer>)");
            return;
        }

        int jobId = getJobId(context, rtnAlogParameter.mAlogJobID);
        if (jobId == -1) {
            AlogLog.debug("AlogJobService", "end - jobId error - scheduleEnable(Context,String,String,ArrayList<Integer>)");
            return;
        }

        JobInfo.Builder builder = getJobInfoBuilder(context, jobId);

        builder.setMinimumLatency(0);

        // The action comes from the caller. Both "enable" and "enable_with_config" go to the same
        // case in onStartJob, which then treats them differently.
        PersistableBundle extras = AlogJobService.createExtras(action, rtnAlogParameter);
        builder.setExtras(extras);

        AlogJobService.schedule(context, builder.build());

        AlogLog.debug("AlogJobService", "end scheduleEnable(Context,String,String,ArrayList<Integer>)");
    }

    /*
     * 手動測位のJOBスケジュール登録
     */
    static synchronized void scheduleManualLog(Context context, int collectionType) {
        AlogLog.debug("AlogJobService", "start scheduleManualLog(Context,int)");

        if (context == null) {
            AlogLog.debug("AlogJobService", "end - param error - scheduleManualLog(Context,int)");
            return;
        }

        AlogParameterLoader dts = new AlogParameterLoader();
        dts.load(context);
        AlogConfig rtnAlogParameter = dts.getParameter();

        // The configuration is loaded here rather than passed in. Scheduling stops unless at least
        // one of the two manual flags equals 1.
        if (rtnAlogParameter.mManualEnable != 1 && rtnAlogParameter.mManualEnableBg != 1) {
            AlogLog.debug("AlogJobService", "end - Manual OFF - scheduleManualLog(Context,int)");
            return;
        }

        int jobId = getJobId(context, rtnAlogParameter.mAlogJobID);
        if (jobId == -1) {
            AlogLog.debug("AlogJobService", "end - jobId error - scheduleManualLog(Context,int)");
            return;
        }

        JobInfo.Builder builder = getJobInfoBuilder(context, jobId);

        builder.setMinimumLatency(0);

        PersistableBundle extras = AlogJobService.createExtras("manual_collection", rtnAlogParameter);
        extras.putInt("collection_type", collectionType);
        builder.setExtras(extras);

        AlogJobService.schedule(context, builder.build());

        AlogLog.debug("AlogJobService", "end scheduleManualLog(Context,int)");
    }

    /*
     * アプリケーション更新処理のJOBスケジュール登録
     */
    static synchronized void scheduleMyPackageReplaced(Context context, AlogConfig rtnAlogParameter) {
        AlogLog.debug("AlogJobService", "start scheduleMyPackageReplaced(Context,AlogParameterInternal)");

        if (context == null || rtnAlogParameter == null) {
            AlogLog.debug("AlogJobService", "end - param error - scheduleMyPackageReplaced(Context,AlogParameterInternal)");
            return;
        }

        int jobId = getJobId(context, rtnAlogParameter.mAlogJobID);
        if (jobId == -1) {
            AlogLog.debug("AlogJobService", "end - jobId error - scheduleMyPackageReplaced(Context,AlogParameterInternal)");
            return;
        }

        JobInfo.Builder builder = getJobInfoBuilder(context, jobId);

        builder.setMinimumLatency(0);

        PersistableBundle extras = AlogJobService.createExtras("my_package_replaced", rtnAlogParameter);
        builder.setExtras(extras);

        AlogJobService.schedule(context, builder.build());

        AlogLog.debug("AlogJobService", "end scheduleMyPackageReplaced(Context,AlogParameterInternal)");
    }

    /*
     * notifyアクション処理のJOBスケジュール登録
     */
    static synchronized void scheduleNotify(Context context, AlogConfig rtnAlogParameter, String receiveExtra, boolean lostLoggingdue) {
        AlogLog.debug("AlogJobService", "start scheduleNotify(Context,AlogParameter,String,boolean) action = " + receiveExtra);

        if (context == null || rtnAlogParameter == null) {
            AlogLog.debug("AlogJobService", "end - param error - scheduleNotify(Context,AlogParameter,String,boolean)");
            return;
        }

        int jobId = getJobId(context, rtnAlogParameter.mAlogJobID);
        if (jobId == -1) {
            AlogLog.debug("AlogJobService", "end - jobId error - scheduleNotify(Context,AlogParameter,String,boolean)");
            return;
        }

        JobInfo.Builder builder = getJobInfoBuilder(context, jobId);

        builder.setMinimumLatency(0);

        // The caller's action becomes the action key. onStartJob handles notify_foreground,
        // notify_active and notify_inactive, and any other value reaches its default case.
        PersistableBundle extras = AlogJobService.createExtras(receiveExtra, rtnAlogParameter);
        // Read back by the notify_active case. When true, that case clears the stored
        // out-of-service data and re-registers the monitoring job.
        extras.putBoolean("extra_out_of_service_data", lostLoggingdue);
        builder.setExtras(extras);

        AlogJobService.schedule(context, builder.build());

        AlogLog.debug("AlogJobService", "end scheduleNotify(Context,AlogParameter,String,boolean)");
    }

    /**
     * 圏外ログのJOBスケジュール登録
     */
    static synchronized void scheduleOutOfServiceLog(Context context, boolean isdataUpdate, int aGPSStausCode, int dataStatus) {
        AlogLog.debug("AlogJobService", "start scheduleOutOfServiceLog()");

        if (context == null) {
            AlogLog.debug("AlogJobService", "end - param error - scheduleOutOfServiceLog()");
            return;
        }

        AlogParameterLoader dts = new AlogParameterLoader();
        dts.load(context);
        AlogConfig rtnAlogParameter = dts.getParameter();

        if (!AlogActionHandler.isOutOfServiceLogEnabled(context, rtnAlogParameter)) {
            AlogLog.debug("AlogJobService", "end - OutOfServiceLog OFF - scheduleOutOfServiceLog()");
            return;
        }

        int jobId = getJobId(context, rtnAlogParameter.mAlogJobID);
        if (jobId == -1) {
            AlogLog.debug("AlogJobService", "end - jobId error - scheduleOutOfServiceLog()");
            return;
        }

        JobInfo.Builder builder = getJobInfoBuilder(context, jobId);

        builder.setMinimumLatency(0);

        PersistableBundle extras = AlogJobService.createExtras("out_of_service_log", rtnAlogParameter);
        // These three values are read back in onStartJob and passed to
        // getOutOfServiceCollectionType to choose the collection type for the run.
        extras.putBoolean("extra_out_of_service_data_update", isdataUpdate);
        extras.putInt("extra_out_of_service_data_state", aGPSStausCode);
        extras.putInt("extra_out_of_service_data_debug", dataStatus);
        builder.setExtras(extras);

        AlogJobService.schedule(context, builder.build());

        AlogLog.debug("AlogJobService", "end scheduleOutOfServiceLog()");
    }

    /*
     * PassiveLogのJOBスケジュール登録
     */
    static synchronized void schedulePassiveLogRequest(Context context, Location mCachLocation, AlogConfig rtnAlogParameter) {
        AlogLog.debug("AlogJobService", "start schedulePassiveLogRequest(Context,Location)");

        if (context == null || mCachLocation == null || rtnAlogParameter == null) {
            AlogLog.debug("AlogJobService", "end - param error - schedulePassiveLogRequest(Context,Location)");
            // Both failure paths report to onPassiveScheduleError with whatever context and
            // configuration were given, so the caller's passive request is not silently dropped.
            AlogManager.onPassiveScheduleError(context, rtnAlogParameter);
            return;
        }

        int jobId = getJobId(context, rtnAlogParameter.mAlogJobID);
        if (jobId == -1) {
            AlogLog.debug("AlogJobService", "end - jobId error - schedulePassiveLogRequest(Context,long)");
            AlogManager.onPassiveScheduleError(context, rtnAlogParameter);
            return;
        }

        JobInfo.Builder builder = getJobInfoBuilder(context, jobId);

        builder.setMinimumLatency(0);

        PersistableBundle extras = AlogJobService.createExtras("passive_collection", rtnAlogParameter);
        // The location's provider is kept unless its extras name the network location type "wifi",
        // in which case "wifi" is stored instead.
        String provider = mCachLocation.getProvider();
        Bundle locExtra = mCachLocation.getExtras();
        if (locExtra != null) {
            String loc = locExtra.getString("networkLocationType");
            if (loc != null && loc.equals("wifi")) {
                provider = "wifi";
            }
        }
        extras.putString("extra_location_type", provider);
        // PersistableBundle has no float support, so accuracy, bearing and speed are stored as
        // doubles and narrowed again in onStartJob.
        extras.putDouble("extra_location_latitude", mCachLocation.getLatitude());
        extras.putDouble("extra_location_longitude", mCachLocation.getLongitude());
        extras.putDouble("extra_location_accuracy", mCachLocation.getAccuracy());
        extras.putDouble("extra_location_altitude", mCachLocation.getAltitude());
        extras.putDouble("extra_location_bearing", mCachLocation.getBearing());
        extras.putDouble("extra_location_speed", mCachLocation.getSpeed());
        extras.putLong("extra_location_time", mCachLocation.getTime());
        // finishLogCollect skips startPassiveLog when the status it receives equals this same
        // value.
        extras.putInt("collection_type", 2251);
        builder.setExtras(extras);

        AlogJobService.schedule(context, builder.build());

        AlogLog.debug("AlogJobService", "end schedulePassiveLogRequest(Context,Location)");
    }

    /*
     * 次回自動測位のJOBを登録解除
     */
    static void cancelNextAutoLogSchedule(Context context, ArrayList<Integer> rtnJobIDs, int foregroundJobId) {
        AlogLog.debug("AlogJobService", "start cancelNextAutoLogSchedule(Context)");

        if (rtnJobIDs == null) {
            AlogLog.debug("AlogJobService", "end - JOB ID List Null - cancelNextAutoLogSchedule(Context)");
            return;
        }

        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null) {

            int tmpJobId;
            for (int jobID : rtnJobIDs) {
                tmpJobId = jobID;
                JobInfo jobInfo = scheduler.getPendingJob(tmpJobId);
                if (jobInfo != null) {
                    PersistableBundle extras = jobInfo.getExtras();
                    String action = null;
                    action = extras.getString("action_type_key");
                    // Every pending auto_collection job except the given one is cancelled, whether
                    // it is a normal or a boost job. setBoostModeTime passes the held job's ID, or
                    // -1 when it holds none.
                    if (action != null && action.equals("auto_collection")) {
                        int jobId = jobInfo.getId();
                        if (jobId != foregroundJobId) {
                            AlogLog.info("AlogJobService", "cancelNextAutoLogSchedule() registered jobId = " + jobInfo.getId() + " action = " + action);
                            scheduler.cancel(jobId);
                        }
                    }
                }
            }
        }

        AlogLog.debug("AlogJobService", "end cancelNextAutoLogSchedule(Context)");
    }

    /*
     * 処理中実行ジョブID以外のALogのJOBを登録解除
     */
    static void cancelOtherSchedule(Context context, int authJobID, ArrayList<Integer> rtnJobIDs) {
        AlogLog.debug("AlogJobService", "start cancelOtherSchedule(Context,int,ArrayList<Integer>) jobID = " + authJobID);

        if (rtnJobIDs == null) {
            AlogLog.debug("AlogJobService", "end - JOB ID List Null - cancelOtherSchedule(Context,int,ArrayList<Integer>)");
            return;
        }

        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null) {

            int tmpJobId;
            for (int jobID : rtnJobIDs) {
                tmpJobId = jobID;
                JobInfo jobInfo = scheduler.getPendingJob(tmpJobId);
                if (jobInfo != null) {
                    int jobId = jobInfo.getId();
                    // Every pending job from the list is cancelled except authJobID, whatever its
                    // action. Callers run this before scheduleAutoLog so that the new auto job
                    // gets a freed ID and is not removed afterwards.
                    if (authJobID != jobId) {
                        // 他のJOBを削除
                        PersistableBundle extras = jobInfo.getExtras();
                        String action = null;
                        action = extras.getString("action_type_key");
                        AlogLog.info("AlogJobService", "cancelOtherSchedule() registered jobId = " + jobInfo.getId() + " action = " + action);
                        scheduler.cancel(jobId);
                    }
                }
            }
        }

        AlogLog.debug("AlogJobService", "end cancelOtherSchedule(Context,int,ArrayList<Integer>)");
    }

    /*
     * JobShedulerにJOBのキャンセル登録（指定された措置のJOBを削除）
     */
    static boolean cancelSchedule(Context context, String receiveExtra, ArrayList<Integer> rtnJobIDs) {
        AlogLog.debug("AlogJobService", "start cancelSchedule(Context)");

        if (rtnJobIDs == null) {
            AlogLog.debug("AlogJobService", "end - JOB ID List Null - cancelSchedule(Context)");
            return false;
        }

        // 自動測位はALogが処理中の場合はキャンセルしない
        if ("auto_collection".equals(receiveExtra)) {
            try {
                // Cancelling auto_collection is refused while a controller exists in any state
                // other than 0, and also when reading the state throws. The false result tells the
                // enable path not to add a second auto job.
                if (controller != null && controller.getState() != 0) {
                    AlogLog.debug("AlogJobService", "end - Job in action - cancelSchedule(Context)");
                    return false;
                }
            } catch (Exception e) {
                AlogLog.printException("AlogJobService", e);
                AlogLog.debug("AlogJobService", "JOBキャンセルでException発生");
                return false;
            }
        }

        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null) {
            int tmpJobId;
            for (int jobID : rtnJobIDs) {
                tmpJobId = jobID;
                JobInfo jobInfo = scheduler.getPendingJob(tmpJobId);
                if (jobInfo != null) {
                    PersistableBundle extras = jobInfo.getExtras();
                    String action = null;
                    action = extras.getString("action_type_key");
                    if (action != null && action.equals(receiveExtra)) {
                        AlogLog.info("AlogJobService", "cancelSchedule() registered jobId = " + jobInfo.getId() + " action = " + action);
                        scheduler.cancel(jobInfo.getId());
                    }
                }
            }
        }

        AlogLog.debug("AlogJobService", "end cancelSchedule(Context)");
        // True means the cancellation step ran, even if no job had a matching action.
        return true;
    }

    /*
     * 次回実行時間がすでに過ぎているJOBを削除
     */
    static void checkAndCancelSchedule(Context context, ArrayList<Integer> rtnJobIDs) {
        AlogLog.debug("AlogJobService", "start checkAndCancelSchedule(Context,ArrayList<Integer>)");

        if (rtnJobIDs == null) {
            AlogLog.debug("AlogJobService", "end - JOB ID List Null - checkAndCancelSchedule(Context,ArrayList<Integer>)");
            return;
        }

        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

        if (scheduler != null) {
            for (int jobID : rtnJobIDs) {
                JobInfo jobInfo = scheduler.getPendingJob(jobID);
                if (jobInfo != null) {
                    PersistableBundle extras = jobInfo.getExtras();
                    String action = null;
                    action = extras.getString("action_type_key");
                    AlogLog.debug("AlogJobService", "Check JOB action : " + action + " jobID = " + jobID);

                    // Every pending job is treated as past and cancelled, including jobs without
                    // an action key and non-auto jobs. The only exception is an auto_collection
                    // job whose collection_time is still ahead, which is kept.
                    boolean isCancelJob = true;
                    if (action != null && action.equals("auto_collection")) {
                        long fireTime = extras.getLong("collection_time");
                        if (fireTime > System.currentTimeMillis()) {
                            // 未来の自動測位JOBは残す
                            isCancelJob = false;
                        }
                    }
                    // 過去ジョブなのでキャンセルさせる。
                    if (isCancelJob) {
                        AlogLog.debug("AlogJobService", "PastJob cancel action : " + action + " jobID = " + jobID);
                        scheduler.cancel(jobID);
                    }
                }
            }
        }

        AlogLog.debug("AlogJobService", "end checkAndCancelSchedule(Context,ArrayList<Integer>)");
    }

    /*
     * マニフェストに RECEIVE_BOOT_COMPLETED の登録状況確認
     */
    static boolean checkBootPermission(Context context) {
        AlogLog.debug("AlogJobService", "start - checkBootPermission(Context)");

        boolean isPermission = AlogUtils.hasPermission(context, Manifest.permission.RECEIVE_BOOT_COMPLETED);

        AlogLog.debug("AlogJobService", "end - checkBootPermission(Context) ret = " + isPermission);

        return isPermission;
    }

    /*
     * 補正モードの自動測位JOBの存在確認
     */
    static boolean checkNextAutoLogSchedule(Context context, ArrayList<Integer> rtnJobIDs) {
        AlogLog.debug("AlogJobService", "start checkNextAutoLogSchedule(Context)");

        if (rtnJobIDs == null) {
            AlogLog.debug("AlogJobService", "end - JOB ID List Null - checkNextAutoLogSchedule(Context)");
            return false;
        }

        boolean isContinueJob = false;

        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null) {
            for (int jobID : rtnJobIDs) {
                JobInfo jobInfo = scheduler.getPendingJob(jobID);
                if (jobInfo != null) {
                    String action = jobInfo.getExtras().getString("action_type_key");
                    // Only an auto_collection job that carries collection_boost_time counts. A
                    // plain auto job gives false, which lets notify_foreground start boost mode. A
                    // pending boost job gives true, so a boost already running is not restarted.
                    if (action != null && action.equals("auto_collection")) {
                        AlogLog.info("AlogJobService", "checkNextAutoLogSchedule() registered jobId = " + jobInfo.getId() + " action = " + action);
                        //Boostモード中も自動測位スケジュールはもっているため
                        if (jobInfo.getExtras().containsKey("collection_boost_time")) {
                            isContinueJob = true;
                            break;
                        }
                    }
                }
            }
        }

        AlogLog.debug("AlogJobService", "end checkNextAutoLogSchedule(Context) ret = " + isContinueJob);

        return isContinueJob;
    }

    /*
     * 指定された処理のジョブが登録されている確認
     */
    static boolean checkSchedule(Context context, String targetAction, ArrayList<Integer> rtnJobIDs) {
        AlogLog.debug("AlogJobService", "start checkSchedule(Context) searchAction = " + targetAction);

        if (rtnJobIDs == null) {
            AlogLog.debug("AlogJobService", "end - JOB ID List Null - checkSchedule(Context)");
            return false;
        }

        boolean isContinueJob = false;

        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null) {
            for (int jobID : rtnJobIDs) {
                JobInfo jobInfo = scheduler.getPendingJob(jobID);
                if (jobInfo == null) {
                    continue;
                }
                String action = jobInfo.getExtras().getString("action_type_key");
                // Jobs with a null or empty action key are skipped. The first job whose action
                // equals the target ends the search with true.
                if (TextUtils.isEmpty(action) || !(action.equals(targetAction))) {
                    continue;
                }

                isContinueJob = true;
                break;
            }
        }

        AlogLog.debug("AlogJobService", "end checkSchedule(Context) ret = " + isContinueJob);

        return isContinueJob;
    }

    /**
     * エアプレーンモード・モバイルデータのモニタリングJOBを登録
     *
     * @param frag trueの場合は登録済みであれば登録しない
     */
    public static synchronized void scheduleMonitoringReceiver(Context context, AlogConfig rtnAlogParameter, boolean frag) {
        AlogLog.debug("AlogJobService", "start scheduleMobileData(Context) ");

        if (context == null || rtnAlogParameter == null) {
            AlogLog.debug("AlogJobService", "end - param error - scheduleMonitoringReceiver(Context,AlogParameter)");
            return;
        }

        // When out-of-service logging is off, the receiver component is disabled and any
        // monitoring job is cancelled, so no content trigger stays registered.
        boolean logout = AlogActionHandler.isOutOfServiceLogEnabled(context, rtnAlogParameter);
        if (!logout) {
            AlogLog.debug("AlogJobService", "end - OutOfService Log disabled - scheduleMonitoringReceiver(Context,AlogParameter)");
            AlogUtils.setComponentEnabled(context, "com.android.alog.ReceiverEvent", false);
            cancelSchedule(context, "monitoring_receiver", rtnAlogParameter.mAlogJobID);
            return;
        } else {
            // With frag true an existing monitoring job is kept and nothing is added. With frag
            // false a new one is always registered, which the monitoring_receiver case needs after
            // each firing.
            AlogUtils.setComponentEnabled(context, "com.android.alog.ReceiverEvent", true);
            //上書き処理ではなく、新規登録処理の場合
            if (frag && checkSchedule(context, "monitoring_receiver", rtnAlogParameter.mAlogJobID)) {
                AlogLog.debug("AlogJobService", "end - OutOfService Monitor Receiver Already register - scheduleMonitoringReceiver(Context,AlogParameter)");
                return;
            }
        }

        int jobId = getJobId(context, rtnAlogParameter.mAlogJobID);
        if (jobId == -1) {
            AlogLog.debug("AlogJobService", "end - jobId error - scheduleMonitoringReceiver(Context,AlogParameter)");
            return;
        }

        JobInfo.Builder builder = getJobInfoBuilder(context, jobId);

        // A flag of 0 reports changes to these exact URIs only, not to URIs below them.
        builder.addTriggerContentUri(new JobInfo.TriggerContentUri(mobileDataUri, 0));
        builder.addTriggerContentUri(new JobInfo.TriggerContentUri(mobileData0Uri, 0));
        builder.addTriggerContentUri(new JobInfo.TriggerContentUri(airplaneModeUri, 0));
        // Changes are batched. The job runs once 500 ms pass without a further change, and in any
        // case no more than 1000 ms after the first change.
        builder.setTriggerContentMaxDelay(1000);
        builder.setTriggerContentUpdateDelay(500);

        PersistableBundle extras = AlogJobService.createExtras("monitoring_receiver", rtnAlogParameter);
        builder.setExtras(extras);

        AlogJobService.schedule(context, builder.build());

        AlogLog.debug("AlogJobService", "end scheduleMobileData(Context)");
    }

    /*
     * parameterの値をPersistableBundleにして返却
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    static PersistableBundle createExtras(String action, AlogConfig rtnAlogParameter) {
        AlogLog.debug("AlogJobService", "start createExtras(String,AlogParameter)");

        PersistableBundle extras = new PersistableBundle();
        extras.putString("action_type_key", action);

        // If toJson returns null, the parameter key is left out. onStartJob then has no
        // configuration and skips its action switch.
        String jsonString = AlogParameterLoader.toJson(rtnAlogParameter);
        if (jsonString != null) {
            extras.putString("extra_alog_parameter", jsonString);
        }
        return extras;
    }

    /**
     * JOB ID一覧のうち、JOBが登録されていない最初のIDを返す。
     * 該当するIDがなければ-1を返す。
     *
     * @param context コンテキスト
     */
    static int getJobId(Context context, ArrayList<Integer> rtnJobIDs) {
        AlogLog.debug("AlogJobService", "start getJobID(Context)");

        int ret = -1;

        if (rtnJobIDs == null) {
            AlogLog.debug("AlogJobService", "end - mAlogParameter.mAlogJobID null - getJobID(Context)");
            return ret;
        }

        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null) {

            // The first ID with no pending job is kept, and the loop goes on only to log the
            // occupied IDs. For example, with IDs [100, 101, 102] where only 100 is pending, the
            // result is 101. It is -1 when every ID is pending, when the list is empty, or when
            // there is no scheduler.
            for (int jobID : rtnJobIDs) {
                int tmpJobId = jobID;
                JobInfo jobInfo = scheduler.getPendingJob(tmpJobId);
                if (jobInfo == null) {
                    if (ret == -1) {
                        ret = tmpJobId;
                    }
                    continue;
                }

                String action = null;
                PersistableBundle extras = jobInfo.getExtras();
                action = extras.getString("action_type_key");

                AlogLog.info("AlogJobService", "getJobID() registered jobId = " + jobInfo.getId() + " action = " + action);
            }
        }

        AlogLog.debug("AlogJobService", "end getJobID(Context,int) ret = " + ret);
        return ret;
    }

    /**
     * アプリ状態の判定
     * 非アクティブの場合は停止処理と次回自動測位の登録を行う
     *
     * @param context Alog連携アプリケーションコンテキスト
     * @param checkId jobParametersに登録されているjobID
     */
    boolean isProcessDone(Context context, int checkId) {
        AlogLog.debug("AlogJobService", "start - isProcessDone(Context,int)");

        // The check uses the application context, while the context argument is used for the
        // inactive handling below. An active app returns true at once with no side effects.
        boolean ret = AppStateChecker.isAppActive(getApplicationContext());

        if (ret) {
            AlogLog.debug("AlogJobService", "end - isProcessDone(Context,int) ret = " + ret);
            return ret;
        }

        // When inactive, state is reset, out-of-service handling is stopped and the receiver is
        // disabled before any job is changed, so no new event can start work during the clean-up.
        AlogUtils.resetOnInactive(context);

        AlogActionHandler.stopOnInactive(context);

        AlogUtils.setComponentEnabled(context, "com.android.alog.ReceiverEvent", false);

        AlogParameterLoader dts = new AlogParameterLoader();
        dts.load(context);
        AlogConfig rtnAlogParameter = dts.getParameter();

        // Other jobs are cancelled before the auto job is scheduled. This frees IDs for getJobId
        // and keeps the new job from being cancelled. The job identified by checkId, normally the
        // one now running, is spared.
        cancelOtherSchedule(this.getApplicationContext(), checkId, rtnAlogParameter.mAlogJobID);
        scheduleAutoLog(context, rtnAlogParameter);

        try {
            // Collection is stopped only in state 1 and inside the shared lock. The method still
            // returns false, so callers skip starting new collection.
            if (controller != null && controller.getState() == 1) {
                AlogLog.debug("AlogJobService", "call - stopLogCollect()");
                synchronized (lock) {
                    controller.stopLogCollect(context);
                }
            }
        } catch (Exception e) {
            AlogLog.printException("AlogJobService", e);
            AlogLog.debug("AlogJobService", "ログ停止処理でException発生");
        }

        AlogLog.debug("AlogJobService", "end - isProcessDone(Context,int) ret = " + ret);
        return ret;
    }

    /**
     * AndroidOSにJOBの終了を通知するメソッド
     */
    void jobFinished(JobParameters jp) {
        // A null argument is ignored. The false flag tells the scheduler not to reschedule the
        // finished job.
        if (jp != null) {
            AlogLog.debug("AlogJobService", "start jobFinished(JobParameters)");
            AlogLog.info("AlogJobService", "jobFinished() jobId = " + jp.getJobId() + " action = " + jp.getExtras().getString("action_type_key"));
            jobFinished(jp, false);
            AlogLog.debug("AlogJobService", "end jobFinished(JobParameters)");
        }
    }

    /**
     * JOB強制終了を行うメソッド
     */
    void finishJob() {
        // The field is cleared after finishing, so a second call, for example from a late
        // callback, does nothing.
        if (jobParameters != null) {
            jobFinished(jobParameters);
            jobParameters = null;
        }
    }

    /**
     * 例外発生時のキャッチ強化のための処理
     *
     * @param context       mJobService.getApplicationContext()
     * @param jobParameters JOBパラメータ
     */
    void setAlogExecutorService(Context context, JobParameters jobParameters) {
        AlogLog.debug("AlogJobService", "start setAlogExecutorService(mContext,JobParameters)");
        // Only on exactly API 29. On every other level the handler never receives a context or job
        // parameters, so its cancelJobs does nothing.
        if (Build.VERSION_CODES.Q == Build.VERSION.SDK_INT) {
            // 例外発生時にJOBをキャンセルできるようにコンテキストとJOBパラメータを渡しておく
            executorService.setContext(context);
            executorService.setJobParameters(jobParameters);
        }
        AlogLog.debug("AlogJobService", "end setAlogExecutorService(mContext,JobParameters)");
    }

    /**
     * 補正モード開始/終了時刻
     *
     * @param context コンテキスト
     */
    void setBoostModeTime(Context context, boolean frag) {
        AlogLog.debug("AlogJobService", "start setBoostModeTime(Context,boolean)");
        AlogParameterLoader dts = new AlogParameterLoader();
        dts.load(context);
        AlogConfig alogConfig = dts.getParameter();

        // Without a held job, -1 is passed as the ID to keep, so every pending auto job in the
        // list is open to cancellation.
        int jobId = -1;

        if (jobParameters != null) {
            jobId = jobParameters.getJobId();
        }

        // Pending auto jobs are removed first so that only one auto schedule exists. Then either a
        // first boost job (count 0) or a normal auto job is registered.
        cancelNextAutoLogSchedule(context, alogConfig.mAlogJobID, jobId);

        if (frag) {
            scheduleBoostAutoLog(context, alogConfig, 0);
        } else {
            scheduleAutoLog(context, alogConfig);
        }
        AlogLog.debug("AlogJobService", "end setBoostModeTime(Context,boolean)");
    }

    @Override
    public void onCreate() {
        AlogLog.debug("AlogJobService", "start - onCreate()");

        AlogLog.info("AlogJobService", "Alog Ver.02.08.04");

        // Each service creation replaces the static controller, so callbacks from earlier runs see
        // the new instance or, after onDestroy, null.
        controller = new AlogManager();

        controller.setJobMode(true);

        AlogLog.debug("AlogJobService", "end - onCreate()");
    }

    @Override
    public void onDestroy() {
        AlogLog.debug("AlogJobService", "start - onDestroy()");

        super.onDestroy();
        // Collection and sending are released and the state is set to 0. The finally block nulls
        // the controller even if release throws, so later callbacks skip their controller steps.
        try {
            if (controller != null) {
                controller.releaseCollection();
                controller.clearCollection();
                controller.releaseSend();
                controller.setState(0);
            }
        } catch (Exception e) {
            AlogLog.printException("AlogJobService", e);
            AlogLog.debug("AlogJobService", "停止処理でException発生");
        } finally {
            controller = null;
        }

        AlogLog.debug("AlogJobService", "end - onDestroy()");
    }

    /**
     * Returns true whenever work goes on in a background thread. That thread or a later callback
     * must then call jobFinished or finishJob, or the scheduler keeps the job running.
     */
    @Override
    public boolean onStartJob(final JobParameters jp) {
        AlogLog.debug("AlogJobService", "start - onStartJob(JobParameters)");

        final Context context = getApplicationContext();
        final PersistableBundle extras = jp.getExtras();
        final String receiveExtra = extras.getString("action_type_key");

        // On an unsupported API level only enable_with_config that carries a parameter JSON does
        // any work. Its configuration is saved on a new thread, which ends the job, and true is
        // returned. Every other job returns false and is treated as finished at once.
        if (!AppStateChecker.isApiLevelSupported(context, true)) {
            if (!(receiveExtra != null && receiveExtra.equals("enable_with_config"))) {
                AlogLog.debug("AlogJobService", "end - API Level not support - onStartJob(JobParameters)");
                return false;
            }
            final String alogParameterString = extras.getString("extra_alog_parameter");
            if (alogParameterString != null) {
                // onStartJob runs on the main thread, so the save is done on a separate thread.
                // That thread calls jobFinished, which is why true is returned below.
                Thread th = new Thread() {
                    @Override
                    public void run() {
                        AlogLog.debug("AlogJobService", "start - Alog Parameter Save Thread name = " + Thread.currentThread().getName());

                        AlogConfig rtnAlogParameter = AlogParameterLoader.fromJson(alogParameterString);
                        ActionUtil.saveParameter(context, rtnAlogParameter);

                        jobFinished(jp);

                        AlogLog.debug("AlogJobService", "end - Alog Parameter Save Thread");
                    }
                };
                th.start();
            } else {
                AlogLog.debug("AlogJobService", "end - API Level not support - onStartJob(JobParameters)");
                return false;
            }
            AlogLog.debug("AlogJobService", "end - API Level not support - onStartJob(JobParameters)");
            return true;
        }

        // Without agreement every action is handled the same way. The job is held in jobParameters
        // so that finishDelete can end it through finishJob.
        if (!AlogAgreement.isAgreed(context)) {
            // 同意がない場合は各JOBとデータを削除する
            this.jobParameters = jp;

            AlogUtils.setComponentEnabled(context, "com.android.alog.ReceiverEvent", false);

            final int jobId = jp.getJobId();

            // Cancellation and deletion run off the main thread. The job ends in finishDelete
            // once deleteLog reports back.
            Thread th = new Thread() {
                @Override
                public void run() {
                    AlogLog.debug("AlogJobService", "start - Job Delete Thread name = " + Thread.currentThread().getName());

                    AlogParameterLoader dts = new AlogParameterLoader();
                    dts.load(context);
                    AlogConfig rtnAlogParameter = dts.getParameter();

                    // 各JOB Action登録削除
                    cancelOtherSchedule(getApplicationContext(), jobId, rtnAlogParameter.mAlogJobID);

                    // データ削除
                    try {
                        // Deletion reports back through finishDelete. When no controller exists
                        // the delete is skipped.
                        if (controller != null) {
                            controller.deleteLog(context, new AlogLib.DeleteResultListener() {
                                @Override
                                public void onDelete(int result, List<String> path) {
                                    finishDelete(result, path);
                                }
                            });
                        }
                    } catch (Exception e) {
                        AlogLog.printException("AlogJobService", e);
                        AlogLog.debug("AlogJobService", "削除処理でException発生");
                    }
                    AlogLog.debug("AlogJobService", "end - Job Delete Thread");
                }
            };
            th.start();

            AlogLog.debug("AlogJobService", "end - disable - onStartJob(JobParameters)");
            return true;
        }

        // Every supported and agreed job goes on here off the main thread. endFlag decides whether
        // the finally block ends the job or whether a callback will end it later.
        Thread th = new Thread() {
            @Override
            public void run() {
                AlogLog.debug("AlogJobService", "start - Job Running Thread name = " + Thread.currentThread().getName());

                // JOB終了を後続処理に任せるか(true=後続処理で終了、false=ここで終了)
                boolean endFlag = false;

                try {
                    AlogManager.prepare(context);

                    AlogConfig rtnAlogParameter = null;
                    String jsonString = extras.getString("extra_alog_parameter");
                    // The configuration carried by the job replaces the stored one before any
                    // action is handled. Without it, rtnAlogParameter stays null, the action
                    // switch is skipped, and the finally block ends the job.
                    if (jsonString != null) {
                        rtnAlogParameter = AlogParameterLoader.fromJson(jsonString);
                        ActionUtil.saveParameter(context, rtnAlogParameter);
                    }

                    // 措置別処理
                    if (receiveExtra != null && rtnAlogParameter != null) {
                        AlogLog.info("AlogJobService", "onStartJob() jobID = " + jp.getJobId() + " action = " + receiveExtra);
                        if (receiveExtra.equals("auto_collection")) {
                            long fireTime = extras.getLong("collection_time");
                            AlogLog.debug("AlogJobService", "now time = " + AlogUtils.formatTime(System.currentTimeMillis()));
                            AlogLog.debug("AlogJobService", "fire time = " + AlogUtils.formatTime(fireTime));
                        }
                        switch (receiveExtra) {
                            case "auto_collection":
                            case "manual_collection":
                            case "passive_collection":
                            case "out_of_service_log": {
                                // On an unsupported device the job is ended right away and the
                                // method returns without collecting.
                                if (!AlogUtils.isSupported(context)) {
                                    jobFinished(jp);
                                    AlogLog.debug("AlogJobService", "end - not support - onStartJob(JobParameters)");
                                    return;
                                }
                                int collectionType = extras.getInt("collection_type");
                                boolean isForeground = AppStateChecker.isForeground(context);
                                // boostMode is an instance field reset on every run. It is read
                                // when startLogCollect is called below.
                                boostMode = false;
                                // An auto_collection run always schedules its successor. A manual,
                                // passive or out-of-service run schedules an auto job only when
                                // none is pending, so a lost auto schedule is restored.
                                if (receiveExtra.equals("auto_collection")
                                        || !checkSchedule(context, "auto_collection", rtnAlogParameter.mAlogJobID)) {
                                    AlogParameterLoader loader = new AlogParameterLoader();
                                    loader.load(context);
                                    AlogConfig rtnAlogConfig = loader.getParameter();

                                    //補正モードであれば、補正スケジュールを立てる
                                    if (extras.containsKey("collection_boost_time")) {
                                        AlogLog.debug("AlogJobService", "AUTO_COLLECTION BOOST_MODE");
                                        int boostCnt = extras.getInt("collection_boost_count");
                                        // Boost continues only while the app is in the foreground
                                        // and the carried count is below boostMaxCount. Otherwise
                                        // the next job is a normal auto job, which ends boost
                                        // mode.
                                        if (isForeground && boostCnt < rtnAlogConfig.boostMaxCount) {
                                            scheduleBoostAutoLog(context, rtnAlogConfig, boostCnt);
                                            boostMode = true;
                                        } else {
                                            //補正モードを解除
                                            AlogLog.debug("AlogJobService", "AUTO_COLLECTION BOOST_MODE Finish");
                                            scheduleAutoLog(context, rtnAlogConfig);
                                        }
                                    } else {
                                        scheduleAutoLog(context, rtnAlogConfig);
                                    }
                                }

                                Location loc = null;
                                // For passive collection, the Location is rebuilt from the extras
                                // stored by schedulePassiveLogRequest. It is the only action that
                                // passes a non-null location to startLogCollect.
                                if (receiveExtra.equals("passive_collection")) {
                                    String provider = extras.getString("extra_location_type");
                                    double latitude = extras.getDouble("extra_location_latitude");
                                    double longitude = extras.getDouble("extra_location_longitude");
                                    // Narrowed back from the doubles stored by
                                    // schedulePassiveLogRequest.
                                    float accuracy = (float) extras.getDouble("extra_location_accuracy");
                                    double altitude = extras.getDouble("extra_location_altitude");
                                    float bearing = (float) extras.getDouble("extra_location_bearing");
                                    float speed = (float) extras.getDouble("extra_location_speed");
                                    long locationTime = extras.getLong("extra_location_time");
                                    loc = new Location(provider);
                                    loc.setLatitude(latitude);
                                    loc.setLongitude(longitude);
                                    loc.setAccuracy(accuracy);
                                    loc.setAltitude(altitude);
                                    loc.setBearing(bearing);
                                    loc.setSpeed(speed);
                                    loc.setTime(locationTime);
                                    AlogLog.debug("AlogJobService", "passive location time = " + AlogUtils.formatTime(loc.getTime()));
                                } else if ("out_of_service_log".equals(receiveExtra)) {
                                    boolean isDataUpdate = extras.getBoolean("extra_out_of_service_data_update");
                                    int aGPSStatusCode = extras.getInt("extra_out_of_service_data_state", 0);
                                    int dataStatus = extras.getInt("extra_out_of_service_data_debug", 0);

                                    // Called before the collection type is computed, so on API 29
                                    // the crash handler already knows this job even if the
                                    // collection below does not start.
                                    setAlogExecutorService(context, jp);

                                    // The collection type stored with the job is replaced by the
                                    // computed one. A result of -1 means no collection is started
                                    // below.
                                    collectionType = AlogActionHandler.getOutOfServiceCollectionType(context, isDataUpdate, aGPSStatusCode, rtnAlogParameter, dataStatus);
                                }

                                // isProcessDone returns true when the app is active. When it
                                // returns false it has already stopped collection and rescheduled,
                                // and only an idle controller may still send unsent logs before
                                // the job ends.
                                if (!isProcessDone(context, jp.getJobId())) {
                                    AlogLog.debug("AlogJobService", "App state Inactive");
                                    // When inactive, only a controller in state 0 may send unsent
                                    // logs. If sending starts, finishLogSend ends the job.
                                    // Otherwise the finally block does.
                                    if (controller != null && controller.getState() == 0) {
                                        if (controller != null) {
                                            //未送信ログがあるか確認
                                            boolean startSend = controller.startLogSend(context, new InternalListener.AlogSendEndListener() {
                                                @Override
                                                public void onSendResult(boolean errorLog) {
                                                    finishLogSend(errorLog);
                                                }
                                            });
                                            if (startSend) {
                                                // Sending started, so finishLogSend ends this job
                                                // later.
                                                jobParameters = jp;
                                                endFlag = true;
                                            }
                                        }
                                    }
                                    break;
                                }

                                if (controller != null) {
                                    int collectResult;
                                    // With a collection type of -1, collection is skipped and
                                    // treated as not started, which leads to the unsent-log check
                                    // below.
                                    if (collectionType != -1) {
                                        setAlogExecutorService(context, jp);
                                        // Set before the start: the collect thread may end and call
                                        // finishJob before startLogCollect returns.
                                        jobParameters = jp;

                                        // The listener sends a forced stop to finishForceStop and
                                        // a normal end to finishLogCollect. loc is null except for
                                        // passive collection, and boostMode was set by the
                                        // scheduling step above.
                                        collectResult = controller.startLogCollect(context, rtnAlogParameter, collectionType, 0L, isForeground, new InternalListener.AlogCollectionEndListener() {
                                            @Override
                                            public void onAlogForceStop() {
                                                finishForceStop();
                                            }

                                            @Override
                                            public void onAlogRsult(boolean errorLog, int errorStatus) {
                                                finishLogCollect(errorLog, errorStatus);
                                            }
                                        }, loc, boostMode);
                                    } else {
                                        collectResult = -1;
                                    }

                                    // Any result other than -1 means collection started.
                                    // finishLogCollect or finishForceStop then ends the job, so
                                    // it must not be finished here.
                                    if (collectResult != -1) {
                                        // 収集処理が終わるまでJOB終了は行わない
                                        endFlag = true;
                                    } else if (controller != null && controller.getState() == 0) {
                                        // When collection did not start and the controller is in
                                        // state 0, unsent logs are sent instead. The job then ends
                                        // in finishLogSend, or in the finally block if nothing was
                                        // sent.
                                        if (controller != null) {
                                            //未送信ログがあるか確認
                                            boolean startSend = controller.startLogSend(context, new InternalListener.AlogSendEndListener() {
                                                @Override
                                                public void onSendResult(boolean errorLog) {
                                                    finishLogSend(errorLog);
                                                }
                                            });
                                            if (startSend) {
                                                // 送信処理が終わるまでJOB終了は行わない
                                                jobParameters = jp;
                                                endFlag = true;
                                            }
                                        }
                                    }
                                }
                                break;
                            }

                            case "enable":
                            case "enable_with_config":
                            case "my_package_replaced": {
                                // After a package replacement the stored configuration is used
                                // instead of the one in the extras. Overdue jobs are removed, and
                                // an auto job is added only if no pending one survived.
                                if (receiveExtra.equals("my_package_replaced")) {
                                    AlogParameterLoader loader = new AlogParameterLoader();
                                    loader.load(context);
                                    rtnAlogParameter = loader.getParameter();
                                    checkAndCancelSchedule(context, rtnAlogParameter.mAlogJobID);
                                    if (!checkSchedule(context, "auto_collection", rtnAlogParameter.mAlogJobID)) {
                                        scheduleAutoLog(context, rtnAlogParameter);
                                    }
                                } else {
                                    // enable_with_config keeps the configuration it carried. Plain
                                    // enable resets the stored parameters with initParameter and
                                    // reloads them before rescheduling.
                                    if ("enable_with_config".equals(receiveExtra)) {
                                        ActionUtil.saveParameter(context, rtnAlogParameter);
                                    } else {
                                        ActionUtil.initParameter(context);
                                        AlogParameterLoader loader = new AlogParameterLoader();
                                        loader.load(context);
                                        rtnAlogParameter = loader.getParameter();
                                    }
                                    // cancelSchedule returns false while collection is in
                                    // progress. The existing auto job then stays, and no new one
                                    // is added.
                                    if (cancelSchedule(context, "auto_collection", rtnAlogParameter.mAlogJobID)) {
                                        scheduleAutoLog(context, rtnAlogParameter);
                                    }
                                }
                                // With frag true, an existing monitoring job is kept. A missing
                                // one is added, or the job is cancelled if out-of-service logging
                                // is now off.
                                scheduleMonitoringReceiver(context, rtnAlogParameter, true);

                                // A stored version of -1 is simply set to 4 and nothing is
                                // deleted. Any value other than 4 deletes the stored logs unless
                                // CodeUtil.matchVersion(dataVersion, 0) holds, and is then set to
                                // 4. A value already at 4 leaves everything unchanged.
                                int dataVersion = AlogAgreement.getDataVersion(context);
                                if (dataVersion == -1) {
                                    AlogAgreement.setDataVersion(context, 4);
                                    break;
                                }
                                // The delete result is ignored, so the version is written at once
                                // and does not wait for the deletion to finish.
                                if (dataVersion != 4) {
                                    if (!CodeUtil.matchVersion(dataVersion, 0) && controller != null) {
                                        controller.deleteLog(context, new AlogLib.DeleteResultListener() {
                                            @Override
                                            public void onDelete(int result, List<String> path) {
                                                // 削除結果は使用しない
                                            }
                                        });
                                    }
                                    AlogAgreement.setDataVersion(context, 4);
                                }
                                break;
                            }

                            case "monitoring_receiver": {
                                // アプリケーション非アクティブの場合はここでJOB終了
                                if (!isProcessDone(context, jp.getJobId())) {
                                    jobFinished(jp);

                                    AlogLog.debug("AlogJobService", "end - App Inactive - onStartJob(JobParameters)");
                                    return;
                                }
                                // Each triggered URI is turned into a network event from the
                                // current setting value. Airplane mode on or off gives 101 or 100,
                                // and mobile data off or on gives 131 or 130. A null array sends
                                // no event.
                                Uri[] uris = jp.getTriggeredContentUris();
                                if (uris != null) {
                                    for (Uri uri : uris) {
                                        AlogLog.debug("AlogJobService", "URI = " + uri);
                                        // Comparison is by URI value against the constants
                                        // registered as triggers, so an unrelated URI sends no
                                        // event.
                                        if (uri.equals(airplaneModeUri)) {
                                            if (AlogUtils.isAirplaneModeOn(context)) {
                                                AlogActionHandler.notifyNetworkEvent(context, rtnAlogParameter, 101);
                                            } else {
                                                AlogActionHandler.notifyNetworkEvent(context, rtnAlogParameter, 100);
                                            }
                                        } else if (uri.equals(mobileDataUri) || uri.equals(mobileData0Uri)) {
                                            if (AlogUtils.isMobileDataOff(context)) {
                                                AlogActionHandler.notifyNetworkEvent(context, rtnAlogParameter, 131);
                                            } else {
                                                AlogActionHandler.notifyNetworkEvent(context, rtnAlogParameter, 130);
                                            }
                                        }
                                    }
                                }

                                // A content-triggered job fires once, so a new monitoring job is
                                // registered after every run. frag is false here so that the check
                                // for an existing job does not block it.
                                scheduleMonitoringReceiver(context, rtnAlogParameter, false);
                                break;
                            }

                            case "notify_foreground":
                                // Boost mode starts only when the app is in the foreground and no
                                // boost-marked auto job is pending. setBoostModeTime then swaps
                                // the pending auto job for a first boost job.
                                if (CodeUtil.isForegroundApp(context)) {
                                    AlogParameterLoader loader = new AlogParameterLoader();
                                    loader.load(context);
                                    AlogConfig rtnAlogConfig = loader.getParameter();

                                    if (!checkNextAutoLogSchedule(context, rtnAlogConfig.mAlogJobID)) {
                                        setBoostModeTime(context, true);
                                    }
                                }
                                break;

                            case "notify_active": {
                                AlogParameterLoader loader = new AlogParameterLoader();
                                loader.load(context);
                                AlogConfig rtnAlogConfig = loader.getParameter();
                                // When the job carries the out-of-service flag, the stored data,
                                // history and flags are cleared and the monitoring job is ensured.
                                // In every case a missing auto job is restored.
                                if (extras.getBoolean("extra_out_of_service_data")) {
                                    AlogAgreement.clearOutOfServiceData(context);
                                    AlogAgreement.clearOutOfServiceHistory(context);
                                    AlogAgreement.clearOutOfServiceFlags(context);
                                    scheduleMonitoringReceiver(context, rtnAlogConfig, true);
                                }
                                if (!checkSchedule(context, "auto_collection", rtnAlogConfig.mAlogJobID)) {
                                    scheduleAutoLog(context, rtnAlogConfig);
                                }
                                break;
                            }

                            case "notify_inactive":
                                // The same inactive clean-up as isProcessDone, but driven by the
                                // notify action rather than an app-state check. Without a
                                // controller, nothing is cancelled or rescheduled.
                                AlogUtils.resetOnInactive(context);
                                AlogActionHandler.stopOnInactive(context);
                                AlogUtils.setComponentEnabled(context, "com.android.alog.ReceiverEvent", false);
                                if (controller != null) {
                                    int state = controller.getState();
                                    // State 1 stops collection under the shared lock and then
                                    // reschedules. State 3 leaves jobs untouched. Any other state
                                    // cancels the other jobs and schedules a fresh auto job.
                                    if (state == 1) {
                                        AlogLog.debug("AlogJobService", "call - stopLogCollect()");
                                        synchronized (lock) {
                                            controller.stopLogCollect(context);
                                        }
                                    } else if (state == 3) {
                                        break;
                                    }
                                    AlogParameterLoader loader = new AlogParameterLoader();
                                    loader.load(context);
                                    AlogConfig rtnAlogConfig = loader.getParameter();
                                    cancelOtherSchedule(getApplicationContext(), jp.getJobId(), rtnAlogConfig.mAlogJobID);
                                    scheduleAutoLog(context, rtnAlogConfig);
                                }
                                break;

                            default:
                                break;
                        }
                    }
                } catch (Exception e) {
                    // Any exception clears endFlag, so the finally block ends the job even if a
                    // callback had already been registered to end it.
                    AlogLog.printException("AlogJobService", e);
                    AlogLog.debug("AlogJobService", "Job処理中にException発生、JOB強制停止");
                    endFlag = false;
                } finally {
                    // 後続処理に任せない場合はここで必ずJOB終了させる
                    if (!endFlag) {
                        // Cleared first, so a late callback cannot finish this job a second time.
                        if (jobParameters == jp) {
                            jobParameters = null;
                        }
                        jobFinished(jp);
                    }
                }
                AlogLog.debug("AlogJobService", "end - Job Running Thread");
            }
        };
        th.start();

        AlogLog.debug("AlogJobService", "end - onStartJob(JobParameters)");
        // True is returned on this path because the worker thread, or a callback it set up, always
        // ends the job.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        AlogLog.debug("AlogJobService", "start - onStopJob(JobParameters)");
        AlogLog.debug("AlogJobService", "end - onStopJob(JobParameters)");
        // Returning false asks the scheduler not to retry a stopped job. Collection started by the
        // job is not stopped here.
        return false;
    }

    /**
     * Alogデータ削除完了後の処理
     * JOB強制終了
     */
    private void finishDelete(int deletekind, List<String> resultDir) {
        AlogLog.debug("AlogJobService", "start - finishDelete(int, List<String>)");

        Context context = getApplicationContext();

        try {
            // The agreement is checked again because it may have been withdrawn during deletion.
            // If so, the logs are deleted once more, this time with no listener, so finishDelete
            // is not registered again.
            if (!AlogAgreement.isAgreed(context)) {
                if (controller != null) {
                    // The controller's state is reset after deletion so later jobs see it as 0.
                    controller.deleteLog(context, null);
                }
            }
            if (controller != null) {
                controller.setState(0);
            }
        } catch (Exception e) {
            AlogLog.printException("AlogJobService", e);
            AlogLog.debug("AlogJobService", "ログ削除終了処理でException発生");
        }

        finishJob();

        AlogLog.debug("AlogJobService", "end - finishDelete(int, List<String>)");
    }

    /**
     * ログが強制終了された時の処理
     * JOB強制終了
     */
    private void finishForceStop() {
        AlogLog.debug("AlogJobService", "call - finishForceStop()");

        // Holds the shared lock while releasing collection, so a concurrent stopLogCollect from
        // notify_inactive, isProcessDone or the crash handler cannot interleave. finishJob runs in
        // finally, so the job ends even if release throws.
        synchronized (lock) {

            AlogLog.debug("AlogJobService", "start - finishForceStop()");

            try {
                if (controller != null) {
                    controller.releaseCollection();

                    controller.clearCollection();

                    controller.setState(0);
                }
            } catch (Exception e) {
                AlogLog.printException("AlogJobService", e);
                AlogLog.debug("AlogJobService", "ログ収集強制停止処理でException発生");
            } finally {
                // 例外発生時もJOB強制停止させる
                finishJob();
            }
            AlogLog.debug("AlogJobService", "end - finishForceStop()");
        }
    }

    /**
     * ログ出力完了後の処理
     * 同意ありの場合は未送信ログの送信を開始し、送信しない場合はJOB強制終了
     * エラーの場合はJOB強制終了
     *
     * @param errorLogOccurred エラー発生フラグ(true:エラーあり、false:エラーなし)
     * @param errorStatus      収集結果の種別
     */
    private void finishLogCollect(boolean errorLogOccurred, int errorStatus) {
        AlogLog.debug("AlogJobService", "call - finishLogCollect(boolean,int)");

        synchronized (lock) {

            AlogLog.debug("AlogJobService", "start - finishLogCollect(boolean,int)");

            Context context = getApplicationContext();

            try {
                // エラー状態は問わず、出力処理の解除・終了
                if (controller != null) {
                    // Collection is released and the state is reset before anything else, whatever
                    // the error flag says, so a later send or collection starts from state 0.
                    controller.releaseCollection();
                    controller.clearCollection();
                    controller.setState(0);
                }

                if (AlogAgreement.isAgreed(context)) {
                    AlogParameterLoader dts = new AlogParameterLoader();
                    dts.load(context);
                    AlogConfig rtnAlogParameter = dts.getParameter();

                    if (controller != null) {
                        // The next collectable time is set to now plus the controller's collection
                        // interval, so a new collection is not allowed before then.
                        long nextCollectionTime = System.currentTimeMillis() + AlogManager.getCollectionInterval();
                        AlogAgreement.setNextCollectableTime(context, nextCollectionTime);
                        AlogLog.debug("AlogJobService", "自動測定(他アプリ測位契機)収集可能時刻：" + AlogUtils.formatTime(nextCollectionTime));
                    }
                    //passiveじゃなかったら
                    if (errorStatus != 2251) {
                        // Passive logging is restarted after every collection except one that
                        // finished with the passive value, so a passive run does not start itself
                        // again.
                        AlogManager.startPassiveLog(context, rtnAlogParameter);
                    }
                    //未送信ログがあるか確認し、送信処理が走らないならここでJOB終了
                    AlogManager currentController = controller;
                    // If sending starts, finishLogSend ends the job later; otherwise it is ended
                    // here.
                    if (currentController != null && !currentController.startLogSend(context, new InternalListener.AlogSendEndListener() {
                        @Override
                        public void onSendResult(boolean errorLog) {
                            finishLogSend(errorLog);
                        }
                    })) {
                        // Reached when startLogSend returns false, meaning nothing was sent, so
                        // the job ends here. When sending starts, finishLogSend ends it. The
                        // controller is read once into a local so that the null check and the call
                        // use the same reference.
                        finishJob();
                    }
                } else {
                    // Without agreement nothing is sent and the job ends at once.
                    finishJob();
                }

            } catch (Exception e) {
                AlogLog.printException("AlogJobService", e);
                AlogLog.debug("AlogJobService", "ログ収集終了処理でException発生");
                // 例外発生時も強制停止させる
                finishJob();
            }

            AlogLog.debug("AlogJobService", "end - finishLogCollect(boolean)");
        }
    }

    /**
     * ログ送信完了後の処理
     * JOB強制終了
     *
     * @param errorLog エラー発生フラグ(true:エラーあり、false:エラーなし)
     */
    private void finishLogSend(boolean errorLog) {
        AlogLog.debug("AlogJobService", "start - finishLogSend(boolean)");

        Context context = getApplicationContext();

        try {

            // Sending is released and the state is reset outside the shared lock. A failure here
            // is only logged and does not stop the rescheduling below.
            if (controller != null) {
                controller.releaseSend();

                controller.setState(0);
            }
        } catch (Exception e) {
            AlogLog.printException("AlogJobService", e);
            AlogLog.debug("AlogJobService", "ログ送信終了処理でException発生");
        }
        AlogParameterLoader dts = new AlogParameterLoader();
        dts.load(context);
        AlogConfig rtnAlogParameter = dts.getParameter();

        // When auto collection is enabled, every other pending job except the held one is
        // cancelled and a new auto job is registered. If no job is held, the cancellation is
        // skipped but the auto job is still scheduled.
        if (AlogParameterLoader.isAutoCollectionEnabled(context, rtnAlogParameter)) {
            if (jobParameters != null) {
                cancelOtherSchedule(this.getApplicationContext(), jobParameters.getJobId(), rtnAlogParameter.mAlogJobID);
            }
            scheduleAutoLog(context, rtnAlogParameter);
        }

        finishJob();

        AlogLog.debug("AlogJobService", "end - finishLogSend(boolean)");
    }

    /**
     * 補正モード初回の収集時間を求める
     * UUIDをシードとした10〜30秒の値を使用する
     *
     * @return 補正時の収集時間 (ミリ秒)
     */
    private static long getBoostCollectionTime() {
        AlogLog.debug("AlogJobService", "start - getBoostCollectionTime()");

        // Without a UUID, -1 is returned, and scheduleBoostAutoLog uses it directly as the first
        // boost latency.
        UUID uuid = AlogUtils.getUuid();
        if (uuid == null) {
            AlogLog.debug("AlogJobService", "end1 - getBoostCollectionTime() ");
            return -1;
        }

        // Seeding Random with the UUID's hash makes the result the same on every call for the same
        // UUID. nextInt(21) gives 0 to 20, so the span is 10 to 30 seconds. For example, a draw of
        // 7 gives 17 s, which is returned as 17,000 ms.
        long seed = uuid.hashCode();

        //10-30までの21通りある時間（秒単位）でランダムの値を取得
        int randomSecond = new Random(seed).nextInt(21) + 10;
        // ミリ秒に変更
        int randomMillis = randomSecond * 1000;

        // The log shows seconds, but the value returned is in milliseconds.
        AlogLog.debug("AlogJobService", "getBoostCollectionTime() ret=" + randomMillis / 1000);

        AlogLog.debug("AlogJobService", "end - getBoostCollectionTime()");

        //ミリ秒単位の補正時間
        return randomMillis;
    }
}
