/*
 * Holds the fields of one video feed ad click, and Moshi maps each property to the snake_case JSON
 * key named in its @Json annotation.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickVideoFeedAd(
    @Json(name = "location") val location: Location,
    @Json(name = "placement") val placement: Int,
    @Json(name = "continuous_play_count") val continuousPlayCount: Int,
    @Json(name = "article_id") val articleId: Long,
    @Json(name = "initial_article_id") val initialArticleId: Long,
    @Json(name = "watch_time") val watchTime: Float,
    @Json(name = "duration") val duration: Float,
    @Json(name = "ssp") val ssp: SSP
) : StreamData {
    enum class SSP {
        Lodeo
    }
}
