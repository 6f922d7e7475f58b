package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.entity.log.Location
import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.log.ShareAIComment

class ArticleCacheContract {

    /**
     * Sealed, so an exhaustive when over Action fails to compile until each new Event subtype gets
     * a branch.
     */
    sealed class Action : FlowAction {

        sealed class Event : Action() {
            data class SetLikeArticleCache(val articleId: Long, val isLike: Boolean) : Event()

            data class PrefetchArticle(val articleId: Long) : Event()
            data class SetFontZoom(val fontZoom: PreferenceRepository.FontZoom) : Event()

            // AI Comment
            data class LogShareAIComment(
                val location: com.branodex.client.schema.common.Location,
                val articleId: Long,
                val characterId: Long,
                val target: ShareAIComment.Target,
            ) : Event()

            // Video
            data object PauseVideo : Event()

            /**
             * Pause and resume carry no payload, so each is a data object: one shared instance
             * with readable toString and equality.
             */
            data object ResumeVideo : Event()

            // Navigation
            data class NavigateToArticle(
                val articleId: Long,
                val source: Location,
                val lastLocation: Location,
                val placement: Int,
            ) : Event()

            /**
             * Header-ad and article-ad clicks are separate events because they carry different ad
             * types. Their location, placement and click id fields match.
             */
            data class NavigateToNativeAdByHeaderAd(
                val headerAd: BranodexAdsResponse.HeaderAd,
                val sourceLocation: Location,
                val lastLocation: Location,
                val placement: Int,
                val clickId: String,
            ) : Event()

            data class NavigateToNativeAdByArticleAd(
                val branodexArticleAd: Ad.BranodexArticleAd,
                val sourceLocation: Location,
                val lastLocation: Location,
                val placement: Int,
                val clickId: String,
            ) : Event()
        }
    }
}
