/*
 * Wraps ClickProgramFlow in a cold flow: nothing runs until collection, and each collection builds
 * a new ClickProgramFlow reading state at that moment.
 */
package com.branodex.android.feature.audio_setting_push

import com.branodex.android.util.flow.FlowAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class ClickProgramHandler(
    private val state: () -> AudioSettingPushContract.State,
    private val presenter: AudioSettingPushPresenter,
) {
    suspend operator fun invoke(
        program: AudioSettingPushContract.Intent.ClickProgram,
    ): Flow<FlowAction> {
        return flow {
            ClickProgramFlow(state, program, presenter).invoke(this)
        }
    }
}
