/*
 * Defines the contract for a screen that reorders and unfollows channel tabs, as nested types
 * inside one interface. Intent covers user input such as button taps, tab moves and unfollows,
 * while Action and Effect are separate sealed hierarchies whose cases overlap with Intent by name.
 * State holds the tab lists and the pending log records, and View is the surface that receives
 * items and navigation or error calls.
 */
package com.branodex.android.feature.channeledit

import androidx.recyclerview.widget.DiffUtil
import com.branodex.android.entity.TabPreference
import com.branodex.android.feature.channeledit.model.ChannelEdit
import com.branodex.client.schema.log.SortChannelTab
import com.branodex.client.schema.log.UnFollowChannel

interface ChannelEditContract {
    sealed class Intent {
        data object OnClickOk : Intent()
        data object OnClickCancel : Intent()
        data object OnClickBack : Intent()
        data object OnClickOkInConfirmation : Intent()
        data object OnClickCancelInConfirmation : Intent()
        /**
         * Carries the moved tab together with its source and target positions as plain Ints, with
         * no range enforced here.
         */
        data class OnMoveTab(
            val tab: TabPreference,
            val from: Int,
            val to: Int
        ): Intent()
        data class OnClickUnfollowTab(val tab: TabPreference): Intent()
        /**
         * Holds tab ids as strings rather than ChannelEdit models; Effect.Save has the same two
         * fields.
         */
        data class Save(
            val currentTabIds: List<String>,
            val unfollowedTabIds: List<String>
        ): Intent()
    }

    sealed class Effect {
        data class Save(
            val currentTabIds: List<String>,
            val unfollowedTabIds: List<String>
        ): Effect()
        /**
         * The two lists use the same element types as State's sortTabLogs and unfollowTabLogs.
         */
        data class SendLog(
            val sortTabLogs: List<SortChannelTab>,
            val unfollowTabLogs: List<UnFollowChannel>
        ): Effect()
        data object ShowLoadError : Effect()
        data object NavigateToPreviousPage : Effect()
        data object ShowConfirmation : Effect()
    }

    sealed class Action {
        data class OnFollowedTabsLoaded(val tabs: List<ChannelEdit>) : Action()
        data object ShowLoadError : Action()
        data object Save : Action()
        data object OnSaved : Action()
        data class SortTab(
            val tab: TabPreference,
            val from: Int,
            val to: Int
        ): Action()
        data object NavigateToPreviousPage : Action()
        data class UnfollowTab(val tab: TabPreference) : Action()
        data object CheckTabEditState : Action()
    }

    /**
     * Keeps the initial tab list beside the current one, and unfollowed tabs in a list of their
     * own.
     */
    data class State(
        val initialTabs: List<ChannelEdit>,
        val currentTabs: List<ChannelEdit>,
        val unfollowedTabs: List<ChannelEdit>,
        val sortTabLogs: List<SortChannelTab>,
        val unfollowTabLogs: List<UnFollowChannel>
    )

    interface View {
        /**
         * diffResult is nullable, so items can be passed without a precomputed DiffUtil result.
         */
        fun setItems(
            items: List<ChannelEdit>,
            diffResult: DiffUtil.DiffResult?
        )
        fun showLoadError()
        fun showConfirmation()
        fun showPreviousPage()
    }
}
