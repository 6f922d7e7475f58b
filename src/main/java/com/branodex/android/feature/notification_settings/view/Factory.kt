/*
 * Dagger assisted factory that builds a DeviceNotificationSettingsPresenter from a coroutine scope
 * and five preference key strings supplied at call time.
 */
package com.branodex.android.feature.notification_settings.view

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface Factory {
    fun create(
        coroutineScope: CoroutineScope,
        @Assisted("morningKey") morningKey: String,
        @Assisted("noonKey") noonKey: String,
        @Assisted("eveningKey") eveningKey: String,
        @Assisted("nightKey") nightKey: String,
        @Assisted("breakingKey") breakingKey: String,
    ): DeviceNotificationSettingsPresenter
}
