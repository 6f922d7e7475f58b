/*
 * Records the outcomes of the location permission step: the click on next, a grant or a refusal,
 * and whether the onboarding character art is enabled. It keeps no state of its own; every call
 * goes straight to the injected repositories.
 */
package com.branodex.android.feature.tutorial_new.view.permission.location

import com.branodex.android.domain.repository.ABTestingsRepository
import com.branodex.android.domain.repository.BranodexLogRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.domain.repository.WeatherNewsRepository
import com.branodex.android.entity.log.Action
import com.branodex.android.extension.safeSubscribe
import com.branodex.android.extension.subscribeOnIoThread
import com.branodex.client.schema.common.StaticLocation
import com.branodex.client.schema.log.ClickTutorial
import javax.inject.Inject

class PermissionLocationPresenter @Inject constructor(
    private val kinesisRepository: KinesisRepository,
    private val weatherNewsRepository: WeatherNewsRepository,
    private val branodexLogRepository: BranodexLogRepository,
    private val preferenceRepository: PreferenceRepository,
    private val abTestingsRepository: ABTestingsRepository,
) {
    fun clickNext() {
        kinesisRepository.add(
            ClickTutorial(
                StaticLocation.TutorialPermissions,
                ClickTutorial.Target.Next,
            ),
        )
    }

    /**
     * Both outcomes mark the permission as checked. A grant also drops the cached location and
     * switches the weather place to the automatic setting before the location is read on the IO
     * thread; the coordinates are logged only when that read yields a non-null location.
     */
    fun grantPermission() {
        preferenceRepository.setGpsPermissionChecked(true)
        weatherNewsRepository.clearLocationCache()
        weatherNewsRepository.weatherPlace = weatherNewsRepository.getSettingWeatherPlaceAuto()

        weatherNewsRepository.location
            .subscribeOnIoThread()
            .safeSubscribe { location ->
                location?.let {
                    branodexLogRepository.geographicLocation(Action.LocationAccept, it.latitude, it.longitude)
                }
            }
    }

    fun refusePermission() {
        preferenceRepository.setGpsPermissionChecked(true)
        // A refusal is logged at once with no coordinates.
        branodexLogRepository.geographicLocation(Action.LocationRefuse, null, null)
    }

    fun isCharacterEnabled(): Boolean {
        return abTestingsRepository.isNewCharOnboardingEnabled()
    }
}
