/*
 * Wraps BirthdayRowsFlow in a cold flow, so a SelectBirthday intent starts registration and row
 * updates only when the returned flow is collected.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BirthdayFlow(
    private val state: () -> MorningContract.State,
    private val presenter: MorningPresenter,
) {
    operator fun invoke(birthday: MorningContract.Intent.SelectBirthday): Flow<MorningContract.Action> =
        flow {
            BirthdayRowsFlow(
                state = state,
                presenter = presenter,
                birthday = birthday,
            ).invoke(collector = this)
        }
}
