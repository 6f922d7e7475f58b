/*
 * Activity-scoped Dagger component that depends on ApplicationComponent, installs ActivityModule
 * and exposes the assisted Factory for weather news presenters.
 */
package com.branodex.android.feature.weather_news

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class])
@PerActivity
interface WeatherNewsComponent {
    val factory: Factory

    /**
     * Callers pass in the application component and the activity module before calling build().
     */
    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: ApplicationComponent): Builder
        fun activityModule(activityModule: ActivityModule): Builder
        fun build(): WeatherNewsComponent
    }
}
