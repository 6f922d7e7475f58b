/*
 * Dagger assisted factory that creates a PrefecturesPresenter for one region, bound to the
 * coroutine scope passed in.
 */
package com.branodex.android.feature.area_settings

import com.branodex.android.feature.area_settings.prefectures.PrefecturesPresenter
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface PrefecturesPresenterFactory {
    fun create(
        coroutineScope: CoroutineScope,
        regionId: Long,
    ): PrefecturesPresenter
}
