/*
 * Dagger assisted factory that builds an AgeGenderPresenter with the coroutine scope passed in
 * when it is called.
 */
package com.branodex.android.feature.tutorial_simplify.view.age_gender

import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface Factory {
    fun create(coroutineScope: CoroutineScope): AgeGenderPresenter
}
