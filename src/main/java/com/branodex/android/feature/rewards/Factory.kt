/*
 * Dagger assisted factory that builds a RewardListPresenter bound to a coroutine scope supplied at
 * creation time.
 */
package com.branodex.android.feature.rewards

import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface Factory {
    fun create(coroutineScope: CoroutineScope): RewardListPresenter
}
