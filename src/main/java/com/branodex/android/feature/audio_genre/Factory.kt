/*
 * Assisted factory that builds an AudioGenrePresenter from a caller's CoroutineScope and genre id.
 */
package com.branodex.android.feature.audio_genre

import dagger.assisted.AssistedFactory

import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface Factory {
    fun create(coroutineScope: CoroutineScope, genreId: Long): AudioGenrePresenter
}
