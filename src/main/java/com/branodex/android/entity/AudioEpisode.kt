/*
 * Holds one audio episode decoded with kotlinx.serialization, where @SerialName maps the
 * snake_case JSON keys onto the camelCase Kotlin properties.
 */
package com.branodex.android.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every key except played_at must be present when decoding; if played_at is absent, playedAt stays
 * null.
 */
@Serializable
data class AudioEpisode(
        @SerialName("content_url")
        val contentUrl: String,
        val duration: Float,
        val id: Long,
        val number: Int,
        @SerialName("played_at")
        val playedAt: Float? = null,
        @SerialName("share_text")
        val shareText: String,
        @SerialName("share_url")
        val shareUrl: String,
        @SerialName("start_at")
        val startAt: String,
        val title: String,
        val played: Boolean
)
