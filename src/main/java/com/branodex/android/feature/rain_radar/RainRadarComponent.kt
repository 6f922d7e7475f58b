/*
 * A per-activity Dagger component that hands out the presenter Factory, built from the application
 * component and an activity module.
 */
package com.branodex.android.feature.rain_radar

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(modules = [ActivityModule::class], dependencies = [ApplicationComponent::class])
internal interface RainRadarComponent {
    val factory: Factory

    @Component.Builder
    interface Builder {
        /**
         * This dependency component is required, so the generated build() throws if it was never
         * set.
         */
        fun appComponent(appComponent: ApplicationComponent): Builder
        fun activityModule(activityModule: ActivityModule): Builder
        fun build(): RainRadarComponent
    }
}
