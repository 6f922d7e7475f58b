/*
 * Runs the header video ad at the top of a tab's content list as an intent, action, effect and
 * state loop. actions turns each view intent into zero or one action. reduce folds that action
 * into HeaderVideoAdState and may pass an effect to the supplied handler. onEffect carries those
 * effects out through the view, the navigator and VideoAdRepository. Separately, onIntent sends
 * impression, start, stop, finish and mute logs straight from intents. setUp must run before any
 * branch that builds a tab location or touches the view, because both values are lateinit.
 */
package com.branodex.android.feature.contentlist

import com.branodex.android.domain.model.HeaderVideoAd
import com.branodex.android.domain.model.suiteVideoUrl
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.VideoAdRepository
import com.branodex.android.entity.AdvertisementLogParam
import com.branodex.android.entity.log.Location
import com.branodex.android.entity.log.Target
import com.branodex.android.extension.switch
import com.branodex.android.extension.emptyObservable
import com.branodex.android.extension.toObservable
import com.branodex.android.presentation.model.PlayBackStatus
import com.branodex.android.presentation.navigation.ActivityScopedNavigator
import com.branodex.client.schema.common.AdPosition
import com.branodex.client.schema.common.AdSource
import com.branodex.client.schema.log.MuteVideo
import javax.inject.Inject
import rx.Observable

/**
 * Keeps no ad state of its own: state lives in the HeaderVideoAdState given to reduce and is read
 * back through the getState callbacks.
 */
class HeaderVideoAdPresenter @Inject constructor(
    private val videoAdRepository: VideoAdRepository,
    private val navigator: ActivityScopedNavigator,
    private val kinesisRepository: KinesisRepository
) {
    /**
     * Set only by setUp and read on every buildTabLocation call, so an earlier read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var v3ChannelId: String
    /**
     * Set only by setUp; onEffect uses it to send tracking tags and to tell the parent where
     * navigation went.
     */
    private lateinit var view: TabContentsContract.View

    /**
     * Maps each intent to at most one action and never reads getState. Only the impression intent
     * asks the repository anything. hasSentTrackingTag for the bid id decides, through switch,
     * between an empty stream and an OnImpHeaderVideoAd action carrying the third-party tracking
     * tag. The tag path in reduce and onEffect runs only when that answer selects the action.
     */
    fun actions(
        intent: TabContentsContract.Intent.HeaderVideoAdIntent,
        getState: () -> TabContentsContract.State.HeaderVideoAdState
    ): Observable<TabContentsContract.Action.HeaderVideoAdAction> =
        when (intent) {
            is TabContentsContract.Intent.HeaderVideoAdIntent.OnImpHeaderVideoAd -> videoAdRepository.hasSentTrackingTag(intent.headerAd.ad.bidId)
                .switch(
                    emptyObservable(),
                    TabContentsContract.Action.HeaderVideoAdAction.OnImpHeaderVideoAd(
                        intent.headerAd.ad.bidId,
                        intent.videoInfo.thirdPartyTrackingTag
                    ).toObservable()
                )
            is TabContentsContract.Intent.HeaderVideoAdIntent.OnCloseHeaderVideoAd -> TabContentsContract.Action.HeaderVideoAdAction.OnCloseHeaderVideoAd.toObservable()
            is TabContentsContract.Intent.HeaderVideoAdIntent.OnClickVideoAdEndCard -> TabContentsContract.Action.HeaderVideoAdAction.OnClickHeaderVideoAdEndCard(
                intent.ad,
                intent.videoInfo
            ).toObservable()
            is TabContentsContract.Intent.HeaderVideoAdIntent.OnClickFullScreenVideoAd -> TabContentsContract.Action.HeaderVideoAdAction.OnClickFullScreenVideoAd(
                intent.ad,
                intent.videoInfo
            ).toObservable()
            is TabContentsContract.Intent.HeaderVideoAdIntent.OnPauseHeaderVideoAd -> TabContentsContract.Action.HeaderVideoAdAction.OnPauseHeaderVideoAd(
                intent.position
            ).toObservable()
            is TabContentsContract.Intent.HeaderVideoAdIntent.OnChangeHeaderAdMuteSetting -> TabContentsContract.Action.HeaderVideoAdAction.OnChangeHeaderVideoMuteSetting(
                intent.isMute
            ).toObservable()
            is TabContentsContract.Intent.HeaderVideoAdIntent.OnEndHeaderVideoAd -> TabContentsContract.Action.HeaderVideoAdAction.OnEndHeaderVideoAd.toObservable()
            is TabContentsContract.Intent.HeaderVideoAdIntent.OnBackFromFullScreenVideoAd -> TabContentsContract.Action.HeaderVideoAdAction.OnBackFromFullScreenVideoAd(
                intent.isPlaying,
                intent.isMute,
                intent.position,
                intent.isCompleted
            ).toObservable()
            is TabContentsContract.Intent.HeaderVideoAdIntent.OnBeforeNavigateToFullScreenAd -> TabContentsContract.Action.HeaderVideoAdAction.OnBeforeNavigateFullScreenAd(
                intent.position
            ).toObservable()
            // These intents are singletons, so they are matched by equality rather than by type.
            TabContentsContract.Intent.HeaderVideoAdIntent.OnNavigateToFullScreenAd -> TabContentsContract.Action.HeaderVideoAdAction.OnNavigateToFullScreenAd.toObservable()
            TabContentsContract.Intent.HeaderVideoAdIntent.OnClickReplayButton -> TabContentsContract.Action.HeaderVideoAdAction.OnClickReplayButton.toObservable()
            // Any intent not listed, such as OnStartHeaderVideoAd, falls to the else branch and
            // yields no action, so only onIntent handles it.
            TabContentsContract.Intent.HeaderVideoAdIntent.Refresh -> TabContentsContract.Action.HeaderVideoAdAction.OnRefresh.toObservable()
            else -> emptyObservable()
        }

    /**
     * Nothing is emitted at start-up; every header ad action comes from an intent.
     */
    fun initialActions(): Observable<TabContentsContract.Action.HeaderVideoAdAction> = emptyObservable()

    /**
     * getState is read only in the full-screen branch, at the moment the effect runs. So the
     * position used is whatever an earlier OnBeforeNavigateFullScreenAd, pause or back action
     * stored.
     */
    fun onEffect(effect: TabContentsContract.Effect.HeaderVideoAdEffect, getState: () -> TabContentsContract.State.HeaderVideoAdState) {
        when (effect) {
            is TabContentsContract.Effect.HeaderVideoAdEffect.SendTrackingTag -> {
                // The view sends the tag first. Then the bid id is reported to the repository,
                // which is the same id that actions checks with hasSentTrackingTag.
                view.sendTrackingTag(effect.trackingTag)
                videoAdRepository.onSendTrackingTag(effect.bidId)
            }
            is TabContentsContract.Effect.HeaderVideoAdEffect.OnClickHeaderVideoAdEndCard -> {
                // The !! throws NullPointerException if the ad has no videoInfo. The URL is opened
                // together with what videoAdRepository.onClick returns for the click log. That log
                // uses the bid id as both id and bidId, a fixed placement of 0 and the
                // ListHeaderVideo position.
                navigator.navigateToHeaderAdUrl(
                    effect.ad.ad.videoInfo!!.url,
                    videoAdRepository.onClick(
                        HeaderVideoAd.from(effect.ad, effect.videoInfo.video.suiteVideoUrl),
                        buildTabLocation(),
                        logParam = AdvertisementLogParam(
                            id = effect.ad.ad.bidId,
                            bidId = effect.ad.ad.bidId,
                            title = effect.ad.ad.title,
                            placement = 0,
                            source = AdSource.Branodex,
                            prSponsor = effect.ad.ad.prSponsorText,
                            position = AdPosition.ListHeaderVideo,
                            location = buildTabLocation().convertToLogLocation(),
                            sourceLocation = null
                        )
                    )
                )
                // Reports a background target to the parent, whereas the full-screen path reports
                // Target.Ad.
                view.notifyParentOnNavigated(Target.Background)
            }
            is TabContentsContract.Effect.HeaderVideoAdEffect.NavigateToFullScreen -> {
                val headerVideoAd = HeaderVideoAd.from(effect.ad, effect.videoInfo.video.suiteVideoUrl)
                val state = getState()
                // The ad is registered with the repository and the full-screen event is logged
                // before navigation starts.
                videoAdRepository.addVideoAd(headerVideoAd)
                videoAdRepository.onFullScreen(headerVideoAd, buildTabLocation())
                // Full screen always opens as PLAYING from the stored position and mute setting.
                // For example, a stored position of 12000 with mute on opens there, muted. The tab
                // location is passed as both location and source.
                navigator.navigateToFullScreenAdVideo(
                    status = PlayBackStatus(
                        position = state.lastHeaderVideoPosition,
                        state = PlayBackStatus.VideoState.PLAYING,
                        isMute = state.isHeaderAdMute
                    ),
                    videoInfo = headerVideoAd,
                    location = buildTabLocation(),
                    source = buildTabLocation()
                )
                view.notifyParentOnNavigated(Target.Ad)
            }
        }
    }

    /**
     * Logs playback events straight from intents, alongside the action path. Here getState returns
     * the whole tab State, so header fields are reached through headerVideoAdState. A mute change
     * sends a MuteVideo log marked as an advertisement, with the placement from
     * calcContentPlacement clamped at zero: -1 becomes 0 and 3 stays 3. Click and navigation
     * intents log nothing here.
     */
    fun onIntent(intent: TabContentsContract.Intent.HeaderVideoAdIntent, getState: () -> TabContentsContract.State) {
        when (intent) {
            is TabContentsContract.Intent.HeaderVideoAdIntent.OnImpHeaderVideoAd -> {
                val headerVideoAd =
                    HeaderVideoAd.from(intent.headerAd, intent.videoInfo.video.suiteVideoUrl)
                // Builds the same AdvertisementLogParam as the end-card click: bid id twice,
                // placement 0, ListHeaderVideo position and the tab location.
                videoAdRepository.onImpression(
                    ad = headerVideoAd,
                    location = buildTabLocation(),
                    logParam = AdvertisementLogParam(
                        id = intent.headerAd.ad.bidId,
                        bidId = intent.headerAd.ad.bidId,
                        title = intent.headerAd.ad.title,
                            placement = 0,
                        source = AdSource.Branodex,
                        prSponsor = intent.headerAd.ad.prSponsorText,
                        position = AdPosition.ListHeaderVideo,
                        location = buildTabLocation().convertToLogLocation(),
                        sourceLocation = null
                    )
                )
            }
            is TabContentsContract.Intent.HeaderVideoAdIntent.OnCloseHeaderVideoAd -> {
            }
            is TabContentsContract.Intent.HeaderVideoAdIntent.OnPauseHeaderVideoAd -> {
                // A pause caused by moving to the full-screen ad is not logged as a stop
                if (getState().headerVideoAdState.isTransitionToFullScreenAd) return
                val headerVideoAd = HeaderVideoAd.from(intent.ad, intent.videoInfo.video.suiteVideoUrl)
                // The position is converted to Int for onStop, and the tab location is passed as
                // both location arguments.
                videoAdRepository.onStop(
                    headerVideoAd,
                    intent.position.toInt(),
                    buildTabLocation(),
                    buildTabLocation()
                )
            }
            is TabContentsContract.Intent.HeaderVideoAdIntent.OnChangeHeaderAdMuteSetting ->
                kinesisRepository.add(
                    MuteVideo(
                        location = buildTabLocation().convertToLogLocation(),
                        placement = getState().calcContentPlacement(intent.contentRow)
                            .let { if (it < 0) 0 else it },
                        isMute = intent.isMute,
                        isAdvertisement = true
                    )
                )
            is TabContentsContract.Intent.HeaderVideoAdIntent.OnEndHeaderVideoAd -> {
                val headerVideoAd = HeaderVideoAd.from(intent.ad, intent.videoInfo.video.suiteVideoUrl)
                // Logged for every end intent; reduce separately marks the state completed for the
                // same intent.
                videoAdRepository.onFinish(headerVideoAd, buildTabLocation(), buildTabLocation())
            }
            is TabContentsContract.Intent.HeaderVideoAdIntent.OnStartHeaderVideoAd -> {
                val headerVideoAd = HeaderVideoAd.from(intent.ad, intent.videoInfo.video.suiteVideoUrl)
                // Start is only logged, since actions produces no action for it and state stays
                // untouched.
                videoAdRepository.onStart(headerVideoAd, buildTabLocation(), buildTabLocation())
            }
            else -> {
            }
        }
    }

    /**
     * Returns the new state paired with a flag, and has no side effect apart from effectHandler.
     * The flag is true for close, pause, mute, end, back-from-full-screen, replay and refresh. It
     * is false for the three effect actions and for both full-screen transition steps, even though
     * those steps change state. Example: OnPauseHeaderVideoAd(5000) on a state at 0 returns
     * lastHeaderVideoPosition 5000 with true.
     */
    fun reduce(
        state: TabContentsContract.State.HeaderVideoAdState,
        action: TabContentsContract.Action.HeaderVideoAdAction,
        effectHandler: (TabContentsContract.Effect.HeaderVideoAdEffect) -> Unit
    ): Pair<TabContentsContract.State.HeaderVideoAdState, Boolean> = when (action) {
        is TabContentsContract.Action.HeaderVideoAdAction.OnImpHeaderVideoAd -> {
            // Effect-only actions call the handler synchronously and return the state unchanged.
            effectHandler(TabContentsContract.Effect.HeaderVideoAdEffect.SendTrackingTag(action.bidId, action.trackingTag))
            state to false
        }

        // Nothing in reduce sets isVideoAdClosed back to false.
        TabContentsContract.Action.HeaderVideoAdAction.OnCloseHeaderVideoAd -> state.copy(isVideoAdClosed = true) to true
        is TabContentsContract.Action.HeaderVideoAdAction.OnClickHeaderVideoAdEndCard -> {
            effectHandler(TabContentsContract.Effect.HeaderVideoAdEffect.OnClickHeaderVideoAdEndCard(action.ad, action.videoInfo))
            state to false
        }
        is TabContentsContract.Action.HeaderVideoAdAction.OnClickFullScreenVideoAd -> {
            effectHandler(TabContentsContract.Effect.HeaderVideoAdEffect.NavigateToFullScreen(action.ad, action.videoInfo))
            state to false
        }
        is TabContentsContract.Action.HeaderVideoAdAction.OnPauseHeaderVideoAd -> {
            // This stored position is where NavigateToFullScreen later resumes.
            state.copy(lastHeaderVideoPosition = action.position) to true
        }
        is TabContentsContract.Action.HeaderVideoAdAction.OnChangeHeaderVideoMuteSetting -> state.copy(
            isHeaderAdMute = action.isMute
        ) to true
        // Completion is cleared again only by replay, refresh or a back action that carries
        // isCompleted false.
        TabContentsContract.Action.HeaderVideoAdAction.OnEndHeaderVideoAd -> state.copy(isCompleted = true) to true
        is TabContentsContract.Action.HeaderVideoAdAction.OnBackFromFullScreenVideoAd -> {
            // Takes mute, position and completion from the full-screen player's report.
            state.copy(
                isHeaderAdMute = action.isMute,
                lastHeaderVideoPosition = action.position,
                isCompleted = action.isCompleted
            ) to true
        }
        is TabContentsContract.Action.HeaderVideoAdAction.OnBeforeNavigateFullScreenAd -> {
            // Marks the transition so that the pause the header player reports while leaving is
            // not logged as a stop in onIntent; also saves the position for the full-screen
            // player.
            state.copy(lastHeaderVideoPosition = action.position, isTransitionToFullScreenAd = true) to false
        }
        // Clears the transition flag once navigation has happened, so later pauses are logged as
        // stops again.
        TabContentsContract.Action.HeaderVideoAdAction.OnNavigateToFullScreenAd -> state.copy(isTransitionToFullScreenAd = false) to false
        // Replay and refresh both restart from 0 and clear completion, leaving mute and closed
        // unchanged.
        TabContentsContract.Action.HeaderVideoAdAction.OnClickReplayButton -> state.copy(lastHeaderVideoPosition = 0L, isCompleted = false) to true
        TabContentsContract.Action.HeaderVideoAdAction.OnRefresh -> state.copy(lastHeaderVideoPosition = 0L, isCompleted = false) to true
    }

    /**
     * Builds a new Location.Tab from the channel id on each call.
     */
    private fun buildTabLocation(): Location = Location.Tab(v3ChannelId)

    /**
     * Calling this again replaces both the channel id and the view for all later calls.
     */
    fun setUp(v3ChannelId: String, view: TabContentsContract.View) {
        this.v3ChannelId = v3ChannelId
        this.view = view
    }
}
