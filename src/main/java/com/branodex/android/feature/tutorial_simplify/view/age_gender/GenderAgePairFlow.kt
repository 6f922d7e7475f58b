/*
 * Cold flow that maps age/gender states to (gender, age) pairs through GenderAgePairCollector;
 * each collect re-collects the source, and repeated equal pairs are not filtered out.
 */
package com.branodex.android.feature.tutorial_simplify.view.age_gender

import com.branodex.android.entity.Gender
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GenderAgePairFlow(
    private val source: Flow<@JvmSuppressWildcards AgeGenderContract.State?>,
) : Flow<Pair<Gender?, Int>> {
    override suspend fun collect(collector: FlowCollector<Pair<Gender?, Int>>) {
        source.collect(GenderAgePairCollector(collector))
    }
}
