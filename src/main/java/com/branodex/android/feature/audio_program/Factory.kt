/*
 * Dagger assisted factory: Dagger supplies the presenter's other dependencies, while the caller
 * passes scope and program id.
 */
package com.branodex.android.feature.audio_program

import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface Factory {
    fun create(
        coroutineScope: CoroutineScope,
        programId: Long
    ): AudioProgramPresenter
}
