/*
 * Handles video playback for one tab's content list. actions turns each video intent into a stream
 * of video actions, and initialActions emits actions from the stored video settings and their
 * change streams. reduce folds each action into VideoState and pairs it with a Boolean flag.
 * onEffect writes mute changes back to the settings repository, and onIntent sends MuteVideo,
 * StartVideo and StopVideo log records to kinesisRepository, reading the current state through
 * getState. setUp must run before any of those log records is built, since tabLocation reads the
 * channel id it stores.
 */
package com.branodex.android.feature.contentlist

import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.VideoRepository
import com.branodex.android.domain.repository.VideoSettingRepository
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.emptyObservable
import com.branodex.android.extension.toObservable
import com.branodex.android.feature.contentlist.TabContentsContract.Action
import com.branodex.android.feature.contentlist.TabContentsContract.Effect
import com.branodex.android.feature.contentlist.TabContentsContract.Intent
import com.branodex.android.feature.contentlist.TabContentsContract.State
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.convertToLogStartPattern
import com.branodex.client.schema.log.MuteVideo
import com.branodex.client.schema.log.StartVideo
import com.branodex.client.schema.log.StopVideo
import rx.Observable
import timber.log.Timber
import javax.inject.Inject

class VideoPresenter @Inject constructor(
    private val videoSettingRepository: VideoSettingRepository,
    private val videoRepository: VideoRepository,
    private val kinesisRepository: KinesisRepository
) {

    /**
     * Lateinit, so reading it before setUp throws UninitializedPropertyAccessException; only
     * tabLocation reads it.
     */
    private lateinit var v3ChannelId: String

    fun setUp(v3ChannelId: String) {
        this.v3ChannelId = v3ChannelId
    }

    fun actions(intent: TabContentsContract.Intent.VideoIntent, getState: () -> TabContentsContract.State): Observable<Action.VideoAction> {
        return when (intent) {
            is Intent.VideoIntent.OnStartVideo -> {
                // Related videos are only fetched for top-level V2 feed videos
                val video = if (
                    intent.contentRow.type == ContentListRow.Type.ArticleVideoFeedV2Mp4
                    && intent.contentRow.parentVideoArticleId == null
                ) {
                    // The explicit type on map widens OnLoadRelatedVideo to VideoAction, so this
                    // branch and emptyObservable() share one element type for concat.
                    videoRepository.getListRelatedVideos(intent.video.id)
                        .map<Action.VideoAction> { relatedVideos ->
                            Action.VideoAction.OnLoadRelatedVideo(
                                intent.contentRow.article,
                                relatedVideos
                            )
                        }
                        .doOnError { e ->
                            Timber.e(e, e.message)
                        }
                        .onErrorResumeNext(Observable.empty())
                } else {
                    emptyObservable()
                }
                // Concat emits the related-video action before the start action. The fetch error
                // is logged and then dropped, so on failure the start action is still emitted.
                Observable.concat(
                    video,
                    Action.VideoAction.OnStartVideo(intent.video).toObservable()
                )
            }
            is Intent.VideoIntent.OnPauseVideo -> Action.VideoAction.OnPauseVideo(intent.video).toObservable()
            is Intent.VideoIntent.OnEndVideo -> {
                // End events count only for V2 mp4 rows, and the count is keyed by the feed's
                // top-level article. A related row with parent 42 and the top-level row whose
                // article id is 42 both add to key 42.
                if (intent.contentRow.type == ContentListRow.Type.ArticleVideoFeedV2Mp4) {
                    val parentId = intent.contentRow.parentVideoArticleId ?: intent.contentRow.article.id
                    Action.VideoAction.OnEndV2Video(parentId).toObservable()
                } else {
                    emptyObservable()
                }
            }
            is Intent.VideoIntent.OnClickPlayBtn -> Action.VideoAction.OnClickPlayBtn(intent.rowId).toObservable()
            is Intent.VideoIntent.OnChangeMuteSetting -> {
                // Only ArticleVideoRow rows can give a video id; for other rows, or when the
                // article has no video, only the mute action is emitted. When there is an id, the
                // position action comes first, so the current position is stored before the mute
                // change is reduced.
                val videoId = (intent.contentRow as? ContentListRow.ArticleVideoRow)?.article?.video?.id
                Observable.concat(
                    videoId?.let {
                        Action.VideoAction.OnChangedVideoPlaybackPosition(it, intent.currentPosition).toObservable()
                    } ?: emptyObservable(),
                    Action.VideoAction.OnChangeMuteSetting(intent.isMute).toObservable()
                )
            }
            is Intent.VideoIntent.OnChangedVideoPlaybackPosition ->
                Action.VideoAction.OnChangedVideoPlaybackPosition(intent.videoId, intent.playBackPosition).toObservable()
        }
    }

    /**
     * The two fromCallable sources read the settings once per subscription. distinctUntilChanged
     * drops repeated equal mute values. Each settingChangeSubject emission ignores its value and
     * re-reads shouldAutoStartVideo.
     */
    fun initialActions(): Observable<Action.VideoAction> = Observable.merge(
        Observable.fromCallable {
            videoSettingRepository.shouldAutoStartVideo()
        }.map { b ->
            Action.VideoAction.OnVideoSettingLoaded(b)
        },
        Observable.fromCallable {
            videoSettingRepository.isMute()
        }.map { b ->
            Action.VideoAction.OnFetchMuteSetting(b)
        },
        videoSettingRepository.muteSettingSubject()
            .distinctUntilChanged()
            .map<Action.VideoAction> { b ->
                Action.VideoAction.OnChangeMuteSetting(b)
            },
        videoSettingRepository.settingChangeSubject()
            .map {
                videoSettingRepository.shouldAutoStartVideo()
            }.map { b ->
                Action.VideoAction.OnVideoSettingLoaded(b)
            }
    )

    /**
     * when is used as a statement, so video effects other than OnChangeMuteSetting do nothing
     * here.
     */
    fun onEffect(effect: Effect.VideoEffect, getState: () -> TabContentsContract.State) {
        when (effect) {
            is Effect.VideoEffect.OnChangeMuteSetting -> {
                videoSettingRepository.setMute(effect.isMute)
            }
        }
    }

    /**
     * Builds log records only, separate from the actions stream; intents other than mute change,
     * start and pause log nothing.
     */
    fun onIntent(intent: Intent.VideoIntent, getState: () -> TabContentsContract.State) {
        if (intent is Intent.VideoIntent.OnChangeMuteSetting) {
            kinesisRepository.add(
                MuteVideo(
                    tabLocation().convertToLogLocation(),
                    getState().calcContentPlacement(intent.contentRow),
                    intent.isMute,
                    intent.isAdvertisement
                )
            )
        } else if (intent is Intent.VideoIntent.OnStartVideo) {
            kinesisRepository.add(
                StartVideo(
                    tabLocation().convertToLogLocation(),
                    intent.video.id,
                    intent.startPattern.convertToLogStartPattern(),
                    getState().calcContentPlacement(intent.contentRow),
                    getState().videoState.continuousPlayCounts[intent.contentRow.parentVideoArticleId],
                    intent.contentRow.parentVideoArticleId,
                    null,
                    null
                )
            )
        } else if (intent is Intent.VideoIntent.OnPauseVideo) {
            // A StopVideo record is sent only if reduce stored a start time for this video on
            // OnStartVideo. If the pause action is reduced before this runs, the entry has already
            // been removed and nothing is logged. Watch time is in seconds: a start at 10000 ms
            // and a current time of 25500 ms gives 15.5; a null duration is sent as 0.
            getState().videoState.videoStartTimeMillis[intent.video.id]?.let { startTime ->
                kinesisRepository.add(
                    StopVideo(
                        tabLocation().convertToLogLocation(),
                        intent.video.id,
                        intent.contentRow.article.id,
                        getState().calcContentPlacement(intent.contentRow),
                        getState().videoState.continuousPlayCounts[intent.contentRow.parentVideoArticleId],
                        intent.contentRow.parentVideoArticleId,
                        intent.position,
                        (intent.video.duration ?: 0).toFloat(),
                        (System.currentTimeMillis() - startTime).toFloat() / 1000,
                        null,
                        null
                    )
                )
            }
        }
    }

    /**
     * Returns a copied state, never a mutated one. The flag is true for settings loads,
     * play-button clicks, mute fetches and changes, and V2 video ends, and false for the
     * bookkeeping actions. effectHandler is called synchronously inside the mute-change branch.
     */
    fun reduce(
        state: State.VideoState,
        action: Action.VideoAction,
        effectHandler: (Effect.VideoEffect) -> Unit
    ): Pair<State.VideoState, Boolean> {
        return when (action) {
            is Action.VideoAction.OnVideoSettingLoaded -> state.copy(shouldAutoStartVideo = action.shouldAutoStartVideo, lastClickedVideoContentId = null) to true
            is Action.VideoAction.OnClickPlayBtn -> state.copy(lastClickedVideoContentId = action.rowId) to true
            is Action.VideoAction.OnFetchMuteSetting -> state.copy(isMute = action.isMute) to true
            is Action.VideoAction.OnChangeMuteSetting -> {
                // The effect runs before the new state is returned, so the mute value is persisted
                // through onEffect as part of reducing it.
                effectHandler(
                    Effect.VideoEffect.OnChangeMuteSetting(
                        isMute = action.isMute
                    )
                )
                state.copy(isMute = action.isMute) to true
            }
            is Action.VideoAction.OnStartVideo -> {
                // Map plus replaces any earlier entry for the same id, so starting a video again
                // resets its start time.
                val newStartVideoTimes = state.videoStartTimeMillis + (action.video.id to System.currentTimeMillis())
                state.copy(videoStartTimeMillis = newStartVideoTimes) to false
            }
            is Action.VideoAction.OnPauseVideo -> {
                // Pausing drops both the saved position and the start time for this video id;
                // removing an absent key leaves the map unchanged.
                state.copy(
                    lastClickedVideoPosition = state.lastClickedVideoPosition - action.video.id,
                    videoStartTimeMillis = state.videoStartTimeMillis - action.video.id
                ) to false
            }
            is Action.VideoAction.OnLoadRelatedVideo -> {
                // Related videos are keyed by the parent article id; a later load for the same
                // article replaces the list.
                state.copy(
                    relatedVideos = state.relatedVideos + (action.parentArticle.id to action.relatedVideos)
                ) to false
            }
            is Action.VideoAction.OnRefresh -> {
                // Refresh clears timing, related videos and play counts, but keeps the mute and
                // auto-start settings, the last clicked row and the saved positions.
                state.copy(
                    videoStartTimeMillis = emptyMap(),
                    relatedVideos = emptyMap(),
                    continuousPlayCounts = emptyMap()
                ) to false
            }
            is Action.VideoAction.OnEndV2Video -> {
                val videoId = action.parentArticleId
                // A missing key counts as 0. For example, counts {42: 2} become {42: 3} after an
                // end event for 42, and an unseen id starts at 1.
                val continuousPlayCounts = state.continuousPlayCounts + (videoId to ((state.continuousPlayCounts[action.parentArticleId] ?: 0) + 1))
                state.copy(continuousPlayCounts = continuousPlayCounts) to true
            }
            is Action.VideoAction.OnChangedVideoPlaybackPosition -> {
                // Only the latest position per video id is kept.
                state.copy(
                    lastClickedVideoPosition = state.lastClickedVideoPosition + (action.videoId to action.playBackPosition)
                ) to false
            }
        }
    }

    /**
     * Builds a new Location.Tab from the channel id stored by setUp on every call.
     */
    private fun tabLocation(): Location {
        return Location.Tab(v3ChannelId)
    }
}
