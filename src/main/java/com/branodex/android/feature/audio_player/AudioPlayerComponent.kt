/*
 * Dagger component in activity scope that injects AudioPlayerFragment and exposes a Factory. Its
 * builder needs an ApplicationComponent for the dependency and an ActivityModule before build.
 */
package com.branodex.android.feature.audio_player

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule

import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class])
interface AudioPlayerComponent {
    fun inject(fragment: AudioPlayerFragment)
    val factory: Factory

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: ApplicationComponent): Builder
        fun activityModule(activityModule: ActivityModule): Builder
        fun build(): AudioPlayerComponent
    }
}
