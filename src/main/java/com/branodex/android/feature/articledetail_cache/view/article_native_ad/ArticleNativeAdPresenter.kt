/*
 * Drives the article detail screen for the native-ad layout as an intent/action presenter.
 * increaseAction splits incoming intents by type and turns each into a flow of actions through
 * helper objects, and merges the results back into the FlowPresenter base as FlowAction values.
 * Event actions run side effects in reduceEvent: sharing, link-click logging, ad presenter setup
 * and a class-wide font zoom. State actions produce a new immutable State in reduceState, and that
 * state stream feeds cacheContentRows for the view. LoadArticle is the only intent listed in
 * initializeIntents.
 */
package com.branodex.android.feature.articledetail_cache.view.article_native_ad

import com.branodex.android.domain.repository.ArticleActionRepository
import com.branodex.android.domain.repository.ArticleRepository
import com.branodex.android.domain.repository.CachedArticleRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.syncFlow
import com.branodex.android.feature.articledetail_cache.ArticleDetailAdPresenter
import com.branodex.android.feature.articledetail_cache.view.article_native_ad.ArticleNativeAdContract.Action
import com.branodex.android.feature.articledetail_cache.view.article_native_ad.ArticleNativeAdContract.Intent
import com.branodex.android.feature.articledetail_cache.view.article_native_ad.ArticleNativeAdContract.State
import com.branodex.android.feature.base.FlowPresenter
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.util.AdvertisementUtil
import com.branodex.android.util.flow.FlowAction
import com.branodex.android.util.flow.NavigationActionFlow
import com.branodex.client.schema.log.ClickArticleLink
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

class ArticleNativeAdPresenter @AssistedInject constructor(
    @Assisted coroutineScope: CoroutineScope,
    @Assisted internal val articleId: Long,
    @Assisted("sourceLocation") val sourceLocation: Location,
    @Assisted("lastLocation") val lastLocation: Location?,
    @Assisted("clickId") val clickId: String?,
    @Assisted("bidId") val bidId: String?,
    navigationActionFlow: NavigationActionFlow,
    internal val preferenceRepository: PreferenceRepository,
    internal val articleRepository: ArticleRepository,
    internal val cachedArticleRepository: CachedArticleRepository,
    private val articleActionRepository: ArticleActionRepository,
    private val kinesisRepository: KinesisRepository,
    val articleDetailAdPresenter: ArticleDetailAdPresenter,
) : FlowPresenter<ArticleNativeAdContract.Intent,
    ArticleNativeAdContract.State,
    ArticleNativeAdContract.Action,
    ArticleNativeAdContract.Action.Event,
    ArticleNativeAdContract.Action.View,
    ArticleNativeAdContract.Action.State>(
    coroutineScope,
    initializeState = ArticleNativeAdContract.State.initialize(articleId),
    initializeIntents = listOf(ArticleNativeAdContract.Intent.LoadArticle),
    extraActionFlows = listOf(navigationActionFlow)
) {

    // Emits the rows only when they differ from the previous state's rows
    private val cacheContentRowsFlow =
        states.distinctUntilChangedBy { it.cacheContentRows }.map { it.cacheContentRows }

    /**
     * Each read returns the same derived flow instance rather than building a new operator chain.
     */
    val cacheContentRows: Flow<List<CacheContentRow>>
        get() = cacheContentRowsFlow

    /**
     * Handles only side effects and returns nothing, so none of these branches changes State or
     * makes cacheContentRows emit.
     */
    override suspend fun ArticleNativeAdContract.Action.Event.reduceEvent() {
        when (val action = this) {
            is ArticleNativeAdContract.Action.Event.SetFontZoom -> {
                // fontZoom is set on the CacheContentRow class itself, not on State. The value is
                // therefore shared by every row, including rows built by other presenters.
                CacheContentRow.fontZoom = action.fontZoom
            }

            is ArticleNativeAdContract.Action.Event.SetUpAdPresenter -> {
                // The most recent location wins over the one the screen was opened from. For
                // example, if lastLocation is null, sourceLocation is passed. The action's own
                // location is passed separately as the second argument.
                val location = lastLocation ?: sourceLocation
                articleDetailAdPresenter.setup(
                    action.article,
                    action.location,
                    location,
                    action.cachedArticle,
                )
            }

            is ArticleNativeAdContract.Action.Event.ShareArticle -> {
                // The article id for all three share branches comes from the action, not from this
                // presenter's articleId.
                articleActionRepository.share(
                    articleId = action.articleId,
                    specialString = action.specialString
                )
            }

            is ArticleNativeAdContract.Action.Event.ShareInFacebook -> {
                articleActionRepository.shareInFacebook(action.articleId,
                    specialShareUrl = action.specialShareUrl
                )
            }

            is ArticleNativeAdContract.Action.Event.ShareInTwitter -> {
                articleActionRepository.shareInTwitter(action.articleId, action.specialShareUrl)
            }

            is ArticleNativeAdContract.Action.Event.LogClickArticleLink -> {
                // Builds the log record entirely from the action's fields and queues it through
                // kinesisRepository.
                kinesisRepository.add(
                    ClickArticleLink(
                        articleId = action.articleId,
                        linkString = action.linkString,
                        linkType = action.linkType,
                        linkUrl = action.linkUrl,
                    )
                )
            }
        }
    }

    /**
     * This is a pure function: each branch copies the current state with exactly one field
     * replaced. The when is an expression with no else, so adding a new Action.State subtype fails
     * to compile until it gets a branch here.
     */
    override fun ArticleNativeAdContract.Action.State.reduceState(
        state: ArticleNativeAdContract.State
    ): ArticleNativeAdContract.State {
        return when (val action = this) {
            is ArticleNativeAdContract.Action.State.SetArticle -> {
                state.copy(
                    article = action.article
                )
            }

            is ArticleNativeAdContract.Action.State.SetCachedArticle -> {
                state.copy(cachedArticle = action.cachedArticle)
            }

            is ArticleNativeAdContract.Action.State.SetCacheContentRows -> {
                state.copy(cacheContentRows = action.cacheContentRows)
            }

            is ArticleNativeAdContract.Action.State.SetLocation -> {
                state.copy(location = action.location)
            }
        }
    }

    /**
     * Each intent type gets its own branch. flatMapConcat finishes one intent's inner flow before
     * starting the next of the same type, so two quick clicks are handled in order. Different
     * types run concurrently because of merge. state is passed as a function, so helpers read the
     * current state when they run.
     */
    override fun Flow<ArticleNativeAdContract.Intent>.increaseAction(
        state: () -> ArticleNativeAdContract.State
    ): Flow<FlowAction> {
        val load = filterIsInstance<ArticleNativeAdContract.Intent.LoadArticle>()
            .flatMapConcat {
                syncFlow<Any>(
                    Dispatchers.Main, Dispatchers.Default
                ) { ArticleContentFlow(this@ArticleNativeAdPresenter) }
            }

        val clickItem = filterIsInstance<ArticleNativeAdContract.Intent.OnClickItem>()
            .flatMapConcat { ClickItemFlow(state)(it) }

        val fontZoom = filterIsInstance<ArticleNativeAdContract.Intent.OnSetFontZoom>()
            .flatMapConcat { FontZoomIntentFlow(it, state) }

        val clickLink = filterIsInstance<ArticleNativeAdContract.Intent.OnLinkClick>()
            .flatMapConcat {
                // The emitter receives the flow builder's collector and emits its actions straight
                // into it.
                flow<Any> { LinkClickEmitter(this@ArticleNativeAdPresenter, it, state)(this) }
            }

        val shareWord = filterIsInstance<ArticleNativeAdContract.Intent.OnWordShare>()
            .flatMapConcat {
                flow<Any> { WordShareEmitter(this@ArticleNativeAdPresenter, it)(this) }
            }

        val shareTwitter = filterIsInstance<ArticleNativeAdContract.Intent.OnShareWithTwitter>()
            .flatMapConcat { ShareWithTwitterLambda(state, this@ArticleNativeAdPresenter)(it) }
        val shareFacebook = filterIsInstance<ArticleNativeAdContract.Intent.OnShareWithFacebook>()
            .flatMapConcat { FacebookShareFlow(state, this@ArticleNativeAdPresenter)(it) }

        // The helpers emit Any, so the final filterIsInstance drops every value that is not a
        // FlowAction before it reaches the base presenter.
        return merge(
            load,
            clickItem,
            fontZoom,
            clickLink,
            shareWord,
            shareTwitter,
            shareFacebook
        ).filterIsInstance<FlowAction>()
    }


    /**
     * Turns a share-to-Twitter intent into at most one ShareInTwitter event, built from the
     * article held in state at collection time.
     */
    private class ShareWithTwitterLambda(
        private val getState: () -> State,
        private val presenter: ArticleNativeAdPresenter
    ) {
        suspend operator fun invoke(twitter: Intent.OnShareWithTwitter): Flow<Any> = flow {
            // getState() is called when the flow is collected, not when it is created. If no
            // article has loaded yet, the flow completes empty and the share does nothing.
            val article = getState().article ?: return@flow
            article.url?.let {
                // An article without a url also emits nothing. clickId may be null and is passed
                // on unchanged.
                val updatedUrl = AdvertisementUtil.getUrlWithClickId(
                    it, presenter.clickId)
                // The presenter's articleId is used, not the id of the article read from state.
                emit(Action.Event.ShareInTwitter(presenter.articleId, updatedUrl))
            }

        }
    }



}
