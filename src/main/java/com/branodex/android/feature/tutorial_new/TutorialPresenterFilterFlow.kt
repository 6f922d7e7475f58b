/*
 * Wraps a State flow and passes on only states whose page is set, dropping every state with a null
 * page.
 */
package com.branodex.android.feature.tutorial_new

import com.branodex.android.feature.tutorial_new.TutorialContract.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TutorialPresenterFilterFlow(private val source: Flow<State>) :
    Flow<State> {
    override suspend fun collect(collector: FlowCollector<State>) {
        // Each kept state is emitted as it is collected, so the source's order is preserved.
        source.collect { state ->
            if (state.page != null) collector.emit(
                state
            )
        }
    }
}
