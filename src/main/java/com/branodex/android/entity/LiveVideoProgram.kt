/*
 * Models live-video programs read by Gson from JSON: Response carries the program list plus one
 * share text, and each program has its schedule image, its next live Article and whether it is
 * followed.
 */
package com.branodex.android.entity

import com.google.gson.annotations.SerializedName

data class LiveVideoProgram(
    @SerializedName("id") val id: Long,
    @SerializedName("live_schedule_image") val liveScheduleImage: LiveScheduleImage,
    @SerializedName("twitter_text") val twitterText: String,
    @SerializedName("next_live") val nextLive: Article,
    @SerializedName("following") val following: Boolean
) {

    data class Response(
        @SerializedName("live_video_programs") val liveVideoPrograms: List<LiveVideoProgram>,
        @SerializedName("share_text") val shareText: String
    )

    data class LiveScheduleImage(
        @SerializedName("url") val url: String,
        @SerializedName("width") val width: Int,
        @SerializedName("height") val height: Int
    )
}
