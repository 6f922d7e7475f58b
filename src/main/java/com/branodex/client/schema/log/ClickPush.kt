/*
 * Stream-data record of a clicked push with its id and payload. isForeground defaults to false.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickPush constructor(
    @Json(name = "push_id") val pushId: String,
    @Json(name = "push_payload") val pushPayload: String,
    @Json(name = "is_foreground") val isForeground: Boolean? = false
) : StreamData
