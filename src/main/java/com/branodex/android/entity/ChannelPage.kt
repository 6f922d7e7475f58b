/*
 * Holds one page of channels, whose next_page_token defaults to null when the JSON omits it.
 */
package com.branodex.android.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChannelPage(
    val channels: List<ChannelNavigation.Channel>,
    @SerialName("next_page_token")
    val nextPageToken: String? = null,
)
