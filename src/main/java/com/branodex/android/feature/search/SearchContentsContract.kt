/*
 * Declares the contract for a search screen's model–view–intent loop: View is what gets rendered,
 * Intent carries user events, Action carries loaded results and state changes, Effect carries
 * one-shot outcomes such as navigation, logging and dialogs, and State holds the screen data.
 * Several names recur across Intent, Action and Effect (OnClickShare, AddHistory, QueryChanged,
 * ShowLoadError), but they are separate types, and nothing here converts one into another.
 */
package com.branodex.android.feature.search

import androidx.recyclerview.widget.DiffUtil
import com.branodex.android.entity.Article
import com.branodex.android.entity.ChannelNavigation
import com.branodex.android.entity.TabPreference
import com.branodex.android.feature.channellist.model.ChannelListRow
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.presentation.modules.search.suggestion.SuggestionRow

interface SearchContentsContract {
    interface View {
        fun setScreenState(screenState: ScreenState)
        fun setLoadingState(loadingState: LoadingState)
        fun setQuery(query: String)
        fun setSuggestions(suggestionRows: List<SuggestionRow>)
        /**
         * Both arguments are nullable, matching State.contentRows, which is also nullable, so a
         * caller may pass rows without a precomputed diff.
         */
        fun setItems(contentRows: List<ContentListRow>?, diffResult: DiffUtil.DiffResult?)
        fun scrollToTop()

        fun showActionDialog(article: Article)
        fun showHistoryDeleteConfirmationDialog()
        fun showLoadError()
        fun showFollowCompleted(channelName: String)
    }

    sealed class Intent {
        /**
         * The payload is the SuggestionRow.Query subtype, not any SuggestionRow, so only query
         * suggestions can raise this intent.
         */
        data class OnClickSuggestion(val query: SuggestionRow.Query) : Intent()
        data class OnSearchTextChanged(val query: String) : Intent()

        data object OnNewSearch : Intent()

        // 検索履歴
        data object OnClickHistoryDelete : Intent()
        data object OnClickHistoryDeleteConfirm : Intent()

        // チャンネルセル
        data class OnClickContent(val contentRow: ContentListRow, val placement: Int) : Intent()
        data class OnClickChannelCell(
            val channelListRow: ChannelListRow,
            val placement: Int
        ) : Intent()

        data class OnViewContent(val contentRow: ContentListRow, val placement: Int) : Intent()

        // アクションダイアログ
        data class OnClickShare(val article: Article) : Intent()
        data class OnClickMoveToTab(val channel: ChannelNavigation.Channel) : Intent()
        data object OnClearKeyword : Intent()
        /**
         * The placement carried here has no slot in Action.OnClickFollowedChannelCell, which holds
         * only the row.
         */
        data class OnClickFollowedChannelCell(val channelListRow: ChannelListRow, val placement: Int) : Intent()
        data class OnClickAddToTab(val channel: ChannelNavigation.Channel, val placement: Int) : Intent()
    }

    sealed class Action {
        data class SuggestionLoaded(val suggestionRows: List<SuggestionRow>) : Action()
        data class ScreenStateChanged(val screenState: ScreenState) : Action()
        data class AddHistory(val query: String) : Action()
        data class QueryChanged(val query: String) : Action()
        data object ClearSearchResult : Action()

        data class LoadingStateChanged(val loadingState: LoadingState) : Action()

        /**
         * Holds both paging cursors at once: nextPageToken pairs with channels and nextSinceId
         * with articles, as MoreChannelsLoaded and MoreArticlesLoaded each carry one cursor with
         * its own list.
         */
        data class NewSearchResultLoaded(
            val nextPageToken: String?,
            val nextSinceId: String?,
            val channels: List<ChannelNavigation.Channel>,
            val articles: List<Article>,
            val followedChannelIds: List<String>
        ) : Action()

        data class IsLoadingMoreChanged(val isLoadingMore: Boolean) : Action()

        data class MoreArticlesLoaded(
            val nextSinceId: String?,
            val articles: List<Article>
        ) : Action()

        data class MoreChannelsLoaded(
            val nextPageToken: String?,
            val channels: List<ChannelNavigation.Channel>
        ) : Action()

        data object ShowLoadError : Action()

        /**
         * OnStartFollow and OnFinishFollow take the same Channel type, marking the two ends of a
         * follow.
         */
        data class OnFinishFollow(val channel: ChannelNavigation.Channel) : Action()
        data class OnFollowedChannelsLoaded(val followedChannels: List<TabPreference>) : Action()
        data class OnStartFollow(val channel: ChannelNavigation.Channel) : Action()

        data object ShowHistoryDeleteConfirmationDialog : Action()

        /**
         * Holds the full followed list plus the placement, whereas Effect.ShowFollowCompleted
         * carries a single TabPreference and View.showFollowCompleted takes only a channel name.
         */
        data class OnChannelFollowed(
            val followedChannels: List<TabPreference>,
            val placement: Int
        ) : Action()

        /**
         * Narrows the row to ContentListRow.WithArticle, while Intent.OnClickContent accepts any
         * ContentListRow.
         */
        data class OnClickArticle(val contentRow: ContentListRow.WithArticle, val placement: Int) : Action()
        data class OnClickShare(val article: Article) : Action()
        data class OnClickMoveToTab(val channel: ChannelNavigation.Channel) : Action()
        data class OnClickChannelCell(val channelListRow: ChannelListRow, val placement: Int) : Action()
        data class OnClickFollowedChannelCell(val channelListRow: ChannelListRow) : Action()
        data object OnClickHistoryDeleteConfirm : Action()
    }

    sealed class Effect {
        data object ScrollToTop : Effect()
        data class AddHistory(val query: String) : Effect()
        data class QueryChanged(val query: String) : Effect()
        /**
         * channelNum is an Int count, so the log carries how many channels there were, not the
         * channels themselves.
         */
        data class SendSearchLog(val channelNum: Int) : Effect()

        data class NavigateToTab(val channel: ChannelNavigation.Channel) : Effect()
        data class NavigateToChannelDetail(val channel: ChannelNavigation.Channel, val placement: Int) : Effect()
        data class NavigateToArticle(val article: Article, val placement: Int) : Effect()

        data class SendShareLog(val article: Article) : Effect()

        data object SendHistoryDeleteLog : Effect()

        data object ShowHistoryDeleteConfirmationDialog : Effect()
        data object ShowLoadError : Effect()
        /**
         * Keeps the placement from OnChannelFollowed beside the single followed channel.
         */
        data class ShowFollowCompleted(val followedChannel: TabPreference, val placement: Int) : Effect()
    }

    /**
     * Only two screens exist: the suggestion list and the search results.
     */
    enum class ScreenState {
        SUGGESTION, SEARCH
    }

    /**
     * channelRows and articleRows are non-null, while contentRows may be null. followedChannelIds
     * is a List that allows repeats, while loadingChannelIds is a Set, so each id appears in it at
     * most once.
     */
    data class State(
        val screenState: ScreenState,
        val loadingState: LoadingState,
        val isLoadingMore: Boolean,
        val nextPageToken: String?,
        val nextSinceId: String?,
        val suggestionRows: List<SuggestionRow>,
        val channelRows: List<ChannelListRow.ChannelRow>,
        val articleRows: List<ContentListRow.ArticleRow>,
        val contentRows: List<ContentListRow>?,
        val followedChannelIds: List<String>,
        val loadingChannelIds: Set<String>
    )

    /**
     * There are just two loading values, with no separate error state. Load failures go through
     * Action.ShowLoadError and Effect.ShowLoadError instead.
     */
    enum class LoadingState {
        LOADING, LOADED
    }
}
