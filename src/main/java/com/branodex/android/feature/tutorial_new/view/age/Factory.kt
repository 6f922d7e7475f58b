/*
 * Assisted factory that builds an AgePresenter tied to a caller-supplied CoroutineScope.
 */
package com.branodex.android.feature.tutorial_new.view.age

import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface Factory {
    fun create(coroutineScope: CoroutineScope): AgePresenter
}
