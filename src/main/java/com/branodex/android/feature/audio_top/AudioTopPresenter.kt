/*
 * Drives the audio top screen on top of FlowPresenter. Intents from the view, from follow-status
 * changes and from playback changes are turned into actions. State actions are folded into State
 * by copying one field at a time. Event actions run side effects: they save a preference, send
 * logs through the kinesis repository, select an episode to play, or clear the impression-id sets.
 * The rows and showGuide flows are derived from the state stream, so the view only re-renders when
 * the fields they read change.
 */
package com.branodex.android.feature.audio_top

import com.branodex.android.domain.repository.AudioRepository
import com.branodex.android.domain.repository.BranodexLogRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.entity.AudioLaunchData
import com.branodex.android.entity.AudioProgram
import com.branodex.android.entity.AudioLaunchData.Section
import com.branodex.android.entity.SelectAudio
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.camelToSnakeCase
import com.branodex.android.feature.audio_top.AudioTopContract.Action
import com.branodex.android.feature.audio_top.AudioTopContract.Intent
import com.branodex.android.feature.audio_top.AudioTopContract.Row
import com.branodex.android.feature.audio_top.AudioTopContract.State
import com.branodex.android.feature.base.FlowPresenter
import com.branodex.android.util.flow.FlowAction
import com.branodex.android.util.flow.NavigationActionFlow
import com.branodex.client.schema.log.ClickAudioEpisodeCell
import com.branodex.client.schema.log.ClickAudioProgramCell
import com.branodex.client.schema.log.ImpAudioEpisodeCell
import com.branodex.client.schema.log.ImpAudioProgramCell
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart

/**
 * Every follow-status change is mapped to Intent.LoadAudioData. Playing-audio changes are
 * collected into AudioProgram values through AudioProgramCollector, and each one goes through
 * LoadAudioDataFlow. Because flatMapConcat is used, a program's inner flow does not start until
 * the previous one finishes.
 */
class AudioTopPresenter @AssistedInject constructor(
    @Assisted coroutineScope: CoroutineScope,
    navigationActionFlow: NavigationActionFlow,
    internal val audioRepository: AudioRepository,
    private val kinesisRepository: KinesisRepository,
    internal val preferenceRepository: PreferenceRepository,
    private val branodexLogRepository: BranodexLogRepository,
) : FlowPresenter<Intent, State, Action, Action.Event, Action.View, Action.State>(
    coroutineScope = coroutineScope,
    initializeState = State.initialize(),
    initializeIntents = listOf(Intent.Initialize),
    extraIntentFlows = listOf(
        audioRepository.onFollowStatusChanged().map { Intent.LoadAudioData },
        flow<AudioProgram> { audioRepository.onCurrentPlayingAudioChanged().collect(AudioProgramCollector(this)) }
            .flatMapConcat { LoadAudioDataFlow()(it) },
    ),
    extraActionFlows = listOf(navigationActionFlow),
) {
    // Used for the location of every kinesis log, for the location value in SelectAudio and for
    // the error-screen impression.
    val location: Location = Location.audioTop

    // Public and mutable, so the owner sets it. When it is null, episode logs and episode
    // selection carry no source location.
    var sourceLocation: String? = null

    // All three sets are emptied together only by the ClearImpressedIds event. The program and
    // episode sets are internal so that code outside this class can reach them.
    private val impressedAudioIds = hashSetOf<String>()
    internal val impressedProgramIds = hashSetOf<String>()
    internal val impressedEpisodeIds = hashSetOf<String>()

    // rows are rebuilt only when a state value they depend on changes
    val rows: Flow<List<Row>> = states
        .distinctUntilChanged { old, new ->
            old.audioLaunchData == new.audioLaunchData &&
                old.showGuide == new.showGuide &&
                old.sessionToken == new.sessionToken
        }
        .map { buildRows(it.audioLaunchData, it.showGuide, it.sessionToken) }
        .flowOn(Dispatchers.Default)

    // Emits only when the guide flag actually changes, not on every state update.
    val showGuide: Flow<Boolean> = states
        .distinctUntilChangedBy { it.showGuide }
        .map { state ->
            state.showGuide
        }

    // Each section becomes a header row followed by one carousel row, and Row.Header is always put
    // first. Null launch data or null sections give just [Header]. Sections with no contents add
    // nothing. For example, three sections where the second is empty give Header,
    // TopSectionHeader, carousel, SectionHeader, carousel, which is five rows.
    internal fun buildRows(audioLaunchData: AudioLaunchData?, showGuide: Boolean, sessionToken: String): List<Row> =
        audioLaunchData?.sections?.mapIndexed { i, section ->
            if (section.contents.isEmpty()) return@mapIndexed emptyList()
            // The index counts empty sections too. If the first section is empty, no
            // TopSectionHeader is produced and the next section gets a plain SectionHeader.
            val sectionHeader = when (i) {
                // Only the top header carries the guide flag. Other headers carry the first
                // content's genre id, which may be null.
                0 -> Row.TopSectionHeader(section.header, showGuide)
                else -> Row.SectionHeader(section.header, section.contents.first().audioProgramGenre?.id)
            }
            // Each section type builds its own carousel row, and every carousel is stamped with
            // the current sessionToken.
            val sectionRows = when (section.type) {
                Section.Type.AudioCarousel -> {
                    // Contents without an audioProgram are dropped before indexing, so
                    // logPlacement counts only the kept programs. For example, [p, null, q] gives
                    // placements 0 and 1. This inner i shadows the section index.
                    val contents = section.contents.mapNotNull { it.audioProgram }.mapIndexed { i, p ->
                        Row.Program(p, section.header, section.type.toString().camelToSnakeCase(), logPlacement = i)
                    }
                    Row.AudioCarousel(contents, section.header, sessionToken)
                }
                Section.Type.AudioMultiCarousel -> {
                    // Pairs consecutive items into cells. An odd count leaves the last cell with a
                    // null secondContent. For example, five items give three cells.
                    val contents = section.contents.mapNotNull { it.audioWithEpisode }
                        .chunked(2).map { l ->
                            Row.AudioMultiCarousel.AudioWithEpisodes(
                                firstContent = l.first(),
                                secondContent = l.getOrNull(1),
                                header = section.header,
                                sectionType = section.type.toString().camelToSnakeCase(),
                            )
                        }
                    Row.AudioMultiCarousel(contents, section.header, sessionToken)
                }
                Section.Type.AudioGenreCarousel -> {
                    // Programs from every genre in the section are flattened into one list. The
                    // logged section type still uses only the first content's genre id, which
                    // becomes "genre:null" when that content has no genre.
                    val programs = section.contents
                        .mapNotNull { it.audioProgramGenre }
                        .flatMap { it.audioPrograms }
                    val contents = programs.mapIndexed { i, p ->
                        Row.Program(
                            p,
                            section.header,
                            "genre:" + section.contents.first().audioProgramGenre?.id,
                            logPlacement = i,
                        )
                    }
                    Row.AudioGenreCarousel(contents, section.header, sessionToken)
                }
                Section.Type.AudioFollowingPrograms -> {
                    // Placement is the index after contents without a following program are
                    // removed.
                    val contents = section.contents.mapNotNull { it.audioFollowingProgram }.mapIndexed { i, p ->
                        Row.FollowingProgram(
                            followingProgram = p,
                            logPlacement = i,
                        )
                    }
                    Row.AudioFollowingPrograms(contents, section.header, sessionToken)
                }
            }
            // Flattened afterwards, so each non-empty section adds exactly two rows.
            listOf(sectionHeader, sectionRows)
        }?.flatten().orEmpty().let { listOf(Row.Header) + it }

    // Each intent type is filtered out and handled with flatMapConcat, so intents of the same type
    // are processed one at a time in arrival order. The merge lets different types run
    // concurrently.
    override fun Flow<Intent>.increaseAction(state: () -> State): Flow<FlowAction> {
        // Inside the flow builders `this` is the FlowCollector, so the presenter is captured here
        // for the collectors that need its repositories and id sets.
        val presenter = this@AudioTopPresenter
        return merge(
            filterIsInstance<Intent.Initialize>().flatMapConcat {
                // OnStartCollector emits before the initial load begins, and any failure in either
                // is passed to OnErrorCollector instead of ending the intent stream.
                flow<Action> { InitialLoadCollector(presenter)(this) }
                    .onStart { OnStartCollector()(this) }
                    .catch { OnErrorCollector()(this, it) }
            },
            filterIsInstance<Intent.Refresh>().flatMapConcat {
                // ResetSessionCollector runs before each reload, and failures go to
                // ErrorRecoveryCollector.
                flow<Action> { LoadLaunchDataCollector(presenter)(this) }
                    .onStart { ResetSessionCollector()(this) }
                    .catch { ErrorRecoveryCollector()(this, it) }
            },
            filterIsInstance<Intent.LoadAudioData>().flatMapConcat {
                // Reloads from follow or playback changes drop failures silently.
                flow<Action.State.ChangeAudioLaunchData> { ReloadLaunchDataCollector(presenter)(this) }
                    .catch { ChangeLaunchDataErrorHandler()(this, it) }
            },
            filterIsInstance<Intent.HideGuide>().flatMapConcat { intent -> HideGuideHandler()(intent) },
            filterIsInstance<Intent.RedisplayView>().flatMapConcat { intent -> ClearImpressedIdsFlow(intent) },
            filterIsInstance<Intent.ViewRow>().flatMapConcat { intent ->
                flow<Action> { LogProgramImpressionFlow(this, intent, presenter) }
            },
            filterIsInstance<Intent.ViewProgramRowInCarousel>().flatMapConcat { intent ->
                flow<Action> { LogProgramCarouselImpressionFlow(this, intent, presenter) }
            },
            filterIsInstance<Intent.ViewEpisodeRowInCarousel>().flatMapConcat { intent ->
                flow<Action> { LogEpisodeCarouselImpressionFlow(this, intent, presenter) }
            },
            filterIsInstance<Intent.ClickSetting>().flatMapConcat { intent -> ClickSettingFlow(intent) },
            filterIsInstance<Intent.ClickProgram>().flatMapConcat { intent ->
                flow { ClickProgramFlow(intent, presenter)(this) }
            },
            filterIsInstance<Intent.ClickEpisode>().flatMapConcat { intent -> ClickEpisodeFlowFactory()(intent) },
            filterIsInstance<Intent.ClickGenre>().flatMapConcat { intent -> ClickGenreFlow()(intent) },
            filterIsInstance<Intent.ImpressErrorView>().flatMapConcat { intent -> ImpressErrorViewFlow()(intent) },
        )
    }

    // Only side effects are handled here, and state is never changed. Event types not listed fall
    // through to Unit.
    override suspend fun Action.Event.reduceEvent() {
        when (val event = this) {
            is Action.Event.SetAlreadyCheckedAudioOrderGuide -> preferenceRepository.setAlreadyCheckedAudioOrderGuide()
            is Action.Event.ClearImpressedIds -> {
                // The sets are cleared together, so a later impression of any audio, program or
                // episode id is no longer remembered.
                impressedAudioIds.clear()
                impressedProgramIds.clear()
                impressedEpisodeIds.clear()
            }
            is Action.Event.LogImpAudioProgramCell -> {
                // The location is converted again for each log.
                val logLocation = location.convertToLogLocation()
                kinesisRepository.add(
                    ImpAudioProgramCell(
                        location = logLocation,
                        sectionType = event.sectionType,
                        placement = event.logPlacement,
                        programId = event.programId,
                    ),
                )
            }
            is Action.Event.LogImpAudioEpisodeCell -> {
                val logLocation = location.convertToLogLocation()
                // A Location is built from sourceLocation only when it is set. Otherwise the log's
                // sourceLocation is null.
                val sourceLocationLog = sourceLocation?.let { Location(it).convertToLogLocation() }
                kinesisRepository.add(
                    ImpAudioEpisodeCell(
                        location = logLocation,
                        sourceLocation = sourceLocationLog,
                        sectionType = event.sectionType,
                        placement = event.logPlacement,
                        programId = event.programId,
                        episodeId = event.episodeId,
                    ),
                )
            }
            is Action.Event.LogClickAudioProgramCell -> {
                val logLocation = location.convertToLogLocation()
                kinesisRepository.add(
                    ClickAudioProgramCell(
                        location = logLocation,
                        sectionType = event.sectionType,
                        placement = event.logPlacement,
                        programId = event.programId,
                    ),
                )
            }
            is Action.Event.LogClickAudioEpisodeCell -> {
                val logLocation = location.convertToLogLocation()
                val sourceLocationLog = sourceLocation?.let { Location(it).convertToLogLocation() }
                kinesisRepository.add(
                    ClickAudioEpisodeCell(
                        location = logLocation,
                        sourceLocation = sourceLocationLog,
                        sectionType = event.sectionType,
                        placement = event.logPlacement,
                        programId = event.programId,
                        episodeId = event.episodeId,
                    ),
                )
            }
            is Action.Event.NavigateToPlayEpisode -> {
                // Program id, episode id, screen location value, section type and sourceLocation
                // are passed positionally to SelectAudio, together with the fixed false and null
                // values.
                audioRepository.selectAudioEpisode(
                    SelectAudio(
                        event.programId,
                        event.episodeId,
                        false,
                        location.value,
                        event.sectionType,
                        sourceLocation,
                        null,
                    ),
                )
            }
            is Action.Event.LogImpErrorScreen -> {
                // The repository is asked to log the error-screen impression for this location,
                // and it decides whether that is needed.
                branodexLogRepository.impErrorScreenIfNeeded(location)
            }
            else -> Unit
        }
    }

    // A pure reducer in which each action replaces exactly one field. A change to any of the three
    // fields triggers a rows rebuild, while only showGuide changes reach the showGuide flow.
    override fun Action.State.reduceState(state: State): State =
        when (val action = this) {
            is Action.State.ChangeAudioLaunchData -> state.copy(audioLaunchData = action.audioLaunchData)
            is Action.State.ChangeShowGuide -> state.copy(showGuide = action.showGuide)
            is Action.State.ChangeSessionToken -> state.copy(sessionToken = action.sessionToken)
        }
}
