/*
 * Moshi-mapped StreamData payload for liking or unliking a video article, with its Location.
 */
package com.branodex.client.schema.action

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * The Boolean isLiked lets one payload carry both liking and unliking, and position is held as a
 * Float.
 */
data class VideoLike(
    @Json(name = "location") val location: Location,
    @Json(name = "article_id") val articleId: Long,
    @Json(name = "position") val position: Float,
    @Json(name = "is_liked") val isLiked: Boolean
) : StreamData
