/*
 * Dagger assisted factory that builds a SimplifyTutorialPresenter from a caller-supplied
 * CoroutineScope.
 */
package com.branodex.android.feature.tutorial_simplify

import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface Factory {
    fun create(coroutineScope: CoroutineScope): SimplifyTutorialPresenter
}
