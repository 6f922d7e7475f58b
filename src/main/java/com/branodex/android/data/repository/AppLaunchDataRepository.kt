/*
 * Measures how long an app launch took and sends one LaunchApp analytics record. start stores the
 * launch's start time. endWithSend later checks that time and the user, turns the elapsed
 * milliseconds into seconds, and hands off to sendLaunchLog. sendLaunchLog adds server timings,
 * network type, night mode, font size and the deferred deep link, then queues the record through
 * KinesisRepository. clear resets the start time to 0, so endWithSend throws until start is called
 * again.
 */
package com.branodex.android.data.repository

import android.content.Context
import android.content.res.Configuration
import com.branodex.android.data.util.NetworkUtil
import com.branodex.android.domain.repository.AdjustRepository
import com.branodex.android.domain.repository.AppLaunchRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.LaunchRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.entity.NetworkType
import com.branodex.client.schema.log.LaunchApp
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

/**
 * As a singleton, the time recorded in start is visible to whichever caller later invokes
 * endWithSend.
 */
@Singleton
class AppLaunchDataRepository @Inject constructor(
    private val userDataRepository: UserDataRepository,
    private val launchRepository: LaunchRepository,
    private val kinesisRepository: dagger.Lazy<KinesisRepository>,
    private val preferenceRepository: PreferenceRepository,
    private val adjustRepository: AdjustRepository,
    private val context: Context,
) : AppLaunchRepository {

    // モニターしているAppLaunchの開始時間[millis] 起動していない時は0
    private var startTimeMillis: Long = 0

    override fun start(startTimeMillis: Long) {
        this.startTimeMillis = startTimeMillis
    }

    override fun clear() {
        startTimeMillis = 0
    }

    /**
     * APP Launch の解析用 log を送信する
     * @param endTimeMillis AppLaunch終了timeMillis
     * @throws Exception or NullPointerException
     */
    override fun endWithSend(endTimeMillis: Long) {
        // validateTimeRange returns its IllegalArgumentException instead of throwing it, so
        // callers receive a plain Exception whose cause is that IllegalArgumentException.
        validateTimeRange(endTimeMillis)?.let { throw Exception(it) }
        // Only the presence of userId is checked; its value is not used in the log.
        userDataRepository.userId ?: throw NullPointerException("userId is null")
        val timeMillis = startTimeMillis
        // The Long difference is divided by a Float, which keeps the fraction: start 1000 and end
        // 3500 give 2.5 seconds.
        val launchTimeSec = (endTimeMillis - timeMillis) / 1000f
        // If getNetworkType yields null, !! throws NullPointerException before any log is built.
        val networkType = NetworkUtil.getNetworkType(context)!!
        sendLaunchLog(launchTimeSec, networkType)
    }

    private fun sendLaunchLog(launchTimeSec: Float, networkType: NetworkType) {
        // If either server timing is missing, the log is skipped without any error.
        val startMilliSec = launchRepository.latestServerProcessingTime ?: return
        val endMilliSec = launchRepository.latestServerResponseTime ?: return
        val log = LaunchApp(
            launchTime = launchTimeSec.takeIf { preferenceRepository.tutorialCompleted },
            network = networkType.convertToLogNetworkType(),
            serverProcessingTime = startMilliSec,
            serverResponseTime = endMilliSec,
            osColorTheme = when (context.resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK)) {
                // uiMode is masked to its night bits first, so both NIGHT_NO and UNDEFINED map to
                // Light.
                Configuration.UI_MODE_NIGHT_YES -> LaunchApp.OsColorTheme.Dark
                else -> LaunchApp.OsColorTheme.Light
            },
            cacheViewFontSize = preferenceRepository.fontZoom.let {
                // This when has no else branch, so a new FontZoom value needs a matching branch
                // here.
                when (it) {
                    PreferenceRepository.FontZoom.EXTRA_SMALL -> LaunchApp.CacheViewFontSize.ExtraSmall
                    PreferenceRepository.FontZoom.SMALL -> LaunchApp.CacheViewFontSize.Small
                    PreferenceRepository.FontZoom.REGULAR -> LaunchApp.CacheViewFontSize.Regular
                    PreferenceRepository.FontZoom.LARGE -> LaunchApp.CacheViewFontSize.Large
                    PreferenceRepository.FontZoom.EXTRA_LARGE -> LaunchApp.CacheViewFontSize.ExtraLarge
                }
            },
            adjustDeferredDeepLink = adjustRepository.getDeferredDeepLink(),
        )
        // The Kinesis repository is only created through the Lazy on the first send that gets this
        // far.
        kinesisRepository.get().add(log)
    }

    private fun validateTimeRange(endTimeMillis: Long): Exception? {
        // A start time of 0 means start was never called or clear ran; calling endWithSend at 3500
        // after clear reports "0 3500".
        if (startTimeMillis <= 0 || endTimeMillis <= 0) {
            return IllegalArgumentException(
                String.format(
                    Locale.getDefault(),
                    "not start/end timeMillis error %d %d",
                    startTimeMillis,
                    endTimeMillis
                )
            )
        }
        return null
    }
}
