package com.branodex.android.feature.tutorial.interestsurvey.model

import com.branodex.android.entity.Interest
import com.branodex.android.util.IdGenerator

/**
 * One row of the interest list: an interest to pick, the loading indicator, or the reload button
 * shown after a failed load.
 */
sealed class Row(
    val type: Type,
    val id: Long,
) {
    companion object {
        private val idGenerator: IdGenerator = IdGenerator()

        // The type ordinal goes into the low part so ids of different row types never collide.
        private fun generateId(type: Type): Long =
            idGenerator.get() * Type.values().size + type.ordinal

        private fun generateIdFor(id: String, type: Type): Long =
            idGenerator.get(id) * Type.values().size + type.ordinal
    }

    /**
     * The id follows the interest, so a row keeps its id when only its selection changes.
     */
    data class InterestRow(
        val interest: Interest,
        val isSelected: Boolean,
    ) : Row(Type.Interest, generateIdFor(interest.id, Type.Interest))

    data object ProgressRow : Row(Type.Progress, generateId(Type.Progress))

    data object ReloadRow : Row(Type.Reload, generateId(Type.Reload))

    enum class Type {
        Interest, Progress, Reload
    }
}
