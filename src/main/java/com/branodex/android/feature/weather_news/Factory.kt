/*
 * Dagger assisted factory that builds a WeatherNewsPresenter from a caller-supplied coroutine
 * scope, a source location and an optional last location; the two Location arguments carry
 * distinct @Assisted names because they share a type.
 */
package com.branodex.android.feature.weather_news

import com.branodex.android.entity.log.Location
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface Factory {
    fun create(
        coroutineScope: CoroutineScope,
        @Assisted("sourceLocation") sourceLocation: Location,
        @Assisted("lastLocation") lastLocation: Location?
    ): WeatherNewsPresenter
}
