/*
 * Keeps per-video playback state for a content list tab inside the shared state flow: last clicked
 * positions, start times, continuous-play counts and related articles, each keyed by a video or
 * article id. Every public entry point and both settings listeners run their work inside a sync
 * block, change the state through updateState, and then may ask contents to refresh. The settings
 * listeners start in the initializer and live in one CompositeSubscription until unsubscribe is
 * called.
 */
package com.branodex.android.feature.contentlist

import com.branodex.android.domain.repository.VideoRepository
import com.branodex.android.domain.repository.VideoSettingRepository
import com.branodex.android.entity.Article
import com.branodex.android.extension.observeOnIoThread
import com.branodex.android.extension.safeSubscribe
import com.branodex.android.extension.toSuspend
import com.branodex.android.feature.contentlist.model.ContentListRow

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

import rx.subscriptions.CompositeSubscription

class VideosPresenter @Inject constructor(
    coroutineScope: CoroutineScope,
    syncFlow: MutableSharedFlow<suspend () -> Unit>,
    stateFlow: MutableStateFlow<TabContentsContract.State>,
    private val videoRepository: VideoRepository,
    private val videoSettingRepository: VideoSettingRepository
) : TabContentsBasePresenter<TabContentsContract.State>(
    coroutineScope = coroutineScope,
    syncFlow = syncFlow,
    stateFlow = stateFlow
) {

    /**
     * Every refresh goes through a safe call, so while this is null the state still changes but no
     * refresh is requested.
     */
    var contents: TabContentsContract.Contents? = null
    /**
     * Adding the pair to the map replaces any earlier position stored for the same video id.
     */
    val videos: TabContentsContract.Videos = object : TabContentsContract.Videos {

        override suspend fun updateVideoLastPosition(videoId: Long, position: Long) {
            updateState {
                with(state) {
                    copy(
                        videoLastClickedPositions = videoLastClickedPositions.plus(videoId to position)
                    )
                }
            }
        }
    }

    /**
     * Holds both settings subscriptions created in observeSettings; only unsubscribe releases
     * them.
     */
    private val subscriptions = CompositeSubscription()

    init {
        // Runs during construction, so the first emissions can arrive before contents has been
        // assigned.
        observeSettings()
    }

    private fun observeSettings() {
        // The mute stream is filtered by distinctUntilChanged, so a repeated mute value causes no
        // state copy or refresh. A settings change rereads shouldAutoStartVideo and clears
        // videoLastClickedId, so a manual play choice does not outlive the new setting.
        subscriptions.addAll(
            videoSettingRepository.muteSettingSubject().distinctUntilChanged().observeOnIoThread()
                .safeSubscribe {
                    sync {
                        updateState {
                            state.copy(headerVideoAdMuted = it)
                        }
                        contents?.updateVideoMuted()
                    }
                },
            videoSettingRepository.settingChangeSubject().observeOnIoThread()
                .safeSubscribe {
                    sync {
                        updateState {
                            state.copy(
                                videoAutoStart = videoSettingRepository.shouldAutoStartVideo(),
                                videoLastClickedId = null
                            )
                        }
                        contents?.updateVideoPlaying()
                    }
                }
        )
    }

    /**
     * Stores the current wall-clock time for the video id, overwriting any earlier start time for
     * that id.
     */
    private fun recordStartMillis(video: Article.Video) {
        updateState {
            with(state) {
                copy(videoStartMillisTimes = videoStartMillisTimes.plus(video.id to System.currentTimeMillis()))
            }
        }
    }

    /**
     * Only stores the position; no refresh is requested here.
     */
    fun beforeNavigateToVideoDetail(video: Article.Video, position: Long) {
        sync {
            videos.updateVideoLastPosition(video.id, position)
        }
    }

    /**
     * The position is stored and positions are refreshed before setMute is called, so the saved
     * position is already in state when the mute setting changes.
     */
    fun clickMute(video: Article.Video, mute: Boolean, position: Long) {
        sync {
            videos.updateVideoLastPosition(video.id, position)
            contents?.updateVideoLastPositions()
            videoSettingRepository.setMute(mute)
        }
    }

    fun clickPlay(videoId: Long) {
        sync {
            updateState {
                state.copy(videoLastClickedId = videoId)
            }
            contents?.updateVideoPlaying()
        }
    }

    /**
     * Only ArticleVideoFeedV2Mp4 rows are counted. The key is the parent video article id when
     * present, otherwise the row's article id. For key 7, the first end stores 1 and a second end
     * stores 2.
     */
    fun end(articleVideoRow: ContentListRow.ArticleVideoRow) {
        sync {
            if (articleVideoRow.type != ContentListRow.Type.ArticleVideoFeedV2Mp4) return@sync
            updateState {
                val videoKey = articleVideoRow.parentVideoArticleId
                    ?: articleVideoRow.article.id
                with(state) {
                    copy(
                        videoContinuousPlayCounts = videoContinuousPlayCounts.plus(
                            videoKey to ((videoContinuousPlayCounts[videoKey] ?: 0) + 1)
                        )
                    )
                }
            }
            contents?.updateVideoLastPositions()
        }
    }

    /**
     * Removes the position and start time for the id; an id that was never stored leaves both maps
     * unchanged.
     */
    fun pause(video: Article.Video) {
        sync {
            updateState {
                with(state) {
                    copy(
                        videoLastClickedPositions = videoLastClickedPositions.minus(video.id),
                        videoStartMillisTimes = videoStartMillisTimes.minus(video.id)
                    )
                }
            }
        }
    }

    /**
     * Rows of other types, and Mp4 rows that have a parent, only record a start time. A top-level
     * Mp4 row instead fetches related videos by video id and stores them under the row's article
     * id, so a successful fetch records no start time.
     */
    fun start(articleVideoRow: ContentListRow.ArticleVideoRow, video: Article.Video) {
        sync {
            if (articleVideoRow.type != ContentListRow.Type.ArticleVideoFeedV2Mp4) {
                recordStartMillis(video)
                return@sync
            }
            if (articleVideoRow.parentVideoArticleId != null) {
                recordStartMillis(video)
                return@sync
            }
            runCatching {
                videoRepository.getListRelatedVideos(video.id).toSuspend()
            }.onSuccess { relatedArticles ->
                updateState {
                    with(state) {
                        copy(videoRelatedArticles = videoRelatedArticles.plus(articleVideoRow.article.id to relatedArticles))
                    }
                }
                contents?.updateVideoLastPositions()
            }.onFailure {
                // エラーが出ても記録はする
                recordStartMillis(video)
            }
        }
    }

    /**
     * Releases both settings subscriptions.
     */
    fun unsubscribe() {
        subscriptions.unsubscribe()
    }

}
