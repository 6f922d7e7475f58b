/*
 * Dagger component at per-activity scope that injects LiveVideoService from the bindings of
 * ApplicationComponent; its builder must receive appComponent before build.
 */
package com.branodex.android.feature.video

import com.branodex.android.feature.video.service.LiveVideoService
import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent

import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class])
interface LiveVideoComponent {
    @Component.Builder
    interface Builder {
        fun appComponent(component: ApplicationComponent): Builder

        fun build(): LiveVideoComponent
    }

    fun inject(service: LiveVideoService)
}
