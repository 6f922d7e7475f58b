/*
 * Dagger component with per-activity scope that draws bindings from ApplicationComponent and
 * ActivityModule. It injects AudioBaseFragment and exposes the Factory binding.
 */
package com.branodex.android.feature.audio_base

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(
        dependencies = [ApplicationComponent::class],
        modules = [ActivityModule::class]
)
interface AudioBaseComponent {

    val factory: Factory

    fun inject(fragment: AudioBaseFragment)

    /**
     * Both setters return the builder for chaining; Dagger's generated build() fails if the
     * required ApplicationComponent dependency was not supplied.
     */
    @Component.Builder
    interface Builder {

        fun activityModule(activityModule: ActivityModule): AudioBaseComponent.Builder

        fun appComponent(appComponent: ApplicationComponent): AudioBaseComponent.Builder

        fun build(): AudioBaseComponent
    }
}
