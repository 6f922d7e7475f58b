/*
 * Models a channel navigation response decoded with kotlinx.serialization, mapping snake_case JSON
 * keys onto category and channel lists. Each Channel derives its tab type and log values from its
 * id in getters, so they are recomputed on each access and are not serialized.
 */
package com.branodex.android.entity

import com.branodex.client.schema.common.TabType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChannelNavigation(
    @SerialName("channel_categories")
    val channelCategories: List<Category>,
    @SerialName("new_channels")
    val newChannels: List<Channel>,
    @SerialName("recommended_channels")
    val recommendedChannels: List<Channel>,
) {
    /**
     * bannerUrl and nextPageToken default to null, so JSON without those keys still decodes, while
     * every other field must be present.
     */
    @Serializable
    data class Channel(
        @SerialName("banner_url")
        val bannerUrl: String? = null,
        val contents: List<ContentList.Content>,
        val description: String,
        @SerialName("icon_url")
        val iconUrl: String,
        val id: String,
        @SerialName("logo_url")
        val logoUrl: String,
        val name: String,
        @SerialName("next_contents_page_token")
        val nextPageToken: String? = null,
    ) {
        // The tab type is encoded in the channel id.
        val type: TabPreference.Type
            get() = TabPreference.Type.fromTypeRaw(getType(id))

        /**
         * This when has no else branch, so a new TabPreference.Type value must be mapped here
         * before this compiles.
         */
        val logType: TabType
            get() = when (type) {
                TabPreference.Type.CATEGORY -> TabType.Category
                TabPreference.Type.CHANNEL -> TabType.Channel
                TabPreference.Type.CLIP -> TabType.Clip
                TabPreference.Type.TOPIC -> TabType.Topic
            }

        val logChannelId: Long
            get() = getId(id)
    }
}
