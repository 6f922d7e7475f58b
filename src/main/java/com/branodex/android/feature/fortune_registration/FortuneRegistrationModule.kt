/*
 * Dagger module that holds one FortuneRegistrationActonFlow and returns that same instance for
 * every injection.
 */
package com.branodex.android.feature.fortune_registration

import com.branodex.android.presentation.internal.di.PerActivity
import dagger.Module
import dagger.Provides

@Module
class FortuneRegistrationModule {
    private val actionFlow = FortuneRegistrationActonFlow()

    @PerActivity
    @Provides
    fun fortuneRegistrationActonFlow(): FortuneRegistrationActonFlow = actionFlow
}
