/*
 * Turns a ClickAge intent into a ScrollToAge view action at the clicked position. It emits nothing
 * while a demographic save is in progress.
 */
package com.branodex.android.feature.demographic_settings.view.edit

import com.branodex.android.util.flow.FlowAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class ClickAgeHandler(private val state: () -> DemographicEditContract.State) {

    operator fun invoke(intent: DemographicEditContract.Intent.ClickAge): Flow<FlowAction> = flow {
        if (!state().puttingDemographic) {
            emit(DemographicEditContract.Action.View.ScrollToAge(intent.position))
        }
    }
}
