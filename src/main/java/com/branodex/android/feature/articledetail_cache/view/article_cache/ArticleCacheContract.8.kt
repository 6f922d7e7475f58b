package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.android.domain.model.MediateArticleAd
import com.branodex.android.domain.model.OverlayAd
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.entity.AiCommentFeedBack
import com.branodex.android.entity.Article
import com.branodex.android.entity.CachedArticle
import com.branodex.android.entity.log.Location
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.client.schema.log.StartVideoAd

class ArticleCacheContract {

    sealed class Intent {

        data class OnSetFontZoom(
            val fontZoom: PreferenceRepository.FontZoom,
        ) : Intent()

        data object OnShareWithTwitter : Intent()

        data object OnShareWithFacebook : Intent()

        data class OnWordShare(
            val word: String,
        ) : Intent()

        data class OnScroll(
            val cacheContentRow: CacheContentRow,
        ) : Intent()

        data class OnScrollMediateAd(
            val mediateArticleAd: MediateArticleAd,
        ) : Intent()

        data class OnSelectAiCommentFeedBack(
            val newSelection: AiCommentFeedBack.FeedBack,
            val aiCommentArticle: CacheContentRow.AiCommentArticle,
        ) : Intent()

        data class OnOverlayVideoAdPlaybackStateChanged(
            val playbackState: Int,
        ) : Intent()

        /**
         * Carries the first and last visible positions and header video visibility at the moment
         * of resuming.
         */
        data class OnResume(
            val isHeaderVideoViewVisible: Boolean,
            val firstVisiblePosition: Int,
            val lastVisiblePosition: Int,
        ) : Intent()

        data object OnPause : Intent()

        /**
         * Load steps share this subtype, so a when over Intent can match all Sync cases together,
         * apart from user events.
         */
        sealed class Sync : Intent() {

            data object LoadArticle : Sync()

            data object LoadMediateAds : Sync()

            data object LoadRelatedArticle : Sync()
        }
    }

    data class State(
        val cacheContentRows: List<CacheContentRow>,
        val article: Article?,
        val cachedArticle: CachedArticle?,
        val location: Location,
        val overlayAdStub: OverlayAd.OverlayAdStub?,
        val startPattern: StartVideoAd.StartPattern?,
    ) {

        companion object {

            /**
             * Starting state before anything loads: no rows, article, cached article or overlay
             * ad, but location is already Location.Cache built from articleId, so it is set even
             * while article is still null.
             */
            fun initialize(
                articleId: Long,
            ) = State(
                cacheContentRows = emptyList(),
                article = null,
                cachedArticle = null,
                location = Location.Cache(articleId),
                overlayAdStub = null,
                startPattern = null,
            )
        }
    }

}
