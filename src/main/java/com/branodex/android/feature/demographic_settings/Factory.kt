/*
 * Dagger implements this to build presenters, taking the coroutine scope from the caller.
 */
package com.branodex.android.feature.demographic_settings

import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface Factory {
    fun create(coroutineScope: CoroutineScope): DemographicSettingsPresenter
}
