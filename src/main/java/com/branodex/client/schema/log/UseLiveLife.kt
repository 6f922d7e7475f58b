/*
 * Moshi-mapped record of a live video id with string quiz and question ids, and no location field.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class UseLiveLife(
    @Json(name = "live_video_id")
    val liveVideoId: Long,
    @Json(name = "quiz_id")
    val quizId: String,
    @Json(name = "question_id")
    val questionId: String
) : StreamData
