/*
 * Turns greeting-page events from the fragment into navigation, preference writes and analytics.
 * Link clicks open a web view and log a ClickTutorial event under the shared terms-confirm
 * location, while clickNext only logs. The permission outcome marks the GPS prompt as answered
 * either way. A grant then starts a weather fetch and a location-accept log in the background,
 * while a refusal logs at once with no coordinates. The notification methods log the start and
 * result of the notification prompt with the OS version and device model.
 */
package com.branodex.android.feature.tutorial_simplify.view.greeting

import android.os.Build
import com.branodex.android.domain.repository.BranodexLogRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.LocationRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.domain.repository.WeatherNewsRepository
import com.branodex.android.entity.log.Action
import com.branodex.android.entity.log.Location
import com.branodex.android.presentation.navigation.ActivityScopedNavigator
import com.branodex.client.schema.common.StaticLocation
import com.branodex.client.schema.log.ClickTutorial
import com.branodex.client.schema.log.EndNotificationRegistration
import com.branodex.client.schema.log.StartNotificationRegistration
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SimplifyGreetingPresenter @Inject constructor(
    private val kinesisRepository: KinesisRepository,
    private val navigator: ActivityScopedNavigator,
    private val preferenceRepository: PreferenceRepository,
    private val weatherNewsRepository: WeatherNewsRepository,
    private val locationRepository: LocationRepository,
    private val branodexLogRepository: BranodexLogRepository
) {
    /**
     * Shared by every click log and web-view navigation here, so all of them report the same
     * screen.
     */
    private val termsLocation = Location.TutorialTermConfirm

    fun clickNext() {
        kinesisRepository.add(
            ClickTutorial(
                location = termsLocation.convertToLogLocation(),
                target = ClickTutorial.Target.Next,
            ),
        )
    }

    fun clickPrivacyPolicy() {
        navigator.navigateToWebView(
            url = "https://news-app.example/about/privacypolicy",
            location = termsLocation,
        )
        kinesisRepository.add(
            ClickTutorial(
                location = termsLocation.convertToLogLocation(),
                target = ClickTutorial.Target.PrivacyPolicy,
            ),
        )
    }

    fun clickTerms() {
        navigator.navigateToWebView(
            url = "https://news-app.example/about/terms",
            location = termsLocation,
        )
        kinesisRepository.add(
            ClickTutorial(
                location = termsLocation.convertToLogLocation(),
                target = ClickTutorial.Target.Terms,
            ),
        )
    }

    fun grantPermission() {
        // Set to true on both grant and refuse, so it records that the prompt was answered rather
        // than its outcome.
        preferenceRepository.setGpsPermissionChecked(true)
        // Each call builds a fresh scope on Dispatchers.Default and starts two independent
        // coroutines. runCatching swallows a failed weather fetch, so that failure does not cancel
        // the log coroutine.
        CoroutineScope(Dispatchers.Default).apply {
            launch {
                runCatching {
                    weatherNewsRepository.getWeatherNewsByAuto()
                }
            }
            launch {
                // Reads only the cached location, so nothing is logged when no location has been
                // cached yet.
                val currentLocation = locationRepository.getCachedLocation() ?: return@launch
                branodexLogRepository.geographicLocation(
                    action = Action.LocationAccept,
                    latitude = currentLocation.latitude,
                    longitude = currentLocation.longitude,
                )
            }
        }
    }

    fun refusePermission() {
        preferenceRepository.setGpsPermissionChecked(true)
        // Called directly on the caller's thread, unlike the grant path.
        branodexLogRepository.geographicLocation(
            action = Action.LocationRefuse,
            latitude = null,
            longitude = null,
        )
    }

    fun logStartNotificationRegistration() {
        kinesisRepository.add(
            StartNotificationRegistration(
                osVersion = Build.VERSION.RELEASE,
                deviceModel = Build.MODEL,
                location = StaticLocation.TutorialTermsConfirm
            ),
        )
    }

    /**
     * Any denial, including a dismissed prompt, is reported as Unauthorized.
     */
    fun logEndNotificationRegistration(isGranted: Boolean) {
        val result =
            if (isGranted) EndNotificationRegistration.Result.Success
            else EndNotificationRegistration.Result.Unauthorized

        kinesisRepository.add(
            EndNotificationRegistration(
                result = result,
                osVersion = Build.VERSION.RELEASE,
                deviceModel = Build.MODEL,
                location = StaticLocation.TutorialTermsConfirm
            )
        )
    }
}
