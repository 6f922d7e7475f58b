/*
 * Location permission states as their JSON strings, from not_determined through refused, disabled
 * and denied.
 */
package com.branodex.client.schema.common

import com.squareup.moshi.Json

enum class GpsPermissionType {
    @Json(name = "not_determined")
    NotDetermined,
    @Json(name = "accepted")
    Accepted,
    @Json(name = "refused")
    Refused,
    @Json(name = "disabled")
    Disabled,
    @Json(name = "denied")
    Denied,
}
