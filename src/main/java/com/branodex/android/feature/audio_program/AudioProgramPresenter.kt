/*
 * Drives an audio program screen by turning intents into actions, folding state actions into an
 * immutable State, and running event actions as side effects such as repository updates and
 * analytics logs. A Refresh intent is issued at start, and the repository's current-playing-audio
 * changes are collected into an extra intent flow, so playback updates go through the same
 * pipeline as user input. The derived audioProgram and rows flows re-emit only when the fields
 * they depend on change. Shared mutable fields (impressedIds, sourceLocation, sourceSection) are
 * read or reset while events are handled.
 */
package com.branodex.android.feature.audio_program

import com.branodex.android.domain.repository.AudioRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.entity.AudioFollowData
import com.branodex.android.entity.AudioProgram
import com.branodex.android.entity.SelectAudio
import com.branodex.android.entity.log.Location
import com.branodex.android.feature.audio_program.AudioProgramContract.Action
import com.branodex.android.feature.audio_program.AudioProgramContract.Intent
import com.branodex.android.feature.audio_program.AudioProgramContract.Row
import com.branodex.android.feature.audio_program.AudioProgramContract.State
import com.branodex.android.feature.base.FlowPresenter
import com.branodex.android.util.flow.FlowAction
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

/**
 * The coroutine scope and programId are supplied through assisted injection, and the repositories
 * are injected; programId fixes which program this instance loads and logs against.
 */
class AudioProgramPresenter @AssistedInject constructor(
    @Assisted coroutineScope: CoroutineScope,
    @Assisted internal val programId: Long,
    internal val audioRepository: AudioRepository,
    private val kinesisRepository: KinesisRepository,
) : FlowPresenter<Intent, State, Action, Action.Event, Action.View, Action.State>(
    coroutineScope = coroutineScope,
    initializeState = State.initialize(),
    initializeIntents = listOf(Intent.Refresh),
    extraIntentFlows = listOf(
        flow {
            /**
             * The collector receives this flow's FlowCollector, so whatever it emits while the
             * repository reports playing-audio changes is fed into the extra intent flow.
             */
            audioRepository.onCurrentPlayingAudioChanged().collect(ChangePlayingAudioCollector(this))
        },
    ),
) {

    // Set from outside and nullable; when present it is wrapped in Location for episode click and
    // impression logs, but passed as the raw string to SelectAudio.
    var sourceLocation: String? = null
    var sourceSection: String? = null
    // Emptied by the ClearImpressedIds event, which every Refresh emits before loading begins.
    internal val impressedIds = HashSet<Long>()
    // Built once from programId; every log event uses it as its location, and its value becomes
    // the SelectAudio position.
    val location = Location.AudioProgram(programId)

    // Compares only audioProgram by equality, so changes to other state fields do not re-emit.
    val audioProgram: Flow<AudioProgram?> = states
        .distinctUntilChangedBy { it.audioProgram }
        .map { it.audioProgram }

    // Rows are rebuilt only when the program, the expanded flag or either playing id changes;
    // flowOn moves the upstream comparison and buildRows onto Dispatchers.Default.
    val rows: Flow<List<Row>> = states
        .distinctUntilChanged { old, new ->
            old.audioProgram == new.audioProgram &&
                old.descriptionExpanded == new.descriptionExpanded &&
                old.playingProgramId == new.playingProgramId &&
                old.playingEpisodeId == new.playingEpisodeId
        }
        .map { state ->
            buildRows(state.audioProgram, state.descriptionExpanded, state.playingProgramId, state.playingEpisodeId)
        }
        .flowOn(Dispatchers.Default)

    // Each branch returns a copy and leaves the incoming state unchanged; SetPlayingProgram
    // replaces the program as well as both playing ids in one step.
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

    // Each intent type has its own branch; flatMapConcat runs that type's inner flows one after
    // another, while merge lets different types run at the same time. The state lambda is passed
    // on, so handlers read the current state when they run rather than when they are created.
    override fun Flow<Intent>.increaseAction(state: () -> State): Flow<FlowAction> {
        val presenter = this@AudioProgramPresenter
        return merge(
            filterIsInstance<Intent.Refresh>()
                .flatMapConcat {
                    // onStart emits the clear before loading starts. catch sits on the inner flow,
                    // so a failed load is turned into error actions and the Refresh branch keeps
                    // accepting later refreshes.
                    flow<Action> { LoadProgramCollector(presenter).invoke(this) }
                        .onStart { ClearImpressedIdsCollector().invoke(this) }
                        .catch { ErrorCollector().invoke(this, it) }
                },
            filterIsInstance<Intent.ViewRow>()
                .flatMapConcat { intent ->
                    flow<Action> { LogImpressionCollector(intent, presenter, state).invoke(this) }
                },
            filterIsInstance<Intent.ClickDescription>()
                .flatMapConcat { intent -> ClickDescriptionAction(intent) },
            filterIsInstance<Intent.ClickFollow>()
                .flatMapConcat { intent -> ClickFollowIntentHandler(state, presenter)(intent) },
            filterIsInstance<Intent.ClickNotification>()
                .flatMapConcat { intent -> ClickNotificationHandler(state, presenter)(intent) },
            filterIsInstance<Intent.ChangePlayingAudio>()
                .flatMapConcat { intent -> PlayingProgramFlow(state).invoke(intent) },
            filterIsInstance<Intent.ClickLink>()
                .flatMapConcat { intent -> ClickLinkAction(intent) },
            filterIsInstance<Intent.ClickEpisode>()
                .flatMapConcat { intent ->
                    flow<Action> { emitClickEpisodeActions(presenter, intent) }
                },
        )
    }

    // A cold flow: the repository call runs once each time the flow is collected, and never if it
    // is not collected.
    internal fun followPrograms(programIds: List<Long>): Flow<AudioFollowData> = flow {
        emit(audioRepository.followPrograms(programIds))
    }

    // Handles side effects only and returns nothing; state changes arrive only through
    // reduceState.
    override suspend fun Action.Event.reduceEvent() {
        val event = this
        when (event) {
            is Action.Event.ChangeFollowStatus -> {
                // Passes the whole program, including its current follow status, to the
                // repository.
                audioRepository.changeFollowStatus(event.audioProgram)
            }
            is Action.Event.ClearImpressedIds -> {
                impressedIds.clear()
            }
            is Action.Event.LogClickAudioEpisodeCell -> {
                // Unlike the impression log below, the click log passes the event placement
                // through unchanged.
                kinesisRepository.add(
                    ClickAudioEpisodeCell(
                        location = location.convertToLogLocation(),
                        sourceLocation = sourceLocation?.let { Location(it).convertToLogLocation() },
                        sourceSection = sourceSection,
                        placement = event.logPlacement,
                        programId = event.programId,
                        episodeId = event.episodeId,
                    )
                )
            }
            is Action.Event.LogClickAudioNotification -> {
                kinesisRepository.add(
                    ClickAudioNotification(
                        location = location.convertToLogLocation(),
                        status = event.status,
                        programId = event.programId,
                    )
                )
            }
            is Action.Event.LogClickProgramFollow -> {
                kinesisRepository.add(
                    ClickProgramFollow(
                        location = location.convertToLogLocation(),
                        status = event.status,
                        programId = event.programId,
                    )
                )
            }
            is Action.Event.LogImpAudioEpisodeCell -> {
                // 説明とセクションの2行分を差し引く
                kinesisRepository.add(
                    ImpAudioEpisodeCell(
                        location = location.convertToLogLocation(),
                        sourceLocation = sourceLocation?.let { Location(it).convertToLogLocation() },
                        sourceSection = sourceSection,
                        placement = event.logPlacement - 2,
                        programId = event.programId,
                        episodeId = event.episodeId,
                    )
                )
            }
            is Action.Event.LogClickAudioLink -> {
                // Takes programId from the presenter rather than from the event, so the log always
                // names the program this screen was opened for.
                kinesisRepository.add(
                    ClickAudioLink(
                        location = location.convertToLogLocation(),
                        programId = this@AudioProgramPresenter.programId,
                        link = event.link,
                    )
                )
            }
            is Action.Event.NavigateToPlayEpisode -> {
                // Starts playback of the chosen episode with useSecond false and no placement,
                // carrying the screen location value and the source fields for attribution.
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

    // Emissions go out in order: the new program goes into state first, then the follow progress
    // is hidden, the change is persisted, and two logs follow. A null followStatus is logged as
    // UnFollow and Off; for example, a status that is following with notifications disabled logs
    // Follow and Off.
    internal suspend fun emitProgramUpdates(collector: FlowCollector<Action>, audioProgram: AudioProgram) {
        collector.emit(Action.State.SetAudioProgram(audioProgram))
        collector.emit(Action.View.HideFollowProgress)
        collector.emit(Action.Event.ChangeFollowStatus(audioProgram))
        val followStatus = audioProgram.followStatus
        collector.emit(
            Action.Event.LogClickProgramFollow(
                audioProgram.id,
                if (followStatus != null && followStatus.isFollowing) {
                    ClickProgramFollow.Status.Follow
                } else {
                    ClickProgramFollow.Status.UnFollow
                },
            )
        )
        collector.emit(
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

    // Returns an empty list when there is no program. Otherwise the list has a description row (an
    // empty string if the description is null), a section header, and then either a single Empty
    // row or one row per episode. For example, three episodes give five rows, with the episodes at
    // indexes 2 to 4.
    internal fun buildRows(
        audioProgram: AudioProgram?,
        descriptionExpanded: Boolean,
        playingProgramId: Long?,
        playingEpisodeId: Long?
    ): List<Row> {
        val program = audioProgram ?: return emptyList()
        val episodes = program.episodes
        val description = program.description.orEmpty()

        return listOf(
            Row.Description(description = description, isExpand = descriptionExpanded),
            Row.Section(title = "エピソード"),
        ) + if (episodes.isNullOrEmpty()) {
            listOf(Row.Empty)
        } else {
            episodes.map { episode ->
                val isPlaying = playingProgramId == program.id && playingEpisodeId == episode.id
                Row.Episode(episode = episode, isNowPlaying = isPlaying)
            }
        }
    }
}
