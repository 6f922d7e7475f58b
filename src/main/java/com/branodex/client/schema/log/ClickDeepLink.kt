/*
 * Records a deep link click with its URL and an optional transition source; unlike the coupon
 * records, it has no Location.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickDeepLink (
    @Json(name = "url") val url: String,
    @Json(name = "transition_source") val transitionSource: String? = null
) : StreamData
