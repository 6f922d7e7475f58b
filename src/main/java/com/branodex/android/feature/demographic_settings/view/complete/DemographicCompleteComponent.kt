/*
 * Dagger component that builds an activity-scoped graph on top of ApplicationComponent and
 * ActivityModule, used to inject DemographicCompleteFragment.
 */
package com.branodex.android.feature.demographic_settings.view.complete

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [ActivityModule::class]
)
interface DemographicCompleteComponent {
    // one component is for one fragment
    @Component.Builder
    interface Builder {
        /**
         * Required: Dagger's generated build() throws IllegalStateException when a component
         * dependency was never set.
         */
        fun appComponent(appComponent: ApplicationComponent): Builder
        fun activityModule(activityModule: ActivityModule): Builder
        fun build(): DemographicCompleteComponent
    }

    fun inject(demographicCompleteFragment: DemographicCompleteFragment)
}
