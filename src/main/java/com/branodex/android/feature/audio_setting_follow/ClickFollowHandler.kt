package com.branodex.android.feature.audio_setting_follow

import com.branodex.android.feature.audio_setting_follow.AudioSettingFollowContract.Intent
import com.branodex.android.feature.audio_setting_follow.AudioSettingFollowContract.State
import com.branodex.android.util.flow.FlowAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Turns a follow click into a flow of actions built from the current state. */
internal class ClickFollowHandler(
    private val state: () -> State,
    private val presenter: AudioSettingFollowPresenter,
) {

    /**
     * Nothing runs until the returned flow is collected. The state getter is passed on rather than
     * a snapshot, so the state can be read later.
     */
    suspend operator fun invoke(intent: Intent.ClickFollow): Flow<FlowAction> = flow {
        ClickFollowFlow(intent, state, presenter)(this)
    }
}
