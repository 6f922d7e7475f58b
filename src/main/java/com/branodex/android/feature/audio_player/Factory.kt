/*
 * Dagger assisted factory that builds an AudioPlayerPresenter bound to the coroutine scope the
 * caller supplies.
 */
package com.branodex.android.feature.audio_player

import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface Factory {
    fun create(coroutineScope: CoroutineScope): AudioPlayerPresenter
}
