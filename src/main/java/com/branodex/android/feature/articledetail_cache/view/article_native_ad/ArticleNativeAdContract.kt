/*
 * Defines the data contract for a cached article screen that shows a native ad: the screen state,
 * the user intents it accepts, and the actions that carry results. Every action extends FlowAction
 * and falls into one of three groups. State actions each carry a new value for one field of the
 * screen state. Event actions carry data for work outside that state, such as sharing, link-click
 * logging, ad presenter setup and font zoom changes. View actions carry commands for the rendered
 * UI.
 */
package com.branodex.android.feature.articledetail_cache.view.article_native_ad

import com.branodex.android.domain.model.HeaderVideoAd
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.entity.Article
import com.branodex.android.entity.CachedArticle
import com.branodex.android.entity.log.Location
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.adapter.PositionedItem
import com.branodex.android.util.flow.FlowAction

class ArticleNativeAdContract {

    data class State(
        val cacheContentRows: List<CacheContentRow>,
        val article: Article?,
        val cachedArticle: CachedArticle?,
        val location: Location
    ) {
        companion object {
            /**
             * Starts with no rows and with article and cachedArticle null, so consumers must
             * handle nulls until those fields are set. The location is Location.Cache built from
             * the id, so id 42 yields Location.Cache(42).
             */
            fun initialize(articleId: Long): State = State(
                cacheContentRows = emptyList(),
                article = null,
                cachedArticle = null,
                location = Location.Cache(articleId)
            )
        }
    }

    sealed class Intent {
        data object LoadArticle : Intent()
        data class OnSetFontZoom(val fontZoom: PreferenceRepository.FontZoom) : Intent()
        data class OnClickItem(val positionedItem: PositionedItem<CacheContentRow>) : Intent()
        data object OnShareWithFacebook : Intent()
        data object OnShareWithTwitter : Intent()
        data class OnWordShare(val word: String) : Intent()
        data class OnLinkClick(val url: String, val text: String) : Intent()
    }

    sealed class Action : FlowAction {
        /**
         * Inside Action this name shadows the outer screen State, so code here that means the
         * screen state must qualify it as ArticleNativeAdContract.State.
         */
        sealed class State : Action() {
            data class SetArticle(val article: Article) : State()
            data class SetCachedArticle(val cachedArticle: CachedArticle) : State()
            data class SetCacheContentRows(val cacheContentRows: List<CacheContentRow>) : State()
            data class SetLocation(val location: Location) : State()
        }

        sealed class Event : Action() {
            /**
             * Takes article and cachedArticle as non-null, unlike the nullable fields of the
             * screen State, so it can be built only once both values exist.
             */
            data class SetUpAdPresenter(
                val article: Article,
                val cachedArticle: CachedArticle,
                val location: Location
            ) : Event()
            data class ShareArticle(val articleId: Long, val specialString: String) : Event()
            data class ShareInFacebook(val articleId: Long, val specialShareUrl: String) : Event()
            data class ShareInTwitter(val articleId: Long, val specialShareUrl: String) : Event()
            data class LogClickArticleLink(
                val articleId: Long,
                val linkString: String?,
                val linkType: String?,
                val linkUrl: String
            ) : Event()
            /**
             * Distinct from View.SetFontZoom despite the same name and payload, so a when over
             * Event does not match the View one.
             */
            data class SetFontZoom(val fontZoom: PreferenceRepository.FontZoom) : Event()
        }

        sealed class View : Action() {
            data class ShowImagePreview(val cachedArticle: CachedArticle, val url: String, val location: Location) : View()
            data class LoadAnalyticsUrl(val cachedArticle: CachedArticle) : View()
            data object ShowLoadArticleError : View()
            data class SetUpVideoAdView(
                val videoAdPresenter: com.branodex.android.feature.video_ad.VideoAdPresenter,
                val headerVideoAd: HeaderVideoAd,
                val sourceLocation: Location,
                val endCard: String?
            ) : View()
            data class NotifyItems(val positionStart: Int, val itemCount: Int) : View()
            data class SetFontZoom(val fontZoom: PreferenceRepository.FontZoom) : View()
        }
    }
}
