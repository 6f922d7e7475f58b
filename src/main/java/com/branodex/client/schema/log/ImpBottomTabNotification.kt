/*
 * Wraps a single non-null bottom_location string as StreamData.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ImpBottomTabNotification(
    @Json(name = "bottom_location") val bottomLocation: String
) : StreamData
