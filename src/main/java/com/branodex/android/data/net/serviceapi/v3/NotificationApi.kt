/*
 * Reads and writes the device's notification settings. The GET identifies the device by id and
 * token in the query, and the PUT sends a DeviceInfo body.
 */
package com.branodex.android.data.net.serviceapi.v3

import com.branodex.android.entity.DeviceInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Query

interface NotificationApi {
    @GET("/v3/android/notification")
    suspend fun getNotificationSetting(
        @Header("Authorization") authorizationHeader: String,
        @Query("device_id") deviceId: String,
        @Query("device_token") deviceToken: String
    ): DeviceInfo

    /**
     * Returns Unit, so the response body is ignored and failures surface only as thrown
     * exceptions.
     */
    @PUT("/v3/android/notification")
    suspend fun putNotificationSetting(
        @Header("Authorization") authorizationHeader: String,
        @Body deviceInfo: DeviceInfo
    )
}
