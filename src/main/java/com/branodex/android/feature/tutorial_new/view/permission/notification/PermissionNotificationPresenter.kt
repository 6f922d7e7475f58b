/*
 * Turns the permission screen's outcomes into analytics events and preference updates. Click
 * events and notification start and end events go to the kinesis repository, tagged with the
 * tutorial location. The notification events also carry the OS version and device model. A
 * location grant and a refusal both mark the GPS permission as checked. A grant also clears the
 * location cache, sets the weather place to automatic, and reads the location so it can be logged.
 */
package com.branodex.android.feature.tutorial_new.view.permission.notification

import android.location.Location
import android.os.Build
import com.branodex.android.domain.repository.BranodexLogRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.domain.repository.WeatherNewsRepository
import com.branodex.android.entity.log.Action
import com.branodex.android.extension.safeSubscribe
import com.branodex.android.extension.subscribeOnIoThread
import com.branodex.client.schema.common.StaticLocation
import com.branodex.client.schema.log.ClickTutorial
import com.branodex.client.schema.log.EndNotificationRegistration
import com.branodex.client.schema.log.StartNotificationRegistration
import javax.inject.Inject

class PermissionNotificationPresenter @Inject constructor(
    private val kinesisRepository: KinesisRepository,
    private val weatherNewsRepository: WeatherNewsRepository,
    private val branodexLogRepository: BranodexLogRepository,
    private val preferenceRepository: PreferenceRepository
) {
    fun clickNext() {
        kinesisRepository.add(
            data = ClickTutorial(
                location = StaticLocation.TutorialPermissions,
                target = ClickTutorial.Target.Next
            )
        )
    }

    fun grantPermission() {
        preferenceRepository.setGpsPermissionChecked(true)

        weatherNewsRepository.clearLocationCache()
        weatherNewsRepository.weatherPlace = weatherNewsRepository.getSettingWeatherPlaceAuto()
        // Location is subscribed on the IO thread, and each emitted value is passed to willRun.
        weatherNewsRepository.location.subscribeOnIoThread().safeSubscribe { willRun(it) }
    }

    fun logEndNotificationRegistration(isGranted: Boolean) {
        // A granted notification permission is logged as Success; a denied one is logged as
        // Unauthorized.
        val result = if (isGranted) {
            EndNotificationRegistration.Result.Success
        } else {
            EndNotificationRegistration.Result.Unauthorized
        }

        kinesisRepository.add(
            data = EndNotificationRegistration(
                result = result,
                osVersion = Build.VERSION.RELEASE,
                deviceModel = Build.MODEL,
                location = StaticLocation.TutorialPermissions
            )
        )
    }

    fun logStartNotificationRegistration() {
        kinesisRepository.add(
            data = StartNotificationRegistration(
                osVersion = Build.VERSION.RELEASE,
                deviceModel = Build.MODEL,
                location = StaticLocation.TutorialPermissions
            )
        )
    }

    fun refusePermission() {
        // Marked as checked even on refusal, so either answer counts as having asked. The refusal
        // is logged with null coordinates.
        preferenceRepository.setGpsPermissionChecked(true)
        branodexLogRepository.geographicLocation(Action.LocationRefuse, null, null)
    }

    private fun willRun(location: Location?) {
        // A null location logs nothing, so acceptance is recorded only with real coordinates.
        if (location != null) {
            branodexLogRepository.geographicLocation(
                Action.LocationAccept, location.latitude, location.longitude
            )
        }
    }
}
