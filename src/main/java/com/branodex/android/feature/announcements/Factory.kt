/*
 * Dagger assisted factory that builds presenters from a caller-supplied coroutine scope.
 */
package com.branodex.android.feature.announcements

import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface Factory {
    fun create(
        coroutineScope: CoroutineScope
    ): AnnouncementsPresenter
}
