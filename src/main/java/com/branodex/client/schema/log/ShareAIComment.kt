/*
 * Log event for sharing an AI comment on an article, serialized by Moshi under the snake_case keys
 * in each @Json annotation.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * AIのコメントをシェア
 */
data class ShareAIComment(
        @Json(name = "location") val location: Location,
        @Json(name = "article_id") val articleId: Long,
        @Json(name = "character_id") val characterId: Long,
        @Json(name = "target") val target: Target
) : StreamData {

    enum class Target {
        /**
         * Written to JSON as "twitter", not as the constant name X.
         */
        @Json(name = "twitter")
        X
    }
}
