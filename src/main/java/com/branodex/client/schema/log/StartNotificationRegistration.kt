/*
 * Carries the payload of a notification registration start event; OS version and device model are
 * required, and location defaults to null.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class StartNotificationRegistration(
    @Json(name = "os_version")
    val osVersion: String,
    @Json(name = "device_model")
    val deviceModel: String,
    @Json(name = "location")
    val location: Location? = null
) : StreamData
