/*
 * Moshi-mapped record of a video feed ad's placement, play count, article ids, watch and total
 * durations, and ad source.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class StopVideoFeedAd(
    @Json(name = "location")
    val location: Location,
    @Json(name = "placement")
    val placement: Int,
    @Json(name = "continuous_play_count")
    val continuousPlayCount: Int,
    @Json(name = "article_id")
    val articleId: Long,
    @Json(name = "initial_article_id")
    val initialArticleId: Long,
    @Json(name = "watch_time")
    val watchTime: Float,
    @Json(name = "duration")
    val duration: Float,
    @Json(name = "ssp")
    val ssp: SSP
) : StreamData {
    /**
     * Only one constant exists, and Moshi's enum adapter writes it by its name, Lodeo.
     */
    enum class SSP {
        Lodeo,
    }
}
