/*
 * Dagger component, scoped per activity, that builds the audio program graph on top of
 * ApplicationComponent, injects AudioProgramFragment and exposes a Factory.
 */
package com.branodex.android.feature.audio_program

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class])
internal interface AudioProgramComponent {

    val factory: Factory

    fun inject(fragment: AudioProgramFragment)

    /**
     * Dagger requires appComponent to be set before build(), and a missing component dependency
     * makes build() fail.
     */
    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: ApplicationComponent): Builder
        fun activityModule(activityModule: ActivityModule): Builder
        fun build(): AudioProgramComponent
    }
}
