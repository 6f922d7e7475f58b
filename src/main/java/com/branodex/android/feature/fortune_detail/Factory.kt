/*
 * Dagger assisted factory that builds a FortuneDetailPresenter from runtime values, with Dagger
 * supplying the presenter's other dependencies.
 */
package com.branodex.android.feature.fortune_detail

import com.branodex.android.entity.HoroscopeData
import com.branodex.android.entity.log.Location
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
internal interface Factory {
    fun create(
        coroutineScope: CoroutineScope,
        constellation: HoroscopeData.Horoscope.Constellation?,
        date: ZonedDateTime?,
        @Assisted("sourceLocation") sourceLocation: Location,
        @Assisted("lastLocation") lastLocation: Location?,
    ): FortuneDetailPresenter
}
