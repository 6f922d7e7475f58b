/*
 * Drives an article video screen on top of FlowPresenter, where incoming intents are turned into
 * actions and each action either changes the screen state or triggers a side effect. The presenter
 * gives FlowPresenter an ordered list of intents: the Sync load steps followed by LoadOverlayAd.
 * increaseAction sends each intent type to its own handler, and each handler emits actions.
 * reduceState folds the State actions into an immutable state with copy. reduceEvent carries out
 * the Event actions against the ad presenters, the video presenter, the navigator and the log
 * sinks. The overlay ad stub kept in state is read by the click and close handlers and, together
 * with the video content rows, is exposed to the view as de-duplicated flows.
 */
package com.branodex.android.feature.articledetail_video

import com.branodex.ads.sdk.android.Ad
import com.branodex.android.domain.model.OverlayAd
import com.branodex.android.domain.repository.ArticleRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.LegacyArticleAdRepository
import com.branodex.android.domain.repository.VideoRepository
import com.branodex.android.domain.usecase.BranodexAdsUseCase
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.syncFlow
import com.branodex.android.feature.articledetail.ArticleDetailOverlayAdPresenter
import com.branodex.android.feature.articledetail_cache.ArticleDetailAdPresenter
import com.branodex.android.feature.base.FlowPresenter
import com.branodex.android.feature.video.VideoPresenter
import com.branodex.android.log.BranodexArticleDetailLogger
import com.branodex.android.presentation.model.VideoContentRow
import com.branodex.android.presentation.navigation.ArticleNavigator
import com.branodex.android.util.flow.FlowAction
import com.branodex.android.util.flow.NavigationActionFlow
import com.branodex.client.schema.common.AdPosition
import com.branodex.client.schema.log.ClickArticleLink
import com.branodex.client.schema.log.ImpRelatedVideo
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
import kotlinx.coroutines.withContext

/**
 * The assisted factory supplies the first four parameters for each instance, and Dagger injects
 * the rest. The two Location parameters share a type, so Dagger needs the "sourceLocation" and
 * "lastLocation" identifiers to tell them apart. The factory's call site must use the same
 * identifiers.
 */
class ArticleVideoPresenter @AssistedInject constructor(
    @Assisted coroutineScope: CoroutineScope,
    @Assisted internal val articleId: Long,
    @Assisted("sourceLocation")
    val sourceLocation: Location,
    @Assisted("lastLocation")
    val lastLocation: Location?,
    navigationActionFlow: NavigationActionFlow,
    internal val articleRepository: ArticleRepository,
    internal val videoRepository: VideoRepository,
    internal val legacyArticleAdRepository: LegacyArticleAdRepository,
    private val kinesisRepository: KinesisRepository,
    internal val branodexAdsUseCase: BranodexAdsUseCase,
    private val branodexArticleDetailLogger: BranodexArticleDetailLogger,
    val videoPresenter: VideoPresenter,
    val articleDetailAdPresenter: ArticleDetailAdPresenter,
    private val articleDetailOverlayAdPresenter: ArticleDetailOverlayAdPresenter,
    private val articleNavigator: ArticleNavigator
) : FlowPresenter<ArticleVideoContract.Intent, ArticleVideoContract.State, ArticleVideoContract.Action, ArticleVideoContract.Action.Event, ArticleVideoContract.Action.View, ArticleVideoContract.Action.State>(
    coroutineScope,
    ArticleVideoContract.State.initialize(),
    listOf(
        ArticleVideoContract.Intent.Sync.LoadArticle,
        ArticleVideoContract.Intent.Sync.ShowProgress,
        ArticleVideoContract.Intent.Sync.LoadRelatedArticle,
        ArticleVideoContract.Intent.Sync.LoadArticleAd,
        ArticleVideoContract.Intent.Sync.HideProgress,
        ArticleVideoContract.Intent.LoadOverlayAd
    ),
    extraActionFlows = listOf(navigationActionFlow)
) {
    // Built from articleId when the presenter is created. It is the location passed with every
    // overlay video ad start and stop report below.
    internal val cacheLocation: Location = Location.Cache(articleId)
    // Fixed for this presenter, so start and stop reports for the overlay video ad always carry
    // the same position.
    private val adPosition: AdPosition = AdPosition.ArticleOverlayVideo

    // Emits only when the rows list stops being equal to the previous one. Later changes to the
    // article, start pattern or overlay stub therefore do not push the same rows to the view
    // again.
    val videoContentRows: Flow<List<VideoContentRow>> =
        states
            .distinctUntilChangedBy { it.videoContentRows }
            .map { it.videoContentRows }

    // Null means there is no overlay ad to show. Both close handlers set it to null, so the view
    // receives null after the user closes the ad.
    val overlayAdStub: Flow<OverlayAd.OverlayAdStub?> =
        states
            .distinctUntilChangedBy { it.overlayAdStub }
            .map { it.overlayAdStub }

    // Runs the side effects. Branches that drive the player, navigation or ad clicks switch to
    // Dispatchers.Main and suspend until that work returns. The remaining branches run on whatever
    // dispatcher the caller uses.
    override suspend fun ArticleVideoContract.Action.Event.reduceEvent() {
        // Binding this to event lets each branch read the smart-cast subtype's fields.
        when (val event = this) {
            is ArticleVideoContract.Action.Event.SetUpAdPresenter -> {
                articleDetailAdPresenter.setup(event.article, event.location, event.sourceLocation)
                // Both ad presenters get the same article and locations. Only the overlay
                // presenter also receives lastLocation.
                articleDetailOverlayAdPresenter.setUp(
                    article = event.article,
                    location = event.location,
                    lastLocation = event.lastLocation,
                    sourceLocation = event.sourceLocation
                )
            }
            is ArticleVideoContract.Action.Event.ResumeVideo -> {
                withContext(Dispatchers.Main) {
                    videoPresenter.onResume()
                }
            }
            is ArticleVideoContract.Action.Event.PauseVideo -> {
                withContext(Dispatchers.Main) {
                    videoPresenter.onPause()
                }
            }
            is ArticleVideoContract.Action.Event.NavigateToArticle -> {
                withContext(Dispatchers.Main) {
                    articleNavigator.navigateToArticle(
                        event.articleId,
                        event.source,
                        event.lastLocation,
                        event.placement
                    )
                }
            }
            is ArticleVideoContract.Action.Event.ScrollArticleAd -> {
                // No context switch here, unlike the click branch below.
                articleDetailAdPresenter.onScrollUniq(event.articleAdRow)
            }
            is ArticleVideoContract.Action.Event.ClickArticleAd -> {
                withContext(Dispatchers.Main) {
                    articleDetailAdPresenter.onClick(event.articleAd, event.articleAdRow)
                }
            }
            is ArticleVideoContract.Action.Event.ImpressOverlayAd -> {
                articleDetailOverlayAdPresenter.onImp(event.overlayAdStub)
            }
            is ArticleVideoContract.Action.Event.ClickOverlayAd -> {
                withContext(Dispatchers.Main) {
                    articleDetailOverlayAdPresenter.onClick(event.overlayAdStub)
                }
            }
            is ArticleVideoContract.Action.Event.ClickOverlayVideoAd -> {
                withContext(Dispatchers.Main) {
                    articleDetailOverlayAdPresenter.onClickVideo(event.overlayAdStub)
                }
            }
            is ArticleVideoContract.Action.Event.ClickCloseOverlayAd -> {
                articleDetailOverlayAdPresenter.onClickClose(event.overlayAdStub)
            }
            is ArticleVideoContract.Action.Event.StartOverlayVideoAd -> {
                // Start and stop pass the same cacheLocation, the same literal 0 and the same
                // adPosition, so both reports for one bidId describe the same placement.
                branodexAdsUseCase.startVideo(event.bidId, event.ad, cacheLocation, 0, adPosition)
            }
            is ArticleVideoContract.Action.Event.StopOverlayVideoAd -> {
                // The playback position and duration come from the close intent, through
                // OnCloseOverlayVideoAdHandler.
                branodexAdsUseCase.stopVideo(event.bidId, event.ad, event.position, event.duration, cacheLocation, 0, adPosition)
            }
            is ArticleVideoContract.Action.Event.FinishOverlayVideoAd -> {
                branodexAdsUseCase.finishVideo(event.ad)
            }
            is ArticleVideoContract.Action.Event.LogClickArticleLink -> {
                // Link clicks and related-video impressions are queued through kinesisRepository
                // as schema records built from the event fields.
                kinesisRepository.add(
                    ClickArticleLink(
                        event.articleId,
                        event.linkUrl,
                        event.linkString,
                        event.linkType
                    )
                )
            }
            is ArticleVideoContract.Action.Event.LogImpRelatedVideo -> {
                kinesisRepository.add(
                    ImpRelatedVideo(
                        event.location,
                        event.tabLocation,
                        event.articleId,
                        event.placement
                    )
                )
            }
            is ArticleVideoContract.Action.Event.LogClickRelatedArticle -> {
                // Related-article clicks go through the article detail logger rather than straight
                // to kinesisRepository.
                branodexArticleDetailLogger.sendRelatedArticleClickLog(
                    event.targetArticleId,
                    event.currentArticleId,
                    event.source,
                    event.linkType,
                    event.placementInBlock,
                    event.blockPlacement,
                    event.location
                )
            }
        }
    }

    // A pure reducer: each branch replaces exactly one field and leaves the incoming state
    // untouched.
    override fun ArticleVideoContract.Action.State.reduceState(
        state: ArticleVideoContract.State
    ): ArticleVideoContract.State {
        // This when is used as a value and has no else branch, so a new State action subtype won't
        // compile until it is handled here.
        return when (this) {
            is ArticleVideoContract.Action.State.SetArticle -> {
                state.copy(article = this.article)
            }
            is ArticleVideoContract.Action.State.SetVideoContentRows -> {
                // The job is completed inside the reducer while the new state is being built. A
                // coroutine waiting on it resumes once the rows have been reduced. If job is null,
                // nothing is signalled, and completing an already completed job has no effect.
                state.copy(
                    videoContentRows = this.videoContentRows
                ).also {
                    // 状態を更新したらジョブをcompleteにする
                    this.job?.complete()
                }
            }
            is ArticleVideoContract.Action.State.SetStartPattern -> {
                state.copy(startPattern = this.startPattern)
            }
            is ArticleVideoContract.Action.State.SetOverlayAdStub -> {
                // A null value clears the overlay ad. Both close handlers rely on this.
                state.copy(overlayAdStub = this.overlayAdStub)
            }
        }
    }

    // merge collects every branch at the same time, so there is no ordering between different
    // intent types. Within one branch, flatMapConcat finishes the inner flow for one intent before
    // it starts the next. Handlers receive the state getter rather than a snapshot, so they read
    // the state as it is when they run. The final filter passes on only the emitted values that
    // are FlowAction.
    override fun Flow<ArticleVideoContract.Intent>.increaseAction(
        state: () -> ArticleVideoContract.State
    ): Flow<FlowAction> {
        return merge(
            this.filterIsInstance<ArticleVideoContract.Intent.Sync>().flatMapConcat {
                syncFlow<ArticleVideoContract.Action>(Dispatchers.Default, Dispatchers.Default) {
                    SyncFlowAction(it, presenter = this@ArticleVideoPresenter, getState = state)(this)
                }
            },
            this.filterIsInstance<ArticleVideoContract.Intent.LoadOverlayAd>()
                .flatMapConcat { flow { OverlayAdCollector(this@ArticleVideoPresenter)(this) } },
            this.filterIsInstance<ArticleVideoContract.Intent.OnResume>().flatMapConcat { ResumeFlow()(it) },
            this.filterIsInstance<ArticleVideoContract.Intent.OnPause>().flatMapConcat { PauseFlow()(it) },
            this.filterIsInstance<ArticleVideoContract.Intent.OnCreateOverlayAd>().flatMapConcat { OnCreateOverlayAdHandler(state)(it) },
            this.filterIsInstance<ArticleVideoContract.Intent.OnClickOverlayAd>().flatMapConcat { OnClickOverlayAdHandler(state)(it) },
            this.filterIsInstance<ArticleVideoContract.Intent.OnClickOverlayVideoAd>()
                .flatMapConcat { OnClickOverlayVideoAdHandler(state)(it) },
            this.filterIsInstance<ArticleVideoContract.Intent.OnCloseOverlayAd>().flatMapConcat { OnCloseOverlayAdHandler(state)(it) },
            this.filterIsInstance<ArticleVideoContract.Intent.OnCloseOverlayVideoAd>()
                .flatMapConcat { OnCloseOverlayVideoAdHandler(state)(it) },
            this.filterIsInstance<ArticleVideoContract.Intent.OnClickOverlayVideoAdView>()
                .flatMapConcat { ClickOverlayVideoAdFlow(state, this@ArticleVideoPresenter)(it) },
            this.filterIsInstance<ArticleVideoContract.Intent.OnOverlayVideoAdFullScreenResult>()
                .flatMapConcat { FullScreenResultFlow(state, this@ArticleVideoPresenter)(it) },
            this.filterIsInstance<ArticleVideoContract.Intent.OnOverlayVideoAdPlayWhenReadyChanged>()
                .flatMapConcat { PlayWhenReadyChangedFlow(state, this@ArticleVideoPresenter)(it) },
            this.filterIsInstance<ArticleVideoContract.Intent.OnOverlayVideoAdPlaybackStateChanged>()
                .flatMapConcat { OverlayVideoAdPlaybackStateFlow(state, this@ArticleVideoPresenter, it) },
            this.filterIsInstance<ArticleVideoContract.Intent.OnOverlayVideoAdIsPlayingChanged>()
                .flatMapConcat { OverlayVideoAdPlayingFlow(state, this@ArticleVideoPresenter, it) },
            this.filterIsInstance<ArticleVideoContract.Intent.SetDescriptionVisibility>()
                .flatMapConcat { DescriptionVisibilityFlow(state, it) },
            this.filterIsInstance<ArticleVideoContract.Intent.OnPlatformLinkClick>()
                .flatMapConcat { PlatformLinkClickFlow(state, this@ArticleVideoPresenter)(it) },
            this.filterIsInstance<ArticleVideoContract.Intent.OnDescriptionLinkClick>()
                .flatMapConcat { flow { DescriptionLinkFlow(it, presenter = this@ArticleVideoPresenter).invoke(this) } },
            this.filterIsInstance<ArticleVideoContract.Intent.OnScroll>()
                .flatMapConcat { ScrollFlow(state, this@ArticleVideoPresenter)(it) },
            this.filterIsInstance<ArticleVideoContract.Intent.OnClickItem>()
                .flatMapConcat { OnClickItemFlow(state, this@ArticleVideoPresenter)(it) }
        ).filterIsInstance<FlowAction>()
    }


    // Ignores the intent's contents and hands the flow collector to ImpressOverlayAdCollector
    // together with the state getter.
    class OnCreateOverlayAdHandler(
        private val state: () -> ArticleVideoContract.State
    ) : (ArticleVideoContract.Intent.OnCreateOverlayAd) -> Flow<ArticleVideoContract.Action> {
        override fun invoke(
            ad: ArticleVideoContract.Intent.OnCreateOverlayAd
        ): Flow<ArticleVideoContract.Action> =
            flow {
                ImpressOverlayAdCollector(state)(this)
            }
    }

    class OnClickOverlayAdHandler(
        private val state: () -> ArticleVideoContract.State
    ) : (ArticleVideoContract.Intent.OnClickOverlayAd) -> Flow<ArticleVideoContract.Action> {
        override fun invoke(
            ad: ArticleVideoContract.Intent.OnClickOverlayAd
        ): Flow<ArticleVideoContract.Action> =
            flow {
                // The stub is read when the flow is collected, not when the intent was created. If
                // no overlay ad is loaded or it has already been closed, nothing is emitted.
                state().overlayAdStub?.let {
                    emit(ArticleVideoContract.Action.Event.ClickOverlayAd(it))
                }
            }
    }

    class OnClickOverlayVideoAdHandler(
        private val state: () -> ArticleVideoContract.State
    ) : (ArticleVideoContract.Intent.OnClickOverlayVideoAd) -> Flow<ArticleVideoContract.Action> {
        override fun invoke(
            ad: ArticleVideoContract.Intent.OnClickOverlayVideoAd
        ): Flow<ArticleVideoContract.Action> =
            flow {
                // Same rule as the plain overlay click: no stub means no event.
                state().overlayAdStub?.let {
                    emit(ArticleVideoContract.Action.Event.ClickOverlayVideoAd(it))
                }
            }
    }

    class OnCloseOverlayAdHandler(
        private val state: () -> ArticleVideoContract.State
    ) : (ArticleVideoContract.Intent.OnCloseOverlayAd) -> Flow<ArticleVideoContract.Action> {
        override fun invoke(
            ad: ArticleVideoContract.Intent.OnCloseOverlayAd
        ): Flow<ArticleVideoContract.Action> =
            flow {
                // The close event is emitted before the stub is cleared, so it carries the stub
                // being removed.
                state().overlayAdStub?.let {
                    emit(ArticleVideoContract.Action.Event.ClickCloseOverlayAd(it))
                }
                // Runs even when there is no stub. On a second close, only this clear is emitted,
                // so no duplicate ClickCloseOverlayAd event goes out.
                emit(ArticleVideoContract.Action.State.SetOverlayAdStub(null))
            }
    }

    class OnCloseOverlayVideoAdHandler(
        private val state: () -> ArticleVideoContract.State
    ) : (ArticleVideoContract.Intent.OnCloseOverlayVideoAd) -> Flow<ArticleVideoContract.Action> {
        override fun invoke(
            ad: ArticleVideoContract.Intent.OnCloseOverlayVideoAd
        ): Flow<ArticleVideoContract.Action> =
            flow {
                // The stop event goes out only while playback is set to continue and the ad is a
                // BranodexBannerAd. The close event below is sent whether or not the video was
                // playing.
                state().overlayAdStub?.let {
                    // Example: with playWhenReady set to false and a stub present, only
                    // ClickCloseOverlayAd and the clear are emitted. With it set to true and a
                    // BranodexBannerAd, StopOverlayVideoAd comes first.
                    if (ad.playWhenReady) {
                        // The is-check smart-casts item, which makes item.ad.bidId reachable for
                        // the stop event.
                        val item = it.adStub.ad
                        if (item is Ad.BranodexBannerAd) {
                            emit(
                                ArticleVideoContract.Action.Event.StopOverlayVideoAd(
                                    item.ad.bidId,
                                    item,
                                    ad.currentPosition,
                                    ad.duration
                                )
                            )
                        }
                    }
                    // Emitted for every kind of ad in the stub, not only BranodexBannerAd.
                    emit(ArticleVideoContract.Action.Event.ClickCloseOverlayAd(it))
                }
                // Clears the stub whether or not a stop or close event went out, just like the
                // non-video close handler.
                emit(ArticleVideoContract.Action.State.SetOverlayAdStub(null))
            }
    }
    
    // A stateless singleton function that projects the state onto its overlay stub. It has no
    // fields, so one shared instance is enough.
    object StateToOverlayAdStub :
        (ArticleVideoContract.State) -> OverlayAd.OverlayAdStub? {
        override fun invoke(
            state: ArticleVideoContract.State
        ): OverlayAd.OverlayAdStub? =
            state.overlayAdStub
    }
}
