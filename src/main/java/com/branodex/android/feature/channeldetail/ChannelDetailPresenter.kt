/*
 * Drives the channel detail screen. On start it loads the channel and then whether it is followed,
 * and on user taps it follows the channel, opens its tab, goes back or opens an action dialog. The
 * flow is one-way: intents become actions in actions and initialActions, reduce folds each action
 * into a new State and raises effects, and onEffect turns those effects into view calls,
 * navigation and logging events. bindStates pushes the rows and the follow-in-progress flag to the
 * view, sending rows only when they change. Most content list callbacks go straight to the shared
 * delegate. setup must run before anything else because the view, channel id and source location
 * are only set there.
 */
package com.branodex.android.feature.channeldetail

import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.AdsCarouselArea
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.android.domain.repository.ChannelNavigationRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.domain.repository.TabPreferenceRepository
import com.branodex.android.entity.Article
import com.branodex.android.entity.BrandList
import com.branodex.android.entity.SwipeTransitionType
import com.branodex.android.entity.TabPreference
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.emptyObservable
import com.branodex.android.extension.mapAndDistinctUntilChanged
import com.branodex.android.extension.observeOnMainThread
import com.branodex.android.extension.onErrorReturnAndResume
import com.branodex.android.extension.pairWithPrevious
import com.branodex.android.extension.safeSubscribe
import com.branodex.android.extension.toObservable
import com.branodex.android.feature.base.FluxPresenter
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.model.calcDiff
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.feature.contentlist.view.ContentListCallbackDelegate
import com.branodex.android.presentation.navigation.ActivityScopedNavigator
import com.branodex.client.schema.log.FollowChannel
import com.branodex.client.schema.log.StartVideoAd
import com.branodex.client.schema.log.UnFollowChannel
import com.branodex.client.schema.log.ViewChannelDetail
import com.socdm.d.adgeneration.nativead.ADGNativeAd
import javax.inject.Inject
import rx.Observable
import timber.log.Timber

/**
 * The view, the channel id and the source location are set in setup, not the constructor. The
 * injected dependencies are used for loading the channel, following it, logging, navigation and
 * handling content list events.
 */
class ChannelDetailPresenter @Inject constructor(
    private val channelNavigationRepository: ChannelNavigationRepository,
    private val tabPreferenceRepository: TabPreferenceRepository,
    private val kinesisRepository: KinesisRepository,
    private val navigator: ActivityScopedNavigator,
    private val contentListDelegate: ContentListCallbackDelegate,
    val preferenceRepository: PreferenceRepository
) : FluxPresenter<ChannelDetailContract.State, ChannelDetailContract.Intent, ChannelDetailContract.Action, ChannelDetailContract.Effect>(),
    ContentListCallback {

    /**
     * The screen starts with no channel, no content, no page token, not followed and no follow
     * request running; isFollowed is the follow status and isFollowing is true only while a follow
     * request is in flight.
     */
    override val initialState = ChannelDetailContract.State(
        channel = null,
        rows = emptyList(),
        contents = emptyList(),
        nextPageToken = null,
        isFollowed = false,
        isFollowing = false
    )

    /**
     * Set only in setup; reading it earlier throws UninitializedPropertyAccessException, so every
     * onEffect branch depends on setup having run.
     */
    private lateinit var view: ChannelDetailContract.View
    /**
     * Every load, follow and log call keys off this id, and location is derived from it.
     */
    lateinit var v3ChannelId: String
    /**
     * The screen the user came from; it is sent as sourceLocation in the view, follow and unfollow
     * log events.
     */
    private lateinit var sourceLocation: Location

    /**
     * Recomputed on each read from v3ChannelId, so it throws until setup has assigned the id.
     */
    override val location: Location
        get() = Location.ChannelDetail(v3ChannelId)

    /**
     * Must be called before onAttachView and initialActions; both read the lateinit fields set
     * here.
     */
    fun setup(view: ChannelDetailContract.View, v3ChannelId: String, sourceLocation: Location) {
        this.view = view
        this.v3ChannelId = v3ChannelId
        this.sourceLocation = sourceLocation
        contentListDelegate.setUp(location)
    }

    override fun onAttachView() {
        super.onAttachView()
        // Subscribes the view to state changes each time a view attaches.
        bindStates(states())
    }

    override fun actions(intents: Observable<ChannelDetailContract.Intent>, getState: () -> ChannelDetailContract.State): Observable<ChannelDetailContract.Action> {
        // Each list position is reported at most once for the life of this subscription; a second
        // view of position 3 is dropped by distinct, even if the row there has changed.
        intents.ofType(ChannelDetailContract.Intent.OnViewContent::class.java)
            .distinct { it.position }
            .safeSubscribe { intent ->
                contentListDelegate.onViewContent(intent.contentRow, intent.position)
            }

        // Unlike views, every click is forwarded, including repeated clicks on the same row.
        intents.ofType(ChannelDetailContract.Intent.OnClickContent::class.java)
            .safeSubscribe { intent ->
                contentListDelegate.onClickContent(intent.contentRow, intent.position)
            }

        // View and click intents produce no actions because the two side subscriptions above
        // already handle them.
        return intents.flatMap { intent ->
            when (intent) {
                is ChannelDetailContract.Intent.OnViewContent,
                is ChannelDetailContract.Intent.OnClickContent -> emptyObservable()
                is ChannelDetailContract.Intent.OnClickAddToTab -> Observable.concat(
                    ChannelDetailContract.Action.OnStartFollow.toObservable(),
                    tabPreferenceRepository.follow(v3ChannelId)
                        .doOnNext {
                            // The stored set is copied, the id is added and the copy is written
                            // back through the setter; adding an id already present leaves the set
                            // unchanged.
                            preferenceRepository.addedChannelIdSet = preferenceRepository.addedChannelIdSet.toMutableSet().apply {
                                add(v3ChannelId)
                            }
                        }
                        .map<ChannelDetailContract.Action> { ChannelDetailContract.Action.OnFollowCompleted }
                        .onErrorReturn { ChannelDetailContract.Action.ShowLoadError },
                    ChannelDetailContract.Action.OnFinishFollow.toObservable()
                )
                is ChannelDetailContract.Intent.OnClickMoveToTab ->
                    ChannelDetailContract.Action.NavigateToTab.toObservable()
                is ChannelDetailContract.Intent.OnLongClickContent ->
                    ChannelDetailContract.Action.OnContentLongClicked(intent.contentRow).toObservable()
                is ChannelDetailContract.Intent.OnClickBack ->
                    ChannelDetailContract.Action.NavigateToPreviousPage.toObservable()
                else -> emptyObservable()
            }
        }
    }

    /**
     * The follow state is requested only after the channel load completes, via concatWith. This
     * ordering matters because OnFollowStateLoaded can show the button only once state.channel is
     * set. Errors from either source are logged and turned into ShowLoadError by
     * onErrorReturnAndResume.
     */
    override fun initialActions(): Observable<ChannelDetailContract.Action> =
        channelNavigationRepository.loadChannelDetail(v3ChannelId, null)
            .map<ChannelDetailContract.Action> { ChannelDetailContract.Action.OnChannelDetailLoaded(it) }
            .doOnError { Timber.e(it, it.message) }
            .concatWith(
                tabPreferenceRepository.isFollowing(v3ChannelId)
                    .map<ChannelDetailContract.Action> { isFollowed -> ChannelDetailContract.Action.OnFollowStateLoaded(isFollowed) }
                    .doOnError { Timber.e(it, it.message) }
            )
            .onErrorReturnAndResume(ChannelDetailContract.Action.ShowLoadError)

    override fun reduce(state: ChannelDetailContract.State, action: ChannelDetailContract.Action, effectHandler: (ChannelDetailContract.Effect) -> Unit): ChannelDetailContract.State {
        return when (action) {
            is ChannelDetailContract.Action.OnChannelDetailLoaded -> {
                // Hiding the progress comes before showing the channel, so the detail view is
                // filled after the spinner is gone.
                effectHandler(ChannelDetailContract.Effect.HideProgress)
                effectHandler(ChannelDetailContract.Effect.ShowChannelDetail(action.channel))
                state.copy(
                    channel = action.channel,
                    contents = state.contents + action.channel.contents,
                    nextPageToken = action.channel.nextPageToken
                ).deduplicateContents()
            }
            is ChannelDetailContract.Action.OnFollowStateLoaded -> {
                // The flag is stored even before a channel exists, but the button is updated only
                // when one is loaded.
                state.channel?.let {
                    effectHandler(ChannelDetailContract.Effect.ShowFollowState(it, action.isFollowed))
                }
                state.copy(
                    isFollowed = action.isFollowed
                )
            }
            is ChannelDetailContract.Action.OnFollowCompleted -> {
                // With no loaded channel, the flag still turns true but no button update, toast or
                // follow log event is emitted.
                state.channel?.let {
                    effectHandler(ChannelDetailContract.Effect.ShowFollowState(it, isFollowed = true))
                    effectHandler(ChannelDetailContract.Effect.OnClickFollow(it))
                }
                state.copy(
                    isFollowed = true
                )
            }
            is ChannelDetailContract.Action.OnUnfollowCompleted -> {
                // Mirrors OnFollowCompleted for unfollowing; no toast is shown, only the button
                // state and the unfollow log.
                state.channel?.let {
                    effectHandler(ChannelDetailContract.Effect.ShowFollowState(it, isFollowed = false))
                    effectHandler(ChannelDetailContract.Effect.OnClickUnfollow(it))
                }
                state.copy(
                    isFollowed = false
                )
            }
            is ChannelDetailContract.Action.OnContentLongClicked ->
                state.channel?.let {
                    effectHandler(ChannelDetailContract.Effect.ShowActionDialog(it, action.contentRow))
                    state
                } ?: state
            is ChannelDetailContract.Action.NavigateToTab ->
                state.channel?.let {
                    // Navigates with the loaded channel's id; before loading finishes, the tap
                    // does nothing.
                    effectHandler(ChannelDetailContract.Effect.NavigateToTab(it.id))
                    state
                } ?: state
            is ChannelDetailContract.Action.NavigateToPreviousPage -> {
                effectHandler(ChannelDetailContract.Effect.NavigateToPreviousPage)
                state
            }
            is ChannelDetailContract.Action.ShowLoadError -> {
                // A load or follow failure leaves state untouched; only the view reacts.
                effectHandler(ChannelDetailContract.Effect.ShowLoadError)
                state
            }
            is ChannelDetailContract.Action.OnStartFollow -> {
                // Set when a follow request starts and cleared by OnFinishFollow; bindStates
                // pushes each change to the view.
                state.copy(isFollowing = true)
            }
            is ChannelDetailContract.Action.OnFinishFollow -> {
                state.copy(isFollowing = false)
            }
        }
    }

    /**
     * Each effect here runs the view calls, navigation or logging that reduce asked for; reduce
     * itself only returns a new state.
     */
    override fun onEffect(effect: ChannelDetailContract.Effect, getState: () -> ChannelDetailContract.State) {
        when (effect) {
            is ChannelDetailContract.Effect.ShowChannelDetail -> {
                // Each loaded channel both fills the view and records one ViewChannelDetail event,
                // carrying the current and source locations and the channel's log type and id.
                view.setChannelDetail(effect.channel)
                kinesisRepository.add(ViewChannelDetail(
                    location = location.convertToLogLocation(),
                    sourceLocation = sourceLocation.convertToLogLocation(),
                    type = effect.channel.logType,
                    id = effect.channel.logChannelId
                ))
            }
            is ChannelDetailContract.Effect.ShowFollowState -> {
                view.setFollowButtonState(effect.channel, effect.isFollowed)
            }
            is ChannelDetailContract.Effect.OnClickFollow -> {
                // Shows a completion message with the channel name, then logs the follow.
                view.showFollowCompleted(effect.channel.name)
                kinesisRepository.add(FollowChannel(
                    location = location.convertToLogLocation(),
                    sourceLocation = sourceLocation.convertToLogLocation(),
                    type = effect.channel.logType,
                    id = effect.channel.logChannelId
                ))
            }
            is ChannelDetailContract.Effect.OnClickUnfollow -> {
                kinesisRepository.add(UnFollowChannel(
                    location = location.convertToLogLocation(),
                    sourceLocation = sourceLocation.convertToLogLocation(),
                    type = effect.channel.logType,
                    id = effect.channel.logChannelId
                ))
            }
            is ChannelDetailContract.Effect.ShowActionDialog -> {
                // Whether the dialog is for a clip channel comes from the channel's type, not from
                // the row.
                val isClip = effect.channel.type == TabPreference.Type.CLIP
                // Only plain article rows and article video rows open a dialog; long clicks on any
                // other row type do nothing.
                when (val row = effect.contentRow) {
                    is ContentListRow.ArticleRow -> view.showActionDialog(row.article, isClip)
                    is ContentListRow.ArticleVideoRow -> view.showActionDialog(row.article, isClip)
                    else -> Unit
                }
            }
            is ChannelDetailContract.Effect.NavigateToTab -> {
                // Opens the selected tab with the ChannelDetail swipe transition.
                navigator.navigateToSelectedTab(effect.v3ChannelId, SwipeTransitionType.ChannelDetail)
            }
            is ChannelDetailContract.Effect.NavigateToPreviousPage -> {
                view.showPreviousPage()
            }
            is ChannelDetailContract.Effect.HideProgress -> {
                view.hideProgress()
            }
            is ChannelDetailContract.Effect.ShowLoadError -> {
                // Progress is hidden here too, so a failed initial load does not leave the spinner
                // showing.
                view.hideProgress()
                view.showLoadError()
            }
        }
    }

    // Rebuilds the rows from the contents, keeping only article rows and dropping duplicate ids
    private fun ChannelDetailContract.State.deduplicateContents(): ChannelDetailContract.State =
        copy(
            rows = contents.mapNotNull(ContentListRow.Companion::fromContent)
                .filter { it is ContentListRow.WithArticle || it is ContentListRow.ArticleLikeCellRow }
                .distinctBy { it.id }
        )

    /**
     * Called from onAttachView, so each attach sets up these two view subscriptions.
     */
    private fun bindStates(states: Observable<ChannelDetailContract.State>) {
        // Rows are sent only when they differ from the last rows sent. Each emission is paired
        // with the previous one so calcDiff can compute changes; the first emission has no
        // previous rows, so its diff is null. The diff is computed before switching to the main
        // thread.
        states.mapAndDistinctUntilChanged { it.rows }
                .pairWithPrevious()
                .map { (previous, current) ->
                    current to previous?.let { current.calcDiff(it) }
                }.autoUnsubscribe()
            .observeOnMainThread()
            .safeSubscribe { (contentList, diff) ->
                view.setItems(contentList, diff)
            }

        // The follow-in-progress flag reaches the view only when it flips, not on every state
        // change.
        states.map { it.isFollowing }.distinctUntilChanged().autoUnsubscribe()
            .observeOnMainThread()
            .safeSubscribe { isFollowing ->
                view.setFollowingState(isFollowing)
            }
    }

    /**
     * Button handlers wrap taps as intents so they pass through actions and reduce.
     */
    fun onClickAddToTab() {
        processIntent(ChannelDetailContract.Intent.OnClickAddToTab)
    }

    fun onClickBack() {
        processIntent(ChannelDetailContract.Intent.OnClickBack)
    }

    fun onClickMoveToTab() {
        processIntent(ChannelDetailContract.Intent.OnClickMoveToTab)
    }

    // ContentListCallback implementation
    //region
    override fun onClickContent(contentRow: ContentListRow, placement: Int) {
        // Content clicks go straight to the delegate rather than through an intent.
        contentListDelegate.onClickContent(contentRow, placement)
    }

    override fun onClickVideoAdEndCard(contentRow: ContentListRow, ad: Ad.BranodexHeaderAd) {
        contentListDelegate.onClickVideoAdEndCard(contentRow, ad)
    }

    override fun onImpHeaderVideoAd(contentRow: ContentListRow, ad: Ad.BranodexHeaderAd) {
        contentListDelegate.onImpHeaderVideoAd(contentRow, ad)
    }

    override fun onEndHeaderVideoAd(contentRow: ContentListRow, ad: Ad.BranodexHeaderAd) {
        contentListDelegate.onEndHeaderVideoAd(contentRow, ad)
    }

    override fun onCloseHeaderVideoAd(contentRow: ContentListRow, ad: Ad.BranodexHeaderAd) {
        contentListDelegate.onCloseHeaderVideoAd(contentRow, ad)
    }

    override fun onChangeHeaderVideoMuteSetting(isMute: Boolean, contentRow: ContentListRow) {
        contentListDelegate.onChangeHeaderVideoMuteSetting(isMute, contentRow)
    }

    override fun onStartHeaderVideoAd(contentRow: ContentListRow, ad: Ad.BranodexHeaderAd) {
        contentListDelegate.onStartHeaderVideoAd(contentRow, ad)
    }

    override fun onStopHeaderVideoAd(contentRow: ContentListRow, ad: Ad.BranodexHeaderAd, position: Long) {
        contentListDelegate.onStopHeaderVideoAd(contentRow, ad, position)
    }

    override fun onClickFullScreenVideo(contentRow: ContentListRow, ad: Ad.BranodexHeaderAd) {
        contentListDelegate.onClickFullScreenVideo(contentRow, ad)
    }

    /**
     * The remaining callbacks in this block, down to onClickReplayButton, are handed to the
     * delegate unchanged with the same arguments.
     */
    override fun onClickPlayBtn(rowId: Long) {
        contentListDelegate.onClickPlayBtn(rowId)
    }

    override fun onClickRainCloudRadar() {
        contentListDelegate.onClickRainCloudRadar()
    }

    override fun onClickWeatherPlace(placeName: String) {
        contentListDelegate.onClickWeatherPlace(placeName)
    }

    override fun onClickWeatherPlaceSetting(currentPlace: String) {
        contentListDelegate.onClickWeatherPlaceSetting(currentPlace)
    }

    override fun onAnimateAnnouncement(id: Int) {
        contentListDelegate.onAnimateAnnouncement(id)
    }

    override fun onViewCarouselContent(bidId: String, carouselContent: BranodexAdsResponse.CarouselContent) {
        contentListDelegate.onViewCarouselContent(bidId, carouselContent)
    }

    override fun onClickCarouselContent(carouselAd: BranodexAdsResponse.CarouselAd, area: AdsCarouselArea, carouselItemPosition: Int?) {
        contentListDelegate.onClickCarouselContent(carouselAd, area, carouselItemPosition)
    }

    override fun onBranodexVideoAdPlaybackStateChanged(ad: Ad.BranodexAd, playbackState: Int) {
        contentListDelegate.onBranodexVideoAdPlaybackStateChanged(ad, playbackState)
    }

    override fun onBranodexVideoAdPlayWhenReadyChanged(adStubRow: ContentListRow.AdStubRow, playWhenReady: Boolean, playbackState: Int, currentPosition: Long, duration: Long) {
        contentListDelegate.onBranodexVideoAdPlayWhenReadyChanged(adStubRow, playWhenReady, playbackState, currentPosition, duration)
    }

    override fun onBranodexVideoAdIsPlayingChanged(adStubRow: ContentListRow.AdStubRow, isPlaying: Boolean) {
        contentListDelegate.onBranodexVideoAdIsPlayingChanged(adStubRow, isPlaying)
    }

    override fun onBeforeNavigateToFullScreenAd(position: Long) {
        contentListDelegate.onBeforeNavigateToFullScreenAd(position)
    }

    override fun onBackFromBranodexVideoAdFullScreen(ad: Ad.BranodexAd, playbackState: Int) {
        contentListDelegate.onBackFromBranodexVideoAdFullScreen(ad, playbackState)
    }

    override fun onClickShare(article: Article) {
        contentListDelegate.onClickShare(article)
    }

    override fun onClickClip(article: Article) {
        contentListDelegate.onClickClip(article)
    }

    override fun onClickUnclip(article: Article) {
        contentListDelegate.onClickUnclip(article)
    }

    override fun setBranodexVideoAdStartPattern(bidId: String, startPattern: StartVideoAd.StartPattern) {
        contentListDelegate.setBranodexVideoAdStartPattern(bidId, startPattern)
    }

    override fun onClickBrand(brand: BrandList.Brand, placement: Int) {
        contentListDelegate.onClickBrand(brand, placement)
    }

    override fun onViewBrand(brand: BrandList.Brand, placement: Int) {
        contentListDelegate.onViewBrand(brand, placement)
    }

    override fun onBeforeNavigateToVideoDetail(article: Article, lastVideoPosition: Long) {
        contentListDelegate.onBeforeNavigateToVideoDetail(article, lastVideoPosition)
    }

    override fun onClickReplayButton() {
        contentListDelegate.onClickReplayButton()
    }

    /**
     * Long clicks go through an intent, not the delegate, so the reducer can pair the row with the
     * loaded channel for the action dialog.
     */
    override fun onLongClickContent(contentRow: ContentListRow, placement: Int) {
        processIntent(ChannelDetailContract.Intent.OnLongClickContent(contentRow))
    }

    override fun onStartVideo(contentRow: ContentListRow.ArticleVideoRow, video: Article.Video, placement: Int, startPattern: ContentListCallback.StartPattern) {
        contentListDelegate.onStartVideo(contentRow, video, placement, startPattern)
    }

    override fun onPauseVideo(contentRow: ContentListRow.ArticleVideoRow, video: Article.Video, placement: Int, position: Float, stopPattern: ContentListCallback.StopPattern) {
        contentListDelegate.onPauseVideo(contentRow, video, placement, position, stopPattern)
    }

    override fun onEndVideo(contentRow: ContentListRow.ArticleVideoRow, placement: Int) {
        contentListDelegate.onEndVideo(contentRow, placement)
    }

    override fun onChangeMuteSetting(contentRow: ContentListRow.ArticleVideoRow, video: Article.Video, isMute: Boolean, currentPosition: Long) {
        contentListDelegate.onChangeMuteSetting(contentRow, video, isMute, currentPosition)
    }

    /**
     * Views go through an intent so the distinct-by-position filter in actions applies before the
     * delegate sees them.
     */
    override fun onViewContent(contentRow: ContentListRow, placement: Int) {
        processIntent(ChannelDetailContract.Intent.OnViewContent(contentRow, placement))
    }

    override fun onNavigateToBranodexVideoAdFullScreen(adStubRow: ContentListRow.AdStubRow, currentPosition: Long, onActivityResult: (Boolean, Int, Long) -> Unit) {
        contentListDelegate.onNavigateToBranodexVideoAdFullScreen(adStubRow, currentPosition, onActivityResult)
    }

    /**
     * Whether the screen is resumed is answered by the delegate, which was set up with this
     * screen's location.
     */
    override fun isResumed(): Boolean {
        return contentListDelegate.isResumed()
    }

    override fun isResumed(duration: Long): Boolean {
        return contentListDelegate.isResumed(duration)
    }

    /**
     * Ad mark clicks go to the delegate along with the provider that supplies the opt-out URL.
     */
    override fun onAdGenerationIMarkClick(ad: ADGNativeAd, optOutUrlProvider: () -> String?) {
        contentListDelegate.onAdGenerationIMarkClick(ad, optOutUrlProvider)
    }

    //endregion
}
