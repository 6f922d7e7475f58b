/*
 * Defines the contract between the point exchange presenter and its screen. View lists the
 * commands the screen must carry out. State is an immutable record of rows, balance, exchanges and
 * the last exchange attempt. Sealed Intent, Action and Effect types name the events and side
 * effects. Row ids combine a generated number with the row type, so the two row kinds cannot share
 * an id. calcDiff gives DiffUtil those ids and the rows' data class equality to compute adapter
 * updates.
 */
package com.branodex.android.feature.pointexchange

import androidx.recyclerview.widget.DiffUtil
import com.branodex.android.entity.Balance
import com.branodex.android.entity.PointStartData
import com.branodex.android.util.IdGenerator

class PointExchangeContract {
    interface View {

        fun setItems(items: List<Row>, diffResult: DiffUtil.DiffResult?)

        fun showAboutBranodexPoint()

        fun showConfirmationDialog(exchangeId: String)

        fun dismissConfirmationDialog()

        fun showExchangeError(message: String?)
    }

    /**
     * lastExchangeId and lastIdempotencyKey hold the same pair that the Exchange intent, the
     * Exchange effect and both failure actions carry.
     */
    data class State(
        val rows: List<Row>,
        val balance: Balance?,
        val exchanges: List<PointStartData.ExchangeGroup.Exchange>,
        val lastExchangeId: String?,
        val lastIdempotencyKey: String?
    )

    sealed class Row(
        val id: Long,
        val type: Type
    ) {
        companion object {
            private val idGenerator = IdGenerator()

            private fun createId(type: Type): Long {
                // Multiplying by the number of types (2) and adding the ordinal stores the type in
                // the result. A generated 5 gives Balance id 10 and Exchange id 11, so Balance ids
                // are always even and Exchange ids always odd.
                return idGenerator.get().times(Type.values().size) + type.ordinal
            }

            private fun createExchangeId(id: String, type: Type): Long {
                // Exchange rows get their number from the exchange's own id string instead of the
                // running generator.
                return idGenerator.get(id).times(Type.values().size) + type.ordinal
            }
        }

        enum class Type {
            Balance, Exchange
        }

        /**
         * id and type belong to the sealed parent, not to this constructor. So data class equality
         * compares only the balance, and copy runs createId again, which gives a new id.
         */
        data class BalanceRow(
            val balance: Balance?
        ) : Row(createId(Type.Balance), Type.Balance)

        data class ExchangeRow(
            val exchange: PointStartData.ExchangeGroup.Exchange,
            val amount: Int
        ) : Row(createExchangeId(exchange.id, Type.Exchange), Type.Exchange)
    }

    sealed class Intent {
        object OnResume : Intent()

        object OnScrolledToBalanceRow : Intent()

        data class OnViewRow(
            val row: Row,
            val position: Int
        ) : Intent()

        object OnClickAbout : Intent()

        object OnClickTerms : Intent()

        data class OnClickExchange(val exchangeId: String) : Intent()

        data class OnClickExchangeAfterAgree(val exchangeId: String) : Intent()

        data class Exchange(
            val exchangeId: String,
            val idempotencyKey: String
        ) : Intent()

        object OnClickBack : Intent()
    }

    sealed class Action {
        data class OnBalanceLoaded(val balance: Balance?) : Action()

        data class OnSetup(val exchanges: List<PointStartData.ExchangeGroup.Exchange>) : Action()

        object OnClickAbout : Action()

        object OnClickTerms : Action()

        data class OnClickExchange(val exchangeId: String) : Action()

        data class OnClickExchangeAfterAgree(val exchangeId: String) : Action()

        data class OnExchangeCompleted(val balance: Balance) : Action()

        data class OnExchangeFailedByNetworkError(
            val exchangeId: String,
            val idempotencyKey: String
        ) : Action()

        data class OnExchangeFailedByServerError(
            val message: String?,
            val exchangeId: String,
            val idempotencyKey: String
        ) : Action()
    }

    sealed class Effect {
        object NavigateToAbout : Effect()

        object NavigateToTerms : Effect()

        object NavigateToRewardList : Effect()

        data class ShowConfirmationDialog(val exchangeId: String) : Effect()

        object DismissConfirmationDialog : Effect()

        data class ShowErrorToast(val message: String?) : Effect()

        data class Exchange(
            val exchangeId: String,
            val idempotencyKey: String
        ) : Effect()
    }
}

// DiffUtilで差分を出したいのでextensionで差分を出すUtilityを定義
fun List<PointExchangeContract.Row>.calcDiff(old: List<PointExchangeContract.Row>): DiffUtil.DiffResult {
    // The receiver is the new list and old is the previous one, and moves are not detected.
    // areContentsTheSame uses data class equality, which ignores id. So a row with the same id but
    // a changed amount counts as a change, not as a removal plus an insertion.
    return DiffUtil.calculateDiff(object: DiffUtil.Callback(){
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return get(newItemPosition) == old[oldItemPosition]
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return get(newItemPosition).id == old[oldItemPosition].id
        }

        override fun getOldListSize(): Int {
            return old.size
        }

        override fun getNewListSize(): Int {
            return size
        }
    }, false)
}
