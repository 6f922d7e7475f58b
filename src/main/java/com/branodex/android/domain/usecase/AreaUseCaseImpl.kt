/*
 * Reads and writes the user's area setting through AreaRepository, loading a fresh bearer JWT for
 * each call. One mutex serializes reads and writes of the settings. A setting is written either
 * from a chosen city or from the latest device location. The location write runs as a Deferred
 * kept in a field, so a later city choice can cancel it. Writes signal observers through a shared
 * flow, and city writes also log a SetArea event.
 */
package com.branodex.android.domain.usecase

import com.branodex.android.domain.repository.AreaRepository
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.LocationRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.entity.AreaSetting
import com.branodex.android.entity.AreaSettingRequest
import com.branodex.android.entity.City
import com.branodex.android.entity.Prefecture
import com.branodex.android.entity.Region
import com.branodex.android.extension.toSuspend
import com.branodex.client.schema.log.SetArea

import javax.inject.Inject

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class AreaUseCaseImpl @Inject constructor(
    val credentialRepository: CredentialRepository,
    val areaRepository: AreaRepository,
    val locationRepository: LocationRepository,
    val preferenceRepository: PreferenceRepository,
    private val kinesisRepository: KinesisRepository,
) : AreaUseCase {
    private val areaSettingsMutex = Mutex()
    /**
     * With no replay, late subscribers miss earlier signals. The single extra buffer slot lets
     * tryEmit succeed without suspending, but a signal is dropped if that slot is still full for a
     * subscriber.
     */
    private val areaUpdateFlow = MutableSharedFlow<Unit>(replay = 0, extraBufferCapacity = 1)
    /**
     * Only the location setup assigns this, and it is never cleared there after completion. The
     * city setup reads and clears it outside the mutex.
     */
    private var setUpAreaSettingByLocationDeferred: Deferred<List<AreaSetting>>? = null

    override suspend fun getAreaSettings(): List<AreaSetting> {
        // Holding the mutex makes a read wait for any write in progress.
        return areaSettingsMutex.withLock {
            val jwtToken = credentialRepository.loadBearerJwtToken().toSuspend()
            areaRepository.getAreaSettings(jwtToken)
        }
    }

    /**
     * Region, prefecture and city lookups do not take the mutex, so they can run concurrently with
     * writes.
     */
    override suspend fun getRegions(): List<Region> {
        val jwtToken = credentialRepository.loadBearerJwtToken().toSuspend()
        return areaRepository.getRegions(jwtToken)
    }

    override suspend fun getPrefectures(regionId: Long): List<Prefecture> {
        val jwtToken = credentialRepository.loadBearerJwtToken().toSuspend()
        return areaRepository.getPrefectures(jwtToken, regionId)
    }

    override suspend fun getCities(regionId: Long, prefectureId: Long): List<City> {
        val jwtToken = credentialRepository.loadBearerJwtToken().toSuspend()
        return areaRepository.getCities(jwtToken, regionId, prefectureId)
    }

    override suspend fun setUpAreaSetting(city: City, prefectureName: String): List<AreaSetting> {
        // A city chosen by hand overrides any pending location-based setup
        setUpAreaSettingByLocationDeferred?.let {
            it.cancel(AreaUseCase.SetUpAreaSettingByCityException)
            setUpAreaSettingByLocationDeferred = null
        }
        return areaSettingsMutex.withLock {
            // runCatching captures a failure so the emit and the log below still run, and
            // getOrThrow rethrows it afterwards.
            runCatching {
                val jwtToken = credentialRepository.loadBearerJwtToken().toSuspend()
                areaRepository.putAreaSettings(
                    bearerJwtToken = jwtToken,
                    areaSettings = listOf(
                        AreaSettingRequest(
                            cityId = city.id,
                            latitude = null,
                            longitude = null,
                            flow = AreaSetting.Flow.LIST,
                        )
                    ),
                ).also { preferenceRepository.setAreaSettings(areaSettingsRegistered = true) }
            }.also {
                areaUpdateFlow.tryEmit(Unit)
                kinesisRepository.add(
                    SetArea(
                        city.id,
                        prefectureName,
                        city.name,
                        locationRepository.getGpsPermissionType()
                    )
                )
            }.getOrThrow()
        }
    }

    override suspend fun setUpAreaSettingByLocation(flow: AreaSetting.Flow): List<AreaSetting> {
        return areaSettingsMutex.withLock {
            withContext(Dispatchers.IO) {
                async {
                    val jwtToken = credentialRepository.loadBearerJwtToken().toSuspend()
                    // The location may be null, in which case latitude and longitude are sent as
                    // null.
                    val location = locationRepository.getLatestLocation()
                    areaRepository.putAreaSettings(
                        bearerJwtToken = jwtToken,
                        areaSettings = listOf(
                            AreaSettingRequest(
                                cityId = null,
                                latitude = location?.latitude,
                                longitude = location?.longitude,
                                flow = flow,
                            )
                        ),
                    ).also {
                        // The registered flag is set only after the put returns without throwing.
                        preferenceRepository.setAreaSettings(areaSettingsRegistered = true)
                    }
                }.also {
                    // The Deferred is stored before await so a concurrent city setup can cancel
                    // it.
                    setUpAreaSettingByLocationDeferred = it
                }.await().also {
                    // The update is emitted only on success, because a failure or cancellation
                    // throws from await first.
                    areaUpdateFlow.tryEmit(Unit)
                }
            }
        }
    }

    override fun clearCache() {
        areaRepository.clearCache()
    }

    /**
     * The mutable flow itself is returned, so callers can also emit into it.
     */
    override fun observeAreaUpdate(): MutableSharedFlow<Unit> {
        return areaUpdateFlow
    }

}
