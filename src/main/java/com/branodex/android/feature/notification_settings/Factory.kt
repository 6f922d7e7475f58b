/*
 * Dagger assisted factory that builds a NotificationSettingsPresenter from a caller-supplied
 * coroutine scope and the current permission state.
 */
package com.branodex.android.feature.notification_settings

import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface Factory {
    fun create(
        coroutineScope: CoroutineScope,
        currentPermissionGranted: Boolean
    ): NotificationSettingsPresenter
}
