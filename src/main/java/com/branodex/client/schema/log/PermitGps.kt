/*
 * Describes a GPS permission log event that Moshi serializes as StreamData. Latitude and longitude
 * default to null unless the caller supplies them.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * GPS許可時にロギングを行う
 */
data class PermitGps(
    @Json(name = "action")
    val action: Action,
    @Json(name = "latitude")
    val latitude: Float? = null,
    @Json(name = "longitude")
    val longitude: Float? = null
) : StreamData {
    enum class Action {
        @Json(name = "accept")
        Accept,

        @Json(name = "refuse")
        Refuse,

        @Json(name = "disabled")
        Disabled
    }
}
