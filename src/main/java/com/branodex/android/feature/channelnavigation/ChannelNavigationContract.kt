/*
 * Declares the channel navigation screen's contract in one interface: the sections it shows, the
 * typed rows the list renders, a State holding both the loaded lists and the rows built from them,
 * and the sealed Intent, Action and Effect families that carry events, plus the View that draws
 * rows and one-off messages. Each Row packs its Type ordinal into its Long id, so rows of
 * different kinds stay distinct. Several events exist in all three families under the same name,
 * and some gain fields on the way, such as a position on the shortcut click Action.
 */
package com.branodex.android.feature.channelnavigation

import androidx.recyclerview.widget.DiffUtil
import com.branodex.android.entity.Category
import com.branodex.android.entity.ChannelNavigation
import com.branodex.android.entity.TabPreference
import com.branodex.android.entity.log.Location
import com.branodex.android.util.IdGenerator

@Suppress("TooManyFunctions")
interface ChannelNavigationContract {

    /**
     * Only FollowedChannels sets buttonLabel; every other section leaves it null, so code reading
     * it must handle null.
     */
    enum class Section(val title: String, val buttonLabel: String? = null) {
        FollowedChannels(title = "フォロー中のチャンネル", buttonLabel = "編集する"),
        NewChannels(title = "注目のチャンネル"),
        RecommendedChannels(title = "おすすめチャンネル"),
        ChannelCategories(title = "カテゴリ別チャンネル"),
    }

    /**
     * Every id is computed as sourceId * Type.entries.size + type.ordinal. With six types, a
     * category with id 10 gets 10*6+0 = 60, while a followed tab with id 10 gets 10*6+1 = 61, so
     * equal source ids of different row kinds never clash.
     */
    sealed class Row(val type: Type, val id: Long) {
        /**
         * Type.entries.size and each ordinal feed every row id, so adding or reordering entries
         * changes the ids of all rows.
         */
        enum class Type {
            ChannelCategory,
            FollowedChannel,
            NewChannels,
            RecommendedChannelWithButton,
            SectionDivider,
            SectionHeader,
        }

        /**
         * The id depends only on the TabPreference id, so toggling the Boolean new flag keeps the
         * id but makes the data class unequal.
         */
        data class FollowedChannel(
            val tabPreferenceWithNewFlag: Pair<TabPreference, Boolean>,
        ) : Row(Type.FollowedChannel, composeId(tabPreferenceWithNewFlag.first.id, Type.FollowedChannel))

        data class ChannelCategory(
            val category: Category,
        ) : Row(Type.ChannelCategory, composeId(category.id, Type.ChannelCategory))

        /**
         * The String channel id is first turned into a Long by the shared IdGenerator, and then
         * packed with the type like the other ids.
         */
        data class RecommendedChannelWithButton(
            val channel: ChannelNavigation.Channel,
            val isNew: Boolean,
            val isFollowed: Boolean,
            val isLoading: Boolean,
        ) : Row(Type.RecommendedChannelWithButton, stableId(channel.id, Type.RecommendedChannelWithButton))

        /**
         * The id comes from the list's hashCode, so any change to a channel or to a new flag
         * yields a different id for this single row.
         */
        data class NewChannels(
            val channelsWithNewFlag: List<Pair<ChannelNavigation.Channel, Boolean>>,
        ) : Row(Type.NewChannels, composeId(channelsWithNewFlag.hashCode().toLong(), Type.NewChannels))

        /**
         * Section.ordinal serves as the source id, so each section has exactly one header id.
         */
        data class SectionHeader(
            val section: Section,
        ) : Row(Type.SectionHeader, composeId(section.ordinal.toLong(), Type.SectionHeader))

        /**
         * As a data object it has a single instance, so nextId runs once when the object is first
         * initialised and every divider in a list shares that one id.
         */
        data object SectionDivider :
            Row(Type.SectionDivider, nextId(Type.SectionDivider))

        companion object {
            private val idGenerator = IdGenerator()

            private fun nextId(type: Type): Long = idGenerator.get() * Type.entries.size + type.ordinal

            private fun stableId(id: String, type: Type): Long =
                idGenerator.get(id) * Type.entries.size + type.ordinal

            private fun composeId(id: Long, type: Type): Long = id * Type.entries.size + type.ordinal
        }
    }

    /**
     * rows is the rendered form, while the other lists keep the loaded data that rows are built
     * from.
     */
    data class State(
        val rows: List<Row>,
        val followedChannels: List<TabPreference>,
        val newChannels: List<ChannelNavigation.Channel>,
        val recommendedChannels: List<ChannelNavigation.Channel>,
        val channelCategories: List<Category>,
        val lastDisplayedFollowedChannelIdSet: Set<String>,
        val lastDisplayedPickUpChannelIdSet: Set<String>,
        val loadingChannelIds: Set<String>
    )

    /**
     * Events raised by the view, covering lifecycle, clicks, and cells coming into view, mostly
     * with the list position needed for Effects.
     */
    sealed class Intent {
        data object OnStart : Intent()
        data object OnPause : Intent()

        data object OnLoadOtherChannels : Intent()

        data object Dismiss : Intent()
        data object OnHide : Intent()

        data object OnClickChannelEdit : Intent()
        data object OnClickContentSearch : Intent()
        data class OnClickChannelShortCut(val tab: TabPreference) : Intent()
        data class OnClickChannelCategoryCell(val category: Category, val position: Int) : Intent()
        data class OnClickFollowedChannelCell(val channel: ChannelNavigation.Channel) : Intent()
        data class OnClickNewChannelCell(val channel: ChannelNavigation.Channel, val position: Int) : Intent()
        data class OnClickRecommendedChannelCell(val channel: ChannelNavigation.Channel) : Intent()

        data class OnViewChannelShortCut(val tab: TabPreference, val position: Int) : Intent()
        data class OnViewNewChannelCell(val channel: ChannelNavigation.Channel, val position: Int) : Intent()
        data class OnViewRecommendedChannelCell(
            val channel: ChannelNavigation.Channel,
            val position: Int
        ) : Intent()

        data class OnClickMoveToTab(val channel: ChannelNavigation.Channel) : Intent()
        data class OnClickAddToTab(val channel: ChannelNavigation.Channel) : Intent()
    }

    /**
     * OnClickChannelShortCut carries a position here but not as an Intent, so whatever maps one to
     * the other must provide it.
     */
    sealed class Action {
        data class OnFollowedChannelsLoaded(val followedChannels: List<TabPreference>) : Action()
        data class OnOtherChannelsLoaded(
            val newChannels: List<ChannelNavigation.Channel>,
            val recommendedChannels: List<ChannelNavigation.Channel>,
            val channelCategories: List<Category>
        ) : Action()
        data object ShowLoadError : Action()

        data object Dismiss : Action()
        data object OnHide : Action()

        data class OnChannelNavigationPreferencesLoaded(
            val lastDisplayedFollowedChannelIdSet: Set<String>,
            val lastDisplayedPickUpChannelIdSet: Set<String>
        ) : Action()

        data object OnPause : Action()

        data class SetDisplayedFollowedChannelIdSet(val idSet: Set<String>) : Action()
        data class SetLastDisplayedFollowedChannelIdSet(val idSet: Set<String>) : Action()

        data object OnClickChannelEdit : Action()
        data object OnClickContentSearch : Action()

        data class OnStartFollow(val channel: ChannelNavigation.Channel) : Action()

        /**
         * placement is passed through unchanged to Effect.ShowFollowCompleted.
         */
        data class OnChannelFollowed(
            val followedChannels: List<TabPreference>,
            val placement: Int
        ) : Action()

        data class OnFinishFollow(val channel: ChannelNavigation.Channel) : Action()
        data class OnClickChannelShortCut(val tab: TabPreference, val position: Int) : Action()
        data class OnClickChannelCategoryCell(val category: Category, val position: Int) : Action()
        data class OnClickFollowedChannelCell(val channel: ChannelNavigation.Channel) : Action()
        data class OnClickNewChannelCell(val channel: ChannelNavigation.Channel, val position: Int) : Action()
        data class OnClickRecommendedChannelCell(
            val channel: ChannelNavigation.Channel,
            val position: Int
        ) : Action()

        data class OnClickMoveToTab(val channel: ChannelNavigation.Channel) : Action()
    }

    /**
     * One-off outcomes, unlike State which is kept; the navigation effects that need a source
     * Location take it from here.
     */
    sealed class Effect {
        data class SetDisplayedFollowedChannelIdSet(val idSet: Set<String>) : Effect()

        data class ShowFollowCompleted(val followedChannel: TabPreference, val placement: Int) : Effect()

        data object ShowLoadError : Effect()

        data object Dismiss : Effect()
        data object OnHide : Effect()
        data object NavigateToChannelEdit : Effect()
        data object NavigateToContentSearch : Effect()

        data class NavigateToSelectedTab(val tab: TabPreference, val position: Int) : Effect()
        data class NavigateToCategoryDetail(
            val category: Category,
            val position: Int,
            val source: Location
        ) : Effect()
        data class NavigateToChannelDetail(
            val channel: ChannelNavigation.Channel,
            val position: Int,
            val source: Location
        ) : Effect()
        data class NavigateToTab(val channel: ChannelNavigation.Channel) : Effect()
    }

    interface View {
        /**
         * diffResult is nullable, so rows may be handed over without a precomputed DiffUtil
         * result.
         */
        fun setItems(items: List<Row>, diffResult: DiffUtil.DiffResult?)

        fun showLoadError()

        fun dismiss()

        /**
         * Receives only a display string; the TabPreference and placement from ShowFollowCompleted
         * are not passed through this call.
         */
        fun showFollowCompleted(channelName: String)
    }
}
