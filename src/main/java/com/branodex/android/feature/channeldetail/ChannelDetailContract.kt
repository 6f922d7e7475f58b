/*
 * Declares the channel detail screen's vocabulary of state, user intents, actions, effects and
 * view callbacks, with no logic of its own. Intents carry content rows and positions from the
 * list. Effects mostly carry a channel. Several effects have a matching View method (load error,
 * progress, channel detail, follow state), though their payloads differ.
 */
package com.branodex.android.feature.channeldetail

import androidx.recyclerview.widget.DiffUtil
import com.branodex.android.entity.Article
import com.branodex.android.entity.ChannelNavigation
import com.branodex.android.entity.ContentList
import com.branodex.android.feature.contentlist.model.ContentListRow

interface ChannelDetailContract {
    /**
     * The channel is nullable, so a State can exist before any channel is present; rows and
     * contents are kept as separate lists, and the follow status and an in-progress following flag
     * are tracked independently.
     */
    data class State(
        val channel: ChannelNavigation.Channel?,
        val rows: List<ContentListRow>,
        val contents: List<ContentList.Content>,
        val nextPageToken: String?,
        val isFollowed: Boolean,
        val isFollowing: Boolean,
    )

    sealed class Intent {
        data object OnClickMoveToTab : Intent()
        data object OnClickAddToTab : Intent()
        data object OnClickBack : Intent()
        /**
         * The position travels with the row so the handler knows where in the list the click or
         * view happened, not only which item it was.
         */
        data class OnClickContent(val contentRow: ContentListRow, val position: Int) : Intent()
        data class OnLongClickContent(val contentRow: ContentListRow) : Intent()
        data class OnViewContent(val contentRow: ContentListRow, val position: Int) : Intent()
    }

    sealed class Action {
        data object NavigateToTab : Action()
        data object NavigateToPreviousPage : Action()
        data object OnFollowCompleted : Action()
        data object OnUnfollowCompleted : Action()
        data object OnStartFollow : Action()
        data object OnFinishFollow : Action()
        data object ShowLoadError : Action()
        data class OnChannelDetailLoaded(val channel: ChannelNavigation.Channel) : Action()
        data class OnFollowStateLoaded(val isFollowed: Boolean) : Action()
        data class OnContentLongClicked(val contentRow: ContentListRow) : Action()
    }

    sealed class Effect {
        data object NavigateToPreviousPage : Effect()
        data object ShowLoadError : Effect()
        data object HideProgress : Effect()
        /**
         * Unlike Action.NavigateToTab, which carries nothing, this effect needs the channel id, so
         * whoever builds it must take the id from somewhere else, such as the state's channel.
         */
        data class NavigateToTab(val v3ChannelId: String) : Effect()
        data class OnClickFollow(val channel: ChannelNavigation.Channel) : Effect()
        data class OnClickUnfollow(val channel: ChannelNavigation.Channel) : Effect()
        data class ShowActionDialog(
            val channel: ChannelNavigation.Channel,
            val contentRow: ContentListRow
        ) : Effect()
        data class ShowFollowState(
            val channel: ChannelNavigation.Channel,
            val isFollowed: Boolean
        ) : Effect()
        data class ShowChannelDetail(val channel: ChannelNavigation.Channel) : Effect()
    }

    interface View {
        /**
         * A null diff means no DiffResult comes with the new list, so no incremental adapter
         * updates are available for that call.
         */
        fun setItems(items: List<ContentListRow>, diff: DiffUtil.DiffResult?)
        fun showLoadError()
        fun showFollowCompleted(channelName: String)
        fun showPreviousPage()
        fun setFollowingState(isFollowing: Boolean)
        /**
         * Effect.ShowActionDialog carries a channel and a content row, whereas this takes an
         * Article and a clip flag, so those values must be derived before calling it.
         */
        fun showActionDialog(article: Article, isTypeClip: Boolean)
        fun setFollowButtonState(channel: ChannelNavigation.Channel, isFollowed: Boolean)
        fun setChannelDetail(channel: ChannelNavigation.Channel)
        fun hideProgress()
    }
}
