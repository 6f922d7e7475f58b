/*
 * Activity-scoped Dagger component for the genre screen. Its builder takes an ApplicationComponent
 * and an ActivityModule. It injects AudioGenreFragment and exposes the assisted Factory for
 * presenters.
 */
package com.branodex.android.feature.audio_genre

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule

import dagger.Component

@PerActivity
@Component(modules = [ActivityModule::class], dependencies = [ApplicationComponent::class])
interface AudioGenreComponent {
    fun inject(fragment: AudioGenreFragment)

    /**
     * Callers use this to build presenters with runtime arguments.
     */
    val factory: Factory

    @Component.Builder
    interface Builder {
        fun appComponent(applicationComponent: ApplicationComponent): Builder

        fun activityModule(module: ActivityModule): Builder

        fun build(): AudioGenreComponent
    }
}
