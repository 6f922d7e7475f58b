/*
 * Turns audio screen intents into actions: at startup it picks the tutorial or the audio top from
 * a stored preference, routes incoming audio deeplinks to navigation actions, and on tutorial
 * finish logs, writes preferences, closes the tutorial and replays any deeplink held while it was
 * showing. increaseAction maps intents to actions in three merged streams. reduceEvent runs side
 * effects such as analytics through kinesisRepository, preference writes and episode selection,
 * and reduceState folds state actions into State. The only state touched here is pendingDeeplink,
 * which is set while the tutorial is visible and read back when it finishes.
 */
package com.branodex.android.feature.audio_base

import com.branodex.android.articletabs.TabSessionManager
import com.branodex.android.articletabs.TabSessionManagerImpl
import com.branodex.android.domain.repository.AudioRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.entity.SelectAudio
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.syncFlow
import com.branodex.android.feature.base.FlowPresenter
import com.branodex.android.presentation.model.AudioDeeplink
import com.branodex.client.schema.log.FinishAudioTutorial
import com.branodex.client.schema.log.ImpAudioTutorial
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge

/**
 * Starts from State.initialize() with Sync.Initialize passed in the intent list, and delegates
 * TabSessionManager to the injected implementation; the coroutine scope is supplied at creation
 * through assisted injection.
 */
class AudioBasePresenter @AssistedInject constructor(
    @Assisted coroutineScope: CoroutineScope,
    private val audioRepository: AudioRepository,
    private val kinesisRepository: KinesisRepository,
    private val preferenceRepository: PreferenceRepository,
    tabSessionManagerImpl: TabSessionManagerImpl
) : FlowPresenter<AudioBaseContract.Intent, AudioBaseContract.State, AudioBaseContract.Action, AudioBaseContract.Action.Event, AudioBaseContract.Action.View, AudioBaseContract.Action.State>(
    coroutineScope,
    AudioBaseContract.State.initialize(),
    listOf(AudioBaseContract.Intent.Sync.Initialize)
), TabSessionManager by tabSessionManagerImpl {

    /**
     * Each intent kind is filtered into its own stream and handled with flatMapConcat, so one
     * intent finishes before the next of the same kind starts, while merge lets different kinds
     * interleave.
     */
    override fun Flow<AudioBaseContract.Intent>.increaseAction(
        state: () -> AudioBaseContract.State
    ): Flow<AudioBaseContract.Action> {
        return merge(
            filterIsInstance<AudioBaseContract.Intent.Sync>().flatMapConcat { sync ->
                syncFlow(Dispatchers.Default, Dispatchers.Default) {
                    // The branch is exhaustive over the two Sync intents, so a new Sync subtype
                    // must be added here.
                    when (sync) {
                        AudioBaseContract.Intent.Sync.Initialize -> {
                            // Reads the preference at the time of the intent and emits exactly one
                            // of ShowTutorial or ShowAudioTop.
                            emit(
                                if (shouldShowTutorial()) AudioBaseContract.Action.View.ShowTutorial
                                else AudioBaseContract.Action.View.ShowAudioTop
                            )
                        }
                        is AudioBaseContract.Intent.Sync.HandleAudioIntent -> {
                            // While the tutorial is shown, the deeplink is kept until it finishes
                            if (shouldShowTutorial()) {
                                emit(AudioBaseContract.Action.State.SetPendingDeeplink(sync.audioDeeplink))
                            } else {
                                // handleDeeplink emits straight into this flow's collector, so its
                                // navigation actions follow in order.
                                this.handleDeeplink(sync.audioDeeplink)
                            }
                        }
                    }
                }
            },
            filterIsInstance<AudioBaseContract.Intent.ImpressTutorial>().flatMapConcat {
                // Only wraps the page into an action; the actual log is written when reduceEvent
                // handles it.
                flowOf(AudioBaseContract.Action.Event.LogImpAudioTutorial(it.page))
            },
            filterIsInstance<AudioBaseContract.Intent.FinishTutorial>().flatMapConcat { tutorial ->
                flow<AudioBaseContract.Action> {
                    // A null page skips the finish log, but the preference write, closing and
                    // navigation below still run.
                    tutorial.page?.also { page ->
                        emit(AudioBaseContract.Action.Event.LogFinishAudioTutorial(tutorial.type, page))
                    }
                    // This is an Event, so the tutorial and order guide flags are written in
                    // reduceEvent, not here.
                    emit(AudioBaseContract.Action.Event.SetFinishPreference)
                    emit(AudioBaseContract.Action.View.CloseTutorial)
                    // Page1 maps to AudioTutorial(1) and Page2 to AudioTutorial(2); any other page
                    // or a null page gives null, so the source location update below carries null.
                    val source = tutorial.page?.let { page ->
                        when (page) {
                            FinishAudioTutorial.Page.Page1 -> Location.AudioTutorial(1)
                            FinishAudioTutorial.Page.Page2 -> Location.AudioTutorial(2)
                            else -> null
                        }
                    }
                    emit(AudioBaseContract.Action.View.UpdateAudioTopSourceLocation(source?.value))
                    // The tab location is set to the audio top before ShowAudioTop is emitted.
                    setLocation(Location.audioTop)
                    emit(AudioBaseContract.Action.View.ShowAudioTop)
                    // state() is read at this point, so a deeplink stored by SetPendingDeeplink
                    // during the tutorial is handled now, just as it would have been without the
                    // tutorial.
                    state().pendingDeeplink?.also { deeplink -> handleDeeplink(deeplink) }
                }
            }
        )
    }

    /**
     * Negation of the stored flag, read anew on every call.
     */
    fun shouldShowTutorial() = !preferenceRepository.hasAlreadyShownAudioTutorial()

    /**
     * An extension on FlowCollector so both the Sync and FinishTutorial paths can emit its actions
     * into their own flows; each deeplink type maps to one navigation action, with a source
     * location update for some.
     */
    private suspend fun FlowCollector<AudioBaseContract.Action>.handleDeeplink(deeplink: AudioDeeplink) {
        when (deeplink) {
            is AudioDeeplink.AudioTop -> {
                emit(AudioBaseContract.Action.View.UpdateAudioTopSourceLocation(deeplink.sourceLocation))
                emit(AudioBaseContract.Action.View.NavigateToAudioTop)
            }
            is AudioDeeplink.AudioSetting -> {
                emit(AudioBaseContract.Action.View.NavigateToAudioSetting)
            }
            is AudioDeeplink.AudioFollowSetting -> {
                emit(AudioBaseContract.Action.View.NavigateToAudioFollowSetting)
            }
            is AudioDeeplink.AudioPushSetting -> {
                emit(AudioBaseContract.Action.View.NavigateToAudioPushSetting)
            }
            is AudioDeeplink.AudioOrderSetting -> {
                emit(AudioBaseContract.Action.View.NavigateToAudioOrderSetting)
            }
            is AudioDeeplink.AudioProgram -> {
                // Only a program opened from a push updates the audio top source location; other
                // sources go straight to program detail.
                if (deeplink.sourceLocation == Location.Push.value) {
                    emit(
                        AudioBaseContract.Action.View.UpdateAudioTopSourceLocation(
                            deeplink.sourceLocation
                        )
                    )
                }
                emit(
                    AudioBaseContract.Action.View.NavigateToProgramDetail(
                        programId = deeplink.programId,
                        sourceLocation = deeplink.sourceLocation,
                        sourceSection = deeplink.sourceSection
                    )
                )
            }
            is AudioDeeplink.AudioEpisode -> {
                emit(
                    AudioBaseContract.Action.View.UpdateAudioTopSourceLocation(
                        deeplink.sourceLocation
                    )
                )
                // Announcement and popular news sources are logged under the audio top location
                val source = deeplink.sourceLocation
                // Regex.matches needs the whole string to match, so "popularnews3" gives (audioTop
                // value, "popularnews3"), a plain "popularnews" has no digits and gives
                // ("popularnews", null), "announcement" gives (audioTop value, "announcement"),
                // and null gives (null, null).
                val (location, sourceLocation) = when {
                    source == null -> null to null
                    source != "announcement" &&
                        source != "popularnewstopic" &&
                        !Regex("popularnews(\\d+)").matches(source) -> source to null
                    else -> Location.audioTop.value to source
                }

                // Sent as an Event, so the episode is selected in reduceEvent rather than by the
                // view.
                emit(
                    AudioBaseContract.Action.Event.NavigateToAudioEpisode(
                        programId = deeplink.programId,
                        episodeId = deeplink.episodeId,
                        location = location,
                        sourceLocation = sourceLocation
                    )
                )
            }
            is AudioDeeplink.AudioGenre -> {
                emit(AudioBaseContract.Action.View.NavigateToAudioGenre(deeplink.genreId))
            }
        }
    }

    /**
     * Side effects of Event actions, run in suspend context; each branch calls only repositories.
     */
    override suspend fun AudioBaseContract.Action.Event.reduceEvent() {
        when (this) {
            is AudioBaseContract.Action.Event.LogImpAudioTutorial -> {
                kinesisRepository.add(ImpAudioTutorial(page))
            }
            is AudioBaseContract.Action.Event.LogFinishAudioTutorial -> {
                kinesisRepository.add(FinishAudioTutorial(type = type, page = page))
            }
            is AudioBaseContract.Action.Event.SetFinishPreference -> {
                // Both flags are set together when the tutorial finishes.
                preferenceRepository.setAlreadyShownAudioTutorial()
                preferenceRepository.setAlreadyCheckedAudioOrderGuide()
            }
            is AudioBaseContract.Action.Event.NavigateToAudioEpisode -> {
                // The mapped location becomes sourceLocation and the matched source becomes
                // bottomSheetSourceLocation; shouldPause is always true and both sections are
                // null.
                val selectAudio = SelectAudio(
                    programId = programId,
                    episodeId = episodeId,
                    shouldPause = true,
                    sourceLocation = location,
                    sourceSection = null,
                    bottomSheetSourceLocation = sourceLocation,
                    bottomSheetSourceSection = null
                )
                audioRepository.selectAudioEpisode(selectAudio)
            }
        }
    }

    /**
     * SetPendingDeeplink is the only State action; its deeplink is passed positionally to copy, so
     * it fills State's first constructor parameter.
     */
    override fun AudioBaseContract.Action.State.reduceState(
        state: AudioBaseContract.State
    ): AudioBaseContract.State {
        return when (this) {
            is AudioBaseContract.Action.State.SetPendingDeeplink -> state.copy(pendingDeeplink)
        }
    }
}
