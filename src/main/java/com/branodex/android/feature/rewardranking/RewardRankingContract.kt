/*
 * Contract between the ranking screen and its presenter: view methods, the toggle callback, screen
 * state keyed by ranking type, and the list's row types.
 */
package com.branodex.android.feature.rewardranking

import androidx.recyclerview.widget.DiffUtil
import com.branodex.android.entity.RewardRanking
import com.branodex.android.util.IdGenerator

class RewardRankingContract {
    interface View {
        fun setRows(record: List<Row>, diff: DiffUtil.DiffResult?)
        fun showMyRecord(record: RewardRanking.MyRecord)
        fun showToast(message: String)
    }

    interface ListCallback {
        fun onToggleClick(type: RankingType)
    }

    data class State(
            val isLoading: Boolean,
            val currentRanking: RankingType,
            val rankings: Map<RankingType, RewardRanking>,
            val toastMessage: String?
    )

    /**
     * Toggle and Progress have fixed ids 0 and 1; record rows add 2 to a generated id, so a
     * generated value of 0 or more lands at 2 or above. The id is evaluated in the constructor, so
     * copy() of a Normal or Big draws a new id, and it is not part of data-class equality.
     */
    sealed class Row(
            val id: Long
    ) {
        companion object {
            val idGenerator = IdGenerator()
        }

        data class Toggle(
            val currentRanking: RankingType
        ) : Row(0)

        object Progress : Row(1)

        data class Normal(
            val record: RewardRanking.Record,
            val isBranodexPointEnabled: Boolean
        ) : Row(idGenerator.get() + 2)

        data class Big(
            val record: RewardRanking.Record,
            val isBranodexPointEnabled: Boolean
        ) : Row(idGenerator.get() + 2)
    }

    enum class RankingType {
        Total, // 累計
        Weekly // 週間
    }
}
