/*
 * Cold flow that yields the save-enabled flag for each source state through SaveEnabledCollector,
 * emitting once per state without removing repeats.
 */
package com.branodex.android.feature.tutorial_simplify.view.age_gender

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SaveEnabledFlow(
    private val source: Flow<@JvmSuppressWildcards AgeGenderContract.State?>,
) : Flow<@JvmSuppressWildcards Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(SaveEnabledCollector(collector))
    }
}
