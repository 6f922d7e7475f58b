package com.nordelin.common;

import android.os.AsyncTask;

import com.nordelin.ads.ErrorCode;

/**
 * Runs tasks on the thread pool executor, so several tasks run side by side instead of queueing on
 * the serial executor.
 */
public class AsyncTasks {

    @SafeVarargs
    public static <P> boolean safeExecuteOnExecutor(AsyncTask<P, ?, ?> asyncTask, P... params) {
        if (asyncTask == null) {
            return false;
        }
        try {
            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
            return true;
        } catch (Exception e) {
            Log.e(ErrorCode.UNSPECIFIED, e);
            return false;
        }
    }
}
