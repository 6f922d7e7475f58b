/*
 * Log event for closing the rain radar detail, carrying both times as unparsed strings.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class CloseRainRadarDetail (
    @Json(name = "select_time") val selectTime: String, // 選択されていた時刻
    @Json(name = "latest_updated_time") val latestUpdatedTime: String, // 最新の時刻
    ): StreamData
