/*
 * Activity-scoped Dagger component for the reward list screen, built from the application
 * component and an ActivityModule. It injects RewardListActivity and exposes the assisted Factory
 * for creating presenters.
 */
package com.branodex.android.feature.rewards

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [ActivityModule::class]
)
interface RewardListComponent {
    fun inject(activity: RewardListActivity)
    val factory: Factory

    /**
     * appComponent must be set before build(), or Dagger's generated builder throws.
     */
    @Component.Builder
    interface Builder {
        fun activityModule(activityModule: ActivityModule): Builder
        fun appComponent(appComponent: ApplicationComponent): Builder
        fun build(): RewardListComponent
    }
}
