/*
 * Models the result of fetching a live video stream as a sealed type: either parsed stream data or
 * a connection error carrying a message. Gson maps the snake_case JSON keys onto these fields
 * through SerializedName. Nearly every field is nullable, so callers must handle missing counts,
 * comments or status.
 */
package com.branodex.android.entity

import com.google.gson.annotations.SerializedName

sealed class LiveVideoStreamResponse {
    data class LiveVideoStreamData(

            val comments: List<Comment>?,

            @SerializedName("comment_count")
            val commentCount: Int?,

            @SerializedName("like_count")
            val likeCount: Int?,

            @SerializedName("view_count")
            val viewCount: Int?,

            @SerializedName("life_used_counts")
            val lifeUsedCounts: Map<String, Int>?,

            val status: Status?

    ) : LiveVideoStreamResponse() {
        /**
         * Gson turns each listed JSON string into its constant, and any other string leaves the
         * field null.
         */
        enum class StatusCode {
            @SerializedName("not_started")
            NotStarted,

            @SerializedName("on_air")
            OnAir,

            @SerializedName("end")
            End,

            @SerializedName("error")
            Error
        }

        data class Comment(
                val id: String,

                @SerializedName("user_id")
                val userId: Long,

                @SerializedName("user_name")
                val userName: String?,

                val text: String,

                val title: LiveTitle?
        )

        /**
         * All four fields are nullable, so an empty JSON object gives a Status with every field
         * null.
         */
        data class Status(
            val status: StatusCode?,

            @SerializedName("error_message")
            val errorMessage: String?,
            @SerializedName("fall_back_youtube_url")
            val fallBackYoutubeUrl: String?,
            @SerializedName("image_url")
            val imageUrl: String?
        )
    }

    data class ConnectionError(val message: String) : LiveVideoStreamResponse()
}
