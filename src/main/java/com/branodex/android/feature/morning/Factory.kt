/*
 * Dagger generates this factory, which builds a MorningPresenter from caller-supplied runtime
 * values.
 */
package com.branodex.android.feature.morning

import com.branodex.android.entity.log.Location
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface Factory {
    /**
     * Both Location parameters share a type, so their distinct qualifiers tell Dagger which
     * presenter constructor argument each one fills.
     */
    fun create(
        coroutineScope: CoroutineScope,
        date: String,
        @Assisted("sourceLocation") sourceLocation: Location,
        @Assisted("lastLocation") lastLocation: Location?
    ): MorningPresenter
}
