/*
 * Serializable genre whose program list may hold nulls, with selection flag and paging token
 * optional in input.
 */
package com.branodex.android.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AudioGenre(
    val id: Long,
    val name: String,
    @SerialName("programs")
    val audioPrograms: List<AudioProgram?>,
    val selected: Boolean? = null,
    @SerialName("next_page_token")
    val nextPageToken: String? = null,
)
