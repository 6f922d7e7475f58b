/*
 * Declares the Dagger component that injects CategoryChannelListActivity with activity-scoped
 * bindings from ActivityModule, built on top of ApplicationComponent. Dagger generates the builder
 * implementation from the nested interface.
 */
package com.branodex.android.feature.categorychannellist

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(
    modules = [ActivityModule::class],
    dependencies = [ApplicationComponent::class]
)
interface CategoryChannelListComponent {
    // inject元の引数は継承しないクラスに限る
    fun inject(activity: CategoryChannelListActivity)

    @Component.Builder
    interface Builder {
        // Dagger requires this component dependency before build() and throws if it is missing.
        fun appComponent(applicationComponent: ApplicationComponent): CategoryChannelListComponent.Builder
        fun activityModule(activityModule: ActivityModule): CategoryChannelListComponent.Builder
        fun build(): CategoryChannelListComponent
    }
}
