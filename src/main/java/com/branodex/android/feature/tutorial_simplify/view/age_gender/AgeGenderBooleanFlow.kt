/*
 * Turns a flow of nullable age/gender states into a Boolean flow: each collect runs the source
 * with a BooleanCollector wrapping the downstream collector.
 */
package com.branodex.android.feature.tutorial_simplify.view.age_gender

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AgeGenderBooleanFlow(
    private val source: Flow<@JvmSuppressWildcards AgeGenderContract.State?>,
) : Flow<@JvmSuppressWildcards Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(BooleanCollector(collector))
    }
}
