/*
 * Projects each State into a Triple of page, gender and age, one output per input, for collectors
 * that need only those three fields.
 */
package com.branodex.android.feature.tutorial_new

import com.branodex.android.entity.Gender
import com.branodex.android.feature.tutorial_new.TutorialContract.Page
import com.branodex.android.feature.tutorial_new.TutorialContract.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TutorialPresenterMapFlow(private val source: Flow<State>) :
    Flow<Triple<Page, Gender?, Int>> {
    override suspend fun collect(collector: FlowCollector<Triple<Page, Gender?, Int>>) {
        // The page is forced with !!, so a state with a null page throws and ends collection; a
        // source filtered by TutorialPresenterFilterFlow never emits such a state.
        source.collect { state ->
            collector.emit(
                Triple(
                    state.page!!,
                    state.gender,
                    state.age
                )
            )
        }
    }
}
