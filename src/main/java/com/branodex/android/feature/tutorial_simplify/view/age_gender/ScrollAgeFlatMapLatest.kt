/*
 * Emits into this collector every value of a flow built from PendingIncomingAgeFlow, using the
 * given ScrollAge intent and action. The call suspends until that flow completes.
 */
package com.branodex.android.feature.tutorial_simplify.view.age_gender

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

suspend fun <R> FlowCollector<R>.scrollAgeFlatMapLatest(
    currentScrollAge: AgeGenderContract.Intent.ScrollAge,
    action: () -> R
) : Unit = emitAll(
    flow = flow(PendingIncomingAgeFlow(currentScrollAge, action))
)
