/*
 * Builds the activity-scoped Dagger graph for PointExchangeActivity from the application component
 * and an ActivityModule. The builder needs both before build(), and inject fills the activity's
 * injected members.
 */
package com.branodex.android.feature.pointexchange

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class])
interface PointExchangeComponent {

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: ApplicationComponent): Builder
        fun activityModule(activityModule: ActivityModule): Builder
        fun build(): PointExchangeComponent
    }

    fun inject(pointExchangeActivity: PointExchangeActivity)
}
