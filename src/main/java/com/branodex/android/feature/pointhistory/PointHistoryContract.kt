/*
 * Declares the types that the point history presenter and view share. State holds the displayed
 * rows, the loaded transactions, the next page token and a loading flag. Action, Intent and Effect
 * are sealed hierarchies of messages. Row is a list item with a Long id that calcDiff uses for
 * identity.
 */
package com.branodex.android.feature.pointhistory

import androidx.recyclerview.widget.DiffUtil
import com.branodex.android.entity.Transaction
import com.branodex.android.util.IdGenerator

class PointHistoryContract {
    data class State(
            val rows: List<Row>,
            val transactions: List<Transaction>,
            val nextPageToken: String?,
            val isLoading: Boolean
    )

    sealed class Action {
        data class OnTransactionsLoaded(
                val transactions: List<Transaction>,
                val nextPageToken: String?) : Action()
        data class OnViewContent(val row: Row, val position: Int) : Action()
        object StartLoading : Action()
        object FinishLoading : Action()
        object ShowErrorToast : Action()
    }

    sealed class Intent {
        data class OnViewContent(val row: Row, val position: Int) : Intent()
        data class LoadNextTransactionPage(val nextPageToken: String) : Intent()
    }

    sealed class Effect {
        data class LoadNextTransactionPage(val nextPageToken: String) : Effect()
        object ShowErrorToast : Effect()
    }

    /**
     * id decides whether two rows count as the same item in calcDiff, while type records which of
     * the three kinds the row is.
     */
    sealed class Row(val id: Long, val type: Type) {
        companion object {
            private val idGenerator = IdGenerator()

            // The type's ordinal is folded into the id so rows of different types never share an id.
            private fun typeKey(type: Type): Long {
                // With three types, a generator value of 5 yields 15 for Transaction, 16 for Empty
                // and 17 for Progress.
                return idGenerator.get() * Type.values().size + type.ordinal
            }

            private fun transactionKey(id: String, type: Type): Long {
                // A transaction row's key is derived from the transaction's String id through the
                // generator, instead of from the next generated value.
                return idGenerator.get(id) * Type.values().size + type.ordinal
            }
        }

        enum class Type {
            Transaction, Empty, Progress
        }

        /**
         * As a data class, equality compares the wrapped transaction, and calcDiff relies on this
         * for content checks.
         */
        data class TransactionRow(val transaction: Transaction) : Row(
                transactionKey(transaction.id, Type.Transaction), Type.Transaction
        )

        /**
         * Being objects, EmptyRow and ProgressRow compute their ids once, when each is first
         * initialised.
         */
        object EmptyRow : Row(typeKey(Row.Type.Empty), Row.Type.Empty)
        object ProgressRow : Row(typeKey(Row.Type.Progress), Row.Type.Progress)
    }

    interface View {
        fun setItems(items: List<Row>, diffResult: DiffUtil.DiffResult?)
        fun showErrorToast()
    }
}
