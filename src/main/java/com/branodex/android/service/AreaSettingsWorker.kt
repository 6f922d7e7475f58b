/*
 * Tries once, in the background, to set up the user's area. The job is skipped if the preference
 * is already set or location permission is missing. If the use case already returns area settings,
 * only the preference flag is recorded; otherwise the use case sets an area from location with the
 * AUTO flow. Dependencies are injected in init, before doWork reads them. Every return path
 * reports success, so WorkManager does not retry even when nothing was set.
 */
package com.branodex.android.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.branodex.android.BranodexApplication
import com.branodex.android.domain.repository.LocationRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.domain.usecase.AreaUseCase
import com.branodex.android.entity.AreaSetting
import javax.inject.Inject

class AreaSettingsWorker(context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context, workerParameters) {
    @Inject
    lateinit var areaUseCase: AreaUseCase
    @Inject
    lateinit var preferenceRepository: PreferenceRepository
    @Inject
    lateinit var locationRepository: LocationRepository

    companion object {
        const val TAG = "AreaSettingsWorker"

        fun executeWork(context: Context) {
            val request = OneTimeWorkRequest.Builder(AreaSettingsWorker::class.java)
                .addTag(TAG)
                .build()
            // REPLACE means a new request cancels any pending or running "AreaSettings" work.
            WorkManager.getInstance(context).enqueueUniqueWork("AreaSettings", ExistingWorkPolicy.REPLACE, request)
        }
    }

    /**
     * Fields are injected here; applicationContext must be a BranodexApplication or this cast
     * throws.
     */
    init {
        (applicationContext as BranodexApplication).applicationComponent.inject(this)
    }

    override suspend fun doWork(): Result {
        if (preferenceRepository.isAreaSettingsSet()) return Result.success()
        if (!locationRepository.isLocationPermissionGranted()) return Result.success()

        val areaSettings = areaUseCase.getAreaSettings()
        if (!areaSettings.isNullOrEmpty()) {
            preferenceRepository.setAreaSettings(true)
            return Result.success()
        }

        // The preference flag is not set here; only the branch above sets it.
        areaUseCase.setUpAreaSettingByLocation(flow = AreaSetting.Flow.AUTO)

        return Result.success()
    }
}
