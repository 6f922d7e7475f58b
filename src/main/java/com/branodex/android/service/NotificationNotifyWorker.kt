package com.branodex.android.service

import android.content.Context
import android.os.Bundle
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.branodex.android.data.repository.ABTestingsDataRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.log.LogSender
import com.branodex.android.presentation.internal.di.HasComponent
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.util.BranodexNotification
import com.branodex.android.util.DeepLinkNotification
import com.branodex.android.util.NotificationUtil
import com.branodex.android.util.PrefUtil
import com.google.firebase.messaging.RemoteMessage
import me.leolin.shortcutbadger.ShortcutBadger
import timber.log.Timber
import javax.inject.Inject

/**
 * Shows the notification of a received push message, off the messaging service's thread.
 */
class NotificationNotifyWorker(
    val context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters) {

    @Inject
    lateinit var preferenceRepository: PreferenceRepository

    @Inject
    lateinit var abTestingsDataRepository: ABTestingsDataRepository

    companion object {
        const val TAG = "NotificationNotifyWorker"

        /**
         * Queues the message's data for display; a message without data shows nothing.
         */
        fun executeWork(context: Context, remoteMessage: RemoteMessage) {
            val data = Data.Builder()
                .putAll(remoteMessage.data as Map<String, Any>)
                .build()
            val request = OneTimeWorkRequest.Builder(NotificationNotifyWorker::class.java)
                .addTag(TAG)
                .setInputData(data)
                .build()
            WorkManager.getInstance(context).enqueue(request)
        }
    }

    private fun inject() {
        val component = (applicationContext as HasComponent<ApplicationComponent>).component
        NotificationNotifyWorker_MembersInjector.injectPreferenceRepository(this, component.preferenceRepository())
        NotificationNotifyWorker_MembersInjector.injectAbTestingsDataRepository(
            this,
            component.abTestingsRepository() as ABTestingsDataRepository
        )
    }

    override fun doWork(): Result {
        if (inputData.keyValueMap.isEmpty()) return Result.failure()
        inject()
        val args = Bundle().also { bundle ->
            inputData.keyValueMap.forEach { (key, value) ->
                bundle.putString(key, value?.toString())
            }
        }
        // The delivery is logged even when no notification is shown.
        LogSender.sendDeliverPushLog(args)
        val authToken = PrefUtil.getString(context, "auth_token", null)
        if (authToken.isNullOrEmpty()) {
            Timber.d("Not logged in. Just do nothing for the notification.")
            return Result.success()
        }
        if (args.containsKey("deeplink_url")) {
            DeepLinkNotification(context, args).execute()
        } else {
            NotificationUtil.notify(context, BranodexNotification.newInstance(args))
        }
        if (preferenceRepository.enabledIconBadge) ShortcutBadger.applyCount(context, 1)
        return Result.success()
    }
}
