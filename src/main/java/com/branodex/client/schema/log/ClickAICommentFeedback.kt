/*
 * Records a like or a dislike on an article's AI comment, or the withdrawal of either; characterId
 * is required here.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickAICommentFeedback(
    @Json(name = "location") val location: Location,
    @Json(name = "article_id") val articleId: Long,
    @Json(name = "character_id") val characterId: Long,
    @Json(name = "type") val type: RatingType
) : StreamData {
    enum class RatingType {
        @Json(name = "like")
        Like,
        @Json(name = "cancel_like")
        CancelLike,
        @Json(name = "dislike")
        Dislike,
        @Json(name = "cancel_dislike")
        CancelDislike
    }
}
