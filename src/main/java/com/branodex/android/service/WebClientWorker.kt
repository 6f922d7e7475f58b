package com.branodex.android.service

import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.branodex.android.BranodexApplication
import okhttp3.Request
import timber.log.Timber

/**
 * Sends a GET to a tracking URL (impression or click beacons) in the background; the response
 * body is ignored.
 */
class WebClientWorker(
    val context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters) {

    companion object {
        const val TAG = "WebClientWorker"
        const val KEY_URL = "key_url"

        fun executeWork(context: Context, url: String) {
            val data = Data.Builder()
                .putString(KEY_URL, url)
                .build()
            val request = OneTimeWorkRequest.Builder(WebClientWorker::class.java)
                .addTag(TAG)
                .setInputData(data)
                .build()
            WorkManager.getInstance(context).enqueue(request)
        }
    }

    override fun doWork(): Result {
        // A missing or malformed URL counts as done, so it is never retried.
        val url = inputData.getString(KEY_URL) ?: return Result.success()
        val request = runCatching { Request.Builder().url(url).build() }.getOrNull() ?: return Result.success()
        val client = (applicationContext as BranodexApplication).baseOkHttpClient.get()
        return try {
            client.newCall(request).execute().close()
            Result.success()
        } catch (e: Exception) {
            Timber.w(e, "request to %s failed", url)
            Result.retry()
        }
    }
}
