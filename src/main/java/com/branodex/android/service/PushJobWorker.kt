/*
 * Worker that turns push payload input data into a Bundle, logs the delivery, and shows a
 * notification only when an auth token is stored. doWork must run injection first, because
 * preferenceRepository is read after the notification to decide whether to set the launcher badge
 * to 1.
 */
package com.branodex.android.service

import android.content.Context
import android.os.Bundle
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.branodex.android.BranodexApplication
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.log.LogSender
import com.branodex.android.util.DeepLinkNotification
import com.branodex.android.util.BranodexNotification
import com.branodex.android.util.NotificationUtil
import com.branodex.android.util.PrefUtil
import me.leolin.shortcutbadger.ShortcutBadger
import timber.log.Timber
import javax.inject.Inject

/**
 * プッシュ通知の内容をWorkManagerで表示する
 */
class PushJobWorker(
    val context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters) {

    /**
     * Set by the application component at the start of doWork; reading it before that injection
     * throws.
     */
    @Inject
    lateinit var preferenceRepository: PreferenceRepository

    /**
     * プッシュ通知を表示する
     */
    private fun showPushNotification(args: Bundle) {
        // プッシュ通知を受け取ったことを送信
        LogSender.sendDeliverPushLog(args)

        // Delivery was logged above even when the user is logged out and nothing is shown.
        val authToken = PrefUtil.getString(context, "auth_token", null)
        // ログインしていない場合はプッシュ通知を表示しない
        if (authToken.isNullOrEmpty()) {
            Timber.d("Not logged in. Just do nothing for the notification.")
        } else {
            // Payloads carrying deeplink_url take the deep-link path instead of the standard
            // notification.
            if (args.containsKey("deeplink_url")) {
                DeepLinkNotification(context, args).execute()
            } else {
                // 通知の表示
                val newInstance = BranodexNotification.newInstance(args)
                NotificationUtil.notify(context, newInstance)
            }
        }
    }

    override fun doWork(): Result {
        applicationContext.let {
            (it as BranodexApplication).applicationComponent.inject(this)
        }

        // Empty input fails the work without logging or notifying.
        if (inputData.keyValueMap.isEmpty()) return Result.failure()
        val bundle = Bundle().also { bundle ->
            inputData.keyValueMap.forEach { (key, value) ->
                bundle.putString(key, value as String)
            }
        }
        showPushNotification(bundle)
        // The badge count is always set to 1, not incremented.
        if (preferenceRepository.enabledIconBadge) ShortcutBadger.applyCount(context, 1)
        return Result.success()
    }
}
