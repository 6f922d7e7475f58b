/*
 * Dagger assisted factory that creates an AudioTopPresenter from a coroutine scope the caller
 * supplies.
 */
package com.branodex.android.feature.audio_top

import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface Factory {
    fun create(
        coroutineScope: CoroutineScope
    ): AudioTopPresenter
}
