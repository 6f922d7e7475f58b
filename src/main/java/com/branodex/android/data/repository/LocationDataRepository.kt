/*
 * Answers location questions for the app: whether location permission is granted, a one-shot
 * high-accuracy fix from the fused location provider, and a GPS permission status. The status is
 * built from permissions, a stored preference and GPS provider state. getLatestLocation stores
 * each successful result in lastLocation. getCachedLocation returns that stored value, or fetches
 * one while holding mutex so that callers going through it do not start overlapping requests.
 */
package com.branodex.android.data.repository

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import com.branodex.android.domain.repository.LocationRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.client.schema.common.GpsPermissionType
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class LocationDataRepository @Inject constructor(
    private val context: Context,
    private val preferenceRepository: PreferenceRepository
) : LocationRepository {
    private val fusedLocationClient by lazy {
        LocationServices.getFusedLocationProviderClient(context)
    }
    /**
     * Read once on first access and then kept for the repository's lifetime; a missing
     * LocationManager counts as disabled.
     */
    private val isGpsEnabled by lazy {
        ContextCompat.getSystemService(
            context,
            LocationManager::class.java
        )?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
    }
    private val mutex = Mutex()
    /**
     * Set only by a successful getLatestLocation; a null fix is stored too, so the next
     * getCachedLocation call fetches again.
     */
    private var lastLocation: Location? = null
    override fun isLocationPermissionGranted(): Boolean {
        return isFineLocationPermissionGranted() || isCoarseLocationPermissionGranted()
    }

    override fun isCoarseLocationPermissionGranted(): Boolean {
        return context.checkSelfPermission(
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    override fun isFineLocationPermissionGranted(): Boolean {
        return context.checkSelfPermission(
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    override suspend fun getCachedLocation(): Location? = withContext(Dispatchers.IO) {
        mutex.withLock {
            lastLocation ?: getLatestLocation()
        }
    }

    override fun getGpsPermissionType(): GpsPermissionType {
        // Order decides the result: granted permission wins, then an unchecked preference gives
        // NotDetermined even with GPS off, and only after that GPS off gives Disabled.
        return when {
            isLocationPermissionGranted() -> GpsPermissionType.Accepted
            !preferenceRepository.isGpsPermissionChecked -> GpsPermissionType.NotDetermined
            !isGpsEnabled -> GpsPermissionType.Disabled
            else -> GpsPermissionType.Refused
        }
    }

    /**
     * No permission check happens here; any exception from the request is caught below and yields
     * null.
     */
    @SuppressLint("MissingPermission")
    override suspend fun getLatestLocation(): Location? = withContext(Dispatchers.IO) {
        // The same source goes to the request and to await, so cancelling the coroutine also
        // cancels the pending location request.
        val cts = CancellationTokenSource()
        runCatching {
            fusedLocationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, cts.token)
                .await(cts)
        }.onSuccess {
            lastLocation = it
        }.getOrNull()
    }
}
