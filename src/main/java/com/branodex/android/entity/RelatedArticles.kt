/*
 * Kotlinx-serialization models for a related-articles JSON response made of sections, each with a
 * name, type, layout and list of lightweight articles. LightArticle.toArticle copies its shared
 * fields into an Article so these items can be passed on as Article values.
 */
package com.branodex.android.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class RelatedArticles {
    @Serializable
    enum class Layout {
        /**
         * Decoding matches these JSON strings rather than the constant names.
         */
        @SerialName("default")
        DEFAULT,

        @SerialName("no_image")
        NO_IMAGE
    }

    @Serializable
    data class Response(
        val sections: List<Section>
    )

    @Serializable
    data class Section(
        @SerialName("section_name")
        val sectionName: String,

        @SerialName("section_type")
        val sectionType: String,
        val layout: Layout,
        val articles: List<LightArticle>
    )

    /**
     * Nullable fields default to null, so their keys may be missing from the JSON; non-defaulted
     * fields such as shareCode must be present.
     */
    @Serializable
    data class LightArticle(
        val id: Long,
        val title: String,
        @SerialName("cache_url")
        val cacheUrl: String? = null,

        @SerialName("share_code")
        val shareCode: String,
        val url: String,

        @SerialName("thumbnail_url")
        val thumbnailUrl: String? = null,
        val domain: String,
        @SerialName("like_count")
        val likeCount: Int? = null,

        @SerialName("ai_comments")
        val aiComments: List<AiComment>? = null,
        val video: Article.Video? = null
    ) {
        /**
         * Nullable values like cacheUrl or video pass through to the Article as null when absent.
         */
        fun toArticle(): Article {
            return Article(
                id = id,
                title = title,
                domain = domain,
                url = url,
                shareCode = shareCode,
                cacheUrl = cacheUrl,
                likeCount = likeCount,
                aiComments = aiComments,
                video = video
            )
        }
    }
}
