/*
 * Supplies the screen's ActionFlow to Dagger. The flow is created along with the module, so every
 * provision returns that same instance.
 */
package com.branodex.android.feature.area_settings

import com.branodex.android.presentation.internal.di.PerActivity

import dagger.Module
import dagger.Provides

@Module
class AreaSettingsModule {
    private val flow = AreaSettingsContract.ActionFlow()

    @PerActivity
    @Provides
    fun actionFlow(): AreaSettingsContract.ActionFlow = flow
}
