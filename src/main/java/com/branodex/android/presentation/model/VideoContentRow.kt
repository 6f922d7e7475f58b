package com.branodex.android.presentation.model

import com.branodex.android.domain.model.ArticleAdRow
import com.branodex.android.entity.Article
import com.branodex.android.extension.switch_
import com.branodex.android.util.IdGenerator

/**
 * Data Class for each Rows presented in video content screen
 * @property viewType Type for Each row
 * @property id Unique identifier for all rows in video content screen
 * @property article [Nullable] Article to be presented
 * @property relatedArticle [Nullable] Related article to be presented
 * @property formattedRelatedArticleInfo [Nullable] Formatted data for each related article
 */
data class VideoContentRow(
    val viewType: Int,
    val id: Long,
    val article: Article? = null,
    val relatedArticle: Article? = null,
    val formattedRelatedArticleInfo: FormattedRelatedArticleInfo? = null,
    val articleAdRow: ArticleAdRow? = null
) {
    /**
     * Formatted information for each row
     * @property duration [Nullable] Duration of video if exists
     * @property stat Watch Count of article
     */
    data class FormattedRelatedArticleInfo(
        val duration: String?,
        val stat: String
    ) {
        /**
         * Formats the duration (seconds) as mm:ss and the view count as e.g. 視聴回数 1,489 回
         */
        constructor(video: Article.Video) : this(
            duration = video.duration?.let {
                // The fraction is truncated and minutes are not capped at 59, so 125.9 seconds
                // gives "02:05" and 3725 gives "62:05". The stat is empty when viewCount is null;
                // otherwise 1489 gives "視聴回数 1,489 回".
                val seconds = it.toInt()
                String.format("%02d:%02d", seconds / 60, seconds % 60)
            },
            stat = (video.viewCount == null).switch_("", "視聴回数 %,d 回".format(video.viewCount))
        )
    }

    /**
     * One idGenerator is shared by every row, so ids stay distinct across all factory methods.
     */
    companion object {
        /**
         * Constants for viewType
         */
        private const val titleViewType = 0
        private const val descriptionViewType = 1
        private const val platformLinkViewType = 2
        private const val relatedVideoHeaderViewType = 3
        private const val relatedVideoViewType = 4
        private const val progressViewType = 5

        /**
         * Ad view types start at 10, apart from the content types 0 to 5.
         */
        private const val adViewType = 10
        private const val adGenerationViewType = 11

        /**
         * ViewType for each view
         */
        val VIEW_TYPE_TITLE = titleViewType
        val VIEW_TYPE_DESCRIPTION = descriptionViewType
        val VIEW_TYPE_PLATFORM_LINK = platformLinkViewType
        val VIEW_TYPE_RELATED_VIDEO_HEADER = relatedVideoHeaderViewType
        val VIEW_TYPE_RELATED_VIDEO = relatedVideoViewType
        val VIEW_TYPE_PROGREESS = progressViewType
        val VIEW_TYPE_AD = adViewType
        val VIEW_TYPE_AD_AD_GENERATION = adGenerationViewType

        /** Generator for unique view ids */
        val idGenerator = IdGenerator()

        /** Factory methods for VideoContentRow given type of view */

        fun getTitle(article: Article) =
            createArticleRow(article, VIEW_TYPE_TITLE)

        fun getDescription(article: Article) =
            createArticleRow(article, VIEW_TYPE_DESCRIPTION)

        fun getPlatformLink(article: Article) =
            createArticleRow(article, VIEW_TYPE_PLATFORM_LINK)

        fun getProgress() =
            VideoContentRow(VIEW_TYPE_PROGREESS, idGenerator.get())

        /**
         * formattedRelatedArticleInfo is null when the article has no video.
         */
        fun getRelatedVideo(article: Article) = VideoContentRow(
            viewType = VIEW_TYPE_RELATED_VIDEO,
            id = idGenerator.get(),
            relatedArticle = article,
            formattedRelatedArticleInfo = article.video?.let(
                VideoContentRow::FormattedRelatedArticleInfo
            )
        )

        fun getRelatedVideoHeader() =
            VideoContentRow(VIEW_TYPE_RELATED_VIDEO_HEADER, idGenerator.get())

        /**
         * The view type comes from the first ad only. An empty ads list throws
         * NoSuchElementException.
         */
        fun getAd(articleAdRow: ArticleAdRow) =
            VideoContentRow(
                viewType = articleAdRow.ads.first().let {
                    // An ad with neither branodexAd nor adgAd throws, and branodexAd wins when both
                    // are set.
                    when {
                        it.branodexAd != null -> VIEW_TYPE_AD
                        it.adgAd != null -> VIEW_TYPE_AD_AD_GENERATION
                        else -> throw IllegalStateException()
                    }
                },
                id = idGenerator.get(),
                articleAdRow = articleAdRow
            )

        /** Function to create VideoContentRow for each article rendering */
        private fun createArticleRow(article: Article, viewType: Int) =
            VideoContentRow(
                viewType,
                idGenerator.get(),
                article
            )
    }
}
