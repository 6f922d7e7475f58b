package com.branodex.android.feature.contentlist

import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.adstub.HeaderAdStub
import com.branodex.ads.sdk.android.adstub.ListAdStub
import com.branodex.android.domain.repository.AdRepository
import com.branodex.android.domain.repository.CachedArticleRepository
import com.branodex.android.domain.repository.ChannelContentsRepository
import com.branodex.android.domain.repository.FavoriteRepository
import com.branodex.android.domain.repository.FirebaseAnalyticsRepository
import com.branodex.android.domain.repository.BranodexLogRepository
import com.branodex.android.domain.repository.HeadlineRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.domain.repository.WeatherNewsRepository
import com.branodex.android.domain.usecase.BranodexAdsUseCase
import com.branodex.android.entity.ContentList
import com.branodex.android.entity.FirebaseAnalyticsEvent
import com.branodex.android.entity.log.Action
import com.branodex.android.extension.observeOnIoThread
import com.branodex.android.extension.pairZip
import com.branodex.android.extension.safeSubscribe
import com.branodex.android.extension.subscribeOnIoThread
import com.branodex.android.feature.base.FluxPresenter
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.CoachMaskPresenter
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.log.BranodexListLogger
import com.branodex.client.schema.common.AdPosition
import com.branodex.client.schema.log.ClickCouponBrand
import com.branodex.client.schema.log.ClickGpsPermissionDialog
import com.branodex.client.schema.log.ClickRainCloudCell
import com.branodex.client.schema.log.ImpArticle
import com.branodex.client.schema.log.ImpRainCloudCell
import com.branodex.client.schema.log.ImpWeather
import com.branodex.client.schema.log.PullToRefresh
import com.branodex.client.schema.log.ShareArticle
import com.branodex.client.schema.log.StartVideoAd

/**
 * Presenter for one tab's content list. It turns view intents into impression, click, clip, share,
 * location and video ad logs, and hands video, header video ad and coach mark intents to their own
 * presenters.
 */
class TabContentsPresenter(
    private val channelContentsRepository: ChannelContentsRepository,
    private val adRepository: AdRepository,
    private val weatherNewsRepository: WeatherNewsRepository,
    private val preferenceRepository: PreferenceRepository,
    private val branodexLogRepository: BranodexLogRepository,
    private val kinesisRepository: KinesisRepository,
    private val branodexListLogger: BranodexListLogger,
    private val videoPresenter: VideoPresenter,
    private val headerVideoAdPresenter: HeaderVideoAdPresenter,
    private val favoriteRepository: FavoriteRepository,
    private val cachedArticleRepository: CachedArticleRepository,
    private val headlineRepository: HeadlineRepository,
    private val coachMaskPresenter: CoachMaskPresenter,
    private val firebaseAnalyticsRepository: FirebaseAnalyticsRepository,
    private val branodexAdsUseCase: BranodexAdsUseCase
) : FluxPresenter<TabContentsContract.State, TabContentsContract.Intent, TabContentsContract.SideEffect>(),
    ContentListCallback,
    FullImpressionManager {
    private var isInitialized = false

    override val initialState = TabContentsContract.State()
    /**
     * Channel id used for headline impressions and cache clearing. It must be assigned before
     * those intents arrive.
     */
    private lateinit var v3ChannelId: String

    /**
     * Ids of rows already impressed. They are never removed, so each id is logged at most once for
     * the life of this presenter.
     */
    private val impressedArticleIds = HashSet<Long>()

    /**
     * Dispatches each intent to logging, repositories or a delegate presenter. getState is called
     * where it is used, so each branch sees the state at the moment it runs.
     */
    override fun onIntent(intent: TabContentsContract.Intent, getState: () -> TabContentsContract.State) {
        when (intent) {
            is TabContentsContract.Intent.OnViewContent -> {
                // The check and the add run under one lock, so two concurrent views of the same
                // row id cannot both pass and log twice.
                synchronized(impressedArticleIds) {
                    if (intent.contentRow.id in impressedArticleIds) return
                    // The id is recorded before any placement check, so a row that later returns
                    // on placement -1 is not logged on a later view either.
                    impressedArticleIds.add(intent.contentRow.id)
                }
                val contentRow = intent.contentRow
                when (contentRow) {
                    is ContentListRow.WithAdStub -> {
                        // Header ads that carry video info send no impression from this branch.
                        // Every other ad stub does, as long as a log parameter can be built.
                        if ((contentRow.adStub as? HeaderAdStub)?.ad?.ad?.videoInfo == null) {
                            // Only AdStubRow carries size flags, so other ad stub rows are logged
                            // as neither large nor SSP large.
                            val logParam = contentRow.adStub.createAdvertisementLogParam(
                                isLarge = (contentRow as? ContentListRow.AdStubRow)?.shouldLarge ?: false,
                                isSspLarge = (contentRow as? ContentListRow.AdStubRow)?.shouldSspLarge ?: false
                            )
                            // A null log parameter means no impression is sent for this stub.
                            if (logParam != null) {
                                adRepository.sendImpLog(contentRow.adStub, logParam, location.frameId)
                            }
                        }
                    }
                    is ContentListRow.WeatherRow -> {
                        val gpsPermissionObservable = getGpsType()
                        val weatherNewsObservable = weatherNewsRepository.weatherNews()

                        // The log is sent only after both the GPS type and the weather news have
                        // emitted, using one value from each.
                        gpsPermissionObservable.pairZip(weatherNewsObservable)
                            .autoUnsubscribe()
                            .safeSubscribe { (type, news) ->
                                kinesisRepository.add(ImpWeather(location = location.convertToLogLocation(), gpsPermissionType = type, placeName = news.placeName))
                            }
                    }
                    is ContentListRow.WeatherWithRainCloudRadarRow -> {
                        val gpsPermissionObservable = getGpsType()
                        val weatherNewsObservable = weatherNewsRepository.weatherNews()

                        // ImpRainCloudCell は ImpWeather とセットで送る
                        gpsPermissionObservable.pairZip(weatherNewsObservable)
                            .autoUnsubscribe()
                            .safeSubscribe { (type, news) ->
                                kinesisRepository.add(ImpRainCloudCell(location = location.convertToLogLocation()))
                                kinesisRepository.add(ImpWeather(location = location.convertToLogLocation(), gpsPermissionType = type, placeName = news.placeName))
                            }
                    }
                    is ContentListRow.ArticleHeadlineRow -> {
                        // A placement of -1 ends handling here. No headline impression, prefetch
                        // or log is sent.
                        val placement = calcContentPlacement(getState(), intent.contentRow)
                        if (placement == -1) return
                        val logicType = contentRow.article
                        // v3ChannelId is lateinit. Reading it here or in Refresh before it is
                        // assigned throws UninitializedPropertyAccessException.
                        headlineRepository.impressChannelArticle(v3ChannelId, logicType.id)
                        cachedArticleRepository.prefetch(contentRow.article)
                        firebaseAnalyticsRepository.sendEventLog(FirebaseAnalyticsEvent.ArticleImpression)
                        kinesisRepository.add(
                            ImpArticle(
                                location = location.convertToLogLocation(),
                                articleId = logicType.id,
                                cell = placement,
                                logicType = logicType.logicType,
                                layoutType = logicType.layoutType,
                                revisionId = logicType.revisionId
                            )
                        )
                    }
                    else -> {
                        val placement = calcContentPlacement(getState(), intent.contentRow)
                        if (placement == -1) return
                        // Only rows that carry an article are prefetched, but every row with a
                        // placement is logged.
                        if (intent.contentRow is ContentListRow.WithArticle) {
                            cachedArticleRepository.prefetch(intent.contentRow.article)
                        }
                        logImpression(intent.contentRow, placement)
                    }
                }
            }
            is TabContentsContract.Intent.OnClickContent -> {
                val contentRow = intent.contentRow
                when (contentRow) {
                    is ContentListRow.WithAdStub -> {
                        val logParam = contentRow.adStub.createAdvertisementLogParam(
                            isLarge = (contentRow as? ContentListRow.AdStubRow)?.shouldLarge ?: false,
                            isSspLarge = (contentRow as? ContentListRow.AdStubRow)?.shouldSspLarge ?: false
                        )
                        if (logParam != null) {
                            adRepository.sendClickLog(contentRow.adStub, logParam)
                        }
                    }
                    is ContentListRow.WithWeather -> {
                        getGpsType()
                            .observeOnIoThread()
                            .safeSubscribe(WeatherPlaceLogger(contentRow, this))
                    }
                    is ContentListRow.ArticleVideoRow -> {
                        val placement = calcContentPlacement(getState(), intent.contentRow)
                        if (placement == -1) return
                        firebaseAnalyticsRepository.sendEventLog(FirebaseAnalyticsEvent.ArticleClick)
                        branodexListLogger.sendClickLog(
                            article = contentRow.article,
                            location = location,
                            cell = placement,
                            baseId = if (contentRow.type == ContentListRow.Type.ArticleVideoFeedV2Mp4) {
                                // For ArticleVideoFeedV2Mp4 rows the base id falls back to the
                                // row's own article when there is no parent. Other row types send
                                // null for both baseId and cellIdx.
                                contentRow.parentVideoArticleId ?: contentRow.article.id
                            } else null,
                            cellIdx = if (contentRow.type == ContentListRow.Type.ArticleVideoFeedV2Mp4) {
                                // The continuous play count of the parent video, or 0 when there
                                // is no parent or no count yet. For example, counts {10: 3} with
                                // parent 10 give 3.
                                contentRow.parentVideoArticleId?.let { getState().videoState.continuousPlayCounts[it] } ?: 0
                            } else null,
                        )
                    }
                    else -> {
                        val placement = calcContentPlacement(getState(), intent.contentRow)
                        if (placement == -1) return
                        logClick(intent.contentRow, placement)
                    }
                }
            }
            is TabContentsContract.Intent.OnClickBrand -> {
                kinesisRepository.add(ClickCouponBrand(location = location.convertToLogLocation(), brandId = intent.brand.id, placement = intent.placement))
            }
            is TabContentsContract.Intent.OnClipContent -> {
                // The clip-article update runs only after the favorite completable completes, and
                // only for articles.
                favoriteRepository.putFavoriteAndShowMessage(intent.type, intent.contentId).also { completable ->
                    if (intent.type == ContentList.Content.Type.Article) completable.subscribe { addClipArticle(intent) }
                }
            }
            is TabContentsContract.Intent.OnUnclipContent -> {
                // The unclip-article update runs only after the removal completable completes, and
                // only for articles.
                favoriteRepository.removeFavoriteAndShowMessage(intent.type, intent.contentId).also { completable ->
                    if (intent.type == ContentList.Content.Type.Article) completable.subscribe { removeClipArticle(intent) }
                }
            }
            is TabContentsContract.Intent.Refresh -> {
                // Refresh only drops this channel's cache. No reload is started from this branch.
                channelContentsRepository.clearCache(v3ChannelId)
            }
            is TabContentsContract.Intent.OnClickShare -> {
                kinesisRepository.add(ShareArticle(location = location.convertToLogLocation(), articleId = intent.article.id, target = ShareArticle.TARGET_SYSTEM))
            }
            is TabContentsContract.Intent.VideoIntent -> {
                videoPresenter.onIntent(intent, StateSupplierCopy(getState))
            }
            is TabContentsContract.Intent.HeaderVideoAdIntent -> {
                headerVideoAdPresenter.onIntent(intent, StateSupplierWrapper(getState))
            }
            is TabContentsContract.Intent.OnRequestGpsPermission -> {
                // The checked flag is set on both grant and refusal.
                preferenceRepository.setGpsPermissionChecked(true)
                if (intent.isGranted) {
                    weatherNewsRepository.location
                        .subscribeOnIoThread()
                        .safeSubscribe {
                            // A null location sends no acceptance log at all.
                            if (it != null) {
                                branodexLogRepository.geographicLocation(Action.LocationAccept, it.latitude, it.longitude)
                            }
                        }
                } else {
                    // A refusal logs no coordinates.
                    branodexLogRepository.geographicLocation(Action.LocationRefuse, null, null)
                }
            }

            is TabContentsContract.Intent.OnClickRainCloudRadar -> {
                kinesisRepository.add(ClickRainCloudCell(location = location.convertToLogLocation()))
            }

            is TabContentsContract.Intent.OnDestroy -> {
                // Only Criteo ads are destroyed. Other ad kinds in adStubs are left as they are.
                getState().adStubs.mapNotNull { ((it.ad as? Ad.CriteoAd)?.criteo) }.forEach { it.destroy() }
            }

            is TabContentsContract.Intent.SendPullToRefreshLog -> {
                kinesisRepository.add(PullToRefresh(location = location.convertToLogLocation()))
            }
            is TabContentsContract.Intent.CoachMaskIntent -> {
                coachMaskPresenter.onIntent(intent, CoachMarkStateSupplier(getState))
            }
            is TabContentsContract.Intent.OnAcceptLocationPermissionChange -> {
                kinesisRepository.add(ClickGpsPermissionDialog(type = ClickGpsPermissionDialog.ButtonType.Accept, location = location.convertToLogLocation()))
            }
            is TabContentsContract.Intent.OnRefuseLocationPermissionChange -> {
                kinesisRepository.add(ClickGpsPermissionDialog(type = ClickGpsPermissionDialog.ButtonType.Refuse, location = location.convertToLogLocation()))
            }

            is TabContentsContract.Intent.OnRefuseLocationPermissionChangeWithDeepLink -> {
                // The deep-link refusal logs the same Refuse button type as the plain refusal.
                kinesisRepository.add(ClickGpsPermissionDialog(type = ClickGpsPermissionDialog.ButtonType.Refuse, location = location.convertToLogLocation()))
            }

            is TabContentsContract.Intent.OnNavigateToBranodexVideoAdFullScreen -> {
                (intent.adStubRow.adStub.ad as? Ad.BranodexAd)?.ad?.bidId?.let { bidId ->
                    branodexAdsUseCase.awaitNavigateToFullScreen(bidId)
                }
            }
            is TabContentsContract.Intent.OnBackFromBranodexVideoAdFullScreen -> {
                branodexAdsUseCase.awaitFinishFromFullScreen(
                    bidId = intent.branodexAd.ad.bidId,
                    // 4: 再生終了 (STATE_ENDED)
                    ended = intent.playbackState == 4
                )
            }
            is TabContentsContract.Intent.OnBranodexVideoAdPlayWhenReadyChanged -> {
                val listAdStub = intent.adStubRow.adStub as? ListAdStub ?: return
                val branodexAd = listAdStub.ad as? Ad.BranodexAd ?: return
                val bidId = branodexAd.ad.bidId
                // Without a recorded start pattern for this bid, nothing is passed on or logged.
                val startPattern = getState().startPatterns[bidId] ?: return

                // Null means neither start nor stop, and nothing is logged. True starts the video
                // log and false stops it.
                val startOrStop = branodexAdsUseCase.awaitPlayWhenReadyChanged(
                    bidId = bidId,
                    playWhenReady = intent.playWhenReady,
                    // 3: 再生可能 (STATE_READY)
                    playing = intent.playbackState == 3,
                    startPattern = startPattern
                ) ?: return
                // Large list ads log as ListLargeVideo, all others as ListVideo.
                val adPosition = if (intent.adStubRow.shouldLarge) {
                    AdPosition.ListLargeVideo
                } else {
                    AdPosition.ListVideo
                }

                if (startOrStop) {
                    branodexAdsUseCase.startVideo(bidId, branodexAd, location, listAdStub.placement, adPosition)
                } else {
                    // The pattern is set back to AutoPlay before the stop is logged, so the
                    // pattern stored for the next start of this bid is AutoPlay.
                    setBranodexVideoAdStartPattern(bidId, StartVideoAd.StartPattern.AutoPlay)
                    branodexAdsUseCase.stopVideo(bidId, branodexAd, intent.currentPosition, intent.duration, location, listAdStub.placement, adPosition)
                }
            }
            is TabContentsContract.Intent.OnBranodexVideoAdPlaybackStateChanged -> {
                // 4: 再生終了 (STATE_ENDED)
                if (!branodexAdsUseCase.awaitEnded(intent.branodexAd.ad.bidId, intent.playbackState == 4)) {
                    return
                }
                // finishVideo runs only when awaitEnded returned true for this bid.
                branodexAdsUseCase.finishVideo(intent.branodexAd)
            }
            is TabContentsContract.Intent.OnBranodexVideoAdIsPlayingChanged -> {
                // Only a change to playing logs a start here. Stops are logged from the
                // play-when-ready branch.
                if (!intent.isPlaying) return
                val listAdStub = intent.adStubRow.adStub as? ListAdStub ?: return
                val branodexAd = listAdStub.ad as? Ad.BranodexAd ?: return
                val adPosition = if (intent.adStubRow.shouldLarge) {
                    AdPosition.ListLargeVideo
                } else {
                    AdPosition.ListVideo
                }
                branodexAdsUseCase.startVideo(branodexAd.ad.bidId, branodexAd, location, listAdStub.placement, adPosition)
            }
        }
    }
}
