/*
 * Dagger component for the ranking screen, scoped per activity, taking shared bindings from
 * ApplicationComponent and activity bindings from ActivityModule; the builder needs both before
 * build, and inject fills the activity's fields.
 */
package com.branodex.android.feature.rewardranking

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(
        modules = [ActivityModule::class],
        dependencies = [ApplicationComponent::class]
)
interface RewardRankingComponent {
    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: ApplicationComponent): Builder
        fun activityModule(activityModule: ActivityModule): Builder
        fun build(): RewardRankingComponent
    }

    fun inject(activity: RewardRankingActivity)
}
