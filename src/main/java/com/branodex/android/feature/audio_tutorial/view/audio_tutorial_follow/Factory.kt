/*
 * Assisted-injection factory: Dagger supplies the presenter's bound dependencies, and callers pass
 * the coroutine scope and audio genres.
 */
package com.branodex.android.feature.audio_tutorial.view.audio_tutorial_follow

import com.branodex.android.entity.AudioGenre

import dagger.assisted.AssistedFactory

import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface Factory {

    fun create(
        coroutineScope: CoroutineScope,
        audioGenres: List<AudioGenre>
    ): AudioTutorialFollowPresenter
}
