/*
 * Dagger assisted factory that builds a ConstellationPresenter from a caller's coroutine scope and
 * a date that may be null.
 */
package com.branodex.android.feature.fortune_registration

import com.branodex.android.feature.fortune_registration.constellation.ConstellationPresenter
import dagger.assisted.AssistedFactory
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface ConstellationPresenterFactory {
    fun create(coroutineScope: CoroutineScope, date: ZonedDateTime?): ConstellationPresenter
}
