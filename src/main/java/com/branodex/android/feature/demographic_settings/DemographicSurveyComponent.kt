/*
 * Builds a per-activity Dagger graph from the application component's bindings plus
 * ActivityModule. The builder must receive the application component before build(). The built
 * component then injects the settings activity and hands out the presenter factory.
 */
package com.branodex.android.feature.demographic_settings

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [ActivityModule::class]
)
interface DemographicSurveyComponent {

    @Component.Builder
    interface Builder {
        fun activityModule(activityModule: ActivityModule): Builder
        fun appComponent(appComponent: ApplicationComponent): Builder
        fun build(): DemographicSurveyComponent
    }

    fun inject(activity: DemographicSettingsActivity)
    fun getFactory(): Factory
}
