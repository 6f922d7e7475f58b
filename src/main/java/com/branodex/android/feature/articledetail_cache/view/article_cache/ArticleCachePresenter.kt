/*
 * Presents a cached article detail screen. It turns user and lifecycle intents into actions and
 * handles them in one of three ways. Event actions run side effects through repositories, the ads
 * use case, the navigator and the log stream. State actions are folded into an immutable State by
 * copying it. View and navigation actions leave the presenter for the screen. Handlers read the
 * current state through a lambda, so each one sees the overlay ad stub, location and content rows
 * as they are when it runs rather than when the intent arrived.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import androidx.media3.common.Player
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.domain.repository.ArticleActionRepository
import com.branodex.android.domain.repository.ArticleRepository
import com.branodex.android.domain.repository.CachedArticleRepository
import com.branodex.android.domain.repository.ChannelNavigationRepository
import com.branodex.android.domain.repository.FeedbackRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.domain.usecase.ArticleAiCommentFeedBackUseCase
import com.branodex.android.domain.usecase.BranodexAdsUseCase
import com.branodex.android.domain.usecase.RelatedArticleUseCase
import com.branodex.android.entity.Feedback
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.syncFlow
import com.branodex.android.feature.articledetail.ArticleDetailOverlayAdPresenter
import com.branodex.android.feature.articledetail_cache.ArticleDetailAdPresenter
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Action
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Intent
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.State
import com.branodex.android.feature.base.FlowPresenter
import com.branodex.android.feature.video.VideoPresenter
import com.branodex.android.log.BranodexArticleDetailLogger
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.navigation.ArticleNavigator
import com.branodex.android.util.flow.FlowAction
import com.branodex.android.util.flow.NavigationActionFlow
import com.branodex.client.schema.common.AdPosition
import com.branodex.client.schema.log.ClickAICommentButton
import com.branodex.client.schema.log.ClickAICommentFeedback
import com.branodex.client.schema.log.ClickArticleFeedback
import com.branodex.client.schema.log.ClickArticleLink
import com.branodex.client.schema.log.ClickViewFullAIComment
import com.branodex.client.schema.log.ClickViewFullText
import com.branodex.client.schema.log.ImpAICommentCell
import com.branodex.client.schema.log.ImpRelatedArticle
import com.branodex.client.schema.log.ShareAIComment
import com.branodex.client.schema.log.StartVideoAd
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import javax.inject.Inject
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
 * The article id, the screen's CoroutineScope and both locations are supplied per instance through
 * assisted injection. The two Location parameters need the named qualifiers because the assisted
 * parameters would otherwise share the same type. The base class receives the initial state built
 * from the article id, four starting intents (article, related articles, mediated ads and the
 * overlay ad) and the navigation action flow as an extra action source.
 */
class ArticleCachePresenter @AssistedInject constructor(
    @Assisted private val coroutineScope: CoroutineScope,
    @Assisted val articleId: Long,
    @Assisted("sourceLocation") val sourceLocation: Location,
    @Assisted("lastLocation") val lastLocation: Location?,
    navigationActionFlow: NavigationActionFlow,
    internal val preferenceRepository: PreferenceRepository,
    internal val articleRepository: ArticleRepository,
    internal val cachedArticleRepository: CachedArticleRepository,
    private val articleActionRepository: ArticleActionRepository,
    private val feedbackRepository: FeedbackRepository,
    private val kinesisRepository: KinesisRepository,
    private val channelNavigationRepository: ChannelNavigationRepository,
    internal val relatedArticleUseCase: RelatedArticleUseCase,
    internal val branodexAdsUseCase: BranodexAdsUseCase,
    private val branodexArticleDetailLogger: BranodexArticleDetailLogger,
    val videoPresenter: VideoPresenter,
    val articleDetailAdPresenter: ArticleDetailAdPresenter,
    private val articleDetailOverlayAdPresenter: ArticleDetailOverlayAdPresenter,
    private val articleNavigator: ArticleNavigator,
    internal val articleAiCommentFeedBackUseCase: ArticleAiCommentFeedBackUseCase,
) : FlowPresenter<ArticleCacheContract.Intent, ArticleCacheContract.State, ArticleCacheContract.Action, ArticleCacheContract.Action.Event, ArticleCacheContract.Action.View, ArticleCacheContract.Action.State>(
    coroutineScope,
    ArticleCacheContract.State.initialize(articleId),
    listOf(
        ArticleCacheContract.Intent.Sync.LoadArticle,
        ArticleCacheContract.Intent.Sync.LoadRelatedArticle,
        ArticleCacheContract.Intent.Sync.LoadMediateAds,
        ArticleCacheContract.Intent.LoadOverLayAd
    ),
    extraActionFlows = listOf(
        navigationActionFlow
    )
) {

    // Every overlay video start and stop event reports this fixed ad position together with
    // placement 0.
    private val adPosition = AdPosition.ArticleOverlayVideo

    // Emits only when the rows differ by equals from the last emitted value. For example, a
    // SetLocation that leaves the rows untouched produces nothing here.
    val cacheContentRows = states.distinctUntilChangedBy { it.cacheContentRows }.map { it.cacheContentRows }
    // Emits only when the overlay ad stub changes, including the change to null when the overlay
    // is closed.
    val overlayAdStub = states.distinctUntilChangedBy { it.overlayAdStub }.map { it.overlayAdStub }

    // Each Event subtype maps to exactly one side effect. Calls that drive the video player, the
    // overlay ad click handlers or the navigator switch to the main dispatcher for the duration of
    // the call. The other branches run on whatever dispatcher delivered the event.
    override suspend fun ArticleCacheContract.Action.Event.reduceEvent() {
        when (val event = this) {
            is ArticleCacheContract.Action.Event.SetFontZoom -> {
                // The zoom is assigned on the CacheContentRow class, not on one row, so every row
                // reads the same value.
                CacheContentRow.fontZoom = event.fontZoom
            }
            is ArticleCacheContract.Action.Event.SetUpAdPresenter -> {
                // Both ad presenters are set up from the same event and receive the same article,
                // location and last location. Only the detail ad presenter receives the cached
                // article, and only the overlay presenter receives the source location.
                articleDetailAdPresenter.setup(
                    event.article,
                    event.location,
                    event.lastLocation,
                    event.cachedArticle
                )
                articleDetailOverlayAdPresenter.setUp(
                    event.article,
                    event.location,
                    event.lastLocation,
                    event.sourceLocation
                )
            }
            is ArticleCacheContract.Action.Event.ResumeVideo -> {
                withContext(Dispatchers.Main) {
                    videoPresenter.onResume()
                }
            }
            is ArticleCacheContract.Action.Event.PauseVideo -> {
                withContext(Dispatchers.Main) {
                    videoPresenter.onPause()
                }
            }
            is ArticleCacheContract.Action.Event.SetLikeArticleCache -> {
                // The like flag is stored per article id in preferences.
                preferenceRepository.setLikeArticleCache(event.articleId, event.isLike)
            }
            is ArticleCacheContract.Action.Event.ImpressOverlayAd -> {
                articleDetailOverlayAdPresenter.onImp(event.overlayAdStub)
            }
            is ArticleCacheContract.Action.Event.ClickOverlayAd -> {
                withContext(Dispatchers.Main) {
                    articleDetailOverlayAdPresenter.onClick(event.overlayAdStub)
                }
            }
            is ArticleCacheContract.Action.Event.ClickCloseOverlayAd -> {
                articleDetailOverlayAdPresenter.onClickClose(event.overlayAdStub)
            }
            is ArticleCacheContract.Action.Event.ClickOverlayVideoAd -> {
                withContext(Dispatchers.Main) {
                    articleDetailOverlayAdPresenter.onClickVideo(event.overlayAdStub)
                }
            }
            is ArticleCacheContract.Action.Event.StartOverlayVideoAd -> {
                // The bid id and ad come from the overlay stub; see OverlayVideoAdIsPlayingFlow,
                // which emits this event once playback starts.
                branodexAdsUseCase.startVideo(
                    event.bidId,
                    event.ad,
                    event.location,
                    placement = 0,
                    adPosition = adPosition
                )
            }
            is ArticleCacheContract.Action.Event.StopOverlayVideoAd -> {
                // The position and duration come from the close intent, so a stop records how far
                // the overlay video had played when it was closed.
                branodexAdsUseCase.stopVideo(
                    event.bidId,
                    event.ad,
                    event.position,
                    event.duration,
                    event.location,
                    placement = 0,
                    adPosition = adPosition
                )
            }
            is ArticleCacheContract.Action.Event.FinishOverlayVideoAd -> {
                branodexAdsUseCase.finishVideo(event.ad)
            }
            is ArticleCacheContract.Action.Event.ImpressMediateAd -> {
                // Impressions of mediated ads carry both the current location and the source
                // location.
                branodexAdsUseCase.impress(event.mediateArticleAd, event.location, event.sourceLocation)
            }
            is ArticleCacheContract.Action.Event.PrefetchArticle -> {
                // The related article is prefetched as soon as its row is reported by ScrollFlow,
                // before the user taps it.
                cachedArticleRepository.prefetch(event.articleId)
            }
            is ArticleCacheContract.Action.Event.ShareArticle -> {
                articleActionRepository.share(
                    articleId = event.articleId,
                    specialString = event.specialString
                )
            }
            is ArticleCacheContract.Action.Event.ShareInFacebook -> {
                articleActionRepository.shareInFacebook(event.articleId, specialShareUrl = event.specialShareUrl)
            }
            is ArticleCacheContract.Action.Event.ShareInTwitter -> {
                articleActionRepository.shareInTwitter(event.articleId, event.specialShareUrl)
            }
            is ArticleCacheContract.Action.Event.ClickFeedback -> {
                feedbackRepository.onClickFeedback(event.article, event.location)
            }
            is ArticleCacheContract.Action.Event.NavigateToArticle -> {
                withContext(Dispatchers.Main) {
                    articleNavigator.navigateToArticle(
                        articleId = event.articleId,
                        source = event.source,
                        lastLocation = event.lastLocation,
                        placement = event.placement
                    )
                }
            }
            is ArticleCacheContract.Action.Event.NavigateToNativeAdByHeaderAd -> {
                withContext(Dispatchers.Main) {
                    articleNavigator.navigateToNativeAd(
                        ad = event.headerAd,
                        sourceLocation = event.sourceLocation,
                        lastLocation = event.lastLocation,
                        placement = event.placement,
                        clickId = event.clickId
                    )
                }
            }
            is ArticleCacheContract.Action.Event.NavigateToNativeAdByArticleAd -> {
                withContext(Dispatchers.Main) {
                    articleNavigator.navigateToNativeAd(
                        branodexArticleAd = event.branodexArticleAd,
                        sourceLocation = event.sourceLocation,
                        lastLocation = event.lastLocation,
                        placement = event.placement,
                        clickId = event.clickId
                    )
                }
            }
            is ArticleCacheContract.Action.Event.LogClickArticleFeedback -> {
                // Each Log* branch below builds a log record from the event fields and hands it to
                // the stream repository with add. Only related-article clicks go through the
                // detail logger instead.
                kinesisRepository.add(
                    ClickArticleFeedback(
                        event.location,
                        event.articleId,
                        event.type,
                        event.userMessage
                    )
                )
            }
            is ArticleCacheContract.Action.Event.LogImpRelatedArticle -> {
                kinesisRepository.add(
                    ImpRelatedArticle(
                        event.location,
                        event.tabLocation,
                        event.articleId,
                        event.linkType,
                        event.blockPlacement,
                        event.placementInBlock
                    )
                )
            }
            is ArticleCacheContract.Action.Event.LogImpAICommentCell -> {
                kinesisRepository.add(
                    ImpAICommentCell(
                        location = event.location,
                        articleId = event.articleId,
                        characterId = event.characterId,
                        placement = event.placement
                    )
                )
            }
            is ArticleCacheContract.Action.Event.LogClickRelatedArticle -> {
                branodexArticleDetailLogger.sendRelatedArticleClickLog(
                    targetArticleId = event.targetArticleId,
                    currentArticleId = event.currentArticleId,
                    source = event.source,
                    linkType = event.linkType,
                    placementInBlock = event.placementInBlock,
                    blockPlacement = event.blockPlacement,
                    location = event.location
                )
            }
            is ArticleCacheContract.Action.Event.LogClickArticleLink -> {
                kinesisRepository.add(
                    ClickArticleLink(
                        articleId = event.articleId,
                        linkUrl = event.linkUrl,
                        linkString = event.linkString,
                        linkType = event.linkType
                    )
                )
            }
            is ArticleCacheContract.Action.Event.LogClickViewFullText -> {
                kinesisRepository.add(
                    ClickViewFullText(
                        articleId = event.articleId
                    )
                )
            }

            is ArticleCacheContract.Action.Event.ShareAiComment -> {
                // The article id is the presenter's own articleId; the event carries only the AI
                // comment article.
                articleActionRepository.shareAiCommentInX(
                    articleId = articleId,
                    aiComment = event.aiCommentArticle.aiComment
                )
            }

            is ArticleCacheContract.Action.Event.LogClickAICommentButton -> {
                kinesisRepository.add(
                    ClickAICommentButton(
                        location = event.location,
                        articleId = event.articleId,
                        characterId = event.characterId,
                        target = event.target
                    )
                )
            }

            is ArticleCacheContract.Action.Event.LogClickAICommentFeedback -> {
                kinesisRepository.add(
                    ClickAICommentFeedback(
                        location = event.location,
                        articleId = event.articleId,
                        characterId = event.characterId,
                        type = event.type
                    )
                )
            }

            is ArticleCacheContract.Action.Event.LogShareAIComment -> {
                kinesisRepository.add(
                    ShareAIComment(
                        location = event.location,
                        articleId = event.articleId,
                        characterId = event.characterId,
                        target = event.target
                    )
                )
            }

            is ArticleCacheContract.Action.Event.LogClickViewFullAIComment -> {
                kinesisRepository.add(
                    ClickViewFullAIComment(
                        location = event.location,
                        articleId = event.articleId,
                        characterId = event.characterId,
                        type = event.type
                    )
                )
            }

            is ArticleCacheContract.Action.Event.DeleteOldAiCommentFeedBack -> {
                articleAiCommentFeedBackUseCase.deleteOldFeedBack()
            }
        }
    }

    // Every branch returns a copy of the incoming state with one field replaced. The only side
    // effect is the job completion for content rows.
    override fun ArticleCacheContract.Action.State.reduceState(
        state: ArticleCacheContract.State
    ): ArticleCacheContract.State {
        return when (this) {
            is ArticleCacheContract.Action.State.SetArticle -> {
                state.copy(
                    article = this.article
                )
            }
            is ArticleCacheContract.Action.State.SetCachedArticle -> {
                state.copy(
                    cachedArticle = this.cachedArticle
                )
            }
            is ArticleCacheContract.Action.State.SetLocation -> {
                state.copy(
                    location = this.location
                )
            }
            is ArticleCacheContract.Action.State.SetCacheContentRows -> {
                val copy = state.copy(
                    cacheContentRows = this.cacheContentRows
                )
                // The optional job is completed after the new state is built but before this
                // function returns it. A coroutine waiting on the job may therefore resume before
                // the base class has stored the copied state.
                this.job?.complete()
                copy
            }
            is ArticleCacheContract.Action.State.SetOverlayAdStub -> {
                state.copy(overlayAdStub = this.overlayAdStub)
            }
            is ArticleCacheContract.Action.State.SetStartPattern -> {
                state.copy(startPattern = this.startPattern)
            }
        }
    }

    // Only three feedback values have a log type; every other Feedback.Article value maps to null.
    internal fun Feedback.Article.toClickFeedbackType(): ClickArticleFeedback.Type? {
        return when (this) {
            Feedback.Article.DecreaseSimilarArticles -> ClickArticleFeedback.Type.DecreaseSimilarArticles
            Feedback.Article.DecreaseMediaArticles -> ClickArticleFeedback.Type.DecreaseMediaArticles
            Feedback.Article.Other -> ClickArticleFeedback.Type.Other
            else -> null
        }
    }

    override fun Flow<ArticleCacheContract.Intent>.increaseAction(
        state: () -> ArticleCacheContract.State
    ): Flow<FlowAction> {
        // Each filterIsInstance branch picks one intent type. flatMapConcat runs that type's flows
        // one at a time in arrival order, so a second OnScroll waits until the first scroll flow
        // completes. merge lets different intent types run concurrently, so an OnPause is not held
        // back by a slow sync. Every handler receives the state lambda rather than a snapshot.
        return merge<FlowAction>(
            filterIsInstance<ArticleCacheContract.Intent.Sync>()
                .flatMapConcat { sync ->
                    // Loading the article itself runs on the main dispatcher, other syncs on the default one
                    syncFlow<ArticleCacheContract.Action>(
                        if (sync is ArticleCacheContract.Intent.Sync.LoadArticle) {
                            Dispatchers.Main
                        } else {
                            Dispatchers.Default
                        },
                        Dispatchers.Default
                    ) {
                        collectIncreaseAction(sync, this@ArticleCachePresenter, state)
                    }
                },
            filterIsInstance<ArticleCacheContract.Intent.OnSetFontZoom>()
                .flatMapConcat { SetFontZoomFlowCreator(state).create(it) },
            filterIsInstance<ArticleCacheContract.Intent.LoadOverLayAd>()
                .flatMapConcat { flow<ArticleCacheContract.Action> { collectOverlayAd(this) } },
            filterIsInstance<ArticleCacheContract.Intent.OnResume>()
                .flatMapConcat { ResumeVideoFlow(state)(it) },
            filterIsInstance<ArticleCacheContract.Intent.OnPause>()
                .flatMapConcat { PauseVideoFlowCollector()() },
            filterIsInstance<ArticleCacheContract.Intent.OnCreateOverlayAd>()
                .flatMapConcat { OnCreateOverlayAdHandler(state).invoke(it) },
            filterIsInstance<ArticleCacheContract.Intent.OnClickOverlayAd>()
                .flatMapConcat { applyOnClickOverlayAd(state) },
            filterIsInstance<ArticleCacheContract.Intent.OnClickOverlayVideoAd>()
                .flatMapConcat { applyOnClickOverlayVideoAd(state) },
            filterIsInstance<ArticleCacheContract.Intent.OnCloseOverlayAd>()
                .flatMapConcat { CloseOverlayAdHandler(state)(it) },
            filterIsInstance<ArticleCacheContract.Intent.OnCloseOverlayVideoAd>()
                .flatMapConcat { applyOnCloseOverlayVideoAd(it, state) },
            filterIsInstance<ArticleCacheContract.Intent.OnClickOverlayVideoAdView>()
                .flatMapConcat { applyOnClickOverlayVideoAdView(it, state) },
            filterIsInstance<ArticleCacheContract.Intent.OnOverlayVideoAdFullScreenResult>()
                .flatMapConcat { OverlayVideoAdFullScreenResultHandler(state, this@ArticleCachePresenter)(it) },
            filterIsInstance<ArticleCacheContract.Intent.OnOverlayVideoAdPlayWhenReadyChanged>()
                .flatMapConcat { PlayWhenReadyChangedHandler(state, this@ArticleCachePresenter)(it) },
            filterIsInstance<ArticleCacheContract.Intent.OnOverlayVideoAdPlaybackStateChanged>()
                .flatMapConcat { OverlayVideoAdPlaybackFlow(state, it) },
            filterIsInstance<ArticleCacheContract.Intent.OnOverlayVideoAdIsPlayingChanged>()
                .flatMapConcat { OverlayVideoAdIsPlayingFlow(state, it) },
            filterIsInstance<ArticleCacheContract.Intent.OnClickMediateAd>()
                .flatMapConcat { onClickMediateAd ->
                    flow<FlowAction> { MediateAdClickCollector(this@ArticleCachePresenter, onClickMediateAd, state).collect(this) }
                },
            filterIsInstance<ArticleCacheContract.Intent.OnClickItem>()
                .flatMapConcat { ClickItemHandler(state, this@ArticleCachePresenter)(it).filterIsInstance<FlowAction>() },
            filterIsInstance<ArticleCacheContract.Intent.OnLinkClick>()
                .flatMapConcat { onLinkClick ->
                    flow<FlowAction> { LinkClickCollector(this@ArticleCachePresenter, onLinkClick, state).collect(this) }
                },
            filterIsInstance<ArticleCacheContract.Intent.OnWordShare>()
                .flatMapConcat { onWordShare ->
                    flow<ArticleCacheContract.Action.Event> { WordShareCollector(this@ArticleCachePresenter, onWordShare).collect(this) }
                },
            filterIsInstance<ArticleCacheContract.Intent.OnShareWithTwitter>()
                .flatMapConcat { shareWithTwitterFlow(it, state, this@ArticleCachePresenter) },
            filterIsInstance<ArticleCacheContract.Intent.OnShareWithFacebook>()
                .flatMapConcat { shareWithFacebookFlow(it, state, this@ArticleCachePresenter) },
            filterIsInstance<ArticleCacheContract.Intent.OnScroll>()
                .flatMapConcat { ScrollFlow(state, it) },
            filterIsInstance<ArticleCacheContract.Intent.OnScrollMediateAd>()
                .flatMapConcat { impressMediateAdOnScroll(it, state) },
            filterIsInstance<ArticleCacheContract.Intent.OnFeedbackBtnClick>()
                .flatMapConcat { feedbackFlow(it, state) },
            filterIsInstance<ArticleCacheContract.Intent.OnFeedbackSelected>()
                .flatMapConcat { onFeedbackSelected ->
                    flow<Any?> { IncreaseActionFeedbackLambda(onFeedbackSelected, this@ArticleCachePresenter, state)(this) }
                        .filterIsInstance<FlowAction>()
                },
            filterIsInstance<ArticleCacheContract.Intent.OnLikeBtnClick>()
                .flatMapConcat { likeFlow(it, state, this@ArticleCachePresenter) },
            filterIsInstance<ArticleCacheContract.Intent.OnInitializedAiCommentCollapse>()
                .flatMapConcat { onInitializedAiCommentCollapse ->
                    flow<ArticleCacheContract.Action> { CollapseAiCommentEmitter(onInitializedAiCommentCollapse, this@ArticleCachePresenter, state).emit(this) }
                },
            filterIsInstance<ArticleCacheContract.Intent.OnClickAiCommentCollapse>()
                .flatMapConcat { IncreaseActionCollapseHandler(state, this@ArticleCachePresenter)(it) },
            filterIsInstance<ArticleCacheContract.Intent.OnSelectAiCommentFeedBack>()
                .flatMapConcat { SelectAiCommentFeedBackHandler(state, this@ArticleCachePresenter)(it) },
            filterIsInstance<ArticleCacheContract.Intent.OnClickShareAiComment>()
                .flatMapConcat { ShareAiCommentFlow(state)(it) },
            filterIsInstance<ArticleCacheContract.Intent.OnClickAboutAiComment>()
                .flatMapConcat { AboutAiCommentFlow(state)(it) },
            filterIsInstance<ArticleCacheContract.Intent.OnClickAboutCharacter>()
                .flatMapConcat { AboutCharacterFlow(state)(it) },
        )
    }

    // No click event is emitted when there is no overlay stub, for example after the overlay was
    // closed.
    private fun applyOnClickOverlayVideoAd(state: () -> ArticleCacheContract.State) = flow<ArticleCacheContract.Action> {
        state().overlayAdStub?.let { adStub ->
            emit(ArticleCacheContract.Action.Event.ClickOverlayVideoAd(adStub))
        }
    }

    // Same rule as the video click: without a stub, the click produces nothing.
    private fun applyOnClickOverlayAd(state: () -> ArticleCacheContract.State) = flow<ArticleCacheContract.Action> {
        state().overlayAdStub?.let { adStub ->
            emit(ArticleCacheContract.Action.Event.ClickOverlayAd(adStub))
        }
    }

    // Emits in a fixed order: an optional stop, then the close event, then clearing the stub. For
    // example, with playWhenReady false only the close event and the clear are emitted.
    private fun applyOnCloseOverlayVideoAd(intent: ArticleCacheContract.Intent.OnCloseOverlayVideoAd, state: () -> ArticleCacheContract.State) = flow<ArticleCacheContract.Action> {
        val adStub = state().overlayAdStub
        if (adStub != null) {
            // A stop is logged only while the video is set to play and the ad is a Branodex banner.
            // The close event is sent for any stub.
            if (intent.playWhenReady) {
                // The Ad sits two levels down, inside the stub wrapped by the overlay stub.
                val ad = adStub.adStub.ad
                if (ad is Ad.BranodexBannerAd) {
                    // The inner ad request supplies the bid id that identifies this video in the
                    // ads use case.
                    val request = ad.ad
                    emit(
                        ArticleCacheContract.Action.Event.StopOverlayVideoAd(
                            bidId = request.bidId,
                            ad = ad,
                            position = intent.currentPosition,
                            duration = intent.duration,
                            location = state().location
                        )
                    )
                }
            }
            // The close event carries the stub read before it is cleared below.
            emit(ArticleCacheContract.Action.Event.ClickCloseOverlayAd(adStub))
        }
        // The stub is cleared even when it was already null, so a repeated close intent leaves the
        // state unchanged.
        emit(ArticleCacheContract.Action.State.SetOverlayAdStub(null))
    }

    // Picks one of three paths from the player state. A finished video opens full screen from
    // position 0. A paused video plays inline and does not open full screen. A playing video opens
    // full screen at its current position.
    private fun applyOnClickOverlayVideoAdView(intent: ArticleCacheContract.Intent.OnClickOverlayVideoAdView, state: () -> ArticleCacheContract.State) = flow<FlowAction> {
        // STATE_ENDED is checked first, so an ended video whose playWhenReady is false still opens
        // full screen from 0 instead of resuming inline.
        val currentPosition =
            if (intent.playbackState == com.google.android.exoplayer2.Player.STATE_ENDED) {
                0L
            } else if (intent.playWhenReady == false) {
                // The start pattern is recorded as Click before the play view action, so the state
                // already marks this start as user-initiated.
                emit(ArticleCacheContract.Action.State.SetStartPattern(StartVideoAd.StartPattern.Click))
                emit(ArticleCacheContract.Action.View.PlayOverlayVideoAd)
                // Leaves the flow here: the paused case only plays inline and never reaches the
                // full-screen path.
                return@flow
            } else {
                // A null playWhenReady falls through to this branch, and a missing position starts
                // the full-screen video at 0.
                intent.currentPosition ?: 0L
            }

        // If the stub, Branodex ad or bid id is missing, nothing is emitted.
        val adStub = state().overlayAdStub?.adStub ?: return@flow
        // Only Branodex banner ads carry the bid id needed below; any other ad type stops the flow
        // silently.
        val branodexVideoAd = adStub.ad as? Ad.BranodexBannerAd ?: return@flow
        val branodexAdUri = branodexVideoAd.ad.bidId
        // The stub is registered in the use case under its id, the same id the navigation action
        // below carries as adStubId.
        branodexAdsUseCase.branodexVideoAdStubs[adStub.id] = adStub

        // This call is awaited before the navigation action is emitted, so the flow does not
        // continue until it returns.
        branodexAdsUseCase.awaitNavigateToFullScreen(branodexAdUri)

        // The full-screen result comes back as a new intent, so it is handled by
        // OverlayVideoAdFullScreenResultHandler.
        emit(
            NavigationActionFlow.NavigateToBranodexVideoAdFullScreen(
                adStubId = adStub.id,
                adPosition = AdPosition.ArticleOverlayVideo,
                currentPosition = currentPosition,
                sourceLocation = state().location
            ) { playWhenReady, playbackState, currentPosition ->
                sendIntent(
                    ArticleCacheContract.Intent.OnOverlayVideoAdFullScreenResult(
                        playWhenReady = playWhenReady,
                        playbackState = playbackState,
                        currentPosition = currentPosition
                    )
                )
            }
        )
    }

    // Reads the content rows from a given state without using the presenter instance.
    object CacheContentRowsSelector {
        fun selectCacheContentRows(state: ArticleCacheContract.State) = state.cacheContentRows
    }


    // Reports to the use case whether the player reached STATE_ENDED, and emits a finish event
    // only when the answer is exactly true. A false or null result emits nothing, as does a
    // non-Branodex ad or a missing stub.
    private fun OverlayVideoAdPlaybackFlow(
        state: () -> ArticleCacheContract.State,
        intent: ArticleCacheContract.Intent.OnOverlayVideoAdPlaybackStateChanged,
    ): Flow<ArticleCacheContract.Action> = flow {
        val content = state().overlayAdStub?.adStub?.ad
        if (content !is Ad.BranodexBannerAd) return@flow

        val result = branodexAdsUseCase.awaitEnded(content.ad.bidId, intent.playbackState == Player.STATE_ENDED)
        if (result == true) {
            emit(ArticleCacheContract.Action.Event.FinishOverlayVideoAd(content))
        }
    }

    // Acts only when playback turns on for a Branodex banner overlay. The third-party tracking tag
    // is sent to the view only when the tag is non-empty and the use case reports that it should
    // be sent. The start event follows in every case that passes the first two checks.
    private fun OverlayVideoAdIsPlayingFlow(
        state: () -> ArticleCacheContract.State,
        intent: ArticleCacheContract.Intent.OnOverlayVideoAdIsPlayingChanged,
    ): Flow<ArticleCacheContract.Action> = flow {
        val isPlaying = intent.isPlaying
        if (isPlaying.not()) return@flow

        val content = state().overlayAdStub?.adStub?.ad
        if (content !is Ad.BranodexBannerAd) return@flow

        val trackingTag = content.ad.videoInfo?.thirdPartyTrackingTag
        if (!trackingTag.isNullOrEmpty()) {
            val send = branodexAdsUseCase.sendThirdPartyTrackingTag(content.ad.bidId)
            if (send) {
                emit(ArticleCacheContract.Action.View.SendThirdPartyTrackingTag(trackingTag))
            }
        }

        emit(
            ArticleCacheContract.Action.Event.StartOverlayVideoAd(
                content.ad.bidId,
                content,
                state().location,
            ),
        )
    }

    // Reading the lazy value evaluates state().location on the first call and reuses that value on
    // later calls.
    private fun unwrapLocation(
        lazy: Lazy<Location>,
    ): Location {
        return lazy.value
    }

    // A row can carry both a related article and an AI comment, and then both branches emit. The
    // location is read lazily, so rows with neither never touch the state. When both branches run,
    // they share one location read.
    private fun ScrollFlow(
        state: () -> ArticleCacheContract.State,
        intent: ArticleCacheContract.Intent.OnScroll,
    ): Flow<ArticleCacheContract.Action> = flow {
        // The lambda is evaluated on first access only, so both log events below get the same
        // location even if the state changes in between.
        val location = lazy { state().location }
        // The prefetch is emitted before the impression log for the same related article.
        intent.cacheContentRow.relatedArticle?.let { relatedArticle ->
            emit(ArticleCacheContract.Action.Event.PrefetchArticle(relatedArticle.article.id))
            emit(
                ArticleCacheContract.Action.Event.LogImpRelatedArticle(
                    relatedArticle.article.id,
                    relatedArticle.blockPlacement,
                    relatedArticle.sectionType,
                    unwrapLocation(location).convertToLogLocation(),
                    relatedArticle.placementInBlock,
                    sourceLocation.convertToLogLocation(),
                ),
            )
        }
        // The article id in this log is the presenter's article, not the one behind the row. The
        // comment index from the row is logged as the placement.
        intent.cacheContentRow.aiCommentArticle?.let { aiCommentArticle ->
            emit(
                ArticleCacheContract.Action.Event.LogImpAICommentCell(
                    unwrapLocation(location).convertToLogLocation(),
                    articleId,
                    aiCommentArticle.aiComment.character.id,
                    aiCommentArticle.commentIndex,
                ),
            )
        }
    }


    private val pageName: BranodexClientEvent.PageName = BranodexClientEvent.PageName.ArticleCache

    // Built for each OnResume intent; the state provider is read while the flow runs, not when the
    // handler is created.
    inner class ResumeVideoFlow(private val stateProvider: () -> State) {

        /**
         * The resume event is emitted first, then the view action that says whether a video ad
         * should resume. A visible header video decides true without any scan. Otherwise either
         * index being -1 gives false. With indexes 2 and 5 over four rows, the upper bound is
         * clamped to 4, so only rows 2 and 3 are checked.
         */
        suspend operator fun invoke(resume: Intent.OnResume): Flow<Action> = flow {
            emit(Action.Event.ResumeVideo)
            // The video ad is resumed when the header video is shown or a mediated video ad row is on screen
            val isTargetAdVisible = if (resume.isHeaderVideoViewVisible) true else resume.firstVisiblePosition != -1 && resume.lastVisiblePosition != -1 && stateProvider.invoke().cacheContentRows.subList(
                fromIndex = resume.firstVisiblePosition,
                toIndex = (resume.lastVisiblePosition + 1).coerceAtMost(stateProvider.invoke().cacheContentRows.size)
            ).any {
                // Only mediated video ad rows count; other ad rows in view do not resume the video
                // ad.
                it.viewType == CacheContentRow.VIEW_TYPE_AD_MEDIATE_VIDEO
            }
            emit(Action.View.ResumeVideoAd(isTargetAdVisible))
        }
    }

    // Pausing needs no state, so the flow only emits the pause event handled on the main
    // dispatcher in reduceEvent.
    inner class PauseVideoFlowCollector {

        operator fun invoke(): Flow<Action> = flow {
            emit(Action.Event.PauseVideo)
        }
    }

    // Logs the click first, then opens the web view at the fixed link defined on the intent type,
    // at the current location.
    inner class AboutAiCommentFlow(private val stateProvider: () -> State) {

        suspend operator fun invoke(params: Intent.OnClickAboutAiComment): Flow<FlowAction> =
            flow {
                emit(
                    Action.Event.LogClickAICommentButton(
                        location = stateProvider.invoke().location.convertToLogLocation(),
                        articleId = articleId,
                        target = ClickAICommentButton.StaticTarget.AboutAiComment
                    )
                )
                emit(
                    NavigationActionFlow.NavigateToWebView(
                        url = Intent.OnClickAboutAiComment.linkUrl,
                        location = stateProvider.invoke().location
                    )
                )
            }
    }

    // The character id appears twice in the log: as a string parameter inside the dynamic target,
    // and as the numeric characterId field.
    inner class AboutCharacterFlow(
        private val stateProvider: () -> State
    ) {
        suspend operator fun invoke(params: Intent.OnClickAboutCharacter): Flow<FlowAction> =
            flow {
                emit(
                    Action.Event.LogClickAICommentButton(
                        location = stateProvider.invoke().location.convertToLogLocation(),
                        articleId = articleId,
                        target = ClickAICommentButton.DynamicTarget.CharacterDetail(
                            param = params.aiCommentArticle.aiComment.character.id.toString()
                        ),
                        characterId = params.aiCommentArticle.aiComment.character.id
                    )
                )
                emit(
                    NavigationActionFlow.NavigateToAiCharacterDetail(
                        aiCharacter = params.aiCommentArticle.aiComment.character,
                        sourceLocation = stateProvider.invoke().location
                    )
                )
            }
    }

    // The log event names X as the share target, and the share event that follows is handled in
    // reduceEvent by sharing the AI comment in X for the presenter's own article.
    inner class ShareAiCommentFlow(private val stateProvider: () -> State) {

        suspend operator fun invoke(params: Intent.OnClickShareAiComment): Flow<Action> =
            flow {
                emit(
                    Action.Event.LogShareAIComment(
                        location = stateProvider.invoke().location.convertToLogLocation(),
                        articleId = articleId,
                        characterId = params.aiCommentArticle.aiComment.character.id,
                        target = ShareAIComment.Target.X
                    )
                )
                emit(
                    Action.Event.ShareAiComment(
                        aiCommentArticle = params.aiCommentArticle
                    )
                )
            }
    }
}
