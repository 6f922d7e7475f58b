/*
 * Drives the announcement list screen by turning intents into view, state and event actions in
 * increaseAction. reduceState applies state actions to State, and reduceEvent sends event actions
 * to the Kinesis log. Initialize loads the first page and AttachAnnouncement appends further pages
 * as the list nears its end. ImpressAnnouncement logs each row's view once, and ClickAnnouncement
 * opens the detail deep link and logs the click. The page number and rows live in the shared
 * State, read through the state() supplier, so each load asks for the page that the previous load
 * advanced.
 */
package com.branodex.android.feature.announcements

import com.branodex.android.domain.repository.AnnouncementRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.entity.log.Location
import com.branodex.android.feature.base.FlowPresenter
import com.branodex.android.util.flow.FlowAction
import com.branodex.android.util.flow.NavigationActionFlow
import com.branodex.client.schema.log.ClickAnnouncement
import com.branodex.client.schema.log.ViewAnnouncement
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart

class AnnouncementsPresenter @AssistedInject constructor(
    @Assisted coroutineScope: CoroutineScope,
    navigationActionFlow: NavigationActionFlow,
    private val announcementRepository: AnnouncementRepository,
    private val kinesisRepository: KinesisRepository
) : FlowPresenter<AnnouncementsContract.Intent, AnnouncementsContract.State, AnnouncementsContract.Action, AnnouncementsContract.Action.Event, AnnouncementsContract.Action.View, AnnouncementsContract.Action.State>(
    coroutineScope = coroutineScope,
    initializeState = AnnouncementsContract.State.initialize(),
    initializeIntents = listOf(AnnouncementsContract.Intent.Initialize),
    extraActionFlows = listOf(navigationActionFlow)
) {
    private val location = Location.AnnouncementList

    /**
     * Compares row lists by equals, so collectors are told only when the rows change and not when
     * page, loading flag or impressed ids change.
     */
    private val rowsFlow = states
        .distinctUntilChangedBy { it.announcementRows }
        .map { it.announcementRows }

    fun getAnnouncementRows(): Flow<List<AnnouncementsContract.AnnouncementRow>> = rowsFlow

    /**
     * Events change no state; each one builds a log record from the list location, the
     * announcement id and the placement carried by the event, then queues it in kinesisRepository.
     */
    override suspend fun AnnouncementsContract.Action.Event.reduceEvent() {
        when (this) {
            is AnnouncementsContract.Action.Event.LogViewAnnouncement -> {
                kinesisRepository.add(ViewAnnouncement(location.convertToLogLocation(), announcementId, placement = placement))
            }
            is AnnouncementsContract.Action.Event.LogClickAnnouncement -> {
                kinesisRepository.add(ClickAnnouncement(location.convertToLogLocation(), announcementId, placement = placement))
            }
        }
    }

    /**
     * Each state action replaces exactly one field through copy and leaves the others as they
     * were.
     */
    override fun AnnouncementsContract.Action.State.reduceState(state: AnnouncementsContract.State): AnnouncementsContract.State = when (this) {
        is AnnouncementsContract.Action.State.ChangePage -> state.copy(page = page)
        is AnnouncementsContract.Action.State.ChangeAnnouncementRows -> state.copy(announcementRows = announcementRows)
        is AnnouncementsContract.Action.State.ChangeImpressedAnnouncementIds -> state.copy(impressedAnnouncementIds = impressedAnnouncementIds)
        is AnnouncementsContract.Action.State.ChangeLoadingAnnouncements -> state.copy(loadingAnnouncements = loadingAnnouncements)
    }

    override fun Flow<AnnouncementsContract.Intent>.increaseAction(
        state: () -> AnnouncementsContract.State
    ): Flow<FlowAction> = merge(
        filterIsInstance<AnnouncementsContract.Intent.Initialize>().flatMapConcat {
            // The fetch sits in its own inner flow, so catch covers only the repository call; on
            // failure the outer flow shows the empty text and the page is not advanced.
            flow {
                flow {
                    emit(announcementRepository.getAnnouncements(state().page))
                }
                    .catch { this@flow.emit(AnnouncementsContract.Action.View.ShowEmptyText) }
                    .collect { rows ->
                        if (rows.isEmpty()) {
                            // An empty first page shows the empty text and leaves both the page
                            // number and the rows unchanged.
                            emit(AnnouncementsContract.Action.View.ShowEmptyText)
                            return@collect
                        }
                        emit(AnnouncementsContract.Action.View.HideEmptyText)
                        // The page is advanced before the rows are set, so the next
                        // AttachAnnouncement load requests the following page.
                        emit(AnnouncementsContract.Action.State.ChangePage(state().page + 1))
                        // These rows replace the list rather than extend it, and distinctBy keeps
                        // the first row for each announcement id.
                        emit(AnnouncementsContract.Action.State.ChangeAnnouncementRows(rows.map(AnnouncementsContract::AnnouncementRow).distinctBy { it.announcement.id }))
                    }
            }
        },
        filterIsInstance<AnnouncementsContract.Intent.AttachAnnouncement>().flatMapConcat { intent ->
            flow {
                // Skips the request while a page load is running, so overlapping fetches cannot
                // request the same page twice.
                if (state().loadingAnnouncements) return@flow
                // Load the next page only when the attached row is within the last 6 rows
                val size = state().announcementRows.size
                // For example, with 20 rows the threshold is 14: position 14 returns, and position
                // 15 or higher loads. With fewer than 6 rows the threshold is negative, so any
                // position loads.
                if (intent.position <= size - 6) return@flow
                // onStart raises the loading flag before the fetch. catch lowers it on failure so
                // that a later attachment can retry the same page.
                flow { emit(announcementRepository.getAnnouncements(state().page)) }
                    .onStart { this@flow.emit(AnnouncementsContract.Action.State.ChangeLoadingAnnouncements(true)) }
                    .catch { this@flow.emit(AnnouncementsContract.Action.State.ChangeLoadingAnnouncements(false)) }
                    .collect { rows ->
                        emit(AnnouncementsContract.Action.State.ChangePage(state().page + 1))
                        // New rows are appended after the existing ones, and distinctBy keeps the
                        // earlier copy of any repeated id.
                        emit(AnnouncementsContract.Action.State.ChangeAnnouncementRows((state().announcementRows + rows.map(AnnouncementsContract::AnnouncementRow)).distinctBy { it.announcement.id }))
                        // The flag is cleared only after the page and rows are updated.
                        emit(AnnouncementsContract.Action.State.ChangeLoadingAnnouncements(false))
                    }
            }
        },
        filterIsInstance<AnnouncementsContract.Intent.ImpressAnnouncement>().flatMapConcat { intent ->
            flow {
                val id = state().announcementRows[intent.position].announcement.id
                val ids = state().impressedAnnouncementIds
                if (ids.contains(id)) return@flow
                // The id is recorded before the view is logged, so a later impression of the same
                // row stops at the contains check and logs nothing.
                ids.add(id)
                emit(AnnouncementsContract.Action.State.ChangeImpressedAnnouncementIds(ids))
                emit(AnnouncementsContract.Action.Event.LogViewAnnouncement(id, intent.position))
            }
        },
        filterIsInstance<AnnouncementsContract.Intent.ClickAnnouncement>().flatMapConcat { intent ->
            flow {
                val detailUrl = intent.announcement.detailUrl
                // Navigation happens only for a non-null, non-blank detail URL, but the click is
                // logged in either case.
                if (!detailUrl.isNullOrBlank()) {
                    emit(NavigationActionFlow.NavigateToDeepLink(detailUrl, location.value, location))
                }
                emit(AnnouncementsContract.Action.Event.LogClickAnnouncement(intent.announcement.id, intent.position))
            }
        }
    )
}
