package com.branodex.android.data.repository

import android.os.SystemClock
import com.branodex.android.data.net.logsapi.BranodexLogsApiAdapter
import com.branodex.android.domain.repository.BranodexLogRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.entity.SuccessResponse
import com.branodex.android.entity.log.Action
import com.branodex.android.entity.log.ActionParam
import com.branodex.android.entity.log.Location
import com.branodex.client.schema.log.ImpBottomTabNotification
import com.branodex.client.schema.log.ImpErrorScreen
import com.branodex.client.schema.log.OnAppBackground
import com.branodex.client.schema.log.OnAppForeground
import com.branodex.client.schema.log.SendGeolocation
import com.google.gson.Gson
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * The app's own log events, sent to Kinesis: the session start and end (with the session's
 * length), the location permission answer, and error screens.
 */
@Singleton
class BranodexLogDataRepository @Inject constructor(
    private val preferenceRepository: PreferenceRepository,
    private val lazyKinesisRepository: Lazy<KinesisRepository>,
    private val lazyLogsApiAdapter: Lazy<BranodexLogsApiAdapter>
) : BranodexLogRepository {

    private val kinesisRepository: KinesisRepository
        get() = lazyKinesisRepository.get()

    /** When the app last came to the foreground; null before the first time. */
    private var foregroundAt: Long? = null

    /** Error screens already logged in this session; each is logged once a session. */
    private val loggedErrorScreens = mutableSetOf<String>()

    @Synchronized
    override fun appForeground() {
        foregroundAt = SystemClock.elapsedRealtime()
        loggedErrorScreens.clear()
        kinesisRepository.addNow(OnAppForeground())
    }

    /**
     * The session length is the time since appForeground in seconds (2500 ms gives 2.5), or 0
     * when the app never came to the foreground.
     */
    @Synchronized
    override fun appBackground(lastLocation: Location?, lastPlacement: Int?) {
        val startedAt = foregroundAt
        val sessionLength = if (startedAt == null) 0f else (SystemClock.elapsedRealtime() - startedAt) / 1000f
        foregroundAt = null
        kinesisRepository.addNow(
            OnAppBackground(
                location = lastLocation?.convertToLogLocation(),
                placement = lastPlacement,
                sessionLength = sessionLength
            )
        )
    }

    override fun impBottomTabNotification() {
        kinesisRepository.add(ImpBottomTabNotification(BOTTOM_LOCATION_FORTUNE))
    }

    /**
     * An accepted permission sends the coordinates once until the next refusal; a refusal always
     * sends an empty position.
     */
    override fun geographicLocation(action: Action, latitude: Double?, longitude: Double?) {
        when (action) {
            Action.LocationAccept -> {
                if (preferenceRepository.hasLocationLogSend) return
                kinesisRepository.add(SendGeolocation(latitude, longitude))
                preferenceRepository.hasLocationLogSend = true
            }
            Action.LocationRefuse -> {
                kinesisRepository.add(SendGeolocation(null, null))
                preferenceRepository.hasLocationLogSend = false
            }
            else -> kinesisRepository.add(SendGeolocation(latitude, longitude))
        }
    }

    @Synchronized
    override fun impErrorScreenIfNeeded(location: Location) {
        if (!loggedErrorScreens.add(location.value)) return
        kinesisRepository.add(ImpErrorScreen(location.convertToLogLocation()))
    }

    /**
     * Posted to the logs API's /action with the stored user id; the parameters go as one JSON
     * object, empty when there are none. A failure is only logged.
     */
    override fun action(action: Action, location: Location, target: Location, actionParam: ActionParam?) {
        val params = actionParam?.let { Gson().toJson(it) }.orEmpty()
        lazyLogsApiAdapter.get().sessionLogService
            .logAction(preferenceRepository.userId, action.value, location.value, target.value, "", params)
            .enqueue(object : Callback<SuccessResponse> {
                override fun onResponse(call: Call<SuccessResponse>, response: Response<SuccessResponse>) = Unit

                override fun onFailure(call: Call<SuccessResponse>, t: Throwable) {
                    Timber.e(t, "action log failed")
                }
            })
    }

    private companion object {
        const val BOTTOM_LOCATION_FORTUNE = "fortune"
    }
}
