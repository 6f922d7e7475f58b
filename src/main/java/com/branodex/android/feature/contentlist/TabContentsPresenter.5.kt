package com.branodex.android.feature.contentlist

import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.adstub.ListAdStub
import com.branodex.android.domain.repository.AnnouncementRepository
import com.branodex.android.domain.repository.CouponRepository
import com.branodex.android.domain.repository.BranodexLogRepository
import com.branodex.android.domain.repository.LocationRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.domain.repository.WeatherNewsRepository
import com.branodex.android.domain.usecase.BranodexAdsUseCase
import com.branodex.android.extension.emptyObservable
import com.branodex.android.extension.mapNotNull
import com.branodex.android.extension.pairZip
import com.branodex.android.extension.toObservable
import com.branodex.android.feature.base.FluxPresenter
import com.branodex.android.feature.contentlist.TabContentsContract.Action
import com.branodex.android.feature.contentlist.TabContentsContract.Action.NavigationAction.*
import com.branodex.android.feature.contentlist.TabContentsContract.Action.OnViewBrandList
import com.branodex.android.feature.contentlist.TabContentsContract.Action.RequestGpsPermission
import com.branodex.android.feature.contentlist.TabContentsContract.Action.ShowDebugPlacement
import com.branodex.android.feature.contentlist.TabContentsContract.Action.StartAudio
import com.branodex.android.feature.contentlist.TabContentsContract.Action.StartPaging
import com.branodex.android.feature.contentlist.TabContentsContract.Action.VideoAction
import com.branodex.android.feature.contentlist.TabContentsContract.Intent
import com.branodex.android.feature.contentlist.TabContentsContract.Intent.*
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.CoachMaskPresenter
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.model.PlayBackStatus
import java.util.HashSet
import rx.Observable

/**
 * Presenter for one tab's content list. Coach mask, video and header video ad intents go to their
 * sub-presenters; all other intents are turned into actions here.
 */
class TabContentsPresenter(
    internal val couponRepository: CouponRepository,
    private val announcementRepository: AnnouncementRepository,
    internal val weatherNewsRepository: WeatherNewsRepository,
    private val preferenceRepository: PreferenceRepository,
    private val branodexLogRepository: BranodexLogRepository,
    private val videoPresenter: VideoPresenter,
    private val headerVideoAdPresenter: HeaderVideoAdPresenter,
    private val coachMaskPresenter: CoachMaskPresenter,
    private val locationRepository: LocationRepository,
    private val branodexAdsUseCase: BranodexAdsUseCase
) : FluxPresenter(), ContentListCallback, FullImpressionManager {

    internal var tabContentsView: TabContentsContract.View? = null
    internal var tabKey: String? = null
    private var isInitialized = false
    private var isShown = false
    private val defaultState = TabContentsContract.State()
    private val fullImpressionArticleIds = HashSet<Long>()
    private val fullImpressionPositions = HashSet<Int>()
    private var timestamp = 0L

    /**
     * Each stream reads getState() when it handles an intent, not once at subscription, so filters
     * and placements always see the latest state. All branches are merged into a single action
     * stream.
     */
    override fun actions(intents: Observable<*>, getState: () -> TabContentsContract.State): Observable<*> =
        Observable.merge(
            arrayListOf(
                intents.ofType(TabContentsContract.Intent.CoachMaskIntent::class.java).flatMap {
                    // The sub-presenter receives a getter rather than a snapshot, so its coach
                    // mask state stays current for later intents.
                    coachMaskPresenter.actions(it) { getState().coachMaskState }
                },
                intents.ofType(TabContentsContract.Intent.VideoIntent::class.java).flatMap {
                    // The getter keeps the video sub-state live for each video intent.
                    videoPresenter.actions(it) { getState().videoState }
                },
                intents.ofType(TabContentsContract.Intent.HeaderVideoAdIntent::class.java).flatMap {
                    // The getter keeps the header video ad sub-state live for each header video ad
                    // intent.
                    headerVideoAdPresenter.actions(it) { getState().headerVideoAdState }
                },
                intents.ofType(TabContentsContract.Intent.OnViewContent::class.java)
                    .mapNotNull { getState().nextPageToken }
                    .filter { !getState().isLoading }
                    .flatMap { nextPageToken ->
                        Observable.concat(
                            StartPaging.toObservable(),
                            fetchContentPage(nextPageToken)
                                .onErrorResumeNext { error ->
                                    Action.PagingError(nextPageToken, error).toObservable()
                                }
                        )
                    },
                // 地点設定ログを送った後、位置情報権限の状態に応じて地点設定か権限要求の Action を流す
                intents.ofType(OnClickWeatherPlaceSetting::class.java)
                    .flatMap {
                        // concat subscribes to the second stream only after the first completes,
                        // so SendWeatherPlaceLog is always emitted before the place setting or
                        // permission action.
                        Observable.concat(
                            getGpsPermissionType()
                                .map { type -> Action.SendWeatherPlaceLog(it.placeName, type) },
                            when {
                                // The stored checked flag wins over the OS grant: once it is set,
                                // the place list opens directly even if location permission is now
                                // denied.
                                preferenceRepository.isGpsPermissionChecked() -> weatherNewsRepository.getWeatherPlaces().map { places ->
                                    Action.OnClickWeatherPlaceSetting(places)
                                }
                                // Granted but never checked leads to OnRequestGpsPermission with
                                // the places; with neither, the permission request carries the
                                // place name instead.
                                locationRepository.isLocationPermissionGranted() ->
                                    weatherNewsRepository.getWeatherPlaces().map { places -> Action.OnRequestGpsPermission(places) }
                                else -> RequestGpsPermission(placeName = it.placeName).toObservable()
                            }
                        )
                    },
                intents.ofType(OnChangeWeatherPlace::class.java)
                    .filter { getState().hasWeatherRow }
                    .flatMap {
                        // Intents are dropped unless the current state has a weather row. pairZip
                        // pairs the weather news with the place setting flag, emitting one action
                        // per pair.
                        weatherNewsRepository.weatherNews().pairZip(
                            weatherNewsRepository.hasWeatherPlaceSetting().toObservable()
                        ).map { (weatherNews, hasWeatherPlaceSetting) ->
                            Action.OnLoadWeatherData(weatherNews, hasWeatherPlaceSetting)
                        }
                    },
                // 傍流として独立した Action
                intents.flatMap {
                    // Every intent reaches this flatMap, including those already handled above.
                    // OnViewContent is handled both by the paging stream and here, where only a
                    // BrandsRow yields an action. Unlisted intents yield nothing.
                    when (it) {
                        is Intent.OnClickBrand -> NavigateToBrand(it.brand).toObservable()
                        is Intent.OnClickContent -> {
                            // Branch order matters: a row matching several of these types takes
                            // the first matching branch, so ArticleMultiColumnRow gets
                            // column-aware navigation even if it also matches WithArticle.
                            when (val contentRow = it.contentRow) {
                                is ContentListRow.AnnouncementRow -> NavigateToAnnouncement(
                                    announcement = contentRow.announcement
                                ).toObservable()
                                is ContentListRow.CouponRow -> NavigateToCouponDetail(
                                    couponId = contentRow.coupon.id
                                ).toObservable()
                                is ContentListRow.WithImageCell -> contentRow.handleImageCellClick()
                                is ContentListRow.SignUpRow -> NavigateToSignUp.toObservable()
                                is ContentListRow.ArticleMultiColumnRow -> NavigateToArticleDetail(
                                    contentRow.article,
                                    getState().calcContentPlacement(it.contentRow),
                                    contentRow.column
                                ).toObservable()
                                is ContentListRow.WithArticle -> {
                                    // 直前にクリックされた動画なら、その再生位置から再生中として詳細へ引き継ぐ
                                    var playBackStatus: PlayBackStatus? = null
                                    // Only video rows carry a playback status; any other article,
                                    // or a video never clicked before, opens the detail with a
                                    // null status.
                                    if (contentRow is ContentListRow.ArticleVideoRow) {
                                        val videoId = contentRow.article.video?.id
                                        if (videoId != null &&
                                            getState().videoState.lastClickedVideoPosition.containsKey(videoId)
                                        ) {
                                            // containsKey is checked first, so the 0L fallback
                                            // only covers a key mapped to null. The detail resumes
                                            // as PLAYING with the list's current mute setting.
                                            playBackStatus = PlayBackStatus(
                                                getState().videoState.lastClickedVideoPosition[videoId] ?: 0L,
                                                PlayBackStatus.VideoState.PLAYING,
                                                getState().videoState.isMute
                                            )
                                        }
                                    }
                                    NavigateToArticleDetail(
                                        article = contentRow.article,
                                        placement = getState().calcContentPlacement(it.contentRow),
                                        playBackStatus = playBackStatus
                                    ).toObservable()
                                }
                                is ContentListRow.WithAdStub -> {
                                    // Ads with a cache URL open the in-app native detail with the
                                    // click placement; without one, the ad URL is opened. Header
                                    // ads always open the URL, and other ad types produce no
                                    // action.
                                    when (val ad = contentRow.adStub.ad) {
                                        is Ad.BranodexAd -> {
                                            if (ad.ad.cacheUrl != null) {
                                                NavigateToNativeAdDetail(
                                                    ad = ad.ad,
                                                    placement = it.placement
                                                ).toObservable()
                                            } else {
                                                NavigateToAdUrl(url = ad.ad.url).toObservable()
                                            }
                                        }
                                        is Ad.BranodexHeaderAd -> {
                                            NavigateToAdUrl(url = ad.ad.url).toObservable()
                                        }
                                        is Ad.BranodexCarouselAd -> {
                                            if (ad.ad.cacheUrl != null) {
                                                NavigateToNativeCarouselAdDetail(
                                                    carouselAd = ad.ad,
                                                    placement = it.placement
                                                ).toObservable()
                                            } else {
                                                NavigateToAdUrl(url = ad.ad.url).toObservable()
                                            }
                                        }
                                        else -> emptyObservable()
                                    }
                                }
                                is ContentListRow.WithWeather -> NavigateToWeatherNews(
                                    weatherNews = contentRow.weatherNews ?: return@flatMap emptyObservable()
                                ).toObservable()
                                is ContentListRow.ArticleLikeCellRow -> NavigateToDeeplink(
                                    deeplink = contentRow.articleLikeCell.deepLinkUrl
                                ).toObservable()
                                is ContentListRow.ArticleHeadlineRow -> NavigateToArticleDetail(
                                    article = contentRow.article,
                                    placement = getState().calcContentPlacement(it.contentRow)
                                ).toObservable()
                                is ContentListRow.WebView -> NavigateToDeeplink(contentRow.deeplinkUrl).toObservable()
                                else -> emptyObservable()
                            }
                        }
                        is OnClickWeatherPlace -> Action.OnClickWeatherPlace(it.placeName).toObservable()
                        is OnClickRainCloudRadar -> Action.OnClickRainCloudRadar.toObservable()
                        is OnChangeVisibleItems -> Action.OnChangeVisibleItems(it.firstIndex, it.lastIndex).toObservable()
                        is Refresh -> Observable.merge(
                            VideoAction.OnRefresh.toObservable(),
                            initialActions()
                        )
                        is OnRequestGpsPermission -> weatherNewsRepository.getWeatherPlaces()
                            .map { places -> Action.OnRequestGpsPermission(places, it.placeName) }
                        is OnOptOut -> Action.OnOptOut(urlString = it.urlString).toObservable()
                        is OnViewBrand -> {
                            val state = getState()
                            // A -1 on either visible index means the visible range is unknown, so
                            // the brand impression is cached instead of reported.
                            if (state.firstVisibleIndex != -1 && state.lastVisibleIndex != -1) {
                                Action.OnViewBrand(it.brand, it.placement).toObservable()
                            } else {
                                Action.AddBrandImpCache(it.brand, it.placement).toObservable()
                            }
                        }
                        is OnViewContent -> {
                            when (it.contentRow) {
                                is ContentListRow.BrandsRow -> OnViewBrandList.toObservable()
                                else -> emptyObservable()
                            }
                        }
                        is OnAnimateAnnouncement -> Action.OnAnimateAnnouncement(it.id).toObservable()
                        is OnStartAudio -> StartAudio.toObservable()
                        is OnStopAudio -> Action.StopAudio.toObservable()
                        is OnClearHeadlines -> Action.ClearHeadlines.toObservable()
                        is OnDebugPlacement -> {
                            val position = it.position
                            val contentRow = it.contentRow
                            // Header banner and header video ad rows are always shown as placement
                            // 0. Other ads use the ListAdStub placement, which appears as "null"
                            // in the text when the stub is not a ListAdStub.
                            val message = when (contentRow) {
                                is ContentListRow.WithArticle -> "すべてのPlacement：$position \n記事のPlacement：${
                                getState().calcContentPlacement(it.contentRow)
                                }"
                                is ContentListRow.ArticleHeadlineRow -> "すべてのPlacement：$position \n記事のPlacement：${
                                getState().calcContentPlacement(it.contentRow)
                                }"
                                is ContentListRow.WithAdStub -> "すべてのPlacement：$position \n広告のPlacement：${
                                if (it.contentRow is ContentListRow.HeaderBannerAdRow ||
                                    it.contentRow is ContentListRow.HeaderVideoAdRow
                                ) {
                                    0
                                } else {
                                    (contentRow.adStub as? ListAdStub)?.placement
                                }
                                }"
                                else -> "すべてのPlacement：$position"
                            }
                            ShowDebugPlacement(message = message).toObservable()
                        }
                        is Intent.OnRefuseLocationPermissionChange -> Action.OnRefuseLocationPermissionChange.toObservable()
                        is Intent.OnAcceptLocationPermissionChange -> Action.OnAcceptLocationPermissionChange.toObservable()
                        is Intent.OnRefuseLocationPermissionChangeWithDeepLink -> NavigateToDeeplink(it.url).toObservable()
                        is OnChangeVisibleCarouselIndices -> Action.OnChangeVisibleCarouselIndices(it.indices).toObservable()
                        is Intent.OnErrorViewShown -> {
                            // Error screen impressions are only logged while resumed; otherwise
                            // the location is cached and logged later by
                            // SendLogImpErrorScreenIfCached. The log call runs as soon as the
                            // intent arrives, not when the action is consumed.
                            if (isResumed) {
                                branodexLogRepository.impErrorScreenIfNeeded(it.location)
                                Action.RemoveShownErrorScreenCache(it.location).toObservable()
                            } else {
                                Action.AddShownErrorScreenCache(it.location).toObservable()
                            }
                        }
                        is SendLogImpErrorScreenIfCached -> {
                            val state = getState()
                            // Nothing is emitted when the location is not in the cached error
                            // screens; otherwise the log is sent and the cache entry is removed,
                            // so a cached impression is logged at most once.
                            state.cachedErrorScreen.find { location ->
                                location == it.location
                            }?.let {
                                branodexLogRepository.impErrorScreenIfNeeded(it.location)
                                Action.RemoveShownErrorScreenCache(it.location).toObservable()
                            } ?: emptyObservable<TabContentsContract.Action>()
                        }
                        is OnViewCarouselContent -> {
                            Action.OnViewCarouselContent(
                                position = it.adapterPosition,
                                carouselAd = it.carouselContent
                            ).toObservable()
                        }
                        is OnClickCarouselContent -> {
                            Action.OnClickCarouselContent(
                                carouselAd = it.carouselAd,
                                area = it.area,
                                itemPosition = it.itemPosition
                            ).toObservable()
                        }
                        is SetBranodexVideoAdStartPattern -> Action.SetBranodexVideoAdStartPattern(
                            bidId = it.bidId,
                            startPattern = it.startPattern
                        ).toObservable()
                        is OnNavigateToBranodexVideoAdFullScreen -> {
                            Action.NavigateToBranodexVideoAdFullScreen(
                                adStubRow = it.adStubRow,
                                currentPosition = it.currentPosition,
                                onActivityResult = it.onActivityResult
                            ).toObservable()
                        }
                        is OnBranodexVideoAdIsPlayingChanged -> {
                            // Only BranodexAd carries video tracking info; any other ad type ends
                            // the branch with no action.
                            val ad = it.adStubRow.adStub.ad as? Ad.BranodexAd ?: return@flatMap emptyObservable()
                            val vastUrl = ad.ad.videoInfo?.thirdPartyTrackingTag
                            // The conditions short-circuit, so the use case is only asked when the
                            // ad is playing and has a non-empty tracking tag. The action is
                            // emitted only when the use case returns true.
                            if (it.isPlaying && !vastUrl.isNullOrEmpty() && branodexAdsUseCase.sendThirdPartyTrackingTag(
                                        bidId = ad.ad.bidId
                                    )
                            ) {
                                Action.SendThirdPartyTrackingTag(
                                    bidId = ad.ad.bidId
                                ).toObservable()
                            } else {
                                emptyObservable()
                            }
                        }
                        else -> emptyObservable()
                    }
                }
            )
        )
}
