/*
 * Moshi-mapped StreamData payload recording a view of a live article and the Location it was
 * viewed from.
 */
package com.branodex.client.schema.action

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class LiveView(
    @Json(name = "article_id") val articleId: Long,
    @Json(name = "location") val location: Location
) : StreamData
