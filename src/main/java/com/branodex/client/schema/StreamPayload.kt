/*
 * Models one event sent on a stream as a data class mapped by Moshi. Each property is bound to a
 * snake_case JSON key, and device and app identifiers travel with the event's data.
 */
package com.branodex.client.schema

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * idfa, idfv, adid and appsFlyerDeviceId default to null, so callers may omit them; every other
 * property must be given.
 */
data class StreamPayload(
    @Json(name = "id") val id: String,
    @Json(name = "type") val type: String,
    @Json(name = "user_id") val userId: Long,
    @Json(name = "session_id") val sessionId: String,
    @Json(name = "os") val os: OS,
    @Json(name = "os_version") val osVersion: String,
    @Json(name = "device_name") val deviceName: String,
    @Json(name = "duid") val duid: String,
    @Json(name = "idfa") val idfa: String? = null,
    @Json(name = "idfv") val idfv: String? = null,
    @Json(name = "adid") val adid: String? = null,
    @Json(name = "bundle_identifier") val bundleIdentifier: String,
    @Json(name = "app_version") val appVersion: String,
    @Json(name = "timestamp") val timestamp: Long,
    @Json(name = "data") val data: StreamData,
    @Json(name = "ab_flags") val abFlags: Map<String, Boolean>,
    @Json(name = "app_instance_id") val appInstanceId: String,
    @Json(name = "adjust_device_id") val adjustDeviceId: String,
    @Json(name = "apps_flyer_device_id") val appsFlyerDeviceId: String? = null
) {
    enum class OS {
        /**
         * The JSON names set the values written and read, so "ios" maps to iOS.
         */
        @Json(name = "ios")
        iOS,
        @Json(name = "android")
        Android,
    }
}
