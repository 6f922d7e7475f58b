/*
 * ContentList models one page of a content feed decoded with kotlinx.serialization: a list of
 * Content entries plus an optional token for requesting the following page. Each Content has a
 * required id and many nullable payload fields, with the Type and LayoutType enums naming its kind
 * and arrangement. Nothing in these classes ties a Type value to which payload is filled, so
 * callers must null-check any payload they read.
 */
package com.branodex.android.entity

import com.branodex.android.entity.mapper.HeadlineCandidates
import com.branodex.android.entity.serializer.ColorRGBStrSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContentList(
    val items: List<Content>,
    @SerialName("next_page_token") val nextPageToken: String? = null
) {
    /**
     * Every field except id has a default, so JSON carrying only id and one payload key still
     * decodes; the absent payloads stay null.
     */
    @Serializable
    data class Content(
        val id: String,
        val article: Article? = null,
        val articles: List<Article>? = null,
        val coupon: Coupon? = null,
        @SerialName("image_cell") val imageCell: ImageCell? = null,
        @SerialName("announcement_candidates") val announcementCandidates: List<Announcement>? = null,
        @SerialName("tab_banner") val tabBanner: TabBanner? = null,
        @SerialName("article_like_cell") val articleLikeCell: ArticleLikeCell? = null,
        @SerialName("layout_type") val layoutType: LayoutType? = null,
        val type: Type? = null,
        @SerialName("headline_candidates") val headlineCandidates: HeadlineCandidates? = null,
        @SerialName("webview_cell") val webViewCell: WebViewCell? = null,
        @SerialName("header_title") val headerTitle: String? = null,
        val label: Label? = null
    ) {
        @Serializable
        data class ArticleLikeCell(
            val id: String,
            @SerialName("image_url") val imageUrl: String,
            val title: String,
            @SerialName("sub_title") val subTitle: String,
            @SerialName("deeplink_url") val deepLinkUrl: String
        )

        @Serializable
        data class Coupon(
            val id: Long,
            @SerialName("image_url") val imageUrl: String,
            val width: Int,
            val height: Int,
            @SerialName("logic_type") val logicType: String? = null
        )

        @Serializable
        data class ImageCell(
            val id: String,
            @SerialName("image_url") val imageUrl: String,
            @SerialName("deeplink_url") val deepLinkUrl: String,
            val width: Int,
            val height: Int,
            val annotations: List<Annotation>? = null
        )

        enum class Annotation {
            /**
             * The JSON string add_location_on_transition maps to this entry.
             */
            @SerialName("add_location_on_transition") AddLocationOnTransition
        }

        @Serializable
        data class TabBanner(
            @Serializable(with = ColorRGBStrSerializer::class)
            val color: ColorRGB,
            val height: Int,
            @SerialName("image") val imageUrl: String
        )

        @Serializable
        @Suppress("EnumEntryName")
        enum class LayoutType {
            Default,
            CouponMultiColumn,
            ImageCellMultiColumn,
            LargeImage,
            Headline,
            ArticleMultiColumn,
            WebViewCell,
        }

        @Serializable
        @Suppress("EnumEntryName")
        enum class Type {
            Article,
            Coupon,
            ImageCell,
            Announcement,
            Weather,
            CouponBrandList,
            TabBanner,
            ArticleLikeCell,
            HeadlineArticle,
            Articles,
            /**
             * Spelled WebviewCell here but WebViewCell in LayoutType; each matches its JSON string
             * only as spelled.
             */
            WebviewCell
        }

        @Serializable
        data class WebViewCell(
            @SerialName("background_color") val backgroundColor: String,
            @SerialName("deeplink_url") val deeplinkUrl: String,
            val id: Int,
            val height: Int,
            @SerialName("max_width") val maxWidth: Int,
            val url: String
        )

        @Serializable
        enum class Label {
            Attention
        }
    }
}
