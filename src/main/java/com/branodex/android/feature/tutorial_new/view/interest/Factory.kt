/*
 * Assisted factory creating an InterestPresenter bound to the caller's CoroutineScope.
 */
package com.branodex.android.feature.tutorial_new.view.interest

import dagger.assisted.AssistedFactory

import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface Factory {
    fun create(coroutineScope: CoroutineScope): InterestPresenter
}
