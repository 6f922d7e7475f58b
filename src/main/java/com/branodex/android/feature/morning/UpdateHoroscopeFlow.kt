/*
 * Waits three seconds, fetches the horoscope and emits one SetRows action that marks the horoscope
 * row registered and swaps the registration button for a horoscope section footer.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun updateHoroscopeFlow(
    getState: () -> MorningContract.State,
    presenter: MorningPresenter
): Flow<MorningContract.Action> = flow {
    delay(3000)
    val horoscope = try {
        presenter.morningUseCase.getHoroscope()
    } catch (e: Throwable) {
        // Any fetch failure ends the flow without emitting, so the rows stay unchanged.
        return@flow
    }

    // Rows are read only after the wait and fetch, so the update applies to the latest state; when
    // rows are null, nothing is emitted.
    val rows = getState().rows ?: return@flow
    emit(
        MorningContract.Action.State.SetRows(
            rows.map { row ->
                when (row) {
                    is MorningContract.Row.HoroscopeRow ->
                        MorningContract.Row.HoroscopeRow(
                            horoscope,
                            registered = true
                        )
                    is MorningContract.Row.ProfileRegisterButtonRow ->
                        MorningContract.Row.SectionFooterRow(MorningContract.Row.SectionFooterRow.Type.Horoscope)
                    else ->
                        row
                }
            }
        )
    )
}
