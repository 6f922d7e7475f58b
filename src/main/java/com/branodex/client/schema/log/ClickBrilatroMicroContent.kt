package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * Mixed id types: articleId is a Long, brilatroMicroContentId a String.
 */
data class ClickBrilatroMicroContent(
    @Json(name = "location") val location: Location,
    @Json(name = "article_id") val articleId: Long,
    @Json(name = "brilatro_micro_content_id") val brilatroMicroContentId: String
) : StreamData
