/*
 * Copies life count and invitation code from a LifeStatus into the user settings, keeping the
 * other settings fields.
 */
package com.branodex.android.feature.articledetail_live

import com.branodex.android.entity.LifeStatus

class LifeStatusReducer(private val status: LifeStatus) : (ArticleLivePresenter.State) -> ArticleLivePresenter.State {
    override fun invoke(state: ArticleLivePresenter.State): ArticleLivePresenter.State {
        return state.copy(userSettingsState = state.userSettingsState.copy(
                lifeCount = status.lifeCount,
                invitationCode = status.invitationCode,
                canEnterInvitationCode = !status.hasUsedInvitationCode
        ))
    }
}
