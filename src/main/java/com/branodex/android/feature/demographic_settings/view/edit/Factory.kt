/*
 * Dagger assisted factory that builds a DemographicEditPresenter bound to the coroutine scope the
 * caller passes in.
 */
package com.branodex.android.feature.demographic_settings.view.edit

import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface Factory {

    fun create(coroutineScope: CoroutineScope): DemographicEditPresenter
}
