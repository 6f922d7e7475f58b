package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.android.domain.model.OverlayAd
import com.branodex.android.entity.Article
import com.branodex.android.entity.CachedArticle
import com.branodex.android.entity.log.Location
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.log.StartVideoAd
import kotlinx.coroutines.CompletableJob

// Action types for the article cache screen's state and view updates.
class ArticleCacheContract {
    /**
     * Being sealed, State and View hold the only actions, so a when over them can be exhaustive
     * without an else branch.
     */
    sealed class Action : FlowAction {
        sealed class State : Action() {
            /**
             * The job may be null, so handlers must accept a row update that carries no job.
             */
            data class SetCacheContentRows(val cacheContentRows: List<CacheContentRow>, val job: CompletableJob?) :
                State()

            /**
             * A null stub is accepted, so the state may hold no overlay ad.
             */
            data class SetOverlayAdStub(val overlayAdStub: OverlayAd.OverlayAdStub?) : State()
            data class SetStartPattern(val startPattern: StartVideoAd.StartPattern) : State()
            data class SetCachedArticle(val cachedArticle: CachedArticle) : State()
            data class SetArticle(val article: Article) : State()
            data class SetLocation(val location: Location) : State()
        }

        sealed class View : Action() {
            data class SendThirdPartyTrackingTag(val thirdPartyTrackingTag: String) : View()
            data class ResumeVideoAd(val forceStart: Boolean) : View()
            data class ResumeOverlayVideoAd(val play: Boolean, val currentPosition: Long) : View()
            data object PlayOverlayVideoAd : View()
            data object ResetHeaderVideoView : View()
            data class LoadAnalyticsUrl(val cachedArticle: CachedArticle) : View()
            data class NotifyItems(val positionStart: Int, val itemCount: Int) : View()
        }
    }

}
