/*
 * Declares the contract between the tab's content list screen and its presenters. It has five
 * parts: a View interface the presenter drives, one State snapshot, helper interfaces for
 * clipping, logging, video and navigation work, and three message hierarchies. Messages move one
 * way: the view sends an Intent, presenters turn intents into Actions that a reducer folds into a
 * new State, and one-off work goes out as an Effect. Many classes share a name across Intent,
 * Action and Effect, but some payloads differ, so each step builds the next message rather than
 * passing it on. The Live groups extend none of the three base types.
 */
package com.branodex.android.feature.contentlist

import androidx.annotation.StringRes
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.AdsCarouselArea
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.adstub.AdStub
import com.branodex.android.domain.model.HeaderVideoAd
import com.branodex.android.domain.repository.LiveVideoStreamRepository
import com.branodex.android.entity.Announcement
import com.branodex.android.entity.Article
import com.branodex.android.entity.BrandList
import com.branodex.android.entity.ContentList
import com.branodex.android.entity.LiveVideoCell
import com.branodex.android.entity.LiveVideoStreamResponse
import com.branodex.android.entity.WeatherNews
import com.branodex.android.entity.log.Location
import com.branodex.android.feature.contentlist.model.CoachMaskGuide
import com.branodex.android.feature.contentlist.model.CoachMaskGuideType
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.model.PlayBackStatus
import com.branodex.client.schema.common.GpsPermissionType
import com.branodex.client.schema.log.ImpCouponBrand
import com.branodex.client.schema.log.StartVideoAd
import java.util.Date

/**
 * Serves only as a namespace: it declares no members besides the nested types, so the types are
 * used as TabContentsContract.View, TabContentsContract.State and so on, with no need for an
 * instance.
 */
class TabContentsContract {
    /**
     * Calls the presenter makes on the screen. Only the two find methods return data and every
     * other member returns nothing, so the presenter learns about user choices only through
     * lambdas it hands in, such as clipAction or the accept and refuse callbacks.
     */
    interface View {
        fun showProgress()
        fun hideProgress()
        fun showErrorToast()
        fun setIsRefreshing(isRefreshing: Boolean)
        fun sendTrackingTag(trackingTag: String)
        fun showArticleActionDialog(article: Article, @StringRes clipTitleResId: Int, clipAction: () -> Unit)
        fun notifyParentOnNavigated(location: Location)
        fun notifyParentOnAdClicked()
        fun navigateByDeepLink()
        fun notifyParentOnArticleClicked(articleId: Long)
        fun showPlaceSettingDialog(placeNames: List<String>)
        fun showRainRadarAreaSettingDialog()
        fun requestLocationPermission()

        fun showDebugPlacement(message: String)

        /**
         * Both return two Ints, the same shape as firstIndex and lastIndex in
         * Intent.OnChangeVisibleItems and the first and last visible fields of State, which start
         * at -1 before any value is reported.
         */
        fun findVisiblePositions(): Pair<Int, Int>
        fun findCompletelyVisiblePositions(): Pair<Int, Int>

        /**
         * Takes the same three values, in the same order, as Effect.ShowLocationPermissionDialog,
         * so that effect's fields can be passed straight through; which of onAccept or onRefuse
         * runs is left to the dialog.
         */
        fun showLocationPermissionDialog(
            @StringRes messageResId: Int,
            onAccept: () -> Unit,
            onRefuse: () -> Unit
        )
    }

    /**
     * One snapshot of everything the list screen shows or remembers. The properties from
     * viewDestroyed to videoContinuousPlayCounts have no defaults, so a State can only be built by
     * naming all of them, as initializeState does. Several values exist twice, such as
     * headerVideoAdMuted beside headerVideoAdState.isHeaderAdMute and videoMuted beside
     * videoState.isMute, and writing one never changes the other. impressedIds is a mutable
     * HashSet, and data class copy() is shallow, so every State copied from another shares that
     * same set instance.
     */
    data class State(
        val viewDestroyed: Boolean,
        val nextPageToken: String?,
        val contentListRows: List<ContentListRow>,
        val adStubs: List<AdStub>,
        val errorShown: Boolean,
        val paging: Boolean,
        val pagingErrorShown: Boolean,
        val firstVisiblePosition: Int,
        val lastVisiblePosition: Int,
        val impressedIds: HashSet<Long>,
        val impressedCarouselAdIds: Set<String>,
        val pendingImpressContentListRows: Set<ContentListRow>,
        val pendingImpCouponBrands: Set<ImpCouponBrand>,
        val headerVideoAdLastPosition: Pair<String?, Long>,
        val headerVideoAdMuted: Boolean,
        val headerVideoAdEnded: Boolean,
        val headerVideoAdTransitionToFullScreen: Boolean,
        val headerVideoAdClosed: Boolean,
        val headerVideoAdId: String?,
        val announcementAnimationPaused: Boolean,
        val videoAdStartPatterns: Map<String, StartVideoAd.StartPattern>,
        val videoMuted: Boolean,
        val videoAutoStart: Boolean,
        val videoPlayingIndex: Int?,
        val videoRelatedArticles: Map<Long, List<Article>>,
        val videoLastClickedId: Long?,
        val videoLastClickedPositions: Map<Long, Long>,
        val videoStartMillisTimes: Map<Long, Long>,
        val videoContinuousPlayCounts: Map<Long, Int>,
        // The flux presenters (TabContentsPresenter and its video, header video ad, coach mask and
        // live sub-presenters) keep their list in the fields below.
        val rows: List<ContentListRow> = listOf(),
        val contents: List<ContentListRow> = listOf(),
        val isLoading: Boolean = false,
        val firstVisibleIndex: Int = -1,
        val lastVisibleIndex: Int = -1,
        val currentPlayingIndex: Int? = null,
        val weatherNews: WeatherNews? = null,
        val isWeatherPlaceSetting: Boolean = false,
        val isSignUp: Boolean = false,
        val isPagingErrorToastShown: Boolean = false,
        val isNotDisplayedErrorExist: Boolean = false,
        val cachedBrandImpLogs: Set<ImpCouponBrand> = setOf(),
        val cachedErrorScreen: Set<Location> = setOf(),
        val visibleCarouselIndices: List<Int> = listOf(),
        val startPatterns: Map<String, StartVideoAd.StartPattern> = mapOf(),
        val headerVideoAdState: HeaderVideoAdState = HeaderVideoAdState(),
        val videoState: VideoState = VideoState(),
        val coachMarkState: CoachMaskState = CoachMaskState(),
        val liveState: ListLiveState = ListLiveState()
    ) {
        // Header video ad settings for the flux presenters. A fresh instance starts muted, at
        // position 0, and neither closed, completed nor in full screen. lastHeaderVideoPosition is
        // a plain Long, unlike the Pair<String?, Long> kept in headerVideoAdLastPosition.
        data class HeaderVideoAdState(
            val isVideoAdClosed: Boolean = false,
            val isHeaderAdMute: Boolean = true,
            val lastHeaderVideoPosition: Long = 0L,
            val isCompleted: Boolean = false,
            val isTransitionToFullScreenAd: Boolean = false
        )

        // Video settings for the flux presenters. isMute defaults to true, while initializeState
        // sets the separate videoMuted to false, so the two start out of step. The maps are keyed
        // by Long ids, and Map.get returns null for an id with no entry, so readers must handle
        // that null.
        data class VideoState(
            val isMute: Boolean = true,
            val shouldAutoStartVideo: Boolean = false,
            val lastClickedVideoContentId: Long? = null,
            val lastClickedVideoPosition: Map<Long, Long> = mapOf(),
            val relatedVideos: Map<Long, List<Article>> = mapOf(),
            val continuousPlayCounts: Map<Long, Int> = mapOf(),
            val videoStartTimeMillis: Map<Long, Long> = mapOf()
        )

        // Coach mask status; the defaults mean nothing to show, with CoachMaskGuideEmpty and a
        // next index of -1. CoachMaskAction.OnTutorialStatusLoaded carries the same three values,
        // and CoachMaskEffect.ShowCoachMarkView carries just the index.
        data class CoachMaskState(
            val shouldShow: Boolean = false,
            val coachMaskGuide: CoachMaskGuide = CoachMaskGuide.CoachMaskGuideEmpty,
            val nextGuideIndex: Int = -1
        )

        /**
         * Per live cell id (view, like and comment counts, stream status, dates of the last
         * stream segment) and per live video id (liveStartAt, in epoch milliseconds).
         */
        data class ListLiveState(
            val liveCellAndArticles: List<LiveVideoCell> = listOf(),
            val viewCountCache: Map<Long, Int> = mapOf(),
            val likeCountCache: Map<Long, Int> = mapOf(),
            val commentCountCache: Map<Long, Int> = mapOf(),
            val liveVideoStatus: Map<Long, LiveVideoStreamResponse.LiveVideoStreamData.Status> = mapOf(),
            val liveStartAt: Map<Long, Long> = mapOf(),
            val lastTsServerDates: Map<Long, Date> = mapOf(),
            val lastTsReceiveDates: Map<Long, Date> = mapOf()
        )

        companion object {
            // Builds the starting State by filling every property that has no default with mostly
            // empty collections, null, false or -1; the others keep their defaults. videoMuted
            // starts false while videoState.isMute starts true, whereas headerVideoAdMuted and
            // headerVideoAdState.isHeaderAdMute both start true. A new HashSet is made on each
            // call, so two states built here never share impressedIds.
            fun initializeState() = State(
                viewDestroyed = false,
                nextPageToken = null,
                contentListRows = listOf(),
                adStubs = listOf(),
                errorShown = false,
                paging = false,
                pagingErrorShown = false,
                // -1: no visible position known yet
                firstVisiblePosition = -1,
                lastVisiblePosition = -1,
                impressedIds = HashSet(),
                impressedCarouselAdIds = setOf(),
                pendingImpressContentListRows = setOf(),
                pendingImpCouponBrands = setOf(),
                headerVideoAdLastPosition = null to 0L,
                headerVideoAdMuted = true,
                headerVideoAdEnded = false,
                headerVideoAdTransitionToFullScreen = false,
                headerVideoAdClosed = false,
                headerVideoAdId = null,
                announcementAnimationPaused = false,
                videoAdStartPatterns = mapOf(),
                videoMuted = false,
                videoAutoStart = false,
                videoPlayingIndex = null,
                videoRelatedArticles = mapOf(),
                videoLastClickedId = null,
                videoLastClickedPositions = mapOf(),
                videoStartMillisTimes = mapOf(),
                videoContinuousPlayCounts = mapOf()
            )
        }
    }

    /**
     * Every member suspends, so callers need a coroutine. Each takes at most an Article and
     * returns nothing, so any outcome has to be seen through State or some other path rather than
     * a return value.
     */
    interface Contents {
        suspend fun clipArticle(article: Article)
        suspend fun unClipArticle(article: Article)
        suspend fun updateHeaderVideoAd()
        suspend fun updateHeaderVideoAdMuted()
        suspend fun removeHeaderVideoAd()
        suspend fun updateHeaderVideoAdLastPosition()
        suspend fun updateVideoMuted()
        suspend fun updateVideoLastPositions()
        suspend fun updateVideoPlaying()
    }

    /**
     * These are plain functions, not suspending, so they can be called outside a coroutine. click
     * is the only one that returns a value, a String.
     */
    interface Logs {
        fun clip(articleId: Long)
        fun deleteClip(articleId: Long)
        fun click(branodexHeaderAd: Ad.BranodexHeaderAd, videoUrl: String): String
        fun navigateToFullScreen(headerVideoAd: HeaderVideoAd)
    }

    /**
     * Takes the same two Long values, a video id and a position, that
     * VideoIntent.OnChangedVideoPlaybackPosition and VideoAction.OnChangedVideoPlaybackPosition
     * carry.
     */
    interface Videos {
        suspend fun updateVideoLastPosition(videoId: Long, position: Long)
    }

    /**
     * Only showPlaceSettingDialog suspends; the other three are plain calls. navigateToFullScreen
     * here also takes a PlayBackStatus, unlike Logs.navigateToFullScreen, which takes the same ad
     * type alone.
     */
    interface Navigation {
        suspend fun showPlaceSettingDialog()
        fun navigateToHeaderAd(url: String, clickId: String)
        fun navigateToFullScreen(headerVideoAd: HeaderVideoAd, playBackStatus: PlayBackStatus)
        fun showTutorial()
    }

    /**
     * What the view reports to the flux presenter. Intents without their own sub-presenter are
     * handled by TabContentsPresenter; the nested groups go to the video, header video ad, coach
     * mask and live presenters.
     */
    abstract class Intent {
        /**
         * Like most row intents, this carries the row with an Int. As data classes, two intents
         * holding an equal row and the same number are equal and hash alike.
         */
        data class OnViewContent(val contentRow: ContentListRow, val placement: Int) : Intent()
        data class OnClickContent(val contentRow: ContentListRow, val placement: Int) : Intent()
        data class OnDebugPlacement(val contentRow: ContentListRow, val position: Int) : Intent()
        data class OnClickBrand(val brand: BrandList.Brand, val placement: Int) : Intent()
        data class OnViewBrand(val brand: BrandList.Brand, val placement: Int) : Intent()
        /**
         * contentId is a String paired with the content type, while Logs.clip and Logs.deleteClip
         * take a Long article id and Contents.clipArticle takes a whole Article.
         */
        data class OnClipContent(val contentId: String, val type: ContentList.Content.Type) : Intent()
        data class OnUnclipContent(val contentId: String, val type: ContentList.Content.Type) : Intent()
        data class OnClickShare(val article: Article) : Intent()
        /**
         * itemPosition is nullable. The same nullable Int travels on in
         * Action.OnClickCarouselContent and as carouselItemPosition in
         * Effect.SendCarouselContentClickLog, so code at every step must accept a click that has
         * no position.
         */
        data class OnClickCarouselContent(
            val carouselAd: BranodexAdsResponse.CarouselAd,
            val area: AdsCarouselArea,
            val itemPosition: Int?
        ) : Intent()
        data class OnViewCarouselContent(
            val adapterPosition: Int,
            val carouselContent: BranodexAdsResponse.CarouselContent
        ) : Intent()
        /**
         * Reports the carousel indices as a List; State.visibleCarouselIndices has the same type,
         * so the list can be stored as given, with its order and any duplicates.
         */
        data class OnChangeVisibleCarouselIndices(val indices: List<Int>) : Intent()
        /**
         * Action.OnChangeVisibleItems carries the same two Ints unchanged; for example, firstIndex
         * 3 and lastIndex 7 arrive there as 3 and 7. State.firstVisibleIndex and lastVisibleIndex
         * default to -1 until such a value is stored.
         */
        data class OnChangeVisibleItems(val firstIndex: Int, val lastIndex: Int) : Intent()
        /**
         * Both carry only a Location. State.cachedErrorScreen is a Set<Location>, so a Location
         * added twice through AddShownErrorScreenCache is kept once, and a single
         * RemoveShownErrorScreenCache takes it out.
         */
        data class OnErrorViewShown(val location: Location) : Intent()
        data class SendLogImpErrorScreenIfCached(val location: Location) : Intent()
        /**
         * OnClickWeatherPlace and OnClickWeatherPlaceSetting each carry one placeName, but
         * Action.OnClickWeatherPlaceSetting and Effect.ShowPlaceSettingDialog carry a list of
         * places, so that list has to be produced before the dialog can be shown.
         */
        data class OnClickWeatherPlace(val placeName: String) : Intent()
        data class OnClickWeatherPlaceSetting(val placeName: String) : Intent()
        /**
         * Action.OnRequestGpsPermission and Effect.OnRequestGpsPermission both add a places list
         * to this Boolean.
         */
        data class OnRequestGpsPermission(val isGranted: Boolean) : Intent()
        data class OnAnimateAnnouncement(val id: Int) : Intent()
        data class OnOptOut(val urlString: String) : Intent()
        /**
         * Unlike OnRefuseLocationPermissionChange, which is a data-less object, this intent
         * carries a url string; Action.ShowLocationPermissionDialogWithDeeplink likewise carries a
         * url.
         */
        data class OnRefuseLocationPermissionChangeWithDeepLink(val url: String) : Intent()
        /**
         * bidId has the String key type of State.videoAdStartPatterns and State.startPatterns. A
         * Map keeps one value per key, so storing a second pattern for the same bidId with put or
         * plus replaces the first.
         */
        data class SetBranodexVideoAdStartPattern(
            val bidId: String,
            val startPattern: StartVideoAd.StartPattern
        ) : Intent()
        /**
         * onActivityResult is a lambda, and data class equality compares lambdas by reference, so
         * two of these intents with the same row and position are equal only if they hold the very
         * same lambda object. The same (Boolean, Int, Long) -> Unit type carries on through
         * Action.NavigateToBranodexVideoAdFullScreen and the matching NavigationEffect.
         */
        data class OnNavigateToBranodexVideoAdFullScreen(
            val adStubRow: ContentListRow.AdStubRow,
            val currentPosition: Long,
            val onActivityResult: (Boolean, Int, Long) -> Unit
        ) : Intent()
        data class OnBranodexVideoAdIsPlayingChanged(
            val adStubRow: ContentListRow.AdStubRow,
            val isPlaying: Boolean
        ) : Intent()
        data class OnBranodexVideoAdPlayWhenReadyChanged(
            val adStubRow: ContentListRow.AdStubRow,
            val playWhenReady: Boolean,
            val playbackState: Int,
            val currentPosition: Long,
            val duration: Long
        ) : Intent()
        data class OnBranodexVideoAdPlaybackStateChanged(val branodexAd: Ad.BranodexAd, val playbackState: Int) : Intent()
        data class OnBackFromBranodexVideoAdFullScreen(val branodexAd: Ad.BranodexAd, val playbackState: Int) : Intent()
        /**
         * The intents from here to OnDestroy are singleton objects with no data and are matched by
         * identity. Because Intent is abstract rather than sealed, the compiler does not check
         * that a when over Intent covers them all.
         */
        object OnClickRainCloudRadar : Intent()
        object OnChangeWeatherPlace : Intent()
        object OnAcceptLocationPermissionChange : Intent()
        object OnRefuseLocationPermissionChange : Intent()
        object OnStartAudio : Intent()
        object OnStopAudio : Intent()
        object OnClearHeadlines : Intent()
        /**
         * Intent.Refresh and HeaderVideoAdIntent.Refresh are two separate objects. A when branch
         * for one never matches the other, so code that must react to both needs a branch for
         * each.
         */
        object Refresh : Intent()
        object SendPullToRefreshLog : Intent()
        object OnDestroy : Intent()

        /**
         * Sealed, unlike Intent itself, so a when over VideoIntent can be exhaustive, and the
         * compiler flags a missing branch once a new subclass is added.
         */
        sealed class VideoIntent : Intent() {
            // startPattern here is ContentListCallback.StartPattern, a different type from the
            // StartVideoAd.StartPattern stored in State's start pattern maps, so values of one
            // cannot be put in those maps.
            data class OnStartVideo(
                val contentRow: ContentListRow.ArticleVideoRow,
                val placement: Int,
                val video: Article.Video,
                val startPattern: ContentListCallback.StartPattern
            ) : VideoIntent()
            // position is a Float, while every other playback position in this contract is a Long,
            // so a conversion is needed where they meet. VideoAction.OnPauseVideo keeps only the
            // video.
            data class OnPauseVideo(
                val contentRow: ContentListRow.ArticleVideoRow,
                val placement: Int,
                val video: Article.Video,
                val position: Float,
                val stopPattern: ContentListCallback.StopPattern
            ) : VideoIntent()
            data class OnEndVideo(val contentRow: ContentListRow.ArticleVideoRow, val placement: Int) : VideoIntent()
            data class OnClickPlayBtn(val rowId: Long) : VideoIntent()
            // Carries the row, its current position and an advertisement flag, but
            // VideoAction.OnChangeMuteSetting and VideoEffect.OnChangeMuteSetting carry only
            // isMute, so the other three values never reach the reducer.
            data class OnChangeMuteSetting(
                val isMute: Boolean,
                val contentRow: ContentListRow,
                val currentPosition: Long,
                val isAdvertisement: Boolean
            ) : VideoIntent()
            data class OnChangedVideoPlaybackPosition(val videoId: Long, val playBackPosition: Long) : VideoIntent()
        }

        /**
         * Sealed. Seven of its twelve members carry the header ad together with its VideoInfo, but
         * among the actions only the end card click and the full screen click keep that pair.
         */
        sealed class HeaderVideoAdIntent : Intent() {
            data class OnImpHeaderVideoAd(
                val headerAd: Ad.BranodexHeaderAd,
                val videoInfo: BranodexAdsResponse.VideoInfo
            ) : HeaderVideoAdIntent()
            data class OnStartHeaderVideoAd(val ad: Ad.BranodexHeaderAd, val videoInfo: BranodexAdsResponse.VideoInfo) : HeaderVideoAdIntent()
            data class OnPauseHeaderVideoAd(
                val ad: Ad.BranodexHeaderAd,
                val videoInfo: BranodexAdsResponse.VideoInfo,
                val position: Long
            ) : HeaderVideoAdIntent()
            data class OnEndHeaderVideoAd(val ad: Ad.BranodexHeaderAd, val videoInfo: BranodexAdsResponse.VideoInfo) : HeaderVideoAdIntent()
            data class OnCloseHeaderVideoAd(val ad: Ad.BranodexHeaderAd, val videoInfo: BranodexAdsResponse.VideoInfo) : HeaderVideoAdIntent()
            data class OnClickVideoAdEndCard(val ad: Ad.BranodexHeaderAd, val videoInfo: BranodexAdsResponse.VideoInfo) : HeaderVideoAdIntent()
            data class OnClickFullScreenVideoAd(val ad: Ad.BranodexHeaderAd, val videoInfo: BranodexAdsResponse.VideoInfo) : HeaderVideoAdIntent()
            data class OnChangeHeaderAdMuteSetting(val isMute: Boolean, val contentRow: ContentListRow) : HeaderVideoAdIntent()
            /**
             * OnBeforeNavigateToFullScreenAd hands over one position, and
             * OnBackFromFullScreenVideoAd brings back playing, mute, position and completion.
             * HeaderVideoAdAction has classes with the same fields for both.
             */
            data class OnBeforeNavigateToFullScreenAd(val position: Long) : HeaderVideoAdIntent()
            data class OnBackFromFullScreenVideoAd(
                val isPlaying: Boolean,
                val isMute: Boolean,
                val position: Long,
                val isCompleted: Boolean
            ) : HeaderVideoAdIntent()
            object OnNavigateToFullScreenAd : HeaderVideoAdIntent()
            object OnClickReplayButton : HeaderVideoAdIntent()
            object Refresh : HeaderVideoAdIntent()
        }

        /**
         * Sealed with three members: the two guide intents name a CoachMaskGuideType, while
         * OnViewInitialized carries nothing.
         */
        sealed class CoachMaskIntent : Intent() {
            object OnViewInitialized : CoachMaskIntent()
            data class OnImpressionGuide(val coachMaskGuideType: CoachMaskGuideType) : CoachMaskIntent()
            data class OnClickGuide(val coachMaskGuideType: CoachMaskGuideType) : CoachMaskIntent()
        }

        /**
         * Handled by LivePresenter alone, so these are not TabContentsPresenter intents.
         */
        abstract class LiveIntent {
            /**
             * Each live intent carries the LiveVideoCell it concerns. LiveIntent extends neither
             * Intent nor a sealed type, so these cannot go where an Intent is expected, and a when
             * over LiveIntent needs an else branch.
             */
            data class OnViewLiveVideo(val liveVideoCell: LiveVideoCell, val contentRow: ContentListRow) : LiveIntent()
            data class OnReleaseLiveView(val liveVideoCell: LiveVideoCell) : LiveIntent()
            data class OnStartLive(val liveVideoCell: LiveVideoCell) : LiveIntent()
            data class OnStopLive(val liveVideoCell: LiveVideoCell) : LiveIntent()
            data class OnClickLiveCell(val liveVideoCell: LiveVideoCell, val contentRow: ContentListRow) : LiveIntent()
            /**
             * timestamp is a Long, while ListLiveState keeps the last segment times as Date
             * values, so the value has to become a Date before it fits those maps.
             * LiveAction.OnRecieveTsTime carries the same two values.
             */
            data class OnReceiveTsTime(val liveVideoCell: LiveVideoCell, val timestamp: Long) : LiveIntent()
        }
    }

    /**
     * Each action is reduced by TabContentsPresenter.reduce; the nested groups are reduced by the
     * sub-presenter of the same name.
     */
    sealed class Action {
        /**
         * currentToken is the page token the contents were requested with; null for the first
         * page.
         */
        data class OnContentLoaded(
            val currentToken: String?,
            val contents: List<ContentListRow>,
            val nextPageToken: String?,
            val hasError: Boolean
        ) : Action()
        /**
         * Carries the same List<AdStub> type as State.adStubs.
         */
        data class OnAdLoaded(val adStubs: List<AdStub>) : Action()
        /**
         * Names the row to replace by a Long id rather than by a list position.
         */
        data class ReplaceRow(val contentListRow: ContentListRow, val id: Long) : Action()
        object OnStartLoadingContents : Action()
        object OnStartRefresh : Action()
        object ShowErrorMessage : Action()
        object ShowPagingErrorMessage : Action()
        object ShowErrorView : Action()
        /**
         * RequestGpsPermission and SendWeatherPlaceLog have Effect counterparts with the same
         * fields, RequestGpsPermission and SendPlaceSettingLog, so each can become its effect
         * field for field.
         */
        data class RequestGpsPermission(val currentPlace: String) : Action()
        data class SendWeatherPlaceLog(val currentPlace: String, val gpsPermissionType: GpsPermissionType) : Action()
        data class OnClickWeatherPlaceSetting(val places: List<String>) : Action()
        data class OnClickWeatherPlace(val placeName: String) : Action()
        object OnClickRainCloudRadar : Action()
        data class OnRequestGpsPermission(val isGranted: Boolean, val places: List<String>) : Action()
        data class OnChangeVisibleItems(val firstIndex: Int, val lastIndex: Int) : Action()
        object StartPaging : Action()
        data class OnOptOut(val url: String) : Action()
        data class OnFetchSignUpState(val isSignUp: Boolean) : Action()
        /**
         * OnViewBrand and AddBrandImpCache take a BrandList.Brand and a placement, while
         * cachedBrandImpLogs and pendingImpCouponBrands hold ImpCouponBrand values and
         * Effect.OnViewBrands sends a list of them. The brand therefore has to become an
         * ImpCouponBrand before it is cached, and because the caches are sets, equal entries are
         * kept only once.
         */
        data class OnViewBrand(val brand: BrandList.Brand, val placement: Int) : Action()
        data class AddBrandImpCache(val brand: BrandList.Brand, val placement: Int) : Action()
        data class AddShownErrorScreenCache(val location: Location) : Action()
        data class RemoveShownErrorScreenCache(val location: Location) : Action()
        object OnViewBrandList : Action()
        /**
         * isWeatherPlaceSetting has the same name and type as the State field beside weatherNews.
         */
        data class OnLoadWeatherData(val weatherNews: WeatherNews, val isWeatherPlaceSetting: Boolean) : Action()
        data class OnAnimateAnnouncement(val id: Int) : Action()
        object StartAudio : Action()
        object StopAudio : Action()
        object ClearHeadlines : Action()
        object OnAcceptLocationPermissionChange : Action()
        object OnRefuseLocationPermissionChange : Action()
        data class OnChangeVisibleCarouselIndices(val indices: List<Int>) : Action()
        data class OnViewCarouselContent(
            val adapterPosition: Int,
            val carouselContent: BranodexAdsResponse.CarouselContent
        ) : Action()
        data class OnClickCarouselContent(
            val carouselAd: BranodexAdsResponse.CarouselAd,
            val area: AdsCarouselArea,
            val itemPosition: Int?
        ) : Action()
        object ShowProgress : Action()
        object HideProgress : Action()
        data class SetBranodexVideoAdStartPattern(
            val bidId: String,
            val startPattern: StartVideoAd.StartPattern
        ) : Action()
        /**
         * Holds the AdStubRow, while NavigationEffect.NavigateToBranodexVideoAdFullScreen holds an
         * AdStub plus an isLarge flag, so that effect cannot be a field-for-field copy of this
         * action. The lambda keeps its type on the way through.
         */
        data class NavigateToBranodexVideoAdFullScreen(
            val adStubRow: ContentListRow.AdStubRow,
            val currentPosition: Long,
            val onActivityResult: (Boolean, Int, Long) -> Unit
        ) : Action()
        data class SendThirdPartyTrackingTag(val thirdPartyTrackingTag: String) : Action()
        data class ShowDebugPlacement(val text: String) : Action()
        object StopLaunchTrace : Action()
        /**
         * latitude and longitude are Strings, not numbers, so this type does no parsing or range
         * check of its own.
         */
        data class OnLoadedCurrentLocation(val url: String, val latitude: String, val longitude: String) : Action()
        data class ShowLocationPermissionDialogWithDeeplink(val url: String) : Action()
        object FinishedLoadingTab : Action()

        /**
         * Sealed, with eleven classes, each of which has a NavigationEffect of the same name and
         * fields. NavigateToArticleDetail differs from its counterpart only in its defaults.
         */
        sealed class NavigationAction : Action() {
            data class NavigateToAnnouncement(val announcement: Announcement) : NavigationAction()
            data class NavigateToBrand(val brand: BrandList.Brand) : NavigationAction()
            data class NavigateToExternalBrowser(val url: String) : NavigationAction()
            data class NavigateToAdUrl(val url: String) : NavigationAction()
            data class NavigateToCouponDetail(val couponId: Long) : NavigationAction()
            data class NavigateToDeeplink(val deeplink: String) : NavigationAction()
            object NavigateToSignUp : NavigationAction()
            // column and playBackStatus default to null here, but
            // NavigationEffect.NavigateToArticleDetail has no defaults, so building that effect
            // must pass both, even when they are null.
            data class NavigateToArticleDetail(
                val article: Article,
                val placement: Int,
                val column: Int? = null,
                val playBackStatus: PlayBackStatus? = null
            ) : NavigationAction()
            data class NavigateToNativeAdDetail(val ad: BranodexAdsResponse.Ad, val placement: Int) : NavigationAction()
            data class NavigateToNativeCarouselAdDetail(val ad: BranodexAdsResponse.CarouselAd, val placement: Int) : NavigationAction()
            data class NavigateToWeatherNews(val weatherNews: WeatherNews) : NavigationAction()
        }

        /**
         * Sealed. OnEndV2Video names the video only by its parent article's Long id, while
         * OnStartVideo and OnPauseVideo carry the Article.Video itself.
         */
        sealed class VideoAction : Action() {
            data class OnLoadRelatedVideo(val parentArticle: Article, val relatedVideos: List<Article>) : VideoAction()
            data class OnStartVideo(val video: Article.Video) : VideoAction()
            data class OnPauseVideo(val video: Article.Video) : VideoAction()
            data class OnEndV2Video(val parentArticleId: Long) : VideoAction()
            data class OnClickPlayBtn(val rowId: Long) : VideoAction()
            data class OnChangedVideoPlaybackPosition(val videoId: Long, val playBackPosition: Long) : VideoAction()
            data class OnChangeMuteSetting(val isMute: Boolean) : VideoAction()
            /**
             * OnVideoSettingLoaded and OnFetchMuteSetting carry values named like VideoState's
             * shouldAutoStartVideo and isMute.
             */
            data class OnVideoSettingLoaded(val shouldAutoStartVideo: Boolean) : VideoAction()
            data class OnFetchMuteSetting(val isMute: Boolean) : VideoAction()
            object OnRefresh : VideoAction()
        }

        /**
         * OnImpHeaderVideoAd here carries a bidId and a trackingTag, the same two Strings as
         * HeaderVideoAdEffect.SendTrackingTag, while the intent of that name carries the ad and
         * its VideoInfo.
         */
        sealed class HeaderVideoAdAction : Action() {
            data class OnImpHeaderVideoAd(val bidId: String, val trackingTag: String) : HeaderVideoAdAction()
            object OnCloseHeaderVideoAd : HeaderVideoAdAction()
            data class OnClickHeaderVideoAdEndCard(
                val ad: Ad.BranodexHeaderAd,
                val videoInfo: BranodexAdsResponse.VideoInfo
            ) : HeaderVideoAdAction()
            data class OnClickFullScreenVideoAd(
                val ad: Ad.BranodexHeaderAd,
                val videoInfo: BranodexAdsResponse.VideoInfo
            ) : HeaderVideoAdAction()
            data class OnPauseHeaderVideoAd(val position: Long) : HeaderVideoAdAction()
            data class OnChangeHeaderVideoMuteSetting(val isMute: Boolean) : HeaderVideoAdAction()
            object OnEndHeaderVideoAd : HeaderVideoAdAction()
            data class OnBackFromFullScreenVideoAd(
                val isPlaying: Boolean,
                val isMute: Boolean,
                val position: Long,
                val isCompleted: Boolean
            ) : HeaderVideoAdAction()
            /**
             * Spelled OnBeforeNavigateFullScreenAd, without the To in the intent
             * OnBeforeNavigateToFullScreenAd; look for both spellings when tracing this step.
             */
            data class OnBeforeNavigateFullScreenAd(val position: Long) : HeaderVideoAdAction()
            object OnNavigateToFullScreenAd : HeaderVideoAdAction()
            object OnClickReplayButton : HeaderVideoAdAction()
            object OnRefresh : HeaderVideoAdAction()
        }

        /**
         * The only coach mask action; it carries the values of all three CoachMaskState fields.
         */
        sealed class CoachMaskAction : Action() {
            data class OnTutorialStatusLoaded(
                val shouldShow: Boolean,
                val coachMaskGuide: CoachMaskGuide,
                val nextIndex: Int
            ) : CoachMaskAction()
        }

        /**
         * Reduced by LivePresenter alone, so these are not TabContentsPresenter actions.
         */
        sealed class LiveAction {
            /**
             * LiveAction is sealed but extends nothing, so it lies outside Action, and a when over
             * Action never sees these classes. OnRecieveTsTime keeps that spelling, unlike
             * LiveIntent.OnReceiveTsTime.
             */
            data class OnFetchLiveCells(val liveCellAndArticles: List<LiveVideoCell>) : LiveAction()
            data class OnChangeLiveData(
                val liveVideoCell: LiveVideoCell,
                val listData: LiveVideoStreamRepository.ListData
            ) : LiveAction()
            data class OnChangeLiveStatus(
                val liveVideoCell: LiveVideoCell,
                val status: LiveVideoStreamResponse.LiveVideoStreamData.Status
            ) : LiveAction()
            data class OnStartLive(val liveVideoCell: LiveVideoCell) : LiveAction()
            data class OnStopLive(val liveVideoCell: LiveVideoCell) : LiveAction()
            /**
             * Takes an Int placement, whereas LiveIntent.OnClickLiveCell carries the
             * ContentListRow, so the placement exists only once this action is built;
             * LiveEffect.OnClickLiveCell has the same two fields.
             */
            data class OnClickLiveCell(val liveVideoCell: LiveVideoCell, val placement: Int) : LiveAction()
            data class OnRecieveTsTime(val liveVideoCell: LiveVideoCell, val timestamp: Long) : LiveAction()
        }
    }

    /**
     * Side effects that TabContentsPresenter.onEffect carries out on the main thread.
     */
    sealed class Effect {
        /**
         * Effect is sealed, so onEffect can use an exhaustive when. The nested groups can be
         * matched whole with checks such as is NavigationEffect, while LiveEffect falls outside.
         */
        object ShowProgress : Effect()
        object HideProgress : Effect()
        object ShowErrorMessage : Effect()
        object ShowErrorView : Effect()
        data class ShowPlaceSettingDialog(val places: List<String>) : Effect()
        data class SendPlaceSettingLog(val currentPlace: String, val gpsPermissionType: GpsPermissionType) : Effect()
        data class RequestGpsPermission(val currentPlace: String) : Effect()
        data class SetWeatherPlace(val placeName: String) : Effect()
        data class OnRequestGpsPermission(val isGranted: Boolean, val places: List<String>) : Effect()
        object StartAudio : Effect()
        object StopAudio : Effect()
        object ClearHeadlines : Effect()
        object LoadAd : Effect()
        /**
         * Holds two lambdas, so two of these effects are equal only when they share the same
         * lambda instances, whatever the message id.
         */
        data class ShowLocationPermissionDialog(
            @StringRes val messageResId: Int,
            val onAccept: () -> Unit,
            val onRefuse: () -> Unit
        ) : Effect()
        /**
         * The carousel log effects carry the payload of Action.OnViewCarouselContent without its
         * adapterPosition, and that of Action.OnClickCarouselContent with itemPosition renamed
         * carouselItemPosition.
         */
        data class SendCarouselContentImpLog(val carouselContent: BranodexAdsResponse.CarouselContent) : Effect()
        data class SendCarouselContentClickLog(
            val carouselAd: BranodexAdsResponse.CarouselAd,
            val area: AdsCarouselArea,
            val carouselItemPosition: Int?
        ) : Effect()
        data class SendThirdPartyTrackingTag(val thirdPartyTrackingTag: String) : Effect()
        /**
         * Takes a List, while the State caches of ImpCouponBrand are Sets.
         */
        data class OnViewBrands(val brands: List<ImpCouponBrand>) : Effect()
        data class ShowDebugPlacement(val text: String) : Effect()
        object StopLaunchTrace : Effect()

        /**
         * Fifteen classes: the eleven counterparts of NavigationAction, plus
         * NavigateToRainCloudRadar, NavigateToWebView, NavigateToSystemSetting and
         * NavigateToBranodexVideoAdFullScreen, which have no NavigationAction of the same name.
         */
        sealed class NavigationEffect : Effect() {
            data class NavigateToAnnouncement(val announcement: Announcement) : NavigationEffect()
            data class NavigateToBrand(val brand: BrandList.Brand) : NavigationEffect()
            data class NavigateToExternalBrowser(val url: String) : NavigationEffect()
            data class NavigateToAdUrl(val url: String) : NavigationEffect()
            object NavigateToSignUp : NavigationEffect()
            data class NavigateToCouponDetail(val couponId: Long) : NavigationEffect()
            data class NavigateToDeeplink(val deeplink: String) : NavigationEffect()
            data class NavigateToArticleDetail(
                val article: Article,
                val placement: Int,
                val column: Int?,
                val playBackStatus: PlayBackStatus?
            ) : NavigationEffect()
            data class NavigateToNativeAdDetail(val ad: BranodexAdsResponse.Ad, val placement: Int) : NavigationEffect()
            data class NavigateToNativeCarouselAdDetail(val ad: BranodexAdsResponse.CarouselAd, val placement: Int) : NavigationEffect()
            data class NavigateToWeatherNews(val weatherNews: WeatherNews) : NavigationEffect()
            object NavigateToRainCloudRadar : NavigationEffect()
            data class NavigateToWebView(val url: String) : NavigationEffect()
            object NavigateToSystemSetting : NavigationEffect()
            // As with the intent and the action, equality here depends on the onActivityResult
            // lambda instance.
            data class NavigateToBranodexVideoAdFullScreen(
                val adStub: AdStub,
                val isLarge: Boolean,
                val currentPosition: Long,
                val onActivityResult: (Boolean, Int, Long) -> Unit
            ) : NavigationEffect()
        }

        /**
         * The only video effect, and it carries the mute flag alone.
         */
        sealed class VideoEffect : Effect() {
            data class OnChangeMuteSetting(val isMute: Boolean) : VideoEffect()
        }

        sealed class HeaderVideoAdEffect : Effect() {
            data class SendTrackingTag(val bidId: String, val trackingTag: String) : HeaderVideoAdEffect()
            data class OnClickHeaderVideoAdEndCard(
                val ad: Ad.BranodexHeaderAd,
                val videoInfo: BranodexAdsResponse.VideoInfo
            ) : HeaderVideoAdEffect()
            /**
             * Keeps the same ad and VideoInfo pair as
             * HeaderVideoAdAction.OnClickFullScreenVideoAd; OnClickHeaderVideoAdEndCard likewise
             * mirrors the end card action.
             */
            data class NavigateToFullScreen(
                val ad: Ad.BranodexHeaderAd,
                val videoInfo: BranodexAdsResponse.VideoInfo
            ) : HeaderVideoAdEffect()
        }

        sealed class CoachMaskEffect : Effect() {
            /**
             * Passes only nextGuideIndex; the completed or not-eligible case is a separate
             * data-less object.
             */
            data class ShowCoachMarkView(val nextGuideIndex: Int) : CoachMaskEffect()
            object CoachMarkViewCompletedOrNotEligible : CoachMaskEffect()
        }

        /**
         * Carried out by LivePresenter alone.
         */
        sealed class LiveEffect {
            /**
             * LiveEffect extends nothing, so a when over Effect does not include it, and it has to
             * be handled on its own.
             */
            data class OnClickLiveCell(val liveVideoCell: LiveVideoCell, val placement: Int) : LiveEffect()
        }
    }
}
