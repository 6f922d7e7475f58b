/*
 * Dagger assisted factory that builds a CitiesPresenter from a scope and a region, prefecture and
 * prefecture name given at call time.
 */
package com.branodex.android.feature.area_settings

import com.branodex.android.feature.area_settings.cities.CitiesPresenter
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface CitiesPresenterFactory {
    fun create(
        coroutineScope: CoroutineScope,
        @Assisted("regionId") regionId: Long,
        @Assisted("prefectureId") prefectureId: Long,
        @Assisted prefectureName: String,
    ): CitiesPresenter
}
