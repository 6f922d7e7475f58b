/*
 * Moshi-mapped StreamData payload for a comment posted on a live article, with snake_case JSON
 * keys.
 */
package com.branodex.client.schema.action

import com.branodex.client.schema.common.StreamData
import com.branodex.client.schema.common.adapters.IntNewFieldAdapter
import com.branodex.client.schema.common.adapters.NewField
import com.squareup.moshi.Json

/**
 * userName may be null, and liveVideoProgramId, marked NewField, defaults to
 * IntNewFieldAdapter.COMPAT_VALUE when no value is passed.
 */
data class LiveComment(
    @Json(name = "id") val id: String,
    @Json(name = "article_id") val articleId: Long,
    @Json(name = "user_name") val userName: String?,
    @Json(name = "text") val text: String,
    @Json(name = "is_shared_on_twitter") val isSharedOnTwitter: Boolean,
    @NewField @Json(name = "live_video_program_id") val liveVideoProgramId: Int = IntNewFieldAdapter.COMPAT_VALUE
) : StreamData
