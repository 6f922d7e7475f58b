/*
 * Article describes one news feed item decoded from JSON with kotlinx.serialization, where each
 * snake_case key is bound to its property through SerialName. Dates go through
 * DateISO8601Serializer and label colors through ColorRGBStrSerializer. Every optional property
 * defaults to null, so a missing key still decodes. Nested types hold the gallery images, a video,
 * a scheduled live stream and a micro-video. A few helpers on the article derive values from these
 * fields when the feed is shown.
 */
package com.branodex.android.entity

import com.branodex.android.entity.serializer.ColorRGBStrSerializer
import com.branodex.android.entity.serializer.DateISO8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Only id, title, domain, url and share_code have no default, so a payload missing any of them
 * fails to decode, while every other key may be absent.
 */
@Serializable
data class Article(
    val id: Long,
    val title: String,
    val domain: String,
    val url: String,
    @SerialName("share_code") val shareCode: String,
    @SerialName("cache_url") val cacheUrl: String? = null,
    val image: String? = null,
    @SerialName("icon_image") val iconImage: String? = null,
    @SerialName("pushed_at") val pushedAt: String? = null,
    @SerialName("published_at")
    @Serializable(with = DateISO8601Serializer::class)
    val publishedAt: Date? = null,
    val label: String? = null,
    @SerialName("label_color")
    @Serializable(with = ColorRGBStrSerializer::class)
    val labelColor: ColorRGB? = null,
    @SerialName("label_text_color")
    @Serializable(with = ColorRGBStrSerializer::class)
    val labelTextColor: ColorRGB? = null,
    @SerialName("layout_type") val layoutType: String? = null,
    val extra: ExtraInfo? = null,
    val video: Video? = null,
    @SerialName("logic_type") val logicType: String? = null,
    @SerialName("share_text") val shareText: String? = null,
    @SerialName("like_count") val likeCount: Int? = null,
    @SerialName("rewritten_title") val rewrittenTitle: String? = null,
    @SerialName("revision_id") val revisionId: Long? = null,
    @SerialName("headline_label") val headlineLabel: HeadLineLabelType? = null,
    @SerialName("ai_comments") val aiComments: List<AiComment>? = null,
    @SerialName("live_video") val liveVideo: LiveVideo? = null,
    @SerialName("brilatro_micro_content") val brilatroMicroContent: BrilatroMicroContent? = null,
) {
    // Extra media attached to the article, with each image carrying its own pixel size.
    @Serializable
    data class ExtraInfo(
        val images: Array<Image>
    )

    // All three fields are required, so an image entry without height, width or url fails to
    // decode.
    @Serializable
    data class Image(
        val height: Int,
        val width: Int,
        val url: String,
    )

    // Headline badge kinds, each read from the lowercase JSON string named on its entry.
    enum class HeadLineLabelType {
        /**
         * The JSON value "breaking" decodes to this entry and is written back in the same form.
         */
        @SerialName("breaking")
        Breaking,

        @SerialName("live")
        Live,

        @SerialName("new")
        New,

        @SerialName("topic")
        Topic,
    }

    // An embedded video. Its id, size, platform and platform_video_id, the four playback flags,
    // both thumbnail urls and like_count are required. Unlike the article's own like_count, this
    // like_count has no default.
    @Serializable
    data class Video(
        @SerialName("author") val author: String? = null,
        @SerialName("author_thumbnail_url") val authorThumbnailUrl: String? = null,
        val duration: Int? = null,
        val id: Long,
        val description: String? = null,
        val width: Int,
        val height: Int,
        val platform: String,
        @SerialName("platform_video_id") val platformVideoId: String,
        @SerialName("hls_url") val hlsUrl: String? = null,
        @SerialName("low_mp4_url") val lowMp4Url: String? = null,
        @SerialName("uploaded_at")
        @Serializable(with = DateISO8601Serializer::class)
        val uploadedAt: Date? = null,
        @SerialName("view_count") val viewCount: Int? = null,
        @SerialName("media_type") val mediaType: MediaType? = null,
        @SerialName("auto_start") val autoStart: Boolean,
        val loop: Boolean,
        @SerialName("has_sound") val hasSound: Boolean,
        @SerialName("display_control") val displayControl: Boolean,
        @SerialName("list_thumbnail_url") val listThumbnailUrl: String,
        @SerialName("player_thumbnail_url") val playerThumbnailUrl: String,
        @SerialName("like_count") val likeCount: Int,
        @SerialName("mp4_url") val mp4Url: String? = null,
    )

    // A scheduled live stream. Both will_start_at and will_end_at must be present, and the
    // ISO-8601 serializer parses them into non-null dates. force_update falls back to false when
    // the key is absent.
    @Serializable
    data class LiveVideo(
        val id: Long,
        val description: String? = null,
        val width: Int,
        val height: Int,
        @SerialName("hls_urls") val hlsUrls: List<LiveVideoUrl>,
        @SerialName("tutorial_mp4_url") val tutorialMp4Url: String? = null,
        @SerialName("player_thumbnail_url") val playerThumbnailUrl: String? = null,
        @SerialName("live_video_program_id") val liveVideoProgramId: Long,
        @SerialName("bearer_quiz_token") val bearerQuizToken: String,
        @SerialName("force_update") val forceUpdate: Boolean = false,
        @SerialName("will_start_at")
        @Serializable(with = DateISO8601Serializer::class)
        val willStartAt: Date,
        @SerialName("will_end_at")
        @Serializable(with = DateISO8601Serializer::class)
        val willEndAt: Date,
    ) {
        /**
         * One selectable stream quality: its label, the HLS url and a description shown in the
         * quality dialog. The default one is played when no label was chosen.
         */
        @Serializable
        data class LiveVideoUrl(
            val label: String,
            val url: String,
            val description: String,
            val default: Boolean = false,
        )
    }

    /**
     * A micro-video of the viewer, played by its content id, with its title, creator and thumbnail.
     */
    @Serializable
    data class BrilatroMicroContent(
        val id: String,
        val title: String? = null,
        val creator: String? = null,
        @SerialName("thumbnail_url") val thumbnailUrl: String? = null,
        @SerialName("creator_logo_url") val creatorLogoUrl: String? = null,
    )

    // Decoded from the string equal to the entry name, so the payload must say "Mp4".
    @Serializable
    enum class MediaType {
        Mp4
    }

    // Appends shareCode unescaped to a fixed articles path, so a shareCode of "abc" makes the link
    // end in /articles/abc.
    fun shareUrl(): String {
        return "https://news.example/articles/$shareCode"
    }

    // A negative id marks a native ad. An id of -3 returns true, while 0 or any positive id
    // returns false.
    fun isNativeAdArticle(): Boolean {
        return id < 0
    }

    // Returns true when the layout type is null, empty or exactly "video_in_articles". Any other
    // value, such as "video", returns false.
    fun isShowLongClickDialog(): Boolean {
        return layoutType.isNullOrEmpty() || layoutType == "video_in_articles"
    }

    // Computed again on each read, and false when aiComments is null or empty.
    val isWithAiArticle: Boolean
        get() = !aiComments.isNullOrEmpty()

    // Gives the first comment whose isShowListPage is true. It returns null for a null or empty
    // list, and also when no comment matches. The null check lets find run on a non-null list.
    fun shouldShowListPageAiComment(): AiComment? {
        return if (aiComments.isNullOrEmpty()) null else aiComments.find { it.isShowListPage }
    }
}
