/*
 * Loads a tracking tag, given as an HTML string, into a new WebView that is never attached to a
 * window. executeWork packs the tag into input data and enqueues it under the unique name
 * "DCMTracking" with APPEND, so requests queue up behind one another. doWork only posts the load
 * to the main thread and returns success at once, so the worker finishes before the page has
 * loaded.
 */
package com.branodex.android.service

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

class DCMTrackingWorker(val context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters) {
    companion object {
        const val TAG = "DCMTrackingWorker"
        const val KEY_TRACKING_TAG = "key_tracking_tag"

        private fun loadTrackingTag(worker: DCMTrackingWorker, trackingTag: String) {
            // A fresh WebView is created on each call, and no reference to it is kept after
            // loadData.
            WebView(worker.context).loadData(trackingTag, "text/html", "UTF-8")
        }

        fun executeWork(context: Context, trackingTag: String) {
            val data = Data.Builder()
                .putString(KEY_TRACKING_TAG, trackingTag)
                .build()
            val request = OneTimeWorkRequest.Builder(DCMTrackingWorker::class.java)
                .addTag(TAG)
                .setInputData(data)
                .build()
            WorkManager.getInstance(context).enqueueUniqueWork("DCMTracking", ExistingWorkPolicy.APPEND, request)
        }
    }

    override fun doWork(): Result {
        // A missing tag ends the work as a success without loading anything.
        val trackingTag = inputData.getString(KEY_TRACKING_TAG) ?: return Result.success()

        // Worker は WorkerManager 上で実行されるが、WebView の操作はMainThread内で読み込む必要があるため
        val mainLooperHandler = Handler(Looper.getMainLooper())

        mainLooperHandler.post {
            loadTrackingTag(this, trackingTag)
        }

        return Result.success()
    }
}
