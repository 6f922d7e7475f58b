package com.branodex.client.schema.common

import com.squareup.moshi.Json

/**
 * @param offline オフライン
 * @param wifi Wifi
 * @param mobile5g 5G
 * @param mobile4g 4G
 * @param mobile3g 3G
 * @param mobile2g 2G
 * @param WMAN WMAN
 */
enum class NetworkType {
    /**
     * Wire names mix cases ("OFFLINE", "Wifi", "5G") and Moshi matches them exactly, so they must
     * not be normalized.
     */
    @Json(name = "OFFLINE")
    Offline,
    @Json(name = "Wifi")
    Wifi,
    @Json(name = "5G")
    Mobile5G,
    @Json(name = "4G")
    Mobile4G,
    @Json(name = "3G")
    Mobile3G,
    @Json(name = "2G")
    Mobile2G,
    @Json(name = "WMAN")
    WMAN,
}
