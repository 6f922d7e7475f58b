/*
 * Dagger component that injects AudioService using bindings from ApplicationComponent. Its Builder
 * must be given the application component before build.
 */
package com.branodex.android.feature.audio_service

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import dagger.Component

@Component(dependencies = [ApplicationComponent::class])
@PerActivity
interface AudioServiceComponent {
    fun inject(service: AudioService)

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: ApplicationComponent): Builder
        fun build(): AudioServiceComponent
    }
}
