package com.branodex.android.feature.tutorial_simplify.view.age_gender

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds a scrolled age back for a moment before emitting the action, so that under flatMapLatest
 * a newer scroll cancels it and only the age the list settles on goes through.
 */
internal class PendingIncomingAgeFlow<R>(
    private val currentScrollAge: AgeGenderContract.Intent.ScrollAge,
    private val action: () -> R,
) : suspend (FlowCollector<R>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<R>) {
        delay(PENDING_MILLIS)
        collector.emit(action())
    }

    private companion object {
        const val PENDING_MILLIS = 100L
    }
}
