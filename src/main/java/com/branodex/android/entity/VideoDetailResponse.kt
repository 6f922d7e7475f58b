package com.branodex.android.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A video's page (GET /v2/videos/{id}): the videos related to it, as articles. */
@Serializable
data class VideoDetailResponse(
    @SerialName("related_videos")
    val relatedVideos: List<Article> = emptyList()
)
