/*
 * Dagger generates this factory; callers supply the coroutine scope and current permission flag
 * for each presenter.
 */
package com.branodex.android.feature.audio_setting_push

import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface Factory {
    fun create(coroutineScope: CoroutineScope, currentPermissionGranted: Boolean): AudioSettingPushPresenter
}
