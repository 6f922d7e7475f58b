/*
 * Declares the activity-scoped Dagger component for the ranking screen. It draws bindings from
 * ApplicationComponent and ActivityModule and exposes a Factory.
 */
package com.branodex.android.feature.fortune_ranking

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class])
interface FortuneRankingComponent {
    val factory: Factory

    /**
     * Dagger generates this builder, and appComponent must be set before build() because every
     * component dependency is required.
     */
    @Component.Builder
    interface Builder {
        fun activityModule(activityModule: ActivityModule): Builder
        fun appComponent(appComponent: ApplicationComponent): Builder
        fun build(): FortuneRankingComponent
    }
}
