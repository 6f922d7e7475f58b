/*
 * Dagger assisted factory that builds an AudioBasePresenter from a CoroutineScope the caller
 * supplies.
 */
package com.branodex.android.feature.audio_base

import dagger.assisted.AssistedFactory

import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface Factory {
    fun create(coroutineScope: CoroutineScope): AudioBasePresenter
}
