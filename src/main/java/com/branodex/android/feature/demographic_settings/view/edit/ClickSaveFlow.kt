/*
 * Builds a cold flow whose body constructs a SubmitDemographicIntentHandler from block and
 * presenter; this happens once each time the flow is collected.
 */
package com.branodex.android.feature.demographic_settings.view.edit

import com.branodex.android.feature.demographic_settings.view.edit.DemographicEditContract.Intent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

suspend fun clickSaveFlow(
    save: Intent.ClickSave,
    block: () -> Unit,
    presenter: DemographicEditPresenter
): Flow<Unit> = flow { SubmitDemographicIntentHandler(block, presenter) }
