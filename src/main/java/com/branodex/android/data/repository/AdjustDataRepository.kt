/*
 * Wraps the Adjust SDK: it configures the SDK, forwards lifecycle calls and events, and tracks how
 * the app was launched along with any deferred deep link. launched() and the SDK's deep-link
 * callback, handleDeeplink, share currentLaunchPattern. A link that arrives before the pattern is
 * set is kept for getDeferredDeepLink. A link that arrives after a Normal launch is logged to
 * Kinesis instead. clearDeferredDeepLink resets all three fields so that the next launched() can
 * choose a pattern again.
 */
package com.branodex.android.data.repository

import android.content.Context
import android.net.Uri
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.AdjustSessionFailure
import com.adjust.sdk.AdjustSessionSuccess
import com.adjust.sdk.LogLevel
import com.branodex.android.domain.repository.AdjustRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.entity.LaunchPattern
import com.branodex.android.entity.LaunchPattern.Deferred
import com.branodex.android.entity.LaunchPattern.Normal
import com.branodex.client.schema.log.LaunchWithoutDeferredDeepLink
import java.util.HashMap
import javax.inject.Inject
import timber.log.Timber

class AdjustDataRepository @Inject constructor(
    private val kinesisRepository: KinesisRepository
) : AdjustRepository {

    companion object

    private var currentLaunchPattern: LaunchPattern? = null

    private var pendingUri: Uri? = null

    private var deferredDeepLink: String? = null

    override fun getDeferredDeepLink(): String? {
        return deferredDeepLink
    }

    override fun clearDeferredDeepLink() {
        currentLaunchPattern = null
        pendingUri = null
        deferredDeepLink = null
    }

    override fun pause() {
        Adjust.onPause()
    }

    override fun resume() {
        Adjust.onResume()
    }

    override fun launched(deferredDeepLink: String?) {
        // Only the first call after construction or a clear sets the pattern; for example,
        // launched("x") followed by launched(null) stays Deferred.
        if (currentLaunchPattern == null) {
            currentLaunchPattern = if (deferredDeepLink != null) Deferred else Normal
        }
    }

    override fun getLaunchPattern(): LaunchPattern? {
        return currentLaunchPattern
    }

    override fun initialize(
        context: Context,
        isDebug: Boolean
    ) {
        // Debug builds report to the sandbox environment, and all others report to production.
        val environment = if (isDebug) AdjustConfig.ENVIRONMENT_SANDBOX else AdjustConfig.ENVIRONMENT_PRODUCTION
        val config = AdjustConfig(context, "YOUR_ADJUST_APP_TOKEN", environment)
        config.setOnSessionTrackingSucceededListener { logSessionSuccess(it) }
        config.setOnSessionTrackingFailedListener { logSessionFailure(it) }
        // Deep links from the SDK are routed through handleDeeplink, which decides by the current
        // launch pattern.
        config.setOnDeeplinkResponseListener { handleDeeplink(this, it) }
        config.setLogLevel(LogLevel.VERBOSE)
        Adjust.onCreate(config)
    }

    override fun trackEvent(
        eventToken: String,
        callbackParametersMap: HashMap<String, String>
    ) {
        val event = AdjustEvent(eventToken)
        // Each map entry becomes one callback parameter on the event.
        callbackParametersMap.forEach {
            event.addCallbackParameter(it.key, it.value)
        }
        Adjust.trackEvent(event)
    }

    private fun logSessionSuccess(successTrackingSucceeded: AdjustSessionSuccess) {
        Timber.d("Adjust OnSessionTrackingSucceeded: $successTrackingSucceeded")
    }

    private fun logSessionFailure(failureTrackingSucceeded: AdjustSessionFailure) {
        // The failure is wrapped in a Throwable so that Timber.e records it as an error with a
        // stack trace.
        val exception = Throwable("Adjust OnSessionTrackingFailed: $failureTrackingSucceeded")
        Timber.e(exception)
    }

    private fun handleDeeplink(adjustDataRepository: AdjustDataRepository, uri: Uri?): Boolean {
        when (adjustDataRepository.getLaunchPattern()) {

            Normal -> {
                kinesisRepository.add(LaunchWithoutDeferredDeepLink(uri?.buildDeferredDeepLink()))
            }
            null -> {
                // The pattern is not decided yet, so the raw URI and its cleaned string are both
                // kept for later; a Deferred pattern falls through and does nothing.
                adjustDataRepository.pendingUri = uri
                adjustDataRepository.deferredDeepLink = uri?.buildDeferredDeepLink()
            }
            else -> {}
        }

        return false
    }

    private fun Uri.buildDeferredDeepLink(): String? {
        val builder = buildUpon()
            ?.clearQuery()
        this.queryParameterNames
            .filterNot { it.startsWith("adj_") || it.startsWith("adjust_") }
            .forEach {
                // getQueryParameter returns only the first value, so a repeated name is written
                // back once.
                builder?.appendQueryParameter(it, getQueryParameter(it))
            }
        return builder?.build()
            ?.toString()
            ?.let { if (it.last() == '=') it.dropLast(1) else it }
    }
}
