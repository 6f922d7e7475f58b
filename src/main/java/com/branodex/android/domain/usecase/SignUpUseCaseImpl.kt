/*
 * Registers this device as a user on first run and answers on later starts whether the stored
 * account is ready to use. signUp posts the device ID and a conversion UUID, stores the returned
 * user ID, token and A/B values, clears the JWT and channel navigation caches, then posts tab
 * preferences. launch returns true only after a token exists and the tab-preference flag is set,
 * so signUp must have completed first. Both share state through preferenceRepository, notably
 * authToken, initedTabPreference, firstLaunchTime, oneDayReturnEventSent and userDeleted, which
 * the event senders read to skip deleted users or repeated events.
 */
package com.branodex.android.domain.usecase

import android.content.Context

import com.branodex.android.domain.repository.ABTestingsRepository
import com.branodex.android.domain.repository.AdjustRepository
import com.branodex.android.domain.repository.ChannelNavigationRepository
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.DeviceInfoRepository
import com.branodex.android.domain.repository.FacebookRepository
import com.branodex.android.domain.repository.FirebaseAnalyticsRepository
import com.branodex.android.domain.repository.FirebaseCrashlyticsRepository
import com.branodex.android.domain.repository.LoginRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.domain.repository.TabPreferenceRepository
import com.branodex.android.domain.repository.UtilRepository
import com.branodex.android.entity.FirebaseAnalyticsEvent

import java.util.Date
import java.util.HashMap

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.HttpException

import timber.log.Timber

/**
 * initTabPreference treats HTTP errors with these two codes as success rather than failure.
 */
private const val HTTP_STATUS_CREATED = 201
private const val HTTP_STATUS_CONFLICT = 409
/**
 * Event token for the Adjust conversion event sent once after a new registration.
 */
private const val ADJUST_EVENT_TOKEN_CONVERSION = "jr5q21"
/**
 * Event token for the Adjust event sent when the app is opened exactly one calendar day after
 * first launch.
 */
private const val ADJUST_EVENT_TOKEN_RETURN_1DAY = "459tao"
private const val CALLBACK_DID = "did"
private const val CALLBACK_UID = "uid"
private const val FB_EVENT_OAD = "return1Day"
/**
 * 24 × 60 × 60 × 1000 ms, used to turn a difference between midnight-trimmed dates into whole
 * days.
 */
private const val MILLI_SEC_ONE_DAY = 86400000L

class SignUpUseCaseImpl @Inject constructor(
    private val preferenceRepository: PreferenceRepository,
    private val deviceInfoRepository: DeviceInfoRepository,
    private val loginRepository: LoginRepository,
    private val utilRepository: UtilRepository,
    private val abTestingsRepository: ABTestingsRepository,
    private val credentialRepository: CredentialRepository,
    private val channelNavigationRepository: ChannelNavigationRepository,
    private val tabPreferenceRepository: TabPreferenceRepository,
    private val adjustRepository: AdjustRepository,
    private val facebookRepository: FacebookRepository,
    private val firebaseAnalyticsRepository: FirebaseAnalyticsRepository,
    private val firebaseCrashlyticsRepository: FirebaseCrashlyticsRepository,
) : SignUpUseCase {
    /**
     * The launch count is incremented before either check, so it counts every call, including
     * calls that return false.
     */
    override suspend fun launch(context: Context): Boolean = withContext(Dispatchers.Default) {
        preferenceRepository.increaseLaunchCount()
        val authToken = preferenceRepository.authToken
        // A missing or empty token means signUp has not stored an account yet, so the caller is
        // told the app is not ready.
        if (authToken.isNullOrEmpty()) {
            return@withContext false
        }

        // A token without the tab-preference flag means initTabPreference never finished, so the
        // start is treated as not ready as well.
        if (preferenceRepository.initedTabPreference.not()) {
            return@withContext false
        }

        // The reporting runs in a new scope rather than as a child of withContext, so true is
        // returned without waiting for these events.
        CoroutineScope(Dispatchers.Default).launch {
            sendLaunch1DayEvent(context)
            sendDayActionLog()

            val userId = preferenceRepository.userId
            firebaseCrashlyticsRepository.setUserId(userId)
        }

        return@withContext true
    }

    override suspend fun signUp(context: Context) {
        withContext(Dispatchers.Default) {
            val token = preferenceRepository.authToken
            // With a token already stored, only the tab-preference step may be pending, which
            // makes a retry after a failed initTabPreference skip a second registration.
            if (!token.isNullOrEmpty()) {
                if (preferenceRepository.initedTabPreference) {
                    return@withContext
                }
                initTabPreference(context, token)
                return@withContext
            }

            val deviceId = deviceInfoRepository.getDeviceId()
            val conversionUUID = utilRepository.fetchConversionUUID(context)

            // WebAPIのユーザ新規登録を行う
            val response = try {
                loginRepository.signUpWithDeviceId(deviceId, conversionUUID).response
            } catch (e: Throwable) {
                Timber.e(e, e.message)
                // Any failure is logged and replaced by a generic exception, so callers see one
                // failure type.
                throw Exception("Failed to signUpWithDeviceId")
            }

            // 得られたユーザIDとTokenを保存する
            preferenceRepository.userId = response.userId.toString()
            // The token is saved before the JWT cache is cleared, so the next credential lookup
            // works from the new token.
            preferenceRepository.setAuthToken(response.authToken)
            response.ab?.let { abTestingsRepository.setValues(it) }
            credentialRepository.clearJwtTokenCache()
            // ユーザ登録完了後は更新されたTokenに基づき設定を刷新
            // キャッシュはリセットするが、WebAPIのリクエストは同期的にはおこなわない
            channelNavigationRepository.clearChannelNavigationCache()

            // Conversionイベントの送信
            launch {
                // This child of withContext runs alongside initTabPreference, and signUp does not
                // return until it finishes.
                sendConversion(context)
                // firstLaunchTime is written only after the conversion event, and
                // sendLaunch1DayEvent later measures the one-day gap from it.
                preferenceRepository.firstLaunchTime = Date().time
            }

            initTabPreference(context, response.authToken)
        }
    }

    private suspend fun initTabPreference(context: Context, token: String) {
        // A thrown error with HTTP code 201 or 409 becomes Unit and counts as success; any other
        // error, or a null result from the post, throws.
        runCatching { tabPreferenceRepository.postTabPreferences(context, token) }
            .getOrElse { exception ->
                if (exception is HttpException) {
                    when (exception.code()) {
                        HTTP_STATUS_CREATED, HTTP_STATUS_CONFLICT -> Unit
                        else -> throw Exception("Failed to initTabPreference")
                    }
                } else {
                    throw Exception("Failed to initTabPreference")
                }
            } ?: throw Exception("Failed to initTabPreference")

        // The flag is set only after a successful post, and launch depends on it to return true.
        preferenceRepository.initedTabPreference = true
        sendRegisterLog()
    }

    /**
     * AdjustへConversionイベントを送信する
     */
    private fun sendConversion(context: Context) {
        // Deleted users are not reported to Adjust; the same guard is used in sendLaunch1DayEvent
        // and sendRegisterLog.
        if (preferenceRepository.userDeleted) {
            return
        }
        Timber.d("sendConversion starting.")

        val conversionUUID = utilRepository.fetchConversionUUID(context)
        val userId = preferenceRepository.userId
        adjustRepository.trackEvent(
            eventToken = ADJUST_EVENT_TOKEN_CONVERSION,
            callbackParametersMap = HashMap<String, String>().apply {
                put(CALLBACK_DID, conversionUUID)
                put(CALLBACK_UID, userId)
            },
        )

        Timber.d("sendConversion finished.")
    }

    /**
     * ちょうど1日の期間があり（００：００を基準にする）、One Day Returnのイベントが送られていない場合イベントを送る
     */
    private fun sendLaunch1DayEvent(context: Context) {
        if (preferenceRepository.userDeleted) {
            return
        }

        // プリファレンス内には時刻が保存されているので、trimTimeしてやる
        val firstLaunchDateTrimTime = utilRepository.trimTime(Date(preferenceRepository.firstLaunchTime)) ?: return
        // A null result from trimTime, or a trimmed value of 0, ends the method without sending
        // anything.
        val firstLaunchDateTrimTimeMills = firstLaunchDateTrimTime.time

        // 初回起動時刻が未設定の場合は何もしない
        if (firstLaunchDateTrimTimeMills == 0L) {
            return
        }

        // 現在時刻を取得
        val todayDate = utilRepository.trimTime(Date())

        todayDate?.run {
            // 計算のためMillSecondを生成
            val todayMills = time

            // 差分の日数を取得
            val diffDay = ((todayMills - firstLaunchDateTrimTimeMills) / MILLI_SEC_ONE_DAY).toInt()

            // 期間が一日でない場合は何もしない
            if (diffDay != 1) {
                return
            }

            // One Day Returnのイベントを送ったことがある場合は何もしない
            if (preferenceRepository.oneDayReturnEventSent) {
                return
            }

            val conversionUUID = utilRepository.fetchConversionUUID(context)
            adjustRepository.trackEvent(
                eventToken = ADJUST_EVENT_TOKEN_RETURN_1DAY,
                callbackParametersMap = HashMap<String, String>().apply {
                    put(CALLBACK_DID, conversionUUID)
                },
            )

            facebookRepository.logEvent(context, FB_EVENT_OAD)
            // Set only after both sends, so a later start on the same day sees the flag and stops
            // at the check above.
            preferenceRepository.oneDayReturnEventSent = true
        }
    }

    /**
     * Firebase AnalyticsへRegisterイベントを送信する
     */
    private fun sendRegisterLog() {
        if (preferenceRepository.userDeleted) {
            return
        }
        firebaseAnalyticsRepository.sendEventLogIfNeeded(FirebaseAnalyticsEvent.Register)
    }

    /** Firebase AnalyticsへDAU用イベントを送信する */
    private fun sendDayActionLog() {
        // 新規ユーザーでない場合は何もしない
        if (firebaseAnalyticsRepository.isNewUser().not()) {
            return
        }
        // Only days 1, 2, 7, 14 and 30 after first launch send an event; any other count sends
        // nothing.
        when (firebaseAnalyticsRepository.getElapsedDaysAfterFirstLaunch()) {
            1 -> firebaseAnalyticsRepository.sendEventLogIfNeeded(FirebaseAnalyticsEvent.OneDayActive)
            2 -> firebaseAnalyticsRepository.sendEventLogIfNeeded(FirebaseAnalyticsEvent.TwoDayActive)
            7 -> firebaseAnalyticsRepository.sendEventLogIfNeeded(FirebaseAnalyticsEvent.SevenDayActive)
            14 -> firebaseAnalyticsRepository.sendEventLogIfNeeded(FirebaseAnalyticsEvent.FourteenDayActive)
            30 -> firebaseAnalyticsRepository.sendEventLogIfNeeded(FirebaseAnalyticsEvent.ThirtyDayActive)
        }
    }
}
