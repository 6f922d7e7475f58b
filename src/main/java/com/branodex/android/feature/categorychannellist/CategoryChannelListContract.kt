/*
 * Declares the contract types for a category channel list screen: a State snapshot, Intent inputs
 * from the view, Action messages, Effect outputs and the View methods that render them. Several
 * names repeat across these layers with the same fields. For example, OnClickChannelCell exists as
 * both Intent and Action with a row and position, and LoadNextChannelPage exists as Intent and
 * Effect with a page token.
 */
package com.branodex.android.feature.categorychannellist

import androidx.recyclerview.widget.DiffUtil
import com.branodex.android.entity.ChannelNavigation
import com.branodex.android.entity.ChannelPage
import com.branodex.android.entity.TabPreference
import com.branodex.android.feature.channellist.model.ChannelListRow

interface CategoryChannelListContract {

    /**
     * The nullable nextPageToken cannot be passed directly to LoadNextChannelPage, whose token is
     * non-null, so a null must be checked first. Because loadingChannelIds is a Set, adding the
     * same id twice leaves one entry.
     */
    data class State(
        val channels: List<ChannelNavigation.Channel>,
        val rows: List<ChannelListRow>,
        val followedChannelIds: List<String>,
        val nextPageToken: String?,
        val isLoading: Boolean,
        val loadingChannelIds: Set<String>
    )

    sealed class Intent {
        data object OnClickBack : Intent()
        data class OnClickChannelCell(val row: ChannelListRow, val position: Int) : Intent()
        data class OnClickFollowedChannelCell(val row: ChannelListRow, val position: Int) : Intent()
        data class OnViewChannelCell(val row: ChannelListRow, val position: Int) : Intent()
        data class OnClickAddToTab(val channel: ChannelNavigation.Channel, val placement: Int) : Intent()
        data class OnClickMoveToTab(val channel: ChannelNavigation.Channel) : Intent()
        /**
         * The token is a non-null String, so this intent can only be built once a next page token
         * exists.
         */
        data class LoadNextChannelPage(val nextPageToken: String) : Intent()
    }

    sealed class Action {
        data object StartLoading : Action()
        data object FinishLoading : Action()
        data object ShowLoadError : Action()
        data object NavigateToPreviousPage : Action()
        data class OnChannelPageLoaded(val channelPage: ChannelPage) : Action()
        data class OnFollowedChannelsLoaded(val followedChannels: List<TabPreference>) : Action()
        data class OnStartFollow(val channel: ChannelNavigation.Channel) : Action()
        data class OnFinishFollow(val channel: ChannelNavigation.Channel) : Action()
        /**
         * Carries the whole followed list plus a placement, while ShowFollowCompleted below
         * carries a single TabPreference.
         */
        data class OnChannelFollowed(val followedChannels: List<TabPreference>, val placement: Int) : Action()
        data class NavigateToChannelDetail(val channel: ChannelNavigation.Channel) : Action()
        data class OnClickChannelCell(val row: ChannelListRow, val position: Int) : Action()
        data class OnClickFollowedChannelCell(val row: ChannelListRow, val position: Int) : Action()
        data class OnViewChannelCell(val row: ChannelListRow, val position: Int) : Action()
        data class OnClickMoveToTab(val channel: ChannelNavigation.Channel) : Action()
    }

    sealed class Effect {
        data object NavigateToPreviousPage : Effect()
        data object ShowLoadError : Effect()
        data class ShowFollowCompleted(val followedChannel: TabPreference, val placement: Int) : Effect()
        data class NavigateToTab(val channel: ChannelNavigation.Channel) : Effect()
        data class NavigateToChannelDetail(val channel: ChannelNavigation.Channel) : Effect()
        data class LoadNextChannelPage(val nextPageToken: String) : Effect()
    }

    interface View {
        /**
         * The diff is nullable, so items can be set without a computed DiffResult.
         */
        fun setItems(items: List<ChannelListRow>, diff: DiffUtil.DiffResult?)
        fun showLoadError()
        /**
         * Takes only a name string, so ShowFollowCompleted's placement does not reach this method.
         */
        fun showFollowCompleted(channelName: String)
        fun showPreviousPage()
    }
}
