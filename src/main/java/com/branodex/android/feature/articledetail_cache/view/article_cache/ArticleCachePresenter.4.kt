package com.branodex.android.feature.articledetail_cache.view.article_cache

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

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * The assisted values (scope, articleId, both locations) are supplied per screen by the caller,
 * and the rest are injected. The four intents in the list are the starting intents passed to
 * FlowPresenter. Because all Sync intents share one concatenated stream, LoadArticle finishes
 * before LoadRelatedArticle starts, and that before LoadMediateAds. LoadOverLayAd uses its own
 * stream and is not held behind them. navigationActionFlow is merged as an extra flow.
 */
class ArticleCachePresenter @AssistedInject constructor(
    @Assisted private val coroutineScope: CoroutineScope,
    @Assisted private val articleId: Long,
    @Assisted("sourceLocation") val sourceLocation: Location,
    @Assisted("lastLocation") val lastLocation: Location?,
    navigationActionFlow: NavigationActionFlow,
    private val preferenceRepository: PreferenceRepository,
    private val articleRepository: ArticleRepository,
    private val cachedArticleRepository: CachedArticleRepository,
    private val articleActionRepository: ArticleActionRepository,
    private val feedbackRepository: FeedbackRepository,
    private val kinesisRepository: KinesisRepository,
    private val channelNavigationRepository: ChannelNavigationRepository,
    private val relatedArticleUseCase: RelatedArticleUseCase,
    private val branodexAdsUseCase: BranodexAdsUseCase,
    private val branodexArticleDetailLogger: BranodexArticleDetailLogger,
    val videoPresenter: VideoPresenter,
    val articleDetailAdPresenter: ArticleDetailAdPresenter,
    private val articleDetailOverlayAdPresenter: ArticleDetailOverlayAdPresenter,
    private val articleNavigator: ArticleNavigator,
    private val articleAiCommentFeedBackUseCase: ArticleAiCommentFeedBackUseCase,
) : FlowPresenter<ArticleCacheContract.State, ArticleCacheContract.Action, ArticleCacheContract.Intent, ArticleCacheContract.Action.Event>(
    coroutineScope,
    ArticleCacheContract.State.initialize(articleId),
    listOf(
        ArticleCacheContract.Intent.Sync.LoadArticle,
        ArticleCacheContract.Intent.Sync.LoadRelatedArticle,
        ArticleCacheContract.Intent.Sync.LoadMediateAds,
        ArticleCacheContract.Intent.LoadOverLayAd
    ),
    additionalFlows = listOf(
        navigationActionFlow
    )
) {

    // The same position is passed to both startVideo and stopVideo, so start and stop logs for the
    // overlay video ad match.
    private val adPosition = AdPosition.ArticleOverlayVideo

    // Emits only when cacheContentRows changes by equals. Other state updates such as location or
    // overlayAdStub do not re-emit the rows to the view.
    val cacheContentRows = states.distinctUntilChangedBy { it.cacheContentRows }.map { it.cacheContentRows }
    // Same filtering as cacheContentRows: collectors see a new value only when overlayAdStub
    // itself changes.
    val overlayAdStub = states.distinctUntilChangedBy { it.overlayAdStub }.map { it.overlayAdStub }

    // Handles side-effect events only. Nothing here changes State; state changes go through
    // reduceState.
    override suspend fun reduceEvent(event: ArticleCacheContract.Action.Event) {
        when (event) {
            is ArticleCacheContract.Action.Event.SetFontZoom -> {
                // Called on CacheContentRow itself, not on the rows held in state. State is not
                // copied, so cacheContentRows does not re-emit for a font change.
                CacheContentRow.setFontZoom(event.fontZoom)
            }
            is ArticleCacheContract.Action.Event.SetUpAdPresenter -> {
                // Both ad presenters get the same article and locations from one event, so they
                // stay set up for the same article. The inline ad presenter also takes
                // cachedArticle, and the overlay one takes sourceLocation instead.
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
                // Video resume and pause are switched onto Dispatchers.Main. Events without
                // withContext run on whichever dispatcher calls reduceEvent.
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
                // Stored per article id from the event, which is not necessarily this presenter's
                // articleId.
                preferenceRepository.setLikeArticleCache(event.articleId, event.isLike)
            }
            is ArticleCacheContract.Action.Event.ImpressOverlayAd -> {
                articleDetailOverlayAdPresenter.onImp(event.overlayAdStub)
            }
            is ArticleCacheContract.Action.Event.ClickOverlayAd -> {
                // Overlay ad clicks and all navigation below switch to Dispatchers.Main.
                // Impression and close calls for the same stub do not switch.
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
                // debugTime is fixed at 0 for both start and stop, and the ad position always
                // comes from adPosition, not the event.
                branodexAdsUseCase.startVideo(
                    event.bidId,
                    event.ad,
                    event.location,
                    debugTime = 0,
                    adPosition = adPosition
                )
            }
            is ArticleCacheContract.Action.Event.StopOverlayVideoAd -> {
                branodexAdsUseCase.stopVideo(
                    event.bidId,
                    event.ad,
                    event.position,
                    event.duration,
                    event.location,
                    debugTime = 0,
                    adPosition = adPosition
                )
            }
            is ArticleCacheContract.Action.Event.FinishOverlayVideoAd -> {
                // finishVideo takes only the ad. No bid id or location is passed, unlike start and
                // stop.
                branodexAdsUseCase.finishVideo(event.ad)
            }
            is ArticleCacheContract.Action.Event.ImpressMediateAd -> {
                branodexAdsUseCase.impress(event.mediateArticleAd, event.location, event.sourceLocation)
            }
            is ArticleCacheContract.Action.Event.PrefetchArticle -> {
                // The prefetched id comes from the event and may differ from the article shown
                // here.
                cachedArticleRepository.prefetch(event.articleId)
            }
            is ArticleCacheContract.Action.Event.ShareArticle -> {
                articleActionRepository.share(
                    articleId = event.articleId,
                    specialString = event.specialString
                )
            }
            is ArticleCacheContract.Action.Event.ShareInFacebook -> {
                // Facebook and X share take the event's special share URL as an override; plain
                // share takes specialString instead.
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
                        headerAd = event.headerAd,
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
                // Uses the presenter's own articleId from construction, not an id from the event.
                // The shared comment always belongs to the article this presenter was created for.
                articleActionRepository.shareAiCommentInX(
                    articleId = articleId,
                    aiCommentText = event.aiCommentArticle.aiComment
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
                        button = event.type
                    )
                )
            }

            is ArticleCacheContract.Action.Event.DeleteOldAiCommentFeedBack -> {
                articleAiCommentFeedBackUseCase.deleteOldFeedBack()
            }
        }
    }

    // Every branch returns a copy of the given state with exactly one field replaced. The input
    // state is never mutated.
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
                // Completes the job carried by this action, so a caller waiting on it resumes once
                // the new rows are in the returned state. A null job means nobody is waiting. This
                // is the only branch of reduceState with a side effect.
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

    // Only three feedback kinds map to a log type; every other Feedback.Article value yields null.
    private fun Feedback.Article.toClickFeedbackType(): ClickArticleFeedback.Type? {
        return when (this) {
            Feedback.Article.DecreaseSimilarArticles -> ClickArticleFeedback.Type.DecreaseSimilarArticles
            Feedback.Article.DecreaseMediaArticles -> ClickArticleFeedback.Type.DecreaseMediaArticles
            Feedback.Article.Other -> ClickArticleFeedback.Type.Other
            else -> null
        }
    }

    // state is a lambda, not a snapshot. Handlers that receive it read the state current at the
    // moment they call it, which may differ from the state when the intent was emitted.
    override fun Flow<ArticleCacheContract.Intent>.increaseAction(
        state: () -> ArticleCacheContract.State
    ): Flow<FlowAction> {
        // Each intent type gets its own filtered stream, and the streams are merged. flatMapConcat
        // handles intents of one type strictly one after another, in arrival order, and a long
        // handler delays later intents of that type. Streams for different types still run
        // concurrently with each other.
        return merge(
            filterIsInstance<ArticleCacheContract.Intent.Sync>()
                .flatMapConcat { sync ->
                    // Loading the article itself runs on the main dispatcher, other syncs on the default one
                    val syncFlow = syncFlow(
                        if (sync is ArticleCacheContract.Intent.Sync.LoadArticle) {
                            Dispatchers.Main
                        } else {
                            Dispatchers.Default
                        },
                        Dispatchers.Default
                    ) {
                        // A failure or delay here holds up every later Sync intent, because
                        // flatMapConcat waits for this flow to finish. That includes the loads
                        // queued at construction.
                        syncFlowLoader(sync, state)
                    }
                    syncFlow
                },
            filterIsInstance<ArticleCacheContract.Intent.SetFontZoom>()
                .flatMapConcat(setFontZoomFlowCreator()),
            filterIsInstance<ArticleCacheContract.Intent.LoadOverLayAd>()
                .flatMapConcat { flow { loadOverlayAdFlowCreator().collect(this) } },
            filterIsInstance<ArticleCacheContract.Intent.ResumeVideo>()
                .flatMapConcat(resumeVideoFlowCreator()),
            filterIsInstance<ArticleCacheContract.Intent.OnPause>()
                .flatMapConcat(onPauseFlowCreator()),
            filterIsInstance<ArticleCacheContract.Intent.OnCreateOverlayAd>()
                .flatMapConcat(onCreateOverlayAdFlowCreator()),
            filterIsInstance<ArticleCacheContract.Intent.clickOverlayAd>()
                .flatMapConcat(clickOverlayAdFlowCreator()),
            filterIsInstance<ArticleCacheContract.Intent.clickOverlayAdVideo>()
                .flatMapConcat(clickOverlayVideoAdFlowCreator()),
            filterIsInstance<ArticleCacheContract.Intent.closeOverlayAd>()
                .flatMapConcat(closeOverlayAdFlowCreator()),
            filterIsInstance<ArticleCacheContract.Intent.clickOverlayVideoAd>()
                .flatMapConcat(closeOverlayVideoAdFlowCreator()),
            filterIsInstance<ArticleCacheContract.Intent.ClickOverlayVideoAdView>()
                .flatMapConcat(clickOverlayVideoAdViewFlowCreator()),
            filterIsInstance<ArticleCacheContract.Intent.OverlayVideoAdFullScreenResult>()
                .flatMapConcat(overlayVideoAdFullScreenResultFlowCreator()),
            filterIsInstance<ArticleCacheContract.Intent.PlayWhenReadyChanged>()
                .flatMapConcat(playWhenReadyChangedFlowCreator()),
            filterIsInstance<ArticleCacheContract.Intent.PlaybackStateChanged>()
                .flatMapConcat(overlayVideoAdPlaybackFlowCreator()),
            filterIsInstance<ArticleCacheContract.Intent.IsPlayingChanged>()
                .flatMapConcat(overlayVideoAdIsPlayingFlowCreator()),
            filterIsInstance<ArticleCacheContract.Intent.ClickZoneList>()
                .flatMapConcat(clickZoneListFlowCreator()),
            filterIsInstance<ArticleCacheContract.Intent.ClickArticleHeaderItem>()
                .flatMapConcat(clickArticleHeaderItemFlowCreator()),
            filterIsInstance<ArticleCacheContract.Intent.OnClickMediateAd>()
                .flatMapConcat { onClickMediateAd ->
                    flow { clickArticleAdFlowCreator(onClickMediateAd, state).collect(this) }
                },
            filterIsInstance<ArticleCacheContract.Intent.OnLinkClick>()
                .flatMapConcat { onLinkClick ->
                    flow { clickLinkFlowCreator(onLinkClick, state).collect(this) }
                },
            filterIsInstance<ArticleCacheContract.Intent.OnWordShare>()
                .flatMapConcat { onWordShare ->
                    flow { byTextShareFlow(onWordShare).collect(this) }
                },
            filterIsInstance<ArticleCacheContract.Intent.ClickTwitterEmbed>()
                .flatMapConcat(clickTwitterEmbedFlowCreator()),
            filterIsInstance<ArticleCacheContract.Intent.OverlayVideoAdFlow>()
                .flatMapConcat(overlayVideoFlowCreator()),
            filterIsInstance<ArticleCacheContract.Intent.OverlayAdFlow>()
                .flatMapConcat(overlayAdFlowCreator()),
            filterIsInstance<ArticleCacheContract.Intent.OnFeedbackSelected>()
                .flatMapConcat { onFeedbackSelected ->
                    flow { feedbackSelectedFlowCreator(onFeedbackSelected, state).collect(this) }
                },
            filterIsInstance<ArticleCacheContract.Intent.LoadArticleAd>()
                .flatMapConcat(loadArticleFlowCreator()),
            filterIsInstance<ArticleCacheContract.Intent.ImpAICommentCell>()
                .flatMapConcat(impAICommentCellFlowCreator()),
            filterIsInstance<ArticleCacheContract.Intent.OnInitializedAiCommentCollapse>()
                .flatMapConcat { onInitializedAiCommentCollapse ->
                    flow { collapseAiCommentFlowCreator(onInitializedAiCommentCollapse, state).collect(this) }
                },
            filterIsInstance<ArticleCacheContract.Intent.SelectAIComeFeedBack>()
                .flatMapConcat(selectAiCommentFeedBackHandler()),
            filterIsInstance<ArticleCacheContract.Intent.ShareAIComment>()
                .flatMapConcat(shareAiCommentFlowCreator()),
            filterIsInstance<ArticleCacheContract.Intent.SelectAIComeFeedBack>()
                .flatMapConcat(aboutAiCommentFlowCreator()),
            filterIsInstance<ArticleCacheContract.Intent.SelectAboutCharacter>()
                .flatMapConcat(aboutCharacterFlowCreator())
        )
    }
}
