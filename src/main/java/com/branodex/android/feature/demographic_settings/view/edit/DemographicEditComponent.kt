/*
 * Dagger component for the demographic edit fragment, scoped per activity on top of
 * ApplicationComponent and ActivityModule.
 */
package com.branodex.android.feature.demographic_settings.view.edit

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(
    dependencies = [ApplicationComponent::class], modules = [ActivityModule::class]
)
interface DemographicEditComponent {
    // one component is for one fragment
    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: ApplicationComponent): Builder
        fun activityModule(activityModule: ActivityModule): Builder
        fun build(): DemographicEditComponent
    }

    fun inject(demographicEditFragment: DemographicEditFragment)

    /**
     * Provision method: hands out the graph's Factory binding straight from a built component,
     * alongside member injection through inject.
     */
    val factory: Factory
}
