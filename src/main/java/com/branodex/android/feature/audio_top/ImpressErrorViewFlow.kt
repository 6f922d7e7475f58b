/*
 * Turns an impression of the error view into a cold flow that emits the error-screen logging event
 * when collected.
 */
package com.branodex.android.feature.audio_top

import com.branodex.android.util.flow.FlowAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class ImpressErrorViewFlow {
    suspend operator fun invoke(view: AudioTopContract.Intent.ImpressErrorView): Flow<FlowAction> = flow {
        LogErrorScreenCollector().invoke(this)
    }
}
