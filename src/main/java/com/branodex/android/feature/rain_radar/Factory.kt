/*
 * Builds a RainRadarPresenter from a coroutine scope and coordinates supplied at the call site,
 * with Dagger injecting its other dependencies.
 */
package com.branodex.android.feature.rain_radar

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
internal interface Factory {
    fun create(
        coroutineScope: CoroutineScope,
        @Assisted("latitude") latitude: Float,
        @Assisted("longitude") longitude: Float
    ): RainRadarPresenter
}
