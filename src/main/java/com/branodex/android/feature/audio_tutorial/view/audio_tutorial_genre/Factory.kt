/*
 * Lets Dagger build the genre presenter from a coroutine scope supplied by the caller.
 */
package com.branodex.android.feature.audio_tutorial.view.audio_tutorial_genre

import dagger.assisted.AssistedFactory

import kotlinx.coroutines.CoroutineScope

@AssistedFactory
internal interface Factory {
    fun create(coroutineScope: CoroutineScope): AudioTutorialGenrePresenter
}
