/*
 * Records a stopped video playback as a StreamData log event, serialized by Moshi under the
 * snake_case @Json keys.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * placement, continuousPlayCount and initialArticleId are nullable but have no default, so every
 * caller must pass them, possibly as null; only the two location fields default to null.
 */
data class StopVideo(
    @Json(name = "location")
    val location: Location,

    @Json(name = "video_id")
    val videoId: Long,

    @Json(name = "article_id")
    val articleId: Long,

    @Json(name = "placement")
    val placement: Int?,

    @Json(name = "continuous_play_count")
    val continuousPlayCount: Int?,

    @Json(name = "initial_article_id")
    val initialArticleId: Long?,

    @Json(name = "position")
    val position: Float,

    @Json(name = "duration")
    val duration: Float,

    @Json(name = "watch_time")
    val watchTime: Float,

    @Json(name = "tab_location")
    val tabLocation: Location? = null,

    /**
     * この video を再生し始めた location を保持する
     */
    @Json(name = "source_location")
    val sourceLocation: Location? = null,
) : StreamData
