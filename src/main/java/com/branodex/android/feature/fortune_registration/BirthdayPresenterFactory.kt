/*
 * Dagger assisted factory that builds a BirthdayPresenter around a coroutine scope chosen by the
 * caller.
 */
package com.branodex.android.feature.fortune_registration

import com.branodex.android.feature.fortune_registration.birthday.BirthdayPresenter
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface BirthdayPresenterFactory {
    fun create(coroutineScope: CoroutineScope): BirthdayPresenter
}
