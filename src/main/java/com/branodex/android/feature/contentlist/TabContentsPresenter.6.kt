package com.branodex.android.feature.contentlist

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.AdsCarouselArea
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.android.data.util.isStagingOrQa
import com.branodex.android.domain.repository.LaunchRepository
import com.branodex.android.domain.repository.WeatherNewsRepository
import com.branodex.android.entity.Article
import com.branodex.android.entity.BrandList
import com.branodex.android.entity.ContentList
import com.branodex.android.entity.isCouponTab
import com.branodex.android.entity.isTopicTab
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.emptyObservable
import com.branodex.android.extension.observeOnIoThread
import com.branodex.android.extension.safeSubscribe
import com.branodex.android.extension.toObservable
import com.branodex.android.feature.base.FluxPresenter
import com.branodex.android.feature.contentlist.TabContentsContract.Intent
import com.branodex.android.feature.contentlist.model.CoachMaskGuideType
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.CoachMaskPresenter
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.model.PlayBackStatus
import com.branodex.android.presentation.model.PlayBackStatus.VideoState
import com.branodex.android.util.RecycledViewPoolFactory
import com.socdm.d.adgeneration.nativead.ADGNativeAd
import com.socdm.d.adgeneration.nativead.ADGNativeAdType
import kotlinx.serialization.json.Json
import rx.Observable

internal class TabContentsPresenter(
    val weatherNewsRepository: WeatherNewsRepository,
    private val videoPresenter: VideoPresenter,
    private val headerVideoAdPresenter: HeaderVideoAdPresenter,
    private val coachMaskPresenter: CoachMaskPresenter,
    private val recycledViewPoolFactory: RecycledViewPoolFactory,
    private val launchRepository: LaunchRepository,
    private val json: Json
) : FluxPresenter(), ContentListCallback, FullImpressionManager {

    /**
     * v3ChannelId is lateinit, so it must be set before location, initialActions or isCouponTab
     * are used. Otherwise these throw UninitializedPropertyAccessException.
     */
    override val location: Location
        get() = Location.Tab(v3ChannelId)

    lateinit var view: TabContentsContract.View
    lateinit var v3ChannelId: String

    var resumedTime: Long = 0
        private set

    private var debugMode = false
    private var isInitialized = false

    /**
     * The pool is created for every ContentListRow type and is tied to the given lifecycle owner.
     */
    fun getRecycledViewPool(lifecycleOwner: LifecycleOwner): RecyclerView.RecycledViewPool {
        return recycledViewPoolFactory.create(lifecycleOwner, ContentListRow.types)
    }

    /**
     * view is lateinit and must be assigned before the resume check runs.
     */
    override fun isResumed() = view.isFragmentResumed()

    override fun initialActions(): Observable<TabContentsContract.Action> {
        val changeSelectedTabActions =
            Observable.just(TabContentsContract.Action.OnStartRefresh)
        val fetchContentPageActions = fetchContentPage(nextPageToken = null)
        // The fetch error is turned into an error action, so the merged stream keeps running and
        // the other initial actions still arrive. A full error view is shown when the tab was not
        // initialized, and only a message otherwise.
        return Observable.merge(
            // the refresh start must be emitted before the first page is fetched
            Observable.concat(
                changeSelectedTabActions,
                fetchContentPageActions.onErrorResumeNext { e ->
                    if (!isInitialized) {
                        TabContentsContract.Action.ShowErrorView.toObservable()
                    } else {
                        TabContentsContract.Action.ShowErrorMessage.toObservable()
                    }
                }
            ),
            if (!isStagingOrQa() && isTopicTab(v3ChannelId)) {
                Observable.just(TabContentsContract.Action.StopLaunchTrace)
            } else {
                emptyObservable()
            },
            if (launchRepository.isTutorialStarting && isTopicTab(v3ChannelId)) {
                Observable.just(TabContentsContract.Action.FinishedLoadingTab)
            } else {
                emptyObservable()
            },
            fetchAdStubs(),
            Observable.fromCallable { isNotTrail() }.map { TabContentsContract.Action.OnFetchSignUpState(it) },
            videoPresenter.initialActions(),
            headerVideoAdPresenter.initialActions(),
            coachMaskPresenter.initialActions()
        )
    }

    fun isCouponTab(): Boolean {
        return isCouponTab(v3ChannelId)
    }

    override fun onAttachView() {
        super.onAttachView()
        // Each weather place change is observed on the IO thread and triggers
        // OnChangeWeatherPlace.
        weatherNewsRepository.weatherChangeSubject
            .observeOnIoThread()
            .autoUnsubscribe()
            .safeSubscribe {
                processIntent(Intent.OnChangeWeatherPlace)
            }
        // An empty subscriber keeps the state stream active, and its empty error handler stops a
        // stream error from crashing. The subscription is registered with add.
        states().subscribe({}, {})
            .let(::add)
        bindState(states())
    }

    override fun onImpHeaderVideoAd(contentRow: ContentListRow, ad: Ad.BranodexHeaderAd) {
        // A header ad without videoInfo is ignored and sends no intent. The same holds for the
        // other header video ad callbacks below.
        ad.ad.videoInfo?.run {
            processIntent(Intent.HeaderVideoAdIntent.OnImpHeaderVideoAd(ad, this))
        }
    }

    override fun onClickFullScreenVideo(contentRow: ContentListRow, ad: Ad.BranodexHeaderAd) {
        ad.ad.videoInfo?.run {
            processIntent(Intent.HeaderVideoAdIntent.OnClickFullScreenVideoAd(ad, this))
        }
    }

    override fun onCloseHeaderVideoAd(contentRow: ContentListRow, ad: Ad.BranodexHeaderAd) {
        ad.ad.videoInfo?.run {
            processIntent(Intent.HeaderVideoAdIntent.OnCloseHeaderVideoAd(ad, this))
        }
    }

    override fun onClickVideoAdEndCard(contentRow: ContentListRow, ad: Ad.BranodexHeaderAd) {
        ad.ad.videoInfo?.run {
            processIntent(Intent.HeaderVideoAdIntent.OnClickVideoAdEndCard(ad, this))
        }
    }

    override fun onEndHeaderVideoAd(contentRow: ContentListRow, ad: Ad.BranodexHeaderAd) {
        ad.ad.videoInfo?.run {
            processIntent(Intent.HeaderVideoAdIntent.OnEndHeaderVideoAd(ad, adInfo = this))
        }
    }

    override fun onChangeHeaderVideoMuteSetting(isMute: Boolean, contentRow: ContentListRow) {
        processIntent(Intent.HeaderVideoAdIntent.OnChangeHeaderAdMuteSetting(isMute, contentRow))
    }

    override fun onBranodexVideoAdIsPlayingChanged(adStubRow: ContentListRow.AdStubRow, isPlaying: Boolean) {
        processIntent(Intent.OnBranodexVideoAdIsPlayingChanged(adStubRow, isPlaying))
    }

    override fun onBranodexVideoAdPlayWhenReadyChanged(
        adStubRow: ContentListRow.AdStubRow,
        playWhenReady: Boolean,
        playbackState: Int,
        currentPosition: Long,
        duration: Long
    ) {
        processIntent(Intent.OnBranodexVideoAdPlayWhenReadyChanged(adStubRow,
            playWhenReady, playbackState, currentPosition, duration))
    }

    override fun onBranodexVideoAdPlaybackStateChanged(ad: Ad.BranodexAd, playbackState: Int) {
        processIntent(Intent.OnBranodexVideoAdPlaybackStateChanged(ad, playbackState))
    }

    override fun onBackFromBranodexVideoAdFullScreen(ad: Ad.BranodexAd, playbackState: Int) {
        processIntent(Intent.OnBackFromBranodexVideoAdFullScreen(ad, playbackState))
    }

    override fun onBeforeNavigateToFullScreenAd(position: Long) {
        processIntent(Intent.HeaderVideoAdIntent.OnBeforeNavigateToFullScreenAd(position))
    }

    /**
     * Both intents are always sent, the return from full screen first. isPlaying is true only for
     * PLAYING and isEnded only for COMPLETED, so any other state sends both as false.
     */
    fun onBackFullScreenAdView(playBackStatus: PlayBackStatus) {
        processIntent(Intent.HeaderVideoAdIntent.OnBackFromFullScreenVideoAd(
            isPlaying = playBackStatus.state == VideoState.PLAYING,
            isMute = playBackStatus.isMute,
            currentPosition = playBackStatus.position,
            isEnded = playBackStatus.state == VideoState.COMPLETED
        ))
        processIntent(Intent.HeaderVideoAdIntent.OnNavigateToFullScreenAd)
    }

    override fun onClickReplayButton() {
        processIntent(Intent.HeaderVideoAdIntent.OnClickReplayButton)
    }

    override fun onClickContent(contentRow: ContentListRow, placement: Int) {
        processIntent(Intent.OnClickContent(contentRow, placement))
        // The debug placement intent follows the normal click intent and is sent only when
        // debugMode is on.
        if (debugMode) {
            processIntent(Intent.OnDebugPlacement(contentRow, placement))
        }
    }

    override fun onClickBrand(brand: BrandList.Brand, placement: Int) {
        processIntent(Intent.OnClickBrand(brand, placement))
    }

    override fun onClickClip(article: Article) {
        // The article id is sent as a string and the content type is always Article. Unclip
        // follows the same rule.
        processIntent(Intent.OnClipContent(article.id.toString(), ContentList.Content.Type.Article))
    }

    override fun onClickUnclip(article: Article) {
        processIntent(Intent.OnUnclipContent(article.id.toString(), ContentList.Content.Type.Article))
    }

    override fun onClickShare(article: Article) {
        processIntent(Intent.OnClickShare(article))
    }

    override fun onClickPlayBtn(rowId: Long) {
        processIntent(Intent.VideoIntent.OnClickPlayBtn(rowId))
    }

    override fun onChangeMuteSetting(
        isMute: Boolean,
        contentRow: ContentListRow,
        currentPosition: Long,
        isAdvertisement: Boolean
    ) {
        processIntent(
            Intent.VideoIntent.OnChangeMuteSetting(
                isMute,
                contentRow,
                currentPosition,
                isAdvertisement
            )
        )
    }

    override fun onEndVideo(contentRow: ContentListRow.ArticleVideoRow, placement: Int) {
        processIntent(Intent.VideoIntent.OnEndVideo(contentRow, placement))
    }

    override fun onClickCarouselContent(
        carouselAd: BranodexAdsResponse.CarouselAd,
        area: AdsCarouselArea,
        itemPosition: Int?
    ) {
        processIntent(Intent.OnClickCarouselContent(carouselAd, area, itemPosition))
    }

    override fun onChangeVisibleCarouselIndices(indices: List<Int>) {
        processIntent(Intent.OnChangeVisibleCarouselIndices(indices))
    }

    /**
     * Only the position is forwarded. The playback state in playBackStatus is dropped.
     */
    fun onChangedVideoPlaybackStatus(videoId: Long, playBackStatus: PlayBackStatus) {
        processIntent(
            Intent.VideoIntent.OnChangedVideoPlaybackPosition(
                videoId,
                playBackStatus.position
            )
        )
    }

    override fun onBeforeNavigateToVideoDetail(article: Article, lastVideoPosition: Long) {
        // An article without a video sends nothing, so its position is not recorded.
        article.video?.run {
            processIntent(Intent.VideoIntent.OnChangedVideoPlaybackPosition(id, lastVideoPosition))
        }
    }

    fun onErrorViewShown() {
        processIntent(Intent.OnErrorViewShown(location))
    }

    override fun onClickWeatherPlace(placeName: String) {
        processIntent(Intent.OnClickWeatherPlace(placeName))
    }

    override fun onClickWeatherPlaceSetting(currentPlace: String) {
        processIntent(Intent.OnClickWeatherPlaceSetting(currentPlace))
    }

    override fun onClickRainCloudRadar() {
        processIntent(Intent.OnClickRainCloudRadar)
    }

    override fun onAnimateAnnouncement(id: Int) {
        processIntent(Intent.OnAnimateAnnouncement(id))
    }

    fun onChangeVisibleItems(firstIndex: Int, lastIndex: Int) {
        processIntent(Intent.OnChangeVisibleItems(
            firstIndex, lastIndex))
    }

    override fun onAdGenerationIMarkClick(ad: ADGNativeAd, optOutUrlProvider: () -> String?) {
        // The AmebaJointAlliance ad type always uses its own fixed opt-out page. Other types use
        // the provider's URL and fall back to a fixed page when it returns null, so OnOptOut never
        // gets a null URL.
        val url = when (ad.nativeAdType) {
            ADGNativeAdType.AmebaJointAlliance -> {
                "http://www.aja.fm/pages/636288/page_201609121504"
            }
            else -> optOutUrlProvider.invoke() ?: "https://supership.jp/optout.html"
        }
        processIntent(Intent.OnOptOut(url))
    }

    fun onDestroy() {
        processIntent(Intent.OnDestroy)
    }

    fun onCoachMarkCompleteViewInitialized() {
        processIntent(Intent.CoachMaskIntent.OnViewInitialized)
    }

    fun onClickCoachGuide(coachMaskGuideType: CoachMaskGuideType) {
        processIntent(Intent.CoachMaskIntent.OnClickGuide(coachMaskGuideType))
    }

    fun onImpCoachGuide(coachMaskGuideType: CoachMaskGuideType) {
        processIntent(Intent.CoachMaskIntent.OnImpressionGuide(coachMaskGuideType))
    }
}
