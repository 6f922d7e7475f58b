/*
 * Dagger assisted factory that builds a LicensesPresenter bound to a caller-supplied coroutine
 * scope.
 */
package com.branodex.android.feature.licenses

import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface Factory {
    fun create(coroutineScope: CoroutineScope): LicensesPresenter
}
