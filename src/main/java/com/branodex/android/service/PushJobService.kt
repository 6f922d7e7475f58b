/*
 * Runs a dispatched push job: it unpacks the Intent stored in the job extras, shows a notification
 * from that Intent's extras when the user has an auth token, and may set the launcher badge.
 */
package com.branodex.android.service

import android.content.Intent
import android.os.Bundle
import com.firebase.jobdispatcher.JobParameters
import com.firebase.jobdispatcher.JobService
import com.firebase.jobdispatcher.SimpleJobService
import com.branodex.android.BranodexApplication
import com.branodex.android.data.source.NotificationStore
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.push.BundleHelper
import com.branodex.android.util.NotificationHelper
import com.branodex.android.util.PrefUtil
import com.branodex.android.util.PushMessage
import javax.inject.Inject
import logging.core.AppLogger
import me.leolin.shortcutbadger.ShortcutBadger

class PushJobService : SimpleJobService() {
    @Inject lateinit var notificationStore: NotificationStore
    @Inject lateinit var preferenceRepository: PreferenceRepository

    override fun onRunJob(job: JobParameters?): Int {
        (applicationContext as BranodexApplication).appComponent.inject(this)

        // A job without extras fails and is not retried.
        val bundle: Bundle = job?.extras ?: return JobService.RESULT_FAIL_NORETRY
        // The cast expects an Intent under the key "intent" in the job extras.
        val intent = bundle["intent"] as Intent
        val data: Bundle? = intent.extras

        // When the Intent carries no extras nothing is shown, yet the job still reports success.
        data?.let {
            handleNotification(it)

            // ホーム画面アプリアイコンにバッジを表示する
            if (preferenceRepository.enabledIconBadge) ShortcutBadger.applyCount(this, 1)
        }

        return JobService.RESULT_SUCCESS
    }

    private fun handleNotification(extras: Bundle) {
        BundleHelper.prepare(extras)

        val token = PrefUtil.getString(this, "auth_token", null)
        // A missing or empty auth token counts as logged out; the badge in onRunJob is still
        // applied afterwards.
        when (token.isNullOrEmpty()) {
            true -> AppLogger.info("Not logged in. Just do nothing for the notification.")
            false -> NotificationHelper.show(this, PushMessage.parse(extras))
        }
    }

    companion object
}
