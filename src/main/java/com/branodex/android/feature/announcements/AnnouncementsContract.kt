/*
 * Defines the announcements screen's model: an immutable state snapshot, the intents the view
 * sends, and the actions a presenter emits to change state, log events or toggle the empty text.
 * Rows wrap announcements with a generated id, and the callback lets a row report a click together
 * with its position.
 */
package com.branodex.android.feature.announcements

import com.branodex.android.entity.Announcement
import com.branodex.android.util.IdGenerator
import com.branodex.android.util.flow.FlowAction

class AnnouncementsContract {
    data class State(
        val page: Int,

        val announcementRows: List<AnnouncementRow>,

        val impressedAnnouncementIds: HashSet<Int>,

        val loadingAnnouncements: Boolean
    ) {
        companion object {
            /**
             * Each call builds a new empty impression set, so no two initial states share one.
             */
            fun initialize() = State(
                page = 1,
                announcementRows = emptyList(),
                impressedAnnouncementIds = hashSetOf(),
                loadingAnnouncements = false
            )
        }
    }

    sealed class Intent {
        data object Initialize : Intent()

        data class AttachAnnouncement(val position: Int) : Intent()

        data class ClickAnnouncement(
            val announcement: Announcement,
            val position: Int
        ) : Intent()

        data class ImpressAnnouncement(val position: Int) : Intent()
    }

    /**
     * Actions fall into state changes, analytics events carrying an announcement id and placement,
     * and view commands for the empty text.
     */
    sealed class Action : FlowAction {
        sealed class State : Action() {
            data class ChangePage(val page: Int) : State()

            data class ChangeAnnouncementRows(
                val announcementRows: List<AnnouncementRow>
            ) : State()

            data class ChangeImpressedAnnouncementIds(
                val impressedAnnouncementIds: HashSet<Int>
            ) : State()

            data class ChangeLoadingAnnouncements(
                val loadingAnnouncements: Boolean
            ) : State()
        }

        sealed class Event : Action() {
            data class LogViewAnnouncement(val announcementId: Int, val placement: Int) : Event()
            data class LogClickAnnouncement(val announcementId: Int, val placement: Int) : Event()
        }

        sealed class View : Action() {
            data object ShowEmptyText : View()
            data object HideEmptyText : View()
        }
    }

    interface Callback {
        fun onClickAnnouncement(announcement: Announcement, position: Int)
    }

    data class AnnouncementRow(
        val announcement: Announcement,
        val id: Long = idGenerator.get(announcement.id.toString())
    ) {
        companion object {
            private val idGenerator = IdGenerator()
        }
    }
}
