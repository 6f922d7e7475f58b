package com.branodex.android.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The start of the video tab (GET /v3/app/videos/start): its channel tabs and the top videos. */
@Serializable
data class VideoLaunchData(
    @SerialName("tabpref")
    val tabs: List<TabPreference>,
    @SerialName("topic_contents")
    val topicContents: ContentList
)
