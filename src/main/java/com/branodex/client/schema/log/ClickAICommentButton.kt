/*
 * Log event for tapping the AI comment button. Its target is either the fixed StaticTarget value
 * or a value built from DynamicTarget, and both reduce to the jsonValue string.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/** AIかんそうを見るボタン */
data class ClickAICommentButton(
    @Json(name = "location") val location: Location,
    @Json(name = "article_id") val articleId: Long,
    @Json(name = "character_id") val characterId: Long? = null,
    @Json(name = "target") val target: Target
) : StreamData {
    interface Target {
        val jsonValue: String
    }

    enum class StaticTarget(override val jsonValue: String) : Target {
        AboutAiComment(jsonValue = "about_ai_comment")
    }

    enum class DynamicTarget(val format: String) {
        CharacterDetail("character_detail:%s");

        operator fun invoke(param: String): Target {
            // Puts param into the %s of format, so CharacterDetail("12") gives jsonValue
            // "character_detail:12". The result also keeps the constant it came from.
            return FixedDynamicTarget(String.format(this.format, param), this)
        }

        data class FixedDynamicTarget(
            override val jsonValue: String,
            val enum: DynamicTarget
        ) : Target
    }
}
