/*
 * Moshi-mapped StreamData payload for the option chosen in a question of a live-video quiz.
 */
package com.branodex.client.schema.action

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * Quiz, question and option ids are strings, and userName is the only nullable field.
 */
data class QuizAnswer(
    @Json(name = "user_name") val userName: String?,
    @Json(name = "live_video_id") val liveVideoId: Long,
    @Json(name = "quiz_id") val quizId: String,
    @Json(name = "question_id") val questionId: String,
    @Json(name = "option_id") val optionId: String
) : StreamData
