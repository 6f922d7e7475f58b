/*
 * Declares the types for a point top screen organized as an intent/action/effect flow. Intent
 * values describe what the view reports, Action values describe events that change the screen,
 * State holds the resulting rows and data, and Effect values carry one-off outcomes such as
 * navigation, dialogs, loading, errors and a read log. Row models each list item, with an id that
 * combines a number from a shared IdGenerator with the row's type ordinal. View is the surface
 * that receives the row list, an optional DiffUtil result and the dialog and error-view calls.
 */
package com.branodex.android.feature.pointtop

import androidx.recyclerview.widget.DiffUtil
import com.branodex.android.entity.Balance
import com.branodex.android.entity.ChallengeProgress
import com.branodex.android.entity.PointStartData
import com.branodex.android.util.IdGenerator

class PointTopContract {
    /**
     * The label type is nullable, so a section without a button is allowed, though both entries
     * here supply one.
     */
    enum class Section(val title: String, val buttonLabel: String?) {
        Earn("貯める", "ポイント獲得履歴"),
        Exchange("交換する", "獲得済み賞品");
    }

    sealed class Intent {
        object OnResume : Intent()
        object OnPause : Intent()
        /**
         * The adapter position travels with the row, so the same row can be reported at different
         * places.
         */
        data class OnViewRow(val row: Row, val position: Int) : Intent()
        data class OnViewDialog(val url: String) : Intent()
        object OnScrolledToCurrentPoint : Intent()

        object OnClickAbout : Intent()
        object OnClickTerms : Intent()
        object OnClickPointHistory : Intent()
        object OnClickRewardList : Intent()
        data class OnClickGridImage(val row: Row.GridImageRow) : Intent()
        data class OnClickExchangeGroup(val row: Row.ExchangeGroupRow) : Intent()
        object OnClickRetry : Intent()

        object OnClickChallengeHelp : Intent()
        data class OnClickChallenge(val challengeRow: Row.ChallengeRow) : Intent()

        data class OnViewCarouselImageCell(val imageCell: PointStartData.ImageCell, val position: Int) : Intent()
        data class OnClickCarouselImageCell(val imageCell: PointStartData.ImageCell, val position: Int) : Intent()
    }

    sealed class Action {
        object OnResume : Action()
        object OnPause : Action()
        /**
         * A null balance is passed through, and BalanceRow also accepts null.
         */
        data class OnBalanceLoaded(val balance: Balance?) : Action()
        object OnLaunchFirst : Action()

        object OnClickAbout : Action()
        object OnClickTerms : Action()
        object OnClickPointHistory : Action()
        object OnClickRewardList : Action()
        object OnViewTutorialDialog : Action()
        data class OnClickImageCell(val url: String) : Action()
        data class OnClickExchangeGroup(val exchangeGroup: PointStartData.ExchangeGroup) : Action()
        object OnStartLoading : Action()
        object OnFinishLoading : Action()
        object OnError : Action()
        data class OnFetchStartData(val pointStartData: PointStartData) : Action()

        object OnClickChallengeHelp : Action()
        data class OnClickChallenge(val detailPageUrl: String) : Action()
        data class OnClickCarouselImageCell(val imageCell: PointStartData.ImageCell) : Action()
    }

    sealed class Effect {
        object NavigateToAbout : Effect()
        object NavigateToTerms : Effect()
        object NavigateToPointHistory : Effect()
        object NavigateToRewardList : Effect()
        object OnViewTutorialDialog : Effect()
        data class NavigateToDeeplink(val deeplinkUrl: String) : Effect()
        data class NavigateToPointExchange(val exchangeGroup: PointStartData.ExchangeGroup) : Effect()
        /**
         * Nullable to match State.startAt.
         */
        data class SendReadLog(val startAt: Long?) : Effect()
        object OnStartLoading : Effect()
        object OnError : Effect()

        object NavigateToFAQ : Effect()
        data class NavigateToChallengeDetail(val url: String) : Effect()
    }

    /**
     * Subclasses pass id and type to this constructor rather than declaring them in their own
     * primary constructors. Data class equals and hashCode therefore ignore id, so two SectionRow
     * values with the same section compare equal even when their ids differ.
     */
    sealed class Row(val id: Long, val type: Type) {

        enum class Type {
            Section,
            Balance,
            Challenge,
            Grid,
            ExchangeGroup,
            Progress,
            ChallengeHeader,
            Carousel,
            SectionSeparator,
        }

        /**
         * The id is computed each time a row is constructed, so each new SectionRow or BalanceRow
         * calls idGenerator.get() again.
         */
        data class SectionRow(val section: Section) : Row(generateIdForType(Type.Section), Type.Section)
        data class BalanceRow(val balance: Balance?) : Row(generateIdForType(Type.Balance), Type.Balance)
        /**
         * Keyed ids pass the cell's string id to the generator instead of using the plain get()
         * call.
         */
        data class GridImageRow(val imageCell: PointStartData.ImageCell) : Row(generateIdForKey(imageCell.id, Type.Grid), Type.Grid)
        data class ExchangeGroupRow(val exchangeGroup: PointStartData.ExchangeGroup) : Row(generateIdForKey(exchangeGroup.id, Type.ExchangeGroup), Type.ExchangeGroup)
        object ProgressRow : Row(generateIdForType(Type.Progress), Type.Progress)

        /**
         * Challenge rows are keyed by challenge.key rather than an id field.
         */
        data class ChallengeRow(val challenge: ChallengeProgress) : Row(generateIdForKey(challenge.key, Type.Challenge), Type.Challenge)
        object ChallengeHeaderRow : Row(generateIdForType(Type.ChallengeHeader), Type.ChallengeHeader)
        data class CarouselRow(val imageCells: List<PointStartData.ImageCell>) : Row(generateIdForType(Type.Carousel), Type.Carousel)
        object SectionSeparator : Row(generateIdForType(Type.SectionSeparator), Type.SectionSeparator)

        // Ids carry the row type's ordinal in their lowest place, so rows of different types never share an id.
        companion object {
            /**
             * One generator instance is shared by every Row subclass.
             */
            private val idGenerator = IdGenerator()

            private fun generateIdForType(type: Type): Long {
                // Type has 9 entries. If get() returned 5, a Balance row (ordinal 1) would get 5 *
                // 9 + 1 = 46, and 46 % 9 gives back 1. Adding or reordering Type entries changes
                // both the multiplier and the ordinals, so every id changes.
                return idGenerator.get() * Type.values().size + type.ordinal
            }

            private fun generateIdForKey(id: String, type: Type): Long {
                // Same arithmetic as generateIdForType; only the generator call differs.
                return idGenerator.get(id) * Type.values().size + type.ordinal
            }
        }
    }

    /**
     * Keeps the rows together with the balance and start data they are built from, plus the
     * loading flag and the start time.
     */
    data class State(
        val rows: List<Row>,
        val balance: Balance?,
        val pointStartData: PointStartData?,
        val isLoading: Boolean,
        val startAt: Long?,
    )

    interface View {
        fun setItems(items: List<Row>, diffResult: DiffUtil.DiffResult?)
        fun showWebViewDialog(url: String)
        fun showErrorView()
        fun hideErrorView()
    }
}
