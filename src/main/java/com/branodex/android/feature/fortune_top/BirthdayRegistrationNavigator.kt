/*
 * Turns a tap on birthday registration into actions: it looks up today's horoscope in the current
 * state, uses the start of its weekly period as the date, then emits a registration navigation
 * request, a click log and a navigate event, in that order.
 */
package com.branodex.android.feature.fortune_top

import com.branodex.android.util.flow.FlowAction
import com.branodex.android.entity.log.Location
import com.branodex.android.util.flow.NavigationActionFlow
import com.branodex.client.schema.log.ClickConfigureFortuneBirthday
import kotlinx.coroutines.flow.FlowCollector

internal class BirthdayRegistrationNavigator(
    private val presenter: FortuneTopPresenter,
    private val stateProvider: () -> FortuneTopContract.State,
) {
    suspend operator fun invoke(
        collector: FlowCollector<FlowAction>,
    ) {
        val todayFortune = presenter.findTodayHoroscope(stateProvider()) ?: return

        // If either the horoscope or its period start is missing, the method returns before any
        // emit.
        val todayDate = todayFortune.weeklyPoints?.period?.start ?: return

        collector.emit(
            NavigationActionFlow.NavigateToFortuneRegistration(
                todayDate,
                RegistrationResultCallback(presenter)::onRegistrationResult,
            ),
        )

        collector.emit(
            FortuneTopContract.Action.Event.Log(
                ClickConfigureFortuneBirthday(
                    presenter.logLocation,
                    presenter.fortuneUseCase.registered(),
                ),
            ),
        )

        collector.emit(
            FortuneTopContract.Action.Event.Navigate(
                Location.FortuneBirthdayRegistration,
            ),
        )
    }
}
