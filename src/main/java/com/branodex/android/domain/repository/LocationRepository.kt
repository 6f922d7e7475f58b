/*
 * Reports GPS and location permission state and gives the device location, either latest or
 * cached, both suspending and nullable.
 */
package com.branodex.android.domain.repository

import android.location.Location

import com.branodex.client.schema.common.GpsPermissionType

interface LocationRepository {
    fun getGpsPermissionType(): GpsPermissionType

    suspend fun getLatestLocation(): Location?

    suspend fun getCachedLocation(): Location?

    fun isFineLocationPermissionGranted(): Boolean

    fun isCoarseLocationPermissionGranted(): Boolean

    fun isLocationPermissionGranted(): Boolean
}
