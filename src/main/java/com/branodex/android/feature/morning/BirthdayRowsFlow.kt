/*
 * Registers a birthday while keeping the shown rows in step. It marks the register button as busy
 * and calls the use case. It then either swaps in the returned horoscope or clears the busy mark
 * and shows a retry toast. Each step reads rows anew through state() rather than reusing one list.
 */
package com.branodex.android.feature.morning

import com.branodex.android.R
import kotlinx.coroutines.flow.FlowCollector

class BirthdayRowsFlow(
    private val state: () -> MorningContract.State,
    private val presenter: MorningPresenter,
    private val birthday: MorningContract.Intent.SelectBirthday,
) {
    suspend operator fun invoke(collector: FlowCollector<MorningContract.Action>) {
        // If rows are null, nothing is emitted and the method returns before registering, so no
        // call is made without rows to update.
        state().rows
            ?.map { row ->
                when (row) {
                    is MorningContract.Row.ProfileRegisterButtonRow -> row.copy(registering = true)
                    else -> row
                }
            }
            ?.let { collector.emit(MorningContract.Action.State.SetRows(it)) }
            ?: return
        // On success, each HoroscopeRow is rebuilt with the returned horoscope, and the register
        // button becomes a horoscope section footer. Because onSuccess and onFailure are inline,
        // each return in them exits invoke.
        runCatching {
            presenter.morningUseCase.registerProfile(
                presenter.date,
                birthday.year,
                birthday.month,
                birthday.day,
            )
        }.onSuccess { horoscope ->
            state().rows
                ?.map { row ->
                    when (row) {
                        is MorningContract.Row.HoroscopeRow -> MorningContract.Row.HoroscopeRow(horoscope, true)
                        is MorningContract.Row.ProfileRegisterButtonRow -> MorningContract.Row.SectionFooterRow(type = MorningContract.Row.SectionFooterRow.Type.Horoscope)
                        else -> row
                    }
                }
                ?.let { collector.emit(MorningContract.Action.State.SetRows(it)) }
                ?: return
        }.onFailure {
            // Null rows here end the method before the toast is emitted.
            state().rows
                ?.map { row ->
                    when (row) {
                        is MorningContract.Row.ProfileRegisterButtonRow -> row.copy(registering = false)
                        else -> row
                    }
                }
                ?.let { collector.emit(MorningContract.Action.State.SetRows(it)) }
                ?: return
            collector.emit(MorningContract.Action.View.ShowErrorToast(R.string.message_error_loading_retry))
        }
    }
}
