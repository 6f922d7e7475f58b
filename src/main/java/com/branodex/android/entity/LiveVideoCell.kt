/*
 * Models live-video cells read by Gson from JSON: Response holds the cell list, and each cell has
 * its Article, a display window between two dates, and a Layout chosen by Type.
 */
package com.branodex.android.entity

import com.google.gson.annotations.SerializedName
import java.util.Date

data class LiveVideoCell(
    @SerializedName("v3_channel_id") val v3ChannelId: String,
    @SerializedName("article_id") val articleId: Long,
    @SerializedName("in_app_deeplink") val inAppDeeplink: String,
    @SerializedName("display_start") val displayStart: Date,
    @SerializedName("display_end") val displayEnd: Date,
    val article: Article,
    val position: Int,
    val id: Long,
    val layout: Layout,
    val width: Int,
    val height: Int
) {

    /**
     * Root object of the payload, holding the cells in the order of the JSON list.
     */
    data class Response(
        @SerializedName("live_video_cells") val liveVideoCells: List<LiveVideoCell>
    )

    data class Layout(
        val type: Type?,
        @SerializedName("image_url") val imageUrl: String?,
        @SerializedName("hls_url") val hlsUrl: String?,
        @SerializedName("navigation_title") val navigationTitle: String?,
        @SerializedName("lottie_json_url") val lottieJsonUrl: String?,
        val text: String?
    ) {
        /**
         * Gson binds each constant to the string in its annotation; a string that matches none of
         * them leaves type null.
         */
        enum class Type {
            @SerializedName("trailer")
            Trailer,

            @SerializedName("live_video_cell")
            LiveVideoCell,

            @SerializedName("toast")
            Toast
        }
    }
}
