/*
 * Lets Dagger build a FortuneRankingPresenter from caller-supplied scope, date and locations. The
 * names in @Assisted tell apart the two Location parameters, which share one type.
 */
package com.branodex.android.feature.fortune_ranking

import com.branodex.android.entity.log.Location
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface Factory {
    fun create(
        coroutineScope: CoroutineScope,
        date: ZonedDateTime?,
        @Assisted("sourceLocation") sourceLocation: Location,
        @Assisted("lastLocation") lastLocation: Location?
    ): FortuneRankingPresenter
}
