/*
 * Moshi-serialized log event recording, for one article and character on a given screen, whether
 * the full AI comment was expanded or folded.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickViewFullAIComment (
    @Json(name = "location") val location: Location, // どの画面で
    @Json(name = "article_id") val articleId: Long, // どの記事に対して
    @Json(name = "character_id") val characterId: Long, // どのキャラクターに対して
    @Json(name = "type") val type: ActionType, // 開いたか、閉じたか
): StreamData {
    /**
     * Serialized as "expand" or "fold" rather than as the constant names.
     */
    enum class ActionType {
        @Json(name = "expand") Expand,
        @Json(name = "fold") Fold
    }
}
