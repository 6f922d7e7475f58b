package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.ads.sdk.android.Ad
import com.branodex.android.entity.Article
import com.branodex.android.entity.CachedArticle
import com.branodex.android.entity.log.Location
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.util.flow.FlowAction

object ArticleCacheContract {
    sealed class Action : FlowAction {
        /**
         * Sealed, so an exhaustive when over Event must handle every subclass; adding an event
         * makes each such when fail to compile until it is handled.
         */
        sealed class Event : Action() {
            data class ShareArticle(val articleId: Long, val specialString: String) : Event()
            data class ShareInTwitter(val articleId: Long, val specialShareUrl: String) : Event()
            data class ShareInFacebook(val articleId: Long, val specialShareUrl: String) : Event()
            data class ShareAiComment(val aiCommentArticle: CacheContentRow.AiCommentArticle) : Event()
            data class StartOverlayVideoAd(val bidId: String, val ad: Ad, val location: Location) : Event()
            /**
             * Carries the same bidId and ad as StartOverlayVideoAd, plus position and duration.
             */
            data class StopOverlayVideoAd(val bidId: String, val ad: Ad, val position: Long, val duration: Long, val location: Location) : Event()
            /**
             * All three Location parameters share one type, so passing them in the wrong order
             * still compiles.
             */
            data class SetUpAdPresenter(
                val article: Article,
                val cachedArticle: CachedArticle,
                val location: Location,
                val lastLocation: Location,
                val sourceLocation: Location
            ) : Event()
        }
    }
}
