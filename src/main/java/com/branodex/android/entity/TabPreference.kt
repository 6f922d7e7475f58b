/*
 * Holds one tab's saved settings as a serializable record, mapping JSON keys such as image and
 * display_ad onto properties, and tags each tab with a Type that links its wire string, id prefix
 * and client-schema TabType.
 */
package com.branodex.android.entity

import com.branodex.android.entity.serializer.ColorRGBStrSerializer
import com.branodex.client.schema.common.TabType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TabPreference(
    val type: Type,
    val id: Long,
    val name: String,
    val hidden: Boolean,
    val editable: Boolean,
    @Serializable(with = ColorRGBStrSerializer::class)
    val color: ColorRGB,
    @SerialName("image")
    val imageUrl: String,
    @SerialName("display_ad")
    val displayAd: Boolean,
    val logo: ContentList.Content.TabBanner? = null,
    @SerialName("v3_channel_id")
    val v3ChannelId: String
) {

    /**
     * Each SerialName equals typeRaw, so JSON and fromTypeRaw accept the same strings; only
     * CATEGORY and CHANNEL have a different prefix.
     */
    @Serializable
    enum class Type(val typeRaw: String, val prefix: String) {
        @SerialName("topic")
        TOPIC(typeRaw = "topic", prefix = "topic"),

        @SerialName("category")
        CATEGORY(typeRaw = "category", prefix = "cat"),

        @SerialName("clip")
        CLIP(typeRaw = "clip", prefix = "clip"),

        @SerialName("channel")
        CHANNEL(typeRaw = "channel", prefix = "ch");

        companion object {
            /**
             * Throws NoSuchElementException when nothing matches, so "cat" fails because it is a
             * prefix, not a typeRaw.
             */
            fun fromTypeRaw(typeRaw: String): Type = entries.first { it.typeRaw == typeRaw }
        }

        fun toTabType(): TabType {
            // The when lists every entry, so a new Type will not compile until it gets a TabType.
            val type = when (this) {
                TOPIC -> TabType.Topic
                CATEGORY -> TabType.Category
                CLIP -> TabType.Clip
                CHANNEL -> TabType.Channel
            }
            return type
        }
    }
}
