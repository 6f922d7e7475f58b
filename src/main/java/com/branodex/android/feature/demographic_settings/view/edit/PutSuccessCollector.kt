/*
 * Receives a successful put response and, ignoring its value, emits three actions in order to the
 * wrapped collector: clear the in-progress flag, log the submitted gender and age, then move to
 * the next screen.
 */
package com.branodex.android.feature.demographic_settings.view.edit

import com.branodex.android.entity.Gender
import com.branodex.android.entity.SuccessResponse
import kotlinx.coroutines.flow.FlowCollector

internal class PutSuccessCollector(
    private val collector: FlowCollector<DemographicEditContract.Action>,
    private val gender: Gender?,
    private val age: Int?
) : FlowCollector<SuccessResponse> {
    override suspend fun emit(value: SuccessResponse) {
        collector.emit(DemographicEditContract.Action.State.ChangePuttingDemographic(false))
        collector.emit(DemographicEditContract.Action.Event.LogSelectDemographic(gender, age))
        collector.emit(DemographicEditContract.Action.View.MoveToNext)
    }
}
