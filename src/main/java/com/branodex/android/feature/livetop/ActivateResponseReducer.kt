/*
 * Folds an activation response into the live-top state: success sets the new life count and marks
 * the invitation code as used, a server error shows the server's own message as a toast, and any
 * other response shows a fixed failure text.
 */
package com.branodex.android.feature.livetop

import com.branodex.android.domain.repository.LiveLifeRepository

object ActivateResponseReducer : (LiveLifeRepository.ActivateResponse, LiveTopContract.State) -> LiveTopContract.State {
    override fun invoke(response: LiveLifeRepository.ActivateResponse, state: LiveTopContract.State): LiveTopContract.State {
        return if (response is LiveLifeRepository.ActivateResponse.Success) {
            // When lifeStatus is null it stays null, but the session flag and success toast are
            // still set.
            state.copy(
                    lifeStatus = state.lifeStatus?.copy(
                            lifeCount = response.lifeCount,
                            hasUsedInvitationCode = true
                    ),
                    hasUsedInvitationCodeInSession = true,
                    toastMessage = "復活カードを獲得しました"
            )
        } else if (response is LiveLifeRepository.ActivateResponse.ServerError) {
            state.copy(toastMessage = response.message)
        } else {
            state.copy(toastMessage = "復活カードの獲得に失敗しました")
        }
    }
}
