/*
 * Models an audio program decoded from snake_case JSON, optionally with its episodes and follow
 * state.
 */
package com.branodex.android.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be omitted, but a missing id, title, performer or thumbnail_url fails
 * decoding.
 */
@Serializable
data class AudioProgram(
    val id: Long,
    val description: String? = null,
    val title: String,
    val performer: String,
    @SerialName("thumbnail_url") val thumbnailUrl: String,
    val episodes: List<AudioEpisode>? = null,
    @SerialName("follow_status") val followStatus: FollowStatus? = null
) {
    /**
     * Both flags are required whenever follow_status is present.
     */
    @Serializable
    data class FollowStatus(
        @SerialName("is_enabled_notification") val isEnabledNotification: Boolean,
        @SerialName("is_following") val isFollowing: Boolean
    )
}
