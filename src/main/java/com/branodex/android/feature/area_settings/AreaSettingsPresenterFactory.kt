/*
 * Dagger assisted factory that builds an AreaSettingsPresenter tied to a coroutine scope supplied
 * by the caller.
 */
package com.branodex.android.feature.area_settings

import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface AreaSettingsPresenterFactory {
    fun create(coroutineScope: CoroutineScope): AreaSettingsPresenter
}
