/*
 * Turns an attached fortune-top row into impression log events, emitting each kind at most once
 * per constellation and day. invoke picks the impression types for the row and passes each to
 * checkImpressionAndLog. That method reads the current state through the supplied function,
 * records the new key with a SetImpressedConstellation action, waits on its Job, then emits a Log
 * event. The set of logged keys lives in the state, not in this class.
 */
package com.branodex.android.feature.fortune_top

import com.branodex.android.entity.HoroscopeData
import com.branodex.client.schema.common.StreamData
import com.branodex.client.schema.log.ClickFortune
import com.branodex.client.schema.log.ImpConfigureFortuneBirthday
import com.branodex.client.schema.log.ImpFortuneChannel
import com.branodex.client.schema.log.ImpFortuneMore
import com.branodex.client.schema.log.ImpFortuneSummary
import com.branodex.client.schema.log.ImpGoToZodiacSignRanking
import com.branodex.client.schema.log.ImpWeeklyFortune
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles a single Attach intent; the state function is read again on each check, so every
 * impression sees the latest recorded set.
 */
internal class ImpressionLogger(
    private val attach: FortuneTopContract.Intent.Attach,
    private val presenter: FortuneTopPresenter,
    private val function: () -> FortuneTopContract.State,
) {

    suspend operator fun invoke(
        actionCollector: FlowCollector<FortuneTopContract.Action>
    ) {
        // Rows not listed, and a WeekRow with no Total detail, log nothing.
        when (val row = attach.row) {
            is FortuneTopContract.Row.TodayRow -> {
                // TodayRow logs two impressions in turn, each running through its own check, join
                // and emit.
                checkImpressionAndLog(
                    impression = ImpFortuneSummary(
                        location = presenter.logLocation,
                        registered = presenter.fortuneUseCase.registered(),
                        rank = row.horoscope.rank,
                        summary = row.horoscope.fortune.summary
                    ),
                    actionCollector = actionCollector
                )
                checkImpressionAndLog(
                    impression = ImpConfigureFortuneBirthday(
                        location = presenter.logLocation,
                        registered = presenter.fortuneUseCase.registered()
                    ),
                    actionCollector = actionCollector
                )
            }
            is FortuneTopContract.Row.WeekRow -> {
                // The elvis return leaves invoke entirely, so a week without a Total detail logs
                // nothing, and its values are converted to floats.
                checkImpressionAndLog(
                    impression = ImpWeeklyFortune(
                        location = presenter.logLocation,
                        points = row.weeklyPoints.points.firstOrNull { it.type == HoroscopeData.Horoscope.Fortune.Detail.Type.Total }
                            ?.values?.map { it.toFloat() } ?: return,
                    ),
                    actionCollector = actionCollector
                )
            }
            is FortuneTopContract.Row.DetailButtonRow -> {
                checkImpressionAndLog(
                    impression = ImpFortuneMore(
                        location = presenter.logLocation,
                        target = ClickFortune.Target.More,
                        registered = presenter.fortuneUseCase.registered()
                    ),
                    actionCollector = actionCollector
                )
            }
            is FortuneTopContract.Row.RankingButtonRow -> {
                checkImpressionAndLog(
                    impression = ImpGoToZodiacSignRanking(
                        location = presenter.logLocation,
                        registered = presenter.fortuneUseCase.registered()
                    ),
                    actionCollector = actionCollector
                )
            }
            is FortuneTopContract.Row.FooterRow -> {
                checkImpressionAndLog(
                    impression = ImpFortuneChannel(
                        location = presenter.logLocation,
                        registered = presenter.fortuneUseCase.registered()
                    ),
                    actionCollector = actionCollector
                )
            }
            else -> return
        }
    }

    /**
     * Logs the impression only once per impression type, constellation and date.
     */
    private suspend fun checkImpressionAndLog(
        impression: StreamData,
        actionCollector: FlowCollector<FortuneTopContract.Action>
    ) {
        // Nothing is logged while the state has no constellation.
        val currentState = function()
        val boundConstellation = currentState.constellation ?: return
        val (constellation, day) = boundConstellation
        // The key is the impression's runtime class plus constellation and day. For example, once
        // ImpFortuneSummary has been logged for a constellation on a day, attaching the TodayRow
        // again for that pair finds the triple and emits nothing for it.
        if (
            currentState.impressedConstellation
                .none { it.first == impression::class.java && it.second == constellation && it.third == day }
        ) {
            val job = Job()
            // The new set copies the current one plus this key, so the action replaces the stored
            // set wholesale.
            val newImpressedState = currentState.impressedConstellation.toMutableSet().apply {
                add(Triple(impression.javaClass as Class<StreamData>, constellation, day))
            }
            actionCollector.emit(FortuneTopContract.Action.State.SetImpressedConstellation(newImpressedState, job))
            // join suspends until the action's handler completes or cancels the job. The second
            // TodayRow check rebuilds the set from function(), so this wait ensures the Log is
            // sent only after the handler signals the recorded key.
            job.join()
            actionCollector.emit(FortuneTopContract.Action.Event.Log(impression))
        }
    }
}
