/*
 * Turns a ScrollAge intent into a ChangeAge action followed by a rebuilt row list, without
 * checking puttingDemographic.
 */
package com.branodex.android.feature.demographic_settings.view.edit

import com.branodex.android.util.flow.FlowAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class ScrollAgeHandler(private val state: () -> DemographicEditContract.State) {

    operator fun invoke(intent: DemographicEditContract.Intent.ScrollAge): Flow<FlowAction> = flow {
        emit(DemographicEditContract.Action.State.ChangeAge(intent.age))
        // Marks only the rows whose age equals the scrolled age. With rows 20, 21 and 22 and age
        // 21, only 21 is selected, and with no match no row is selected.
        val rows = state().ageRows.map { row ->
            row.copy(
                isSelected = row.age == intent.age
            )
        }

        emit(DemographicEditContract.Action.State.ChangeRows(rows))
    }
}
