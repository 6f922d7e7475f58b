/*
 * Holds the reward list screen's model: a State snapshot, the user intents that drive it, and the
 * actions produced in response. Actions are split into view commands and state updates, and each
 * update replaces one State field. Event has no subtypes. RewardRow wraps a reward for the
 * adapter, and RewardListCallback carries button taps back out.
 */
package com.branodex.android.feature.rewards

import com.branodex.android.entity.QuizReward
import com.branodex.android.util.flow.FlowAction

class RewardListContract {
    data class State(
        val nextSinceId: String?,
        val rewardRows: List<RewardRow>,
        val isLoadingReward: Boolean
    ) {
        companion object {
            fun initialize() = State(
                null,
                emptyList(),
                false
            )
        }
    }

    sealed class Intent {
        object Initialize : Intent()
        data class AttachReward(val position: Int) : Intent()
        data class OnClickRewardRow(val url: String) : Intent()
    }

    sealed class Action : FlowAction {
        sealed class View : Action() {
            object ShowProgress : View()
            object HideProgress : View()
            object ShowEmptyView : View()
            object HideEmptyView : View()
            object ShowErrorView : View()
        }

        sealed class State : Action() {
            data class SetRewardRows(val rewardRows: List<RewardRow>) : State()
            data class SetLoadingReward(val isLoadingReward: Boolean) : State()
            data class SetNextSinceId(val nextSinceId: String?) : State()
        }

        sealed class Event : Action()
    }

    data class RewardRow(val reward: QuizReward.Reward) {
        /**
         * The reward's Int id is widened to Long, so id 42 gives 42L. As a body property it is
         * computed once and left out of equals, hashCode and copy.
         */
        val rowId: Long = toRowId(reward.id)

        private fun toRowId(id: Int) = id.toLong()

        companion object {
            // Wraps each reward in order, and an empty list yields an empty list.
            fun fromReward(rewards: List<QuizReward.Reward>) = rewards.map {
                RewardRow(it)
            }
        }
    }


    /**
     * Receives the URL of the row whose navigation button was tapped.
     */
    interface RewardListCallback {
        fun onNavigationButtonClick(url: String)
    }
}
