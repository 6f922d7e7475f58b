package com.branodex.android.feature.tutorial.demographicsurvey.model

import androidx.recyclerview.widget.DiffUtil

/**
 * One row of the age selector: an age, or the message row that asks the user to pick one.
 */
sealed class AgeSelectionRow(val type: Type) {

    abstract val id: Long

    data class AgeRow(val age: Int) : AgeSelectionRow(Type.Age) {
        override val id: Long = age.toLong()
    }

    /**
     * Every message row is equal to every other, so a list keeps one message row across diffs.
     */
    class MessageRow : AgeSelectionRow(Type.Message) {
        override val id: Long = MESSAGE_ROW_ID

        override fun equals(other: Any?): Boolean = other is MessageRow

        override fun hashCode(): Int = MESSAGE_ROW_ID.hashCode()
    }

    enum class Type {
        Age, Message
    }

    private companion object {
        const val MESSAGE_ROW_ID = -1L
    }
}

/**
 * Rows match by id and are unchanged only when equal; moves are not detected.
 */
fun calcDiff(newItems: List<AgeSelectionRow>, oldItems: List<AgeSelectionRow>): DiffUtil.DiffResult =
    DiffUtil.calculateDiff(
        object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldItems.size

            override fun getNewListSize(): Int = newItems.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                newItems[newItemPosition].id == oldItems[oldItemPosition].id

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                newItems[newItemPosition] == oldItems[oldItemPosition]
        },
        false
    )
