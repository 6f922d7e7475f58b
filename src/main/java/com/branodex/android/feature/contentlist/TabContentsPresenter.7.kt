package com.branodex.android.feature.contentlist

import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.android.domain.repository.FavoriteRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.entity.Article
import com.branodex.android.entity.BrandList
import com.branodex.android.entity.isClipTab
import com.branodex.android.entity.isTopicTab
import com.branodex.android.extension.observeOnIoThread
import com.branodex.android.extension.safeSubscribe
import com.branodex.android.feature.base.FluxPresenter
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.CoachMaskPresenter
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.client.schema.log.StartVideoAd
import timber.log.Timber

class TabContentsPresenter(
    private val impressedArticleIds: HashSet<Long>,
    private val animatedAnnouncementIds: HashSet<Int>,
    private val preferenceRepository: PreferenceRepository,
    private val videoPresenter: VideoPresenter,
    private val headerVideoAdPresenter: HeaderVideoAdPresenter,
    private val favoriteRepository: FavoriteRepository,
    private val fullImpressionManagerImpl: FullImpressionManagerImpl,
    private val coachMaskPresenter: CoachMaskPresenter
) : FluxPresenter<TabContentsContract.State, TabContentsContract.Intent, TabContentsContract.Action, TabContentsContract.Effect>(), ContentListCallback, FullImpressionManager {
    lateinit var view: TabContentsContract.View
    lateinit var v3ChannelId: String
    private var displayAd: Boolean = false
    private var debugMode: Boolean = false
    private var hasPushNotification: Boolean = false
    private var isInitialized = false
    private var resumedTime = 0L

    override val initialState: TabContentsContract.State = TabContentsContract.State()

    /**
     * Must run before any other call, because `view` and `v3ChannelId` are lateinit and throw if
     * read before this assigns them.
     */
    fun setup(view: TabContentsContract.View, v3ChannelId: String, displayAd: Boolean, enableDebugPlacement: Boolean, hasPushNotification: Boolean) {
        this.view = view
        this.v3ChannelId = v3ChannelId
        this.displayAd = displayAd
        debugMode = enableDebugPlacement
        this.hasPushNotification = hasPushNotification
        videoPresenter.setUp(v3ChannelId)
        headerVideoAdPresenter.setUp(v3ChannelId, view)
        fullImpressionManagerImpl.setLocation(location, v3ChannelId)
        coachMaskPresenter.setUp(v3ChannelId, view)
    }

    fun onViewCreated() {
        // The clip tab reloads whenever the favorites change
        if (v3ChannelId.isClipTab) {
            val observable =
                favoriteRepository.observeFavorites().observeOnIoThread()
            // Every emission from the favorites stream triggers a full Refresh, handled on the IO
            // thread.
            observable.autoUnsubscribe().safeSubscribe {
                processIntent(TabContentsContract.Intent.Refresh)
            }
        }
    }

    fun onRefresh(isSendPullToRefreshLog: Boolean) {
        // Empties the shared sets, so articles and announcements already seen count as new in the
        // refreshed list.
        impressedArticleIds.clear()
        animatedAnnouncementIds.clear()
        isInitialized = isSendPullToRefreshLog
        // Intents go out in this order: headlines are cleared before the refresh is requested, and
        // the pull-to-refresh log is sent last, only when asked for.
        processIntent(TabContentsContract.Intent.OnClearHeadlines)
        processIntent(TabContentsContract.Intent.Refresh)
        if (isSendPullToRefreshLog) processIntent(TabContentsContract.Intent.SendPullToRefreshLog)
    }

    override fun onViewContent(contentRow: ContentListRow, placement: Int) {
        processIntent(TabContentsContract.Intent.OnViewContent(contentRow, placement))
    }

    override fun onViewCarouselContent(adapterPosition: Int, carouselContent: BranodexAdsResponse.CarouselContent) {
        processIntent(TabContentsContract.Intent.OnViewCarouselContent(adapterPosition, carouselContent))
    }

    override fun onViewBrand(brand: BrandList.Brand, placement: Int) {
        processIntent(TabContentsContract.Intent.OnViewBrand(brand, placement))
    }

    override fun onLongClickContent(contentRow: ContentListRow, placement: Int) {
        // Only article rows and headline rows open the action dialog; long clicks on other row
        // types are ignored.
        when (contentRow) {
            is ContentListRow.WithArticle -> view.showActionDialog(contentRow.article, v3ChannelId.isClipTab)
            is ContentListRow.ArticleHeadlineRow -> view.showActionDialog(contentRow.article, v3ChannelId.isClipTab)
        }
    }

    override fun onStartVideo(contentRow: ContentListRow.ArticleVideoRow, video: Article.Video, placement: Int, startPattern: ContentListCallback.StartPattern) {
        // Starting a video stops the audio, and pausing it in onPauseVideo starts the audio again.
        processIntent(TabContentsContract.Intent.VideoIntent.OnStartVideo(contentRow, placement, video, startPattern))
        processIntent(TabContentsContract.Intent.OnStopAudio)
    }

    override fun onPauseVideo(contentRow: ContentListRow.ArticleVideoRow, video: Article.Video, placement: Int, position: Float, stopPattern: ContentListCallback.StopPattern) {
        processIntent(TabContentsContract.Intent.VideoIntent.OnPauseVideo(contentRow, placement, video, position, stopPattern))
        processIntent(TabContentsContract.Intent.OnStartAudio)
    }

    override fun onStartHeaderVideoAd(contentRow: ContentListRow, ad: Ad.BranodexHeaderAd) {
        // An ad without `videoInfo` sends no video intent, but the audio is still stopped.
        ad.ad.videoInfo?.also {
            processIntent(TabContentsContract.Intent.HeaderVideoAdIntent.OnStartHeaderVideoAd(ad, it))
        }
        processIntent(TabContentsContract.Intent.OnStopAudio)
    }

    override fun onStopHeaderVideoAd(contentRow: ContentListRow, ad: Ad.BranodexHeaderAd, position: Long) {
        // Without `videoInfo` no pause intent is sent, yet the audio still restarts.
        ad.ad.videoInfo?.also {
            processIntent(TabContentsContract.Intent.HeaderVideoAdIntent.OnPauseHeaderVideoAd(ad, it, position))
        }
        processIntent(TabContentsContract.Intent.OnStartAudio)
    }

    override fun onNavigateToBranodexVideoAdFullScreen(adStubRow: ContentListRow.AdStubRow, currentPosition: Long, onActivityResult: (Boolean, Int, Long) -> Unit) {
        processIntent(TabContentsContract.Intent.OnNavigateToBranodexVideoAdFullScreen(adStubRow, currentPosition, onActivityResult))
    }

    fun onRequestPermissionsResult(isGranted: Boolean) {
        processIntent(TabContentsContract.Intent.OnRequestGpsPermission(isGranted))
    }

    fun sendLogImpErrorScreenIfCached() {
        processIntent(TabContentsContract.Intent.SendLogImpErrorScreenIfCached(location))
    }

    fun shouldShowCoachMark(): Boolean {
        if (hasPushNotification) {
            Timber.d("shouldShowCoachMark: Push経由の場合はコーチング表示しない")
            return false
        }
        // Shown only on the topic tab, and only while neither the legacy tutorial nor the swipe
        // guide has been completed or displayed.
        val isGuideNotYetShown = !preferenceRepository.legacyTutorialCompleted && !preferenceRepository.isCoachMaskGuideSwipeDisplayed
        return v3ChannelId.isTopicTab && isGuideNotYetShown
    }

    /**
     * True only when more than `duration` ms have passed since `resumedTime`. For example, resumed
     * at 1000, now 1500 and duration 300 gives 500 > 300, so true. While `resumedTime` is still 0,
     * any realistic duration passes.
     */
    override fun isResumed(duration: Long): Boolean {
        return System.currentTimeMillis() - resumedTime > duration
    }

    fun setResumedTime(time: Long) {
        resumedTime = time
    }

    override fun setBranodexVideoAdStartPattern(bidId: String, startPattern: StartVideoAd.StartPattern) {
        processIntent(TabContentsContract.Intent.SetBranodexVideoAdStartPattern(bidId, startPattern))
    }
}
