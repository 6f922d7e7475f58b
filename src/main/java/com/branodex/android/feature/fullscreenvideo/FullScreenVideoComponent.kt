/*
 * Dagger component for the fullscreen video screen, scoped per activity: it takes shared bindings
 * from ApplicationComponent plus ActivityModule and injects FullScreenVideoActivity. Both builder
 * inputs must be set before build().
 */
package com.branodex.android.feature.fullscreenvideo

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class])
interface FullScreenVideoComponent {
    fun inject(activity: FullScreenVideoActivity)

    @Component.Builder
    interface Builder {
        fun activityModule(activityModule: ActivityModule): Builder
        fun appComponent(appComponent: ApplicationComponent): Builder
        fun build(): FullScreenVideoComponent
    }
}
