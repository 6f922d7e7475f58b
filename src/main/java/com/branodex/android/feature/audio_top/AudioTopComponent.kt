/*
 * Dagger component that layers per-activity bindings on the application graph; callers set both
 * builder inputs, build it, then inject AudioTopFragment or read factory.
 */
package com.branodex.android.feature.audio_top

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

/**
 * Scoped bindings are shared within one component instance.
 */
@PerActivity
@Component(dependencies = [(ApplicationComponent::class)], modules = [(ActivityModule::class)])
interface AudioTopComponent {

    @Component.Builder
    interface Builder {

        fun build(): AudioTopComponent

        fun activityModule(activityModule: ActivityModule): AudioTopComponent.Builder

        /**
         * Dagger's generated build() throws if this dependency is missing.
         */
        fun appComponent(appComponent: ApplicationComponent): AudioTopComponent.Builder
    }

    fun inject(fragment: AudioTopFragment)

    val factory: Factory
}
