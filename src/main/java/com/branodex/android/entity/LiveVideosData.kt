/*
 * Holds live video articles and cells, each read from a snake_case JSON key.
 */
package com.branodex.android.entity

import com.google.gson.annotations.SerializedName

data class LiveVideosData(
    @SerializedName("live_video_articles")
    val liveVideoArticles: List<Article>,
    @SerializedName("live_video_cells")
    val liveVideoCells: List<LiveVideoCell>
)
