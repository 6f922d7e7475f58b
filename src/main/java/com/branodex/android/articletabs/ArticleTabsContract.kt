/*
 * Declares the contract for an article tabs screen as plain data types with no behaviour: a State
 * snapshot, Intent inputs and Action outputs. Actions implement FlowAction and fall into three
 * sealed families: State actions carry new values for the State fields, View actions carry screen
 * commands, and Event actions carry logging data or clear requests. Because every family is
 * sealed, adding a subclass makes exhaustive when expressions over that family stop compiling
 * until they handle it.
 */
package com.branodex.android.articletabs

import com.branodex.android.entity.SwipeTransitionType
import com.branodex.android.entity.log.Location
import com.branodex.android.ui.TabItem
import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.log.ClickSortChannelTab
import com.branodex.client.schema.log.SwipeTab
import java.util.Date
import kotlinx.coroutines.CompletableJob

class ArticleTabsContract {
    /**
     * All fields are vals, so an update needs a new instance, for example through the generated
     * copy().
     */
    data class State(
        val tabItems: List<TabItem>,
        val latestUpdatedDate: Date?,
        val channelNewShown: Boolean,
    ) {
        companion object {
            /**
             * Empty starting value: no tabs, a null date and channelNewShown set to false.
             */
            fun initialize(): State = State(
                tabItems = emptyList(),
                latestUpdatedDate = null,
                channelNewShown = false,
            )
        }
    }

    sealed class Intent {
        data object OnResume : Intent()
        /**
         * The previous fields, item and transitionType are nullable, so a selection can arrive
         * without a prior page or a resolved TabItem; tabs carries the tab list together with the
         * position.
         */
        data class OnPageSelected(
            val position: Int,
            val item: TabItem?,
            val previousPosition: Int?,
            val previousItem: TabItem?,
            val transitionType: SwipeTransitionType?,
            val lastVisiblePosition: Int,
            val tabs: List<TabItem>,
            val isChannelNavigationShown: Boolean,
        ) : Intent()

        data object ImpressErrorView : Intent()
        data object Reset : Intent()

        sealed class Sync : Intent() {
            data class SelectTab(
                val v3ChannelId: String,
                val transitionType: SwipeTransitionType,
                val sourceLocation: Location?,
            ) : Sync()

            data class LoadTabItems(val restartSession: Boolean) : Sync()
            data object LoadChannelNavigation : Sync()
            data object EndWithSend : Sync()
        }

        data class ClickHomeTab(val location: Location) : Intent()
        data class LongClickTab(val location: Location) : Intent()
        data object ClickChannelNavigation : Intent()
        data class LongClickChannelNavigation(val location: Location) : Intent()
    }

    sealed class Action : FlowAction {
        sealed class State : Action() {
            /**
             * The CompletableJob can be finished with complete(), so a holder of the same job can
             * wait for that with join().
             */
            data class SetTabItems(
                val tabItems: List<TabItem>,
                val job: CompletableJob,
            ) : State()

            data class SetLatestUpdatedDate(val latestUpdatedDate: Date) : State()
            data class SetChannelNewShown(val channelNewShown: Boolean) : State()
        }

        sealed class View : Action() {
            data object ShowProgress : View()
            data object HideProgress : View()
            data object ShowErrorView : View()
            data object HideErrorView : View()
            data object ShowFortuneNew : View()

            /**
             * Selects a tab by list index, whereas Sync.SelectTab names it by v3ChannelId, so an
             * index must be resolved before this action is built.
             */
            data class SelectTab(val index: Int, val transitionType: SwipeTransitionType) : View()
            data class ShowChannelNavigation(
                val isNewChannelEditButtonDesignEnabled: Boolean
            ) : View()
        }

        sealed class Event : Action() {
            data class OnChangeTab(
                val from: Location,
                val to: Location,
                val lastVisiblePosition: Int,
            ) : Event()
            data class LogClickSortChannelTab(val trigger: ClickSortChannelTab.SortChannelTabTrigger) : Event()
            data class LogClickChannelNavigation(val isNewMarkOnShow: Boolean) : Event()
            data class LogImpErrorScreen(val location: Location) : Event()
            /**
             * Takes the schema Location from com.branodex.client.schema.common, not the entity
             * Location used by the other events, so the two types are not interchangeable.
             */
            data class LogUseHomeButtonFunction(val location: com.branodex.client.schema.common.Location) : Event()
            data class LogSwipeTab(
                val from: Int,
                val to: Int,
                val fromLocation: com.branodex.client.schema.common.Location,
                val toLocation: com.branodex.client.schema.common.Location,
                val transitionType: SwipeTab.TransitionType,
            ) : Event()
            data object ClearSession : Event()
            data object ClearCache : Event()
            data object ClearVideoCache : Event()
        }
    }
}
