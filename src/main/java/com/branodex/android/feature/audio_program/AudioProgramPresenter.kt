package com.branodex.android.feature.audio_program

import com.branodex.android.domain.repository.AudioRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.entity.AudioProgram
import com.branodex.android.entity.SelectAudio
import com.branodex.android.entity.log.Location
import com.branodex.android.feature.audio_program.AudioProgramContract.Action
import com.branodex.android.feature.audio_program.AudioProgramContract.Intent
import com.branodex.android.feature.audio_program.AudioProgramContract.Row
import com.branodex.android.feature.audio_program.AudioProgramContract.State
import com.branodex.android.feature.base.FlowPresenter
import com.branodex.client.schema.log.ClickAudioEpisodeCell
import com.branodex.client.schema.log.ClickAudioLink
import com.branodex.client.schema.log.ClickAudioNotification
import com.branodex.client.schema.log.ClickProgramFollow
import com.branodex.client.schema.log.ImpAudioEpisodeCell
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

class AudioProgramPresenter @AssistedInject constructor(
    @Assisted coroutineScope: CoroutineScope,
    @Assisted private val programId: Long,
    private val audioRepository: AudioRepository,
    private val kinesisRepository: KinesisRepository,
) : FlowPresenter<State, Intent, Action.Event, Action.State, Action.View>(
    coroutineScope = coroutineScope,
    initialState = State.initialize(),
    intents = listOf(Intent.Refresh),
    outsideActions = listOf(
        audioRepository.onCurrentPlayingAudioChanged().map {
            /**
             * Every playback change from the repository is fed back as an intent, so playing state
             * is handled like user input.
             */
            Intent.ChangePlayingAudio(it)
        },
    ),
) {

    // These are read when each log is built, not at construction, so they must be set before the
    // events fire.
    var sourceLocation: String? = null
    var sourceSection: String? = null
    private val impressedIds = HashSet<Long>()
    val location = Location.AudioProgram(programId)

    val audioProgram: Flow<AudioProgram?> = states
        .distinctUntilChangedBy { it.audioProgram }
        .map { it.audioProgram }

    // This only rebuilds when one of the four fields that buildList reads changes. A new field
    // used in buildList must be added to this comparison, or rows will go stale.
    val rows: Flow<List<Row>> = states
        .distinctUntilChanged { old, new ->
            old.audioProgram == new.audioProgram &&
                old.descriptionExpanded == new.descriptionExpanded &&
                old.playingProgramId == new.playingProgramId &&
                old.playingEpisodeId == new.playingEpisodeId
        }
        .map { state ->
            buildList(state = state)
        }
        .flowOn(Dispatchers.Default)

    override fun Action.State.reduceState(state: State): State {
        val action = this
        return when (action) {
            is Action.State.SetAudioProgram -> {
                state.copy(
                    audioProgram = action.audioProgram,
                )
            }
            is Action.State.SetDescriptionExpanded -> {
                state.copy(
                    descriptionExpanded = action.descriptionExpanded,
                )
            }
            is Action.State.SetPlayingProgram -> {
                state.copy(
                    audioProgram = action.audioProgram,
                    playingProgramId = action.playingProgramId,
                    playingEpisodeId = action.playingEpisodeId,
                )
            }
        }
    }

    // Each intent type is handled by its own flatMapConcat. A slow refresh queues later refreshes
    // but does not hold up clicks or impressions.
    override fun Flow<Intent>.increaseAction(state: () -> State): Flow<Action> = merge(
        filterIsInstance<Intent.Refresh>()
            .flatMapConcat {
                flow {
                    // Clearing the impression set before each fetch means episode rows are logged
                    // again after every refresh. A failed fetch is swallowed by catch, so the
                    // previous program and the cleared set are both kept.
                    emit(Action.State.SetAudioProgram(audioRepository.getAudioProgram(programId)))
                }
                    .onStart { emit(Action.Event.ClearImpressedIds) }
                    .catch { }
            },
        filterIsInstance<Intent.ViewRow>()
            .flatMapConcat { intent ->
                flow {
                    // Rows viewed before the program loads are neither logged nor recorded, so
                    // they can still log once the program arrives and they are viewed again.
                    val program = state().audioProgram ?: return@flow
                    val row = intent.row
                    // 同じエピソードのインプレッションは一度だけ送る
                    if (row is Row.Episode && impressedIds.add(row.episode.id)) {
                        emit(
                            Action.Event.LogImpAudioEpisodeCell(
                                programId = program.id,
                                episodeId = row.episode.id,
                                logPlacement = intent.position,
                            )
                        )
                    }
                }
            },
        filterIsInstance<Intent.ClickDescription>()
            .flatMapConcat {
                flow {
                    // The flag is read from state when this runs, so two quick taps toggle it
                    // twice.
                    emit(Action.State.SetDescriptionExpanded(!state().descriptionExpanded))
                }
            },
        filterIsInstance<Intent.ClickFollow>()
            .flatMapConcat {
                flow {
                    // Without a loaded program or follow status, a tap does nothing and emits no
                    // log.
                    val program = state().audioProgram ?: return@flow
                    val followStatus = program.followStatus ?: return@flow
                    emitFollowStatus(
                        program.copy(followStatus = followStatus.copy(isFollowing = !followStatus.isFollowing))
                    )
                }
            },
        filterIsInstance<Intent.ClickNotification>()
            .flatMapConcat {
                flow {
                    val program = state().audioProgram ?: return@flow
                    val followStatus = program.followStatus ?: return@flow
                    emitFollowStatus(
                        program.copy(
                            followStatus = followStatus.copy(
                                isEnabledNotification = !followStatus.isEnabledNotification,
                            )
                        )
                    )
                }
            },
        filterIsInstance<Intent.ChangePlayingAudio>()
            .flatMapConcat { intent ->
                flow {
                    // A null audio means nothing is playing. All three fields become null, so no
                    // row is marked as playing.
                    val audio = intent.audio
                    emit(
                        Action.State.SetPlayingProgram(
                            audioProgram = audio?.audioProgram,
                            playingProgramId = audio?.audioProgram?.id,
                            playingEpisodeId = audio?.episodeId,
                        )
                    )
                }
            },
        filterIsInstance<Intent.ClickLink>()
            .flatMapConcat { intent ->
                flow {
                    emit(Action.Event.LogClickAudioLink(intent.link))
                }
            },
        filterIsInstance<Intent.ClickEpisode>()
            .flatMapConcat { intent ->
                flow {
                    // The click is logged before navigation, so the log is emitted even if
                    // selecting the episode fails.
                    emit(
                        Action.Event.LogClickAudioEpisodeCell(
                            programId = programId,
                            episodeId = intent.episode.id,
                            logPlacement = intent.position,
                        )
                    )
                    emit(
                        Action.Event.NavigateToPlayEpisode(
                            programId = programId,
                            episodeId = intent.episode.id,
                        )
                    )
                }
            },
    )

    override suspend fun Action.Event.reduceEvent() {
        val event = this
        when (event) {
            is Action.Event.ChangeFollowStatus -> {
                audioRepository.changeFollowStatus(event.audioProgram)
            }
            is Action.Event.ClearImpressedIds -> {
                impressedIds.clear()
            }
            is Action.Event.LogClickAudioEpisodeCell -> {
                kinesisRepository.add(
                    ClickAudioEpisodeCell(
                        sendLocation = location.convertToLogLocation(),
                        sourceLocation = sourceLocation?.let { Location(it).convertToLogLocation() },
                        placement = null,
                        position = sourceSection,
                        order = event.logPlacement,
                        audioProgramId = event.programId,
                        audioEpisodeId = event.episodeId,
                    )
                )
            }
            is Action.Event.LogClickAudioNotification -> {
                kinesisRepository.add(
                    ClickAudioNotification(
                        sendLocation = location.convertToLogLocation(),
                        status = event.status,
                        audioProgramId = event.programId,
                    )
                )
            }
            is Action.Event.LogClickProgramFollow -> {
                kinesisRepository.add(
                    ClickProgramFollow(
                        sendLocation = location.convertToLogLocation(),
                        status = event.status,
                        audioProgramId = event.programId,
                    )
                )
            }
            is Action.Event.LogImpAudioEpisodeCell -> {
                // 説明とセクションの2行分を差し引く
                kinesisRepository.add(
                    ImpAudioEpisodeCell(
                        sendLocation = location.convertToLogLocation(),
                        sourceLocation = sourceLocation?.let { Location(it).convertToLogLocation() },
                        placement = null,
                        position = sourceSection,
                        order = event.logPlacement - 2,
                        audioProgramId = event.programId,
                        audioEpisodeId = event.episodeId,
                    )
                )
            }
            is Action.Event.LogClickAudioLink -> {
                kinesisRepository.add(
                    ClickAudioLink(
                        sendLocation = location.convertToLogLocation(),
                        audioProgramId = this@AudioProgramPresenter.programId,
                        refUrl = event.link,
                    )
                )
            }
            is Action.Event.NavigateToPlayEpisode -> {
                audioRepository.selectAudioEpisode(
                    SelectAudio(
                        programId = event.programId,
                        episodeId = event.episodeId,
                        useSecond = false,
                        position = location.value,
                        placement = null,
                        sourceLocation = sourceLocation,
                        sourceSection = sourceSection,
                    )
                )
            }
        }
    }

    // State is updated first so the toggle shows at once. The repository change and both logs then
    // run as separate events. Both logs use the new value, so turning follow on logs Follow,
    // together with the unchanged notification status.
    private suspend fun FlowCollector<Action>.emitFollowStatus(audioProgram: AudioProgram) {
        emit(Action.State.SetAudioProgram(audioProgram))
        emit(Action.View.HideFollowProgress)
        emit(Action.Event.ChangeFollowStatus(audioProgram))
        val followStatus = audioProgram.followStatus
        emit(
            Action.Event.LogClickProgramFollow(
                audioProgram.id,
                if (followStatus != null && followStatus.isFollowing) {
                    ClickProgramFollow.Status.Follow
                } else {
                    ClickProgramFollow.Status.UnFollow
                },
            )
        )
        emit(
            Action.Event.LogClickAudioNotification(
                audioProgram.id,
                if (followStatus != null && followStatus.isEnabledNotification) {
                    ClickAudioNotification.Status.On
                } else {
                    ClickAudioNotification.Status.Off
                },
            )
        )
    }

    private fun buildList(state: State): List<Row> {
        val program = state.audioProgram ?: return emptyList()
        val episodes = program.episodes
        val description = program.description.orEmpty()

        // The description and section rows are always at positions 0 and 1, so the first episode
        // sits at position 2. The impression log subtracts 2 from the position to get 0 for it.
        return listOf(
            Row.Description(description = description, isExpanded = state.descriptionExpanded),
            Row.Section(title = "エピソード"),
        ) + if (episodes.isNullOrEmpty()) {
            listOf(Row.Empty)
        } else {
            episodes.map { episode ->
                val isPlaying = state.playingProgramId == program.id && state.playingEpisodeId == episode.id
                Row.Episode(episode = episode, isPlaying = isPlaying)
            }
        }
    }
}
