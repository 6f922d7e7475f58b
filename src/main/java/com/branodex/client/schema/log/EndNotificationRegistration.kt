/*
 * Stream payload holding a result, OS version, device model and an optional location; result is
 * written as success, unauthorized or error.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class EndNotificationRegistration(
    @Json(name = "result") val result: Result,
    @Json(name = "os_version") val osVersion: String,
    @Json(name = "device_model") val deviceModel: String,
    @Json(name = "location") val location: Location? = null
) : StreamData {

    enum class Result {
        @Json(name = "success")
        Success,
        @Json(name = "unauthorized")
        Unauthorized,
        @Json(name = "error")
        Error
    }
}
