/*
 * Maps each screen state to its registering flag, one Boolean per state, with repeated values
 * passed on too.
 */
package com.branodex.android.feature.fortune_registration.constellation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class RegisteringFlowMapper(val flow: Flow<ConstellationContract.State>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        flow.collect { collector.emit(it.registering) }
}
