/*
 * Carries the payload of a video start event for Moshi; location, video id, start pattern and
 * placement are required, and the other four fields default to null.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class StartVideo(
    @Json(name = "location")
    val location: Location,
    @Json(name = "video_id")
    val videoId: Long,
    @Json(name = "start_pattern")
    val startPattern: StartPattern,
    @Json(name = "placement")
    val placement: Int,
    @Json(name = "continuous_play_count")
    val continuousPlayCount: Int? = null,
    @Json(name = "initial_article_id")
    val initialArticleId: Long? = null,
    @Json(name = "tab_location")
    val tabLocation: Location? = null,
    @Json(name = "source_location")
    val sourceLocation: Location? = null
) : StreamData {
    /**
     * This enum is separate from StartVideoAd.StartPattern, which uses the same two JSON names and
     * adds two more.
     */
    enum class StartPattern {
        @Json(name = "click")
        Click,
        @Json(name = "auto_play")
        AutoPlay
    }
}
