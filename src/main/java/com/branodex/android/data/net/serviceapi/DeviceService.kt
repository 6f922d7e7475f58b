/*
 * Retrofit service that posts DeviceInfo as the request body, sends the auth token in a header and
 * returns the body as a String.
 */
package com.branodex.android.data.net.serviceapi

import com.branodex.android.entity.DeviceInfo
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

public interface DeviceService {
  @POST("/v2/android/device")
  public suspend fun registerDevice(@Header("Branodex-Auth-Token") authToken: String,
      @Body deviceInfo: DeviceInfo): String
}
