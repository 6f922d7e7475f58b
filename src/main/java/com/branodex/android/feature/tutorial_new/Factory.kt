/*
 * Assisted-injection factory: Dagger supplies the presenter's other dependencies, and the caller
 * passes the CoroutineScope.
 */
package com.branodex.android.feature.tutorial_new

import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface Factory {
    fun create(coroutineScope: CoroutineScope): TutorialPresenter
}
