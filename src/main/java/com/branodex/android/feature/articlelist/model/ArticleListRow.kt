/*
 * Models one row of an article list: each companion factory fills the payload field for one kind
 * of source (article, loading flag, sign-up action, announcement, related video, ad stub, weather
 * news) and picks the viewType code the list uses to choose the row's layout. Every row also
 * carries the ArticleListPresenter it belongs to. When a row is constructed, its id is worked out
 * once by idFor, using the first payload field set in that function's order. isFeedVideoV2 is then
 * derived from viewType alone.
 */
package com.branodex.android.feature.articlelist.model

import com.branodex.ads.sdk.android.adstub.AdStub
import com.branodex.android.entity.Announcement
import com.branodex.android.entity.Article
import com.branodex.android.entity.CategoryDetail
import com.branodex.android.entity.LiveVideoCell
import com.branodex.android.entity.TabPreference
import com.branodex.android.entity.WeatherNews
import com.branodex.android.extension.switch
import com.branodex.android.feature.articlelist.ArticleListPresenter
import com.branodex.android.feature.video_ad.VideoAdPresenter
import com.branodex.android.util.IdGenerator
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import rx.functions.Action0

/**
 * id and isFeedVideoV2 are declared in the class body, so the data-class equals, hashCode,
 * toString and copy use only the constructor properties; copy() runs the body again and recomputes
 * both from the new values.
 */
data class ArticleListRow(
        @JvmField val article: Article? = null,
        @JvmField val adStub: AdStub? = null,
        @JvmField val isLoading: Boolean = false,
        @JvmField val onSignUpClick: Action0? = null,
        @JvmField val announcement: Announcement? = null,
        @JvmField val weatherNews: WeatherNews? = null,
        @JvmField val categoryInfo: CategoryDetail.Info? = null,
        @JvmField val viewType: Int,
        val articleListPresenter: ArticleListPresenter,
        val videoAdPresenter: VideoAdPresenter? = null,
        val tabPreference: TabPreference? = null,
        val liveVideoCell: LiveVideoCell? = null,
        val liveVideoArticle: Article? = null,
        val originalArticle: Article? = null,
        val continuousPlayCount: Int = 0
) {
    /**
     * Computed during construction from constructor properties that are already assigned, so any
     * change to idFor's order changes the ids of existing kinds of rows.
     */
    @JvmField val id: Long = idFor(this)

    /**
     * True only for codes 8 and 9, so a related-video row counts as a feed video v2 row just like
     * the plain v2 one.
     */
    val isFeedVideoV2 = viewType == VIEW_TYPE_VIDEO_FEED_V2 || viewType == VIEW_TYPE_VIDEO_FEED_V2_RELATED

    companion object {
        const val VIEW_TYPE_NONE = 0
        const val VIEW_TYPE_ARTICLE = 1
        const val VIEW_TYPE_ARTICLE_IMAGE_CELL = 2
        const val VIEW_TYPE_VIDEO_UNPLAYABLE = 5
        const val VIEW_TYPE_VIDEO_FEED = 7
        const val VIEW_TYPE_VIDEO_FEED_V2 = 8
        const val VIEW_TYPE_VIDEO_FEED_V2_RELATED = 9
        const val VIEW_TYPE_VIDEO_IN_ARTICLE = 10
        const val VIEW_TYPE_ARTICLE_WITH_LABEL = 11
        const val VIEW_TYPE_VIDEO_AD_STUB = 106
        const val VIEW_TYPE_VIDEO_AD = 107
        const val VIEW_TYPE_VIDEO_AD_ADG = 108
        const val VIEW_TYPE_VIDEO_AD_FACEBOOK = 109
        const val VIEW_TYPE_VIDEO_AD_GOOGLE = 110
        const val VIEW_TYPE_AD = 112
        const val VIEW_TYPE_AD_ADG = 113
        const val VIEW_TYPE_AD_GOOGLE = 115
        const val VIEW_TYPE_ARTICLE_LARGE = 50
        const val VIEW_TYPE_ARTICLE_LARGE_IOS = 51
        const val VIEW_TYPE_AD_STUB = 120
        const val VIEW_TYPE_SIGN_UP = 1000
        const val VIEW_TYPE_PROGRESS = 1002
        const val VIEW_TYPE_EMPTY = 1003
        const val VIEW_TYPE_VIDEO_DIVIDER = 1004
        const val VIEW_TYPE_HEADER_AD_BANNER = 200
        const val VIEW_TYPE_HEADER_AD_VIDEO = 201
        const val VIEW_TYPE_WEATHER_STUB = 5001
        const val VIEW_TYPE_TOPIC_WEATHER = 5000
        const val VIEW_TYPE_ANNOUNCEMENT = 300
        const val VIEW_TYPE_BRILATRO_FEED = 5002

        /**
         * A single generator shared by all rows; idFor uses it only for ad stubs.
         */
        private val idGenerator = IdGenerator()

        /**
         * The when branches are tried top to bottom and the first match wins. For example,
         * layoutType "video_feed_unplayable" maps to VIEW_TYPE_VIDEO_FEED (7), not
         * VIEW_TYPE_VIDEO_UNPLAYABLE (5), and any unmatched layout falls to VIEW_TYPE_ARTICLE.
         * originalArticle is set to the same article.
         */
        @JvmStatic
        fun from(article: Article, articleListPresenter: ArticleListPresenter, tabPreference: TabPreference? = null): ArticleListRow = ArticleListRow(
                article = article,
                viewType = when {
                    "large" == article.layoutType -> VIEW_TYPE_ARTICLE_LARGE_IOS
                    "image_cell" == article.layoutType -> VIEW_TYPE_ARTICLE_IMAGE_CELL
                    "signup" == article.layoutType -> VIEW_TYPE_SIGN_UP
                    // A non-blank label wins over the brilatro and video checks below, but not over
                    // the large, image_cell and signup layouts above.
                    !article.label.isNullOrBlank() -> VIEW_TYPE_ARTICLE_WITH_LABEL
                    // A non-null brilatro payload yields code 5002 even when layoutType names one
                    // of the video layouts below.
                    article.brilatroMicroContent != null -> VIEW_TYPE_BRILATRO_FEED
                    "video_in_articles" == article.layoutType -> VIEW_TYPE_VIDEO_IN_ARTICLE
                    "video_feed_v2" == article.layoutType -> VIEW_TYPE_VIDEO_FEED_V2
                    "video_feed" == article.layoutType ||
                            "video_feed_unplayable" == article.layoutType ||
                            "video_default" == article.layoutType -> VIEW_TYPE_VIDEO_FEED
                    else -> VIEW_TYPE_ARTICLE
                },
                articleListPresenter = articleListPresenter,
                tabPreference = tabPreference,
                originalArticle = article
        )

        /**
         * viewType is VIEW_TYPE_PROGRESS whatever isLoading holds. With no other payload, idFor
         * gives this row the id -1.
         */
        @JvmStatic
        fun from(isLoading: Boolean, articleListPresenter: ArticleListPresenter) = ArticleListRow(
                isLoading = isLoading,
                viewType = VIEW_TYPE_PROGRESS,
                articleListPresenter = articleListPresenter
        )

        /**
         * This row gets the id -2. An article whose layoutType is "signup" also gets
         * VIEW_TYPE_SIGN_UP, but its id comes from the article, and onSignUpClick stays null.
         */
        @JvmStatic
        fun from(onSignUpClick: Action0, articleListPresenter: ArticleListPresenter) = ArticleListRow(
                onSignUpClick = onSignUpClick,
                viewType = VIEW_TYPE_SIGN_UP,
                articleListPresenter = articleListPresenter
        )

        /**
         * The id becomes announcement.id * 9 + 6, so announcement 4 gives 42.
         */
        @JvmStatic
        fun from(announcement: Announcement, articleListPresenter: ArticleListPresenter) = ArticleListRow(
                announcement = announcement,
                viewType = VIEW_TYPE_ANNOUNCEMENT,
                articleListPresenter = articleListPresenter
        )

        fun from(
                article: Article,
                originalArticle: Article,
                articleListPresenter: ArticleListPresenter,
                continuousPlayCount: Int
        ) = ArticleListRow(
                article = article,
                viewType = VIEW_TYPE_VIDEO_FEED_V2_RELATED,
                articleListPresenter = articleListPresenter,
                originalArticle = originalArticle,
                continuousPlayCount = continuousPlayCount
        )

        /**
         * isVideoList picks 106 for a video list or 120 otherwise. The id is based on the ad's
         * generated id.
         */
        fun from(
                ad: AdStub,
                articleListPresenter: ArticleListPresenter,
                videoAdPresenter: VideoAdPresenter,
                isVideoList: Boolean
        ) = ArticleListRow(
                adStub = ad,
                viewType = when {
                    isVideoList -> VIEW_TYPE_VIDEO_AD_STUB
                    else -> VIEW_TYPE_AD_STUB
                },
                articleListPresenter = articleListPresenter,
                videoAdPresenter = videoAdPresenter
        )

        /**
         * viewType is one of the two weather codes, chosen by whether weatherNews is null. No
         * idFor branch matches, so the id is the negated code, -5001 or -5000.
         */
        fun from(
                weatherNews: WeatherNews?,
                articleListPresenter: ArticleListPresenter
        ) = ArticleListRow(
                weatherNews = weatherNews,
                viewType = (weatherNews == null).switch(VIEW_TYPE_WEATHER_STUB, VIEW_TYPE_TOPIC_WEATHER),
                articleListPresenter = articleListPresenter
        )

        // Row id derived from its content; the factor 9 and the offsets keep ids of different row kinds apart.
        private fun idFor(row: ArticleListRow): Long = when {
            // Checked first, so any row that holds an article takes this id even if other payloads
            // are set. Article 5 gives 45.
            row.article != null -> row.article.id * 9
            row.announcement != null -> (row.announcement.id * 9 + 6).toLong()
            // Tested by viewType, not by isLoading, and before the sign-up, live video and ad
            // checks below.
            row.viewType == ArticleListRow.VIEW_TYPE_PROGRESS -> -1L
            row.onSignUpClick != null -> -2L
            // No factory here sets liveVideoCell; it arrives only through the constructor or copy.
            // Cell 3 gives 34.
            row.liveVideoCell != null -> row.liveVideoCell.id * 9 + 7
            // The ad's id is first passed through the shared generator; a generated 2 becomes 26.
            row.adStub != null -> idGenerator.get(row.adStub.id) * 9 + 8
            else -> -row.viewType.toLong()
        }
    }
}
