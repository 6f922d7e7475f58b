/*
 * Sends every view action from the flow to a FortuneRankingViewActionCollector for the activity,
 * suspending until the flow ends.
 */
package com.branodex.android.feature.fortune_ranking

import kotlinx.coroutines.flow.Flow

class FortuneRankingActionCollector(
    private val flow: Flow<FortuneRankingContract.Action.View>,
    private val activity: FortuneRankingActivity
) {
    suspend fun collect() {
        flow.collect(FortuneRankingViewActionCollector(activity))
    }
}
