package com.branodex.android.activity

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

/**
 * Graph of the main screen. Fragments hosted by MainActivity reach it through HasComponent.
 */
@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class])
interface MainComponent {
    fun inject(mainActivity: MainActivity)
}
