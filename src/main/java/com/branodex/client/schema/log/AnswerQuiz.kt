/*
 * Log event for a submitted quiz answer, keyed by live video, quiz, question and option IDs;
 * nullable fields carry the user name and any failure details.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class AnswerQuiz(
    @Json(name = "user_name") val userName: String?,
    @Json(name = "live_video_id") val liveVideoId: Long,
    @Json(name = "quiz_id") val quizId: String,
    @Json(name = "question_id") val questionId: String,
    @Json(name = "option_id") val optionId: String,
    @Json(name = "error_type") val errorType: ErrorType?,
    @Json(name = "server_error_message") val serverErrorMessage: String?,
    @Json(name = "client_error_message") val clientErrorMessage: String?
) : StreamData {
    enum class ErrorType {
        @Json(name = "network_error")
        NetworkError,

        @Json(name = "server_error")
        ServerError
    }
}
